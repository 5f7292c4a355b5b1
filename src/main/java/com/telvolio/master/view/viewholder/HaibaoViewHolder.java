/*
 * Binds a HaibaoItemEntity: the image loads through GlideUtil, and the name and update time go
 * into text views. When the host is a HaibaoListActivity, a tap reads the pager's current page,
 * takes that fragment's reportSharePath and opens the detail screen with the item id.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.HaibaoItemEntity;
import com.telvolio.master.view.activity.HaibaoListActivity;
import com.telvolio.master.view.fragment.HaibaoListFragment;

import java.util.List;

public class HaibaoViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_img;
    private TextView tv_name;
    private TextView tv_time;

    public HaibaoViewHolder(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        final HaibaoItemEntity itemEntity = (HaibaoItemEntity) list.get(position);
        // R.drawable.solid_00ffffff is passed as the fallback drawable for the network image.
        GlideUtil.loadNetImage(mContext, iv_img, itemEntity.getImage_url(), true, R.drawable.solid_00ffffff);
        tv_name.setText(itemEntity.getName());
        tv_time.setText(itemEntity.getUpdate_time());

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other host the tap does nothing, because the pager lookup below needs
                // HaibaoListActivity.
                if (mContext instanceof HaibaoListActivity) {
                    HaibaoListActivity activity = (HaibaoListActivity) mContext;
                    int currentPage = activity.viewPagerHelper.currentItem;
                    // The fragment at the current pager index must be a HaibaoListFragment; the
                    // share path comes from the tab visible at tap time, not at bind time.
                    HaibaoListFragment fragment = (HaibaoListFragment) activity.viewPagerHelper.fragmentList.get(currentPage);
                    ActivityHelper.openHaibaoDetailActivity(mContext, itemEntity.getId(), fragment.reportSharePath);
                }
            }
        });
    }
}
