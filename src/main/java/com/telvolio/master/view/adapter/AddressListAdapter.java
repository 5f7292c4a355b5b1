/*
 * Renders one row per AddressEntity in a three-level address picker owned by SelectAddressPopup.
 * Each row is highlighted when the popup reports the entity as selected. A tap writes the entity
 * into the popup's public selection fields, then either asks the popup to show the entity's
 * children or, at the last level, to finish through onSelect.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.AddressEntity;
import com.telvolio.master.view.popup.SelectAddressPopup;

import java.util.List;

public class AddressListAdapter extends CommonListAdapter<AddressEntity> {

    /**
     * The adapter and popup share the selection: rows read it through isSelected and write the
     * select fields directly.
     */
    private SelectAddressPopup selectAddressPopup;
    /**
     * Both colors are resolved once here rather than on every bind.
     */
    private int grayColor;
    private int yellowColor;

    public AddressListAdapter(Context mContext, List<AddressEntity> list, SelectAddressPopup selectAddressPopup) {
        super(mContext, list);
        this.selectAddressPopup = selectAddressPopup;
        grayColor = mContext.getResources().getColor(R.color.gray_text_333333);
        yellowColor = mContext.getResources().getColor(R.color.yellow_text_fec500);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled; the ViewHolder travels in the tag so
        // reused rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressEntity entity = list.get(position);

        holder.tv_address.setText(entity.getName());

        // Both branches set a color because a recycled row keeps the previous entry's color.
        if (selectAddressPopup.isSelected(entity)) {
            holder.tv_address.setTextColor(yellowColor);
        } else {
            holder.tv_address.setTextColor(grayColor);
        }

        // The listener is replaced on every bind so a tap acts on this position's entity, not the
        // one the recycled view showed before.
        holder.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type 0 tap clears city and area so choices made under another province cannot
                // survive, then refreshes with this entry's children and 1.
                if (entity.getAddressType() == 0) {   //省
                    selectAddressPopup.selectProvinceEntity = entity;
                    selectAddressPopup.selectCityEntity = null;
                    selectAddressPopup.selectAreaEntity = null;
                    selectAddressPopup.refreshUI(entity.getList(), 1);
                } else if (entity.getAddressType() == 1) {  //市
                    selectAddressPopup.selectCityEntity = entity;
                    selectAddressPopup.selectAreaEntity = null;
                    selectAddressPopup.refreshUI(entity.getList(), 2);
                } else {
                    selectAddressPopup.selectAreaEntity = entity;
                    selectAddressPopup.onSelect();
                }
            }
        });


        return convertView;
    }


    private class ViewHolder {
        private TextView tv_address;

        public ViewHolder(View view) {
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
