/*
 * Binds an empty-state row whose only behaviour is the add button. A click opens
 * AddHuanzheActivity only when the host is MainActivity2 and MyApplication.dianpuStatueEntity is
 * non-null; otherwise nothing happens. The list and position arguments are not read.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.view.activity.AddHuanzheActivity;
import com.telvolio.master.view.activity.MainActivity2;

import java.util.List;

public class HomeGuanhuaiEmptyViewHolder extends BaseViewHolder {
    private View item_parent;
    private TextView tv_add;

    public HomeGuanhuaiEmptyViewHolder(View view) {
        super(view);

        item_parent = view.findViewById(R.id.item_parent);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // The listener is set on each bind; it reads the shared static entity at click time, not
        // at bind time.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof MainActivity2) {
                    MainActivity2 mainActivity2 = (MainActivity2)mContext;
                    // The static entity is passed to the new screen, so it must be non-null when
                    // the button is pressed.
                    if (MyApplication.dianpuStatueEntity != null) {
                        AddHuanzheActivity.open(mainActivity2, MyApplication.dianpuStatueEntity);
                    }
                }
            }
        });
    }
}
