/*
 * Lists contacts with a name, phone, avatar and selection mark, and shows a letter header on rows
 * flagged to start a new group. A tap on a row flips that ContactEntity's select flag and redraws
 * the list. The selection therefore lives on the entity objects, not in the adapter or its views.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.ContactEntity;

import java.util.List;

public class ContactListAdapter extends CommonListAdapter<ContactEntity> {

    public ContactListAdapter(Context mContext, List<ContactEntity> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactEntity entity = list.get(position);
        holder.tv_name.setText(entity.getName());
        holder.tv_phone.setText(entity.getPhone());
        // The icon is set from the entity on every bind, so a recycled row never shows another
        // contact's selection.
        if (entity.isSelect()) {
            holder.iv_select.setBackgroundResource(R.drawable.icon_select_yes_yellow);
        } else {
            holder.iv_select.setBackgroundResource(R.drawable.icon_select_no_white);
        }
        // A row that shows the letter header hides its divider line and the reverse; both views
        // are set each time because recycled rows keep the previous state.
        if (entity.isShowFirstChar()) {
            holder.tv_type_name.setVisibility(View.VISIBLE);
            holder.tv_type_name.setText(entity.getFirstChar());
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.tv_type_name.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // Without a photo bitmap the default head image is set explicitly, or a recycled row would
        // keep the previous contact's photo.
        if (entity.getPhoto() != null) {
            holder.iv_head.setImageBitmap(entity.getPhoto());
        } else {
            holder.iv_head.setImageResource(R.drawable.icon_head_default);
        }

        // The whole row is the tap target; notifyDataSetChanged rebinds the visible rows so the
        // toggled icon appears.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isSelect()) {
                    entity.setSelect(false);
                } else {
                    entity.setSelect(true);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_type_name;
        private View view_line;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_phone;
        private ImageView iv_select;

        public ViewHolder(View view) {
            tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            view_line = view.findViewById(R.id.view_line);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
