/*
 * Binds a placeholder row with no data or click handling: the constructor only looks up
 * item_parent, and updateUI leaves the view as the layout defines it.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;

import java.util.List;

public class HomeJiliEmptyViewHolder extends BaseViewHolder {
    private View item_parent;

    public HomeJiliEmptyViewHolder(View view) {
        super(view);

        item_parent = view.findViewById(R.id.item_parent);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
    }
}
