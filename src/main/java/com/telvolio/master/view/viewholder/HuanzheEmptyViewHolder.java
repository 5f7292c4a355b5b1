/*
 * Binds an empty-state row: it only looks up item_parent, and updateUI reads nothing, so the row
 * shows only what its layout defines.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;

import java.util.List;

public class HuanzheEmptyViewHolder extends BaseViewHolder {

    private View item_parent;

    public HuanzheEmptyViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
    }

    /**
     * Neither the data nor the position is read.
     */
    @Override
    public void updateUI(List<CommonEntity> data, int position) {

    }
}
