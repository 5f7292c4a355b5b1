/*
 * Binds one HuodongOrderEntity into a row with an order time, a user head image and a two-line
 * user description. Top and bottom spacer views are shown only on the first and last rows, padding
 * the list at its two ends.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.HuodongOrderEntity;

import java.util.List;

public class HuodongOrderItemViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_order_time;
    private ImageView iv_user_head;
    private TextView tv_user_dec;
    private View view_top_spacing,view_bottom_spacing;

    public HuodongOrderItemViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
        iv_user_head = (ImageView) itemView.findViewById(R.id.iv_user_head);
        tv_user_dec = (TextView) itemView.findViewById(R.id.tv_user_dec);
        view_top_spacing = itemView.findViewById(R.id.view_top_spacing);
        view_bottom_spacing = itemView.findViewById(R.id.view_bottom_spacing);
    }


    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {

        final HuodongOrderEntity entity = (HuodongOrderEntity) datasList.get(position);

        // Both spacers are set explicitly on every bind because a recycled holder may still hold
        // the previous row's visibility. A list with one row is both first and end, so it shows
        // both spacers.
        if(entity.isFirstEle()){
            view_top_spacing.setVisibility(View.VISIBLE);
        }else{
            view_top_spacing.setVisibility(View.GONE);
        }
        if(entity.isEndEle()){
            view_bottom_spacing.setVisibility(View.VISIBLE);
        }else{
            view_bottom_spacing.setVisibility(View.GONE);
        }

        // The time follows a fixed label prefix.
        tv_order_time.setText("订单时间："+entity.getOrderTime());
        GlideUtil.loadNetImage(mContext,iv_user_head,entity.getUserHead(),true,R.drawable.solid_00ffffff);
        // Name and sex are joined by a slash on the first line and the phone goes on the second,
        // so values A, B and C show as "A/B" above "C".
        tv_user_dec.setText(entity.getUserName()+"/"+entity.getUserSex()+"\n"+entity.getUserPhone());
        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

}
