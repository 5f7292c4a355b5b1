/*
 * Shows a heading row: updateUI casts the item at the position to MoreServiceTitleEntity and sets
 * its title. No click handling is attached.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.MoreServiceTitleEntity;

import java.util.List;

public class MoreServiceTitleViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_title;

    public MoreServiceTitleViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        // Only MoreServiceTitleEntity items may be routed to this holder, or the cast throws
        // ClassCastException.
        final MoreServiceTitleEntity entity = (MoreServiceTitleEntity) datasList.get(position);
        tv_title.setText(entity.getTitle());
    }

}
