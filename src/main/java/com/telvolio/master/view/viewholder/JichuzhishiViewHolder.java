/*
 * Binds one JichuzhishiEntity into a row with an image, a title and content text. A tap builds a
 * detail URL from the entity id through MyUrlConfig.getJichuzhishiDetailUrl. That URL then opens
 * in ActivityHelper's web screen under the entity's title.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.JichuzhishiEntity;

import java.util.List;

public class JichuzhishiViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_content;

    public JichuzhishiViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);

    }


    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {

        final JichuzhishiEntity entity = (JichuzhishiEntity) datasList.get(position);
        // id and title are final so the anonymous listener can use this row's values when it fires
        // after the bind has finished.
        final int  id = entity.getId();
        final String  title = entity.getTitle();
        String  content = entity.getContent();
        String  img = entity.getImg();

        GlideUtil.loadNetImage(mContext,iv_img,img,false,R.drawable.solid_00ffffff);
        tv_title.setText(title);
        tv_content.setText(content);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built at tap time from the captured id, not stored on the entity.
                String url = MyUrlConfig.getJichuzhishiDetailUrl(id);
                ActivityHelper.openWebActivity(mContext, title, url);
            }
        });
    }


}
