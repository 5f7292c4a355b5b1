/*
 * Shows one OrderGenjinEntity as a time-and-title text plus a status text from getGenjin_text.
 * Tapping the row passes the whole entity to ActivityHelper.toGenjinDetail. Views are found once,
 * and each bind rewrites both texts and the listener.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.OrderGenjinEntity;

import java.util.List;

/**
 * 服务跟进订单
 */
public class OrderListServiceItemViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_order_dec;
    private TextView tv_order_statue;

    public OrderListServiceItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_dec = (TextView) itemView.findViewById(R.id.tv_order_dec);
        tv_order_statue = (TextView) itemView.findViewById(R.id.tv_order_statue);

    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        OrderGenjinEntity orderGenjinEntity = (OrderGenjinEntity) dataList.get(position);
        // Time and title are split by a newline, e.g. record time T and title X give "时间：T" on the
        // first line and "X" on the second.
        tv_order_dec.setText("时间：" + orderGenjinEntity.getRecord_time() + "\n" + orderGenjinEntity.getTitle());
        tv_order_statue.setText(orderGenjinEntity.getGenjin_text());

        item_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity captured at this bind is passed as is, not just an id.
                ActivityHelper.toGenjinDetail(mContext, orderGenjinEntity);
            }
        });
    }
}
