/*
 * Lists option names with no selection styling and forwards the tapped row's entity to the
 * registered OnItemClickCallback. It keeps no flags and does not refresh after a tap, so any
 * reaction is left to the callback.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.CommonSelectEntity;

import java.util.List;

/**
 * 单一类型单选择适配器
 */

public class SingleTypeSingleSelectAdapter extends CommonListAdapter<CommonSelectEntity> {

    /**
     * Null until setOnItemClickCallback is called; taps before then do nothing.
     */
    private OnItemClickCallback onItemClickCallback;

    public SingleTypeSingleSelectAdapter(Context context, List<CommonSelectEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_single_type_single_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommonSelectEntity entity = list.get(position);
        holder.tv_name.setText(entity.getName());

        // Binding the listener on each call replaces the one left on a recycled row, so the entity
        // always matches the position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(entity);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces any earlier callback; passing null turns taps off.
     */
    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick(CommonSelectEntity entity);
    }

    private class ViewHolder {
        private TextView tv_name;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
