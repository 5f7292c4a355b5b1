/*
 * Fills one list row from an OrderDaigoumaiEntity: order time, description, and a user line built
 * from the name and a phone passed through UIPublicHelper.getPhone. Tapping the row opens the
 * Zhenduan activity with the same entity. Views are resolved once in the constructor and rebound
 * on every updateUI call, so a recycled row carries nothing over from its last entity.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.OrderDaigoumaiEntity;

import java.util.List;

/**
 * 待购买产品订单
 */
public class OrderListProductDaigoumaiViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_order_time;
    private TextView tv_order_dec;
    private TextView tv_order_user;

    public OrderListProductDaigoumaiViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
        tv_order_dec = (TextView) itemView.findViewById(R.id.tv_order_dec);
        tv_order_user = (TextView) itemView.findViewById(R.id.tv_order_user);
    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        OrderDaigoumaiEntity orderDaigoumaiEntity = (OrderDaigoumaiEntity) dataList.get(position);

        tv_order_time.setText(orderDaigoumaiEntity.getOrderTime());
        tv_order_dec.setText(orderDaigoumaiEntity.getOrderDec());
        String userName = orderDaigoumaiEntity.getUserName();
        String userPhone = orderDaigoumaiEntity.getUserPhone();
        // Only the local copy is replaced with getPhone's result, and the entity keeps its raw
        // phone value.
        userPhone = UIPublicHelper.getPhone(userPhone);

        // Name and formatted phone share one line, separated by two spaces, e.g. "Li  <formatted
        // phone>".
        tv_order_user.setText(userName + "  " + userPhone);

        // A fresh listener is set on every bind, so the row always opens the entity it currently
        // shows.
        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openZhenduanActivity(mContext, orderDaigoumaiEntity);
            }
        });
    }
}
