/*
 * Renders named options, each with a check icon that mirrors the entity's selected flag. The
 * adapter never changes that flag itself: it forwards a row tap to the registered
 * OnItemClickCallback, then refreshes, so any change the callback made to the entity is redrawn.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.CommonSelectEntity;

import java.util.List;

/**
 * 单一类型多选项选择
 */

public class SingleTypeMultiSelectAdapter extends CommonListAdapter<CommonSelectEntity> {

    /**
     * Optional; while it is unset, a tap only refreshes the list.
     */
    private OnItemClickCallback onItemClickCallback;

    public SingleTypeMultiSelectAdapter(Context context, List<CommonSelectEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_multi_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommonSelectEntity entity = list.get(position);
        holder.tv_name.setText(entity.getName());

        if (entity.isSelected()) {
            holder.iv_check.setImageResource(R.drawable.icon_check_yes);
        } else {
            holder.iv_check.setImageResource(R.drawable.icon_check_no);
        }

        // The listener covers the whole row and is replaced on every bind, so a recycled row
        // always reports its current entity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(entity);
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * The field is read when a tap happens, not at bind time, so setting it later still takes
     * effect for rows already shown.
     */
    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick(CommonSelectEntity entity);
    }

    private class ViewHolder {
        private ImageView iv_check;
        private TextView tv_name;

        public ViewHolder(View view) {
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
