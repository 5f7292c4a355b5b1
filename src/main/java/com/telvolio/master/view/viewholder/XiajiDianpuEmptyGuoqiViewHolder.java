/*
 * Holds a fixed row with no bound data: the view passed to the constructor is displayed unchanged,
 * and updateUI does nothing whatever list or position it is given.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;

import java.util.List;

public class XiajiDianpuEmptyGuoqiViewHolder extends BaseViewHolder {
    public XiajiDianpuEmptyGuoqiViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        // 此条目不需要更新
    }

}
