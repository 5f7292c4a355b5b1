/*
 * Holds the bottom item of a common list; it only looks up item_parent and binds no data, so every
 * position shows the layout as inflated.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;

import java.util.List;

public class CommonListBottomViewHolder extends BaseViewHolder {

    private View item_parent;

    public CommonListBottomViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {

    }
}
