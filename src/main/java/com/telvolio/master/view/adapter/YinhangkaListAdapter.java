/*
 * Lists bank entries by bank name and forwards the tapped entity to SelectYinhangkaPopup.onSelect.
 * The popup given at construction handles the reaction, and no selection state is kept here.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.YinhangkaItemEntity;
import com.telvolio.master.view.popup.SelectYinhangkaPopup;

import java.util.List;

/**
 * 银行卡列表
 */

public class YinhangkaListAdapter extends CommonListAdapter<YinhangkaItemEntity> {

    /**
     * Called without a null check, so it must be set for taps to work.
     */
    private SelectYinhangkaPopup selectYinhangkaPopup;

    public YinhangkaListAdapter(Context context, List<YinhangkaItemEntity> list, SelectYinhangkaPopup selectYinhangkaPopup) {
        super(context, list);

        this.selectYinhangkaPopup = selectYinhangkaPopup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_yinhangka, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows show only bank_name; no other field of the entity is displayed here.
        final YinhangkaItemEntity entity = list.get(position);
        holder.tv_yinhangka.setText(entity.getBank_name());

        // Only the name text is clickable, and rebinding on each call keeps a recycled row tied to
        // its current entity.
        holder.tv_yinhangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYinhangkaPopup.onSelect(entity);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_yinhangka;

        public ViewHolder(View view) {
            tv_yinhangka = (TextView) view.findViewById(R.id.tv_yinhangka);
        }
    }
}
