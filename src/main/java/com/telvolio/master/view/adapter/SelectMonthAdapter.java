/*
 * Shows a list of months from which one can be picked. Each row shows its month number as a
 * Chinese month name and takes one of three styles from the entity's selected and current-month
 * flags. A tap clears the selected flag on every entity in the shared list, sets it on the tapped
 * one and refreshes, so at most one month stays selected. Nothing is reported outward, so the
 * choice is held only in the entities' flags.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.SelectMonthEntity;

import java.util.List;

/**
 * 月份选择
 */

public class SelectMonthAdapter extends CommonListAdapter<SelectMonthEntity> {
    public SelectMonthAdapter(Context context, List<SelectMonthEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_month, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SelectMonthEntity entity = list.get(position);

        // A month value outside 1 to 12 leaves the text as it was, so a recycled row would keep
        // the previous row's label.
        showMonth(holder.tv_month, entity.getMonth());

        // Selected styling overrides the current-month look; the dot is visible in both cases but
        // with different backgrounds.
        if (entity.isSelected()) {
            holder.rl_month.setBackgroundResource(R.drawable.solid_f6c643_corners_all5);
            holder.view_point.setVisibility(View.VISIBLE);
            holder.view_point.setBackgroundResource(R.drawable.solid_white_corners_all50);
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.gray_text_333333));
        } else {
            if (entity.isCurMonth()) {
                holder.rl_month.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all5);
                holder.view_point.setVisibility(View.VISIBLE);
                holder.view_point.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
                holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.gray_text_666666));
            } else {
                holder.rl_month.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all5);
                // INVISIBLE rather than GONE keeps the dot's space in the layout.
                holder.view_point.setVisibility(View.INVISIBLE);
                holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.gray_text_666666));
            }
        }

        holder.rl_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the month that is already selected runs the same clear-and-set steps and
                // ends in the same state.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }

                entity.setSelected(true);

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Maps 1 to 一月 through 12 to 十二月 with a plain switch that has no default branch.
     */
    private void showMonth(TextView textView, int month) {
        switch (month) {
            case 1:
                textView.setText("一月");
                break;
            case 2:
                textView.setText("二月");
                break;
            case 3:
                textView.setText("三月");
                break;
            case 4:
                textView.setText("四月");
                break;
            case 5:
                textView.setText("五月");
                break;
            case 6:
                textView.setText("六月");
                break;
            case 7:
                textView.setText("七月");
                break;
            case 8:
                textView.setText("八月");
                break;
            case 9:
                textView.setText("九月");
                break;
            case 10:
                textView.setText("十月");
                break;
            case 11:
                textView.setText("十一月");
                break;
            case 12:
                textView.setText("十二月");
                break;
        }
    }

    private class ViewHolder {
        private RelativeLayout rl_month;
        private TextView tv_month;
        private View view_point;

        public ViewHolder(View view) {
            rl_month = (RelativeLayout) view.findViewById(R.id.rl_month);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            view_point = view.findViewById(R.id.view_point);
        }
    }
}
