/*
 * Fallback holder that binds nothing; updateUI is empty, so the inflated view is shown unchanged
 * for any entity.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;

import java.util.List;

public class DefaultViewHolder extends BaseViewHolder {

    public DefaultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {

    }
}
