/*
 * Binds a BannerEntity2 card: the title text and a network image via GlideUtil, and a tap on the
 * row opens a web screen with the entity's title and link.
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
import com.telvolio.master.model.entity.BannerEntity2;

import java.util.List;

public class HomeBannerViewHolder2 extends BaseViewHolder {

    private View item_parent;
    private TextView tv_title;
    private ImageView iv_img;

    public HomeBannerViewHolder2(View itemView) {
        super(itemView);
        item_parent = itemView.findViewById(R.id.item_parent);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
    }

    @Override
    public void updateUI(List<CommonEntity> list, int position) {
        // Final so the click listener can capture it; each bind replaces the listener, so a
        // recycled holder opens the newest entity's link.
        final BannerEntity2 bannerEntity2 = (BannerEntity2) list.get(position);

        tv_title.setText(bannerEntity2.getTitle());

        GlideUtil.loadNetImage(mContext, iv_img, bannerEntity2.getImg(), false, R.drawable.solid_00ffffff);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title becomes the web screen's title and the link its target, both read from
                // the entity captured at bind.
                ActivityHelper.openWebActivity(mContext, bannerEntity2.getTitle(), bannerEntity2.getLink());
            }
        });
    }
}
