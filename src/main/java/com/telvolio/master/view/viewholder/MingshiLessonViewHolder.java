/*
 * Binds one MingshiLessonEntity into a row with an image, a title and two content lines. A tap
 * opens the lesson detail screen through ActivityHelper.openMingshiDetailActivity, using the
 * entity id captured at bind time.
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
import com.telvolio.master.model.entity.MingshiLessonEntity;

import java.util.List;

public class MingshiLessonViewHolder extends BaseViewHolder {

    private View item_parent;
    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_content2;

    public MingshiLessonViewHolder(View itemView) {
        super(itemView);

        item_parent = itemView.findViewById(R.id.item_parent);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);

    }


    @Override
    public void updateUI(List<CommonEntity> datasList, int position) {
        final MingshiLessonEntity entity = (MingshiLessonEntity) datasList.get(position);
        // id is final so the listener, created again on each bind, opens this row's lesson and not
        // one from a later bind.
        final int  id = entity.getId();
        final String  title = entity.getTitle();
        String  content = entity.getContent();
        String content2 = entity.getContent2();
        String  img = entity.getImg();

        GlideUtil.loadNetImage(mContext,iv_img,img,false,R.drawable.solid_00ffffff);
        tv_title.setText(title);

        // Both content lines are set on every bind, so a recycled row never keeps text from an
        // earlier lesson.
        tv_content.setText(content);
        tv_content2.setText(content2);

        item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openMingshiDetailActivity(mContext,id);
            }
        });


    }


}
