/*
 * Binds a section header from a CommonListTopEntity. The left and right titles fill tv_title and
 * tv_more, and a tap on tv_more opens a list screen chosen by the entity's type.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.CommonListTopEntity;

import java.util.List;

public class CommonListTopViewHolder2 extends BaseViewHolder {

    private View item_parent;
    private TextView tv_title;
    private TextView tv_more;

    public CommonListTopViewHolder2(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_more = (TextView) itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // Final so the anonymous listener can capture it; each bind replaces the previous
        // listener, so a recycled holder acts on the newest entity.
        final CommonListTopEntity commonListTopEntity = (CommonListTopEntity) list.get(position);
        tv_title.setText(commonListTopEntity.getLeftTitle());
        tv_more.setText(commonListTopEntity.getRightTitle());
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the JichuzhishiList screen and type 1 the MingshiLessonList screen;
                // the switch has no default, so any other type makes the tap do nothing.
                int type = commonListTopEntity.getType();
                switch (type) {
                    case 0:
                        ActivityHelper.openJichuzhishiListActivity(mContext);
                        break;
                    case 1:
                        ActivityHelper.openMingshiLessonListActivity(mContext);
                        break;
                }
            }
        });
    }
}
