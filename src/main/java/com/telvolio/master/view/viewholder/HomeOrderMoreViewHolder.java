/*
 * List row holding a layout root and one text view, tv_more_orders. updateUI reads neither the
 * entity list nor the position. On each bind it only replaces the click listener on tv_more_orders
 * with a new one.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;

import java.util.List;

public class HomeOrderMoreViewHolder extends BaseViewHolder {

    private RelativeLayout item_parent;
    private TextView tv_more_orders;
    public HomeOrderMoreViewHolder(View itemView) {
        super(itemView);
        item_parent= (RelativeLayout) itemView.findViewById(R.id.item_parent);
        tv_more_orders= (TextView) itemView.findViewById(R.id.tv_more_orders);
    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {

        tv_more_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
