/*
 * Binds one OrderDianpuServiceEntity into a row of time, title and status text. A tap opens the
 * service order detail screen through ActivityHelper.openOrderDetailDianpuServiceActivity, passing
 * the entity's test_sn value captured at bind time.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.OrderDianpuServiceEntity;

import java.util.List;

public class OrderDianpuServiceViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_time;
    private TextView tv_dec;
    private TextView tv_statue;

    public OrderDianpuServiceViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_dec = (TextView) itemView.findViewById(R.id.tv_dec);
        tv_statue = (TextView) itemView.findViewById(R.id.tv_statue);
    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        final OrderDianpuServiceEntity serviceEntity = (OrderDianpuServiceEntity) datasList.get(position);

        // The record time follows a fixed label prefix, while the title and status description are
        // shown as given.
        tv_time.setText("时间："+serviceEntity.getRecord_time());
        tv_dec.setText(serviceEntity.getTitle());
        tv_statue.setText(serviceEntity.getStatus_desc());

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // test_sn is read from the final entity reference when the tap happens, so the row
                // always opens the entity it was last bound to.
                ActivityHelper.openOrderDetailDianpuServiceActivity(mContext,serviceEntity.getTest_sn());
            }
        });

    }

}
