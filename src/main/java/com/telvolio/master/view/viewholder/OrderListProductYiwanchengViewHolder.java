/*
 * Renders one completed product order: number, status text from the entity, order time, price and
 * a product list that UIProductHelper builds inside ll_product_container. Tapping the row opens
 * the OrderYiwancheng activity with only the order id. The layout follows the unpaid-order holder,
 * but the status comes from getOrderStatusDec instead of a constant, and there is an extra time
 * field. Each bind clears the product container first, so a recycled row only lists the current
 * order's products.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.OrderProductEntity;

import java.util.List;

/**
 * 已完成产品订单
 */
public class OrderListProductYiwanchengViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_order_no;
    private TextView tv_order_statue;
    private LinearLayout ll_product_container;
    private TextView tv_order_time;
    private TextView tv_order_money;

    public OrderListProductYiwanchengViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
        tv_order_statue = (TextView) itemView.findViewById(R.id.tv_order_statue);
        ll_product_container = (LinearLayout) itemView.findViewById(R.id.ll_product_container);
        tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
        tv_order_money = (TextView) itemView.findViewById(R.id.tv_order_money);

    }


    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        OrderProductEntity orderProductEntity = (OrderProductEntity) dataList.get(position);
        tv_order_no.setText("订单编号：" + orderProductEntity.getOrderNo());
        // Whatever text getOrderStatusDec returns is shown unchanged, so one holder covers several
        // status wordings.
        tv_order_statue.setText(orderProductEntity.getOrderStatusDec());
        tv_order_time.setText(orderProductEntity.getOrderTime());
        // The price is prefixed with the yuan sign; a null price shows as "￥null".
        tv_order_money.setText("￥" + orderProductEntity.getOrderPrice());

        //先删除栏目中所有产品
        ll_product_container.removeAllViews();
        //动态创建产品
        UIProductHelper.createProductList(ll_product_container, orderProductEntity.getProductList());

        // The listener is replaced on every bind and reads the order id from this bind's entity
        // when tapped.
        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openOrderYiwanchengActivity(mContext, orderProductEntity.getOrderId());
            }
        });
    }


}
