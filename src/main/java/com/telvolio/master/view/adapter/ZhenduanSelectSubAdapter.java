/*
 * Sub-option grid whose multi-select taps also clear any options named in the tapped option's
 * conflict text; single-select taps behave as in the main grid.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.telvolio.master.model.entity.ZhenduanOptionEntity;

import java.util.Arrays;
import java.util.List;

public class ZhenduanSelectSubAdapter extends ZhenduanSelectBaseAdapter {

	public ZhenduanSelectSubAdapter(Context context, List<ZhenduanOptionEntity> list) {
		super(context, list);
	}

	@Override
	protected void onSelect(ZhenduanOptionEntity entity) {
		if (entity.isSingleSelect()) {
			if (entity.isSelected()) {
				entity.setSelected(false);
			} else {
				for (ZhenduanOptionEntity entity2 : list) {
					entity2.setSelected(false);
				}
				entity.setSelected(true);
			}
		} else {
			if (entity.isSelected()) {
				entity.setSelected(false);
			} else {
				// Conflicts apply only when selecting, not when deselecting. Example: tapping id 5
				// with conflict "3,7" splits into "3" and "7", clears ids 3 and 7, then selects 5;
				// selecting last keeps 5 selected even if its own conflict names it.
				String conflictStr = entity.getConflict();
				if (!TextUtils.isEmpty(conflictStr)) {
					// Ids are matched as whole numbers in the conflict text, so a conflict of "12"
					// does not clear ids 1 and 2.
					List<String> conflictIdList = Arrays.asList(conflictStr.split("\\D+"));
					for (ZhenduanOptionEntity entity2 : list) {
						if (conflictIdList.contains(String.valueOf(entity2.getId()))) {
							entity2.setSelected(false);
						}
					}
				}
				
				entity.setSelected(true);
			}
		}
		
		notifyDataSetChanged();
	}

}
