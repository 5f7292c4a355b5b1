/*
 * Shows the text of a CommonLoadMoreEntity in a single text view. No click handler is set, so the
 * row only displays.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.chuanchic.helper.CommonLoadMoreEntity;
import com.telvolio.master.R;

import java.util.List;

public class LoadMoreViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_load_more;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_load_more = (TextView) itemView.findViewById(R.id.tv_load_more);
    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        // This throws ClassCastException if the adapter sends any other entity type to this
        // holder.
        CommonLoadMoreEntity entity = (CommonLoadMoreEntity) datasList.get(position);
        tv_load_more.setText(entity.getText());
    }
}
