/*
 * Top-level option grid: after toggling an option it may rebuild a second grid of sub-options, and
 * it tells the activity's third fragment whether to show its Taise part. mContext must be a
 * ZhenduanActivity, since onSelect casts it to reach getNewList and threeFragment.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.telvolio.master.model.entity.ZhenduanOptionEntity;
import com.telvolio.master.view.activity.ZhenduanActivity;
import com.telvolio.master.view.fragment.ZhenduanThreeFragment;

import java.util.List;

public class ZhenduanSelectMainAdapter extends ZhenduanSelectBaseAdapter {
	private static final int taizhiId = 131;
	private View view_line;
	private GridView gridView_sub;
	private List<ZhenduanOptionEntity> subList;

	/**
	 * With this constructor subList stays null, so onSelect skips the sub-grid step.
	 */
	public ZhenduanSelectMainAdapter(Context context, List<ZhenduanOptionEntity> list) {
		super(context, list);
	}

	public ZhenduanSelectMainAdapter(Context context, List<ZhenduanOptionEntity> list, View view_line, GridView gridView_sub, List<ZhenduanOptionEntity> subList) {
		super(context, list);
		this.view_line = view_line;
		this.gridView_sub = gridView_sub;
		this.subList = subList;
	}

	@Override
	protected void onSelect(ZhenduanOptionEntity entity) {
		if (entity.isSingleSelect()) {
			if (entity.isSelected()) {
				entity.setSelected(false);
			} else {
				// Clearing every option first keeps at most one selected in single-select mode;
				// tapping the already selected one only clears it.
				for (ZhenduanOptionEntity entity2 : list) {
					entity2.setSelected(false);
				}
				entity.setSelected(true);
			}
		} else {
			if (entity.isSelected()) {
				entity.setSelected(false);
			} else {
				entity.setSelected(true);
			}
		}
		notifyDataSetChanged();
		
		// A non-empty list from getNewList shows the divider and the sub grid with a fresh
		// ZhenduanSelectSubAdapter; an empty list hides both.
		if (subList!=null) {
			List<ZhenduanOptionEntity> newList = ((ZhenduanActivity)mContext).getNewList(entity, subList);
			
			if (newList.size()>0) {
				view_line.setVisibility(View.VISIBLE);
				gridView_sub.setVisibility(View.VISIBLE);
				ZhenduanSelectSubAdapter adapter_sub = new ZhenduanSelectSubAdapter(mContext, newList);
				gridView_sub.setAdapter(adapter_sub);
			}else{
				view_line.setVisibility(View.GONE);
				gridView_sub.setVisibility(View.GONE);
			}
		}
		
		ZhenduanThreeFragment fragment = ((ZhenduanActivity)mContext).threeFragment;
		if (fragment!=null) {
			// The check uses the tapped entity's id whether the tap selected or deselected it.
			if (entity.getId()==taizhiId) {
				fragment.showOrHideTaise(true);
			}else{
				fragment.showOrHideTaise(false);
			}
		}
	}

}
