/*
 * Shows the text of a CommonNoMoreEntity in a single text view, with no click handling.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.chuanchic.helper.CommonNoMoreEntity;
import com.telvolio.master.R;

import java.util.List;

public class NoMoreViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_no_more;

    public NoMoreViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        tv_no_more = (TextView) itemView.findViewById(R.id.tv_no_more);

    }

    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        // The adapter must send only CommonNoMoreEntity items here, or this cast throws.
        CommonNoMoreEntity entity = (CommonNoMoreEntity) datasList.get(position);
        tv_no_more.setText(entity.getText());
    }


}
