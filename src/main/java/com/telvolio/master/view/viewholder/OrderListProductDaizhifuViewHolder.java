/*
 * Renders one unpaid product order: order number, a fixed status text, total price and one child
 * view per product, which UIProductHelper adds to ll_product_container. Tapping the row opens the
 * OrderDaifukuanProduct activity with only the order id, so that screen is given nothing else from
 * this entity. Because holders are recycled, updateUI empties the container before adding
 * products. Without that, products from earlier orders would pile up in the same row, and the
 * click listener is also replaced on each bind.
 */
package com.telvolio.master.view.viewholder;

import android.view.LayoutInflater;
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
 * 待支付产品订单
 */
public class OrderListProductDaizhifuViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_order_no;
    private TextView tv_order_statue;
    private LinearLayout ll_product_container;
    private TextView tv_order_money;
    private TextView tv_to_zhifu;

    private LayoutInflater inflater;

    public OrderListProductDaizhifuViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
        tv_order_statue = (TextView) itemView.findViewById(R.id.tv_order_statue);
        ll_product_container = (LinearLayout) itemView.findViewById(R.id.ll_product_container);
        tv_order_money = (TextView) itemView.findViewById(R.id.tv_order_money);
        tv_to_zhifu = (TextView) itemView.findViewById(R.id.tv_to_zhifu);

        // mContext is read only after super(itemView) has returned.
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        OrderProductEntity orderProductEntity = (OrderProductEntity) dataList.get(position);
        tv_order_no.setText("订单编号：" + orderProductEntity.getOrderNo());
        // The status is a constant rather than read from the entity, so every order bound here
        // shows the same status text.
        tv_order_statue.setText("待支付");
        // A null price is concatenated as "￥null".
        tv_order_money.setText("￥" + orderProductEntity.getOrderPrice());

        //先删除栏目中所有产品
        ll_product_container.removeAllViews();
        //动态创建产品
        UIProductHelper.createProductList(ll_product_container, orderProductEntity.getProductList());

        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOrderId is read when the user taps, from the entity captured at this bind.
                ActivityHelper.openOrderDaifukuanProductActivity(mContext, orderProductEntity.getOrderId());
            }
        });
    }
}
