/*
 * Binds one order from an OrderYishengEntity. Time, type name and price go into text views; a
 * first element also shows a header with a more-orders link, and an end element shows a bottom
 * view. Tapping the row opens the Zhenduan screen for this order. Tapping the link opens the order
 * list for all order types and passes the entity's RenzhengStatueEntity.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.OrderConstant;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.OrderYishengEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;

import java.util.List;

public class HomeOrderItemViewHolder extends BaseViewHolder {

    private View item_parent;
    private View rl_more_order;
    private TextView tv_order_count;
    private TextView tv_more_order;
    private TextView tv_order_time;
    private TextView tv_order_type;
    private TextView tv_order_price;
    private View view_bottom;

    public HomeOrderItemViewHolder(View itemView) {
        super(itemView);
        item_parent=itemView.findViewById(R.id.item_parent);
        rl_more_order=itemView.findViewById(R.id.rl_more_order);
        tv_order_count=(TextView) itemView.findViewById(R.id.tv_order_count);
        tv_more_order=(TextView) itemView.findViewById(R.id.tv_more_order);
        tv_order_time=(TextView) itemView.findViewById(R.id.tv_order_time);
        tv_order_type=(TextView) itemView.findViewById(R.id.tv_order_type);
        tv_order_price=(TextView) itemView.findViewById(R.id.tv_order_price);
        view_bottom=itemView.findViewById(R.id.view_bottom);

    }

    @Override
    public void updateUI(List<CommonEntity> entities, int position) {
        final OrderYishengEntity orderYishengEntity= (OrderYishengEntity) entities.get(position);
        orderYishengEntity.getDianpuStatueEntity();
        final RenzhengStatueEntity renzhengStatueEntity=orderYishengEntity.getRenzhengStatueEntity();

        // String concatenation prints null values as the text null; a price of 12.5 shows as
        // ￥12.5.
        tv_order_time.setText("时间："+orderYishengEntity.getOrderTime());
        tv_order_type.setText(orderYishengEntity.getOrderTypeName());
        tv_order_price.setText("￥"+orderYishengEntity.getOrderPrice());
        // Both branches set visibility because holders are reused: without the GONE branch, a
        // header shown for an earlier first element would stay on this row. An entity that is both
        // first and end shows the header and the bottom view together.
        if(orderYishengEntity.isFirstEle()){
            rl_more_order.setVisibility(View.VISIBLE);
            tv_order_count.setText("待处理订单");
        }else{
            rl_more_order.setVisibility(View.GONE);
        }
        if(orderYishengEntity.isEndEle()){
            view_bottom.setVisibility(View.VISIBLE);
        }else{
            view_bottom.setVisibility(View.GONE);
        }
        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.openZhenduanActivity(mContext,orderYishengEntity);
            }
        });

        tv_more_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderType= OrderConstant.getOrderTypeAll();
                // Unlike the similar call in the service row, this call also passes
                // renzhengStatueEntity, which may be null.
                ActivityHelper.openOrderListOtherActivity(mContext,0,orderType,renzhengStatueEntity);
            }
        });

    }
}
