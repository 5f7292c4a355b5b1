/*
 * Lists constitution entries by name and passes the tapped entity straight to
 * SelectTizhiPopup.onSelect. The popup given at construction decides what follows, and the adapter
 * keeps no selection state.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.TizhiZhengxingEntity;
import com.telvolio.master.view.popup.SelectTizhiPopup;

import java.util.List;

/**
 * 体质列表适配器
 */

public class TizhiListAdapter extends CommonListAdapter<TizhiZhengxingEntity> {

    /**
     * Called without a null check, so it must be set before any name is tapped.
     */
    private SelectTizhiPopup selectTizhiPopup;

    public TizhiListAdapter(Context context, List<TizhiZhengxingEntity> list, SelectTizhiPopup selectTizhiPopup) {
        super(context, list);

        this.selectTizhiPopup = selectTizhiPopup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_tizhi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TizhiZhengxingEntity entity = list.get(position);
        holder.tv_tizhi.setText(entity.getName());

        // The listener sits on the text view rather than the whole row, so only taps on the name
        // register, and it is rebound on each call to match recycled rows.
        holder.tv_tizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTizhiPopup.onSelect(entity);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_tizhi;

        public ViewHolder(View view) {
            tv_tizhi = (TextView) view.findViewById(R.id.tv_tizhi);
        }
    }
}
