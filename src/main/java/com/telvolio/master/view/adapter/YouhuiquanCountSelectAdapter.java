/*
 * Lets the user pick how many of a coupon to issue from the count options carried by a
 * YouhuiquanContentEntity. The rows come from that entity's count list, and only one row is marked
 * selected at a time. Choosing a new count writes it into the content entity's limit_num, then
 * asks UIYouhuiquanHelper to redraw the coupon item from the updated entity.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.model.entity.YouhuiquanCountEntity;

/**
 * 优惠券数量选择适配器
 */

public class YouhuiquanCountSelectAdapter extends CommonListAdapter<YouhuiquanCountEntity> {

    /**
     * Kept so that a tap can update limit_num on the same object whose count list supplies the
     * rows.
     */
    private YouhuiquanContentEntity contentEntity;

    public YouhuiquanCountSelectAdapter(Context context, YouhuiquanContentEntity contentEntity) {
        // getCountList is called on contentEntity here, so it must not be null.
        super(context, contentEntity.getCountList());

        this.contentEntity = contentEntity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_youhuiquan_add_count_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final YouhuiquanCountEntity entity = list.get(position);
        // Example: a count of 5 is shown as 5张.
        holder.tv_count.setText(entity.getCount() + "张");

        if (entity.isSelected()) {
            // 0xffffffff is opaque white in ARGB.
            holder.tv_count.setTextColor(0xffffffff);
            holder.tv_count.setBackgroundResource(R.drawable.solid_f5a016_corners_all1);
        } else {
            holder.tv_count.setTextColor(mContext.getResources().getColor(R.color.gray_text_747474));
            holder.tv_count.setBackgroundResource(R.drawable.solid_ffffff_stroke_afafaf_08_corners_all1);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count that is already selected does nothing, so the helper gets no
                // repeated update.
                if (!entity.isSelected()) {
                    for (YouhuiquanCountEntity countContent : list) {
                        countContent.setSelected(false);
                    }

                    entity.setSelected(true);
                    notifyDataSetChanged();

                    //修改优惠券数量
                    int limit_num = entity.getCount();
                    // Example: with counts 1, 5 and 10, tapping 10 sets limit_num to 10 before the
                    // helper redraws.
                    contentEntity.setLimit_num(limit_num);
                    UIYouhuiquanHelper.showYouhuiquanItem(mContext, contentEntity);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_count;

        public ViewHolder(View view) {
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
