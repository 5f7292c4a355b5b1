/*
 * Binds a list of ZhenduanOptionEntity options to rows that show a name, a network image and a
 * selection icon, and hands each row tap to the abstract onSelect. Subclasses decide how a tap
 * changes the selection flags and then call notifyDataSetChanged, which runs getView again so
 * every icon repaints from the entities' current flags.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.ZhenduanOptionEntity;

import java.util.List;

public abstract class ZhenduanSelectBaseAdapter extends CommonListAdapter<ZhenduanOptionEntity> {
	
	public ZhenduanSelectBaseAdapter(Context context, List<ZhenduanOptionEntity> list) {
		super(context, list);
	}
		
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// Rows are recycled: a view is inflated only when none is passed in, and its ViewHolder is
		// kept as the tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_zhenduan_select, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		final ZhenduanOptionEntity entity = list.get(position);
		vh.tv_title.setText(entity.getName());
		GlideUtil.loadNetImage(mContext, vh.iv_pic, entity.getImg(), false, R.drawable.solid_00ffffff);
		showSelect(vh.iv_click, entity.isSingleSelect(), entity.isSelected());
		
		// The listener is replaced on every bind so a recycled row reports the entity now at its
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelect(entity);
			}
		});
		
		return convertView;
	}
	
	protected class ViewHolder {
		private TextView tv_title;
		private ImageView iv_pic,iv_click;
		
		public ViewHolder(View view) {
			iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
			iv_click = (ImageView) view.findViewById(R.id.iv_click);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
		}
	}
	
	/**
	 * Single-select options get the yellow and white radio-style icons, multi-select options the
	 * check icons; the selected flag picks on or off within each pair.
	 */
	public void showSelect(ImageView iv_click,boolean single_select, boolean selected) {
		if (single_select) {
			if (selected) {
				iv_click.setImageResource(R.drawable.icon_select_yes_yellow);
			} else {
				iv_click.setImageResource(R.drawable.icon_select_no_white);
			}
		}else{
			if (selected) {
				iv_click.setImageResource(R.drawable.icon_check_yes);
			} else {
				iv_click.setImageResource(R.drawable.icon_check_no);
			}
		}
	}
	
	protected abstract void onSelect(ZhenduanOptionEntity entity);
	
}
