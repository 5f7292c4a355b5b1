/*
 * Builds and fills each page for the youth banner library: createImageView inflates one page
 * layout, and displayImage then loads that page's BannerItemEntity image into it.
 */
package com.telvolio.master.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.BannerItemEntity;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * banner的Children
 */
public class BannerLoaderHome implements ImageLoaderInterface<View> {

    @Override
    public void displayImage(Context context, Object entity, View view) {
            // The entity must be a BannerItemEntity; any other type fails the cast.
            ImageView iv_banner_bg = (ImageView) view.findViewById(R.id.iv_banner_bg);
            BannerItemEntity bannerItemEntity = (BannerItemEntity) entity;
            GlideUtil.loadNetImage(context,iv_banner_bg,bannerItemEntity.getImg(),false,R.drawable.solid_00ffffff);
    }

    @Override
    public View createImageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_banner_child_home,null);
    }
}
