/*
 * Shows one OrderYishengEntity in a list row as a two-line text (time, then description with its
 * type name) and a price, and makes the whole row open the Zhenduan activity for that entity. The
 * constructor looks up the views once, and updateUI runs on every bind. Each bind rewrites both
 * texts and replaces the click listener, so a recycled row never shows or opens the previous
 * entity.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.OrderYishengEntity;

import java.util.List;

/**
 * 其他订单
 */
public class OrderListOtherItemViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_order_dec;
    private TextView tv_order_price;

    public OrderListOtherItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_dec = (TextView) itemView.findViewById(R.id.tv_order_dec);
        tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);
    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        OrderYishengEntity orderYishengEntity = (OrderYishengEntity) dataList.get(position);
        String typeName = orderYishengEntity.getOrderTypeName();
        String orderDec = orderYishengEntity.getOrderDec();
        // The type name goes in full-width parentheses, so description "A" with type "B" becomes
        // "A（B）". A null from either getter is joined in as the text "null".
        orderDec = orderDec + "（" + typeName + "）";
        tv_order_dec.setText("时间：" + orderYishengEntity.getOrderTime() + "\n" + orderDec);

        tv_order_price.setText("￥" + orderYishengEntity.getOrderPrice());

        // The listener captures this bind's entity and is swapped out on the next bind.
        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openZhenduanActivity(mContext, orderYishengEntity);
            }
        });
    }
}
