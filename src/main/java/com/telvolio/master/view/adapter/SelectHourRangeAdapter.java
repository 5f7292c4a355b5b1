/*
 * Drives a two-tap hour-range picker: the first tap on a free row marks the start and disables
 * every earlier row, and a later tap on a row with a higher hour level marks the end and disables
 * all the rest. Selected and disabled flags live on the shared entity list, and getView restyles
 * each row from them. Each tap that passes the selected and disabled checks refreshes the list and
 * reports the current start and end to the owning SelectHourRangeDialog. Nothing here clears the
 * flags, so once an end is chosen, every later tap is ignored.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.SelectHourRangeEntity;
import com.telvolio.master.view.dialog.SelectHourRangeDialog;

import java.util.List;

/**
 * 时间段选择适配器
 */

public class SelectHourRangeAdapter extends CommonListAdapter<SelectHourRangeEntity> {

    /**
     * Receives updateHourRange after each handled tap, and is called without a null check.
     */
    private SelectHourRangeDialog selectHourRangeDialog;

    public SelectHourRangeAdapter(Context context, List<SelectHourRangeEntity> list, SelectHourRangeDialog selectHourRangeDialog) {
        super(context, list);

        this.selectHourRangeDialog = selectHourRangeDialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder kept in the tag, so the style and the listener below
        // are set again for every position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_hour_range, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SelectHourRangeEntity entity = list.get(position);
        holder.tv_hour_range.setText(entity.getHourRange());

        // Selected takes priority over disabled, and a row that is neither gets the plain style.
        if (entity.isSelected()) {
            holder.rl_hour_range.setBackgroundResource(R.drawable.solid_f6c643_corners_all5);
            holder.tv_hour_range.setTextColor(mContext.getResources().getColor(R.color.gray_text_333333));
        } else {
            if (entity.isCannotSelect()) {
                holder.rl_hour_range.setBackgroundResource(R.drawable.solid_e1e5e6_corners_all5);
                holder.tv_hour_range.setTextColor(mContext.getResources().getColor(R.color.gray_text_666666));
            } else {
                holder.rl_hour_range.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all5);
                holder.tv_hour_range.setTextColor(mContext.getResources().getColor(R.color.gray_text_666666));
            }
        }

        holder.rl_hour_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isSelected()) {
                    //选中态不响应
                    return;
                }

                if (entity.isCannotSelect()) {
                    //没有选中，但是已经被禁用，不响应
                    return;
                }

                // Start and end are recovered from the list on each tap as the first and second
                // selected rows in list order, not from a stored field.
                SelectHourRangeEntity startEntity = null;
                SelectHourRangeEntity endEntity = null;

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        if (startEntity == null) {
                            startEntity = list.get(i);
                        } else if (endEntity == null) {
                            endEntity = list.get(i);
                        }
                    }
                }

                //开始没有选择过的情况
                if (startEntity == null) {
                    startEntity = entity;
                    startEntity.setSelected(true);

                    // Example: with six rows and a first tap on index 2, rows 0 and 1 become
                    // disabled and the dialog gets (row 2, null).
                    for (int i = 0; i < position; i++) {
                        list.get(i).setCannotSelect(true);
                    }
                } else if (endEntity == null) {
                    //开始已经选择
                    //只有点击开始之后的时间段才有效
                    if (entity.getHourLevel() > startEntity.getHourLevel()) {
                        // A tap on a row whose hour level is not above the start changes no flags,
                        // yet the refresh and the dialog update below still run with a null end.
                        endEntity = entity;
                        entity.setSelected(true);

                        //其余未选中的全部禁用
                        for (int i = 0; i < list.size(); i++) {
                            // Continuing the example, tapping row 4 selects it and disables rows
                            // 0, 1, 3 and 5, so every row is now selected or disabled.
                            if (!list.get(i).isSelected()) {
                                list.get(i).setCannotSelect(true);
                            }
                        }
                    }
                }

                notifyDataSetChanged();
                // endEntity stays null until the second selection, so the dialog must accept a
                // null end.
                selectHourRangeDialog.updateHourRange(startEntity, endEntity);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_hour_range;
        private TextView tv_hour_range;

        public ViewHolder(View view) {
            rl_hour_range = (RelativeLayout) view.findViewById(R.id.rl_hour_range);
            tv_hour_range = (TextView) view.findViewById(R.id.tv_hour_range);
        }
    }
}
