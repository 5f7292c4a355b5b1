/*
 * Binds one ShijianLessonEntity that holds two lessons side by side: two images loaded through
 * GlideUtil, each with its own tappable area. A tap turns that lesson's id into an int, asks
 * MyUrlConfig.getJichuzhishiDetailUrl for the detail URL, and opens it in a web activity titled
 * with that lesson's title. The first area uses id1 and title1, the second id2 and title2.
 */
package com.telvolio.master.view.viewholder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.ShijianLessonEntity;

import java.util.List;

public class ShijianLessonViewHolder extends BaseViewHolder {
    private View item_parent;
    private ImageView iv_img1;
    private ImageView iv_img2;
    private View rl_1;
    private View rl_2;

    public ShijianLessonViewHolder(View view) {
        super(view);
        item_parent = view.findViewById(R.id.item_parent);
        iv_img1 = (ImageView) view.findViewById(R.id.iv_img1);
        iv_img2 = (ImageView) view.findViewById(R.id.iv_img2);
        rl_1 = view.findViewById(R.id.rl_1);
        rl_2 = view.findViewById(R.id.rl_2);
    }

    @Override
    public void updateUI(List<CommonEntity> dataList, int position) {
        ShijianLessonEntity entity = (ShijianLessonEntity) dataList.get(position);
        // All six values are copied into locals, so each listener captures its own lesson's id and
        // title at bind time.
        String img1 = entity.getImg1();
        String img2 = entity.getImg2();
        String id1 = entity.getId1();
        String id2 = entity.getId2();
        String title1 = entity.getTitle1();
        String title2 = entity.getTitle2();

        GlideUtil.loadNetImage(mContext, iv_img1, img1, false, R.drawable.solid_00ffffff);
        GlideUtil.loadNetImage(mContext, iv_img2, img2, false, R.drawable.solid_00ffffff);

        rl_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                // Integer.valueOf throws on a null or non-numeric id. The empty catch then turns
                // the tap into a no-op, and openWebActivity is skipped because it comes after the
                // conversion in the same try.
                try {
                    url = MyUrlConfig.getJichuzhishiDetailUrl(Integer.valueOf(id1));
                    ActivityHelper.openWebActivity(mContext, title1, url);

                } catch (Exception e) {

                }
            }
        });

        rl_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                try {
                    // Same conversion and error handling as the first area, using the second
                    // lesson's id and title.
                    url = MyUrlConfig.getJichuzhishiDetailUrl(Integer.valueOf(id2));
                    ActivityHelper.openWebActivity(mContext, title2, url);
                } catch (Exception e) {

                }
            }
        });

    }


}
