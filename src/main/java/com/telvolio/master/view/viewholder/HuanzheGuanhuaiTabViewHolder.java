/*
 * Binds a header row whose only behavior is a single-click listener on tv_more. The listener calls
 * ActivityHelper.openMainActivity with 1 and null.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HuanzheGuanhuaiTabViewHolder extends BaseViewHolder {

    private View item_parent;
    private TextView tv_more;

    public HuanzheGuanhuaiTabViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        tv_more = itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void updateUI(List<CommonEntity> data, int position) {
        // The listener is set again on each bind; it does not depend on the data list or the
        // position.
        tv_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openMainActivity(mContext, 1, null);
            }
        });
    }
}
