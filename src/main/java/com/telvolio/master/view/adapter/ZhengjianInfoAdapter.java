/*
 * Binds each picture URL in the list to one grid cell and loads it from the network as a
 * thumbnail. getView inflates the cell only when no recycled view is passed in, and keeps a
 * ViewHolder in the view's tag so later binds skip the id lookups.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;

import java.util.List;

/**
 * Read-only grid of uploaded certificate pictures (证件资料). It uses the same cell as the picture
 * pickers, with the add tile and the delete mark hidden.
 */
public class ZhengjianInfoAdapter extends CommonListAdapter<String> {

    public ZhengjianInfoAdapter(Context mContext, List<String> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null the first time a cell is needed; after that the grid hands back a
        // cell built earlier here, with its holder already in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_pic_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_pic_select_click.setVisibility(View.GONE);
        holder.iv_pic_delete.setVisibility(View.GONE);
        holder.iv_pic_select_show.setVisibility(View.VISIBLE);
        // Same thumbnail query as the picker grids.
        GlideUtil.loadNetImage(mContext, holder.iv_pic_select_show, list.get(position) + "?resize=100_50", true, R.drawable.solid_00ffffff);
        return convertView;
    }

    /**
     * Holds the three image views of one cell, found once by id when the cell is inflated.
     */
    private class ViewHolder {
        private ImageView iv_pic_select_click;
        private ImageView iv_pic_select_show;
        private ImageView iv_pic_delete;

        public ViewHolder(View view) {
            iv_pic_select_click = (ImageView) view.findViewById(R.id.iv_pic_select_click);
            iv_pic_select_show = (ImageView) view.findViewById(R.id.iv_pic_select_show);
            iv_pic_delete = (ImageView) view.findViewById(R.id.iv_pic_delete);
        }
    }
}
