/*
 * Row for an empty order list. updateUI ignores the entity list and position and on every bind
 * sets tv_empty_dec to a fixed message saying there are no pending orders.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;

import java.util.List;

public class HomeOrderEmptyViewHolder extends BaseViewHolder {

    private RelativeLayout item_parent;
    private TextView tv_empty_dec;
    public HomeOrderEmptyViewHolder(View itemView) {
        super(itemView);
        item_parent= (RelativeLayout) itemView.findViewById(R.id.item_parent);
        tv_empty_dec= (TextView) itemView.findViewById(R.id.tv_empty_dec);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {

        tv_empty_dec.setText("暂无待处理订单");
    }
}
