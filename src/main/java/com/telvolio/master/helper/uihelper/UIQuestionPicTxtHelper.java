/*
 * Shows one question from a list whose stem is a network image and whose answers are text rows. It
 * swaps the activity container's content for a new layout and loads the question image through
 * GlideUtil with a drawable resource as the last argument. It reuses the inherited
 * showQuestionItem to bind the name and up to four answers with their selection handling. Previous
 * and next only forward to the activity's step methods.
 */
package com.telvolio.master.helper.uihelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;

import java.util.List;

/**
 * 图片题干文字选项 界面辅助类
 */
public class UIQuestionPicTxtHelper extends UIQuestionBaseHelper {

    public UIQuestionPicTxtHelper(JichuKaoheDetailActivity activity) {
        super(activity);
    }

    public void showUI(List<KaoheQuestionEntity> questionList,int index){
        // A null list or an index outside the list returns before inflating, which leaves the
        // current view untouched.
        if (questionList == null || index >= questionList.size() || index < 0){
            return;
        }

        final KaoheQuestionEntity questionEntity = questionList.get(index);

        //显示试题
        View layout_question_pic_txt = inflater.inflate(R.layout.layout_question_pic_txt,null);
        activity.ll_container.removeAllViews();
        activity.ll_container.addView(layout_question_pic_txt);

        ImageView iv_question_img = layout_question_pic_txt.findViewById(R.id.iv_question_img);
        GlideUtil.loadNetImage(activity,iv_question_img,questionEntity.getImg(),false,R.drawable.solid_00ffffff);

        //显示试题问题项内容
        showQuestionItem(layout_question_pic_txt,questionEntity);

        //显示上一个/下一个
        TextView tv_last_question = layout_question_pic_txt.findViewById(R.id.tv_last_question);
        TextView tv_next_question = layout_question_pic_txt.findViewById(R.id.tv_next_question);
        // With a single question, index 0 matches first, so the next button keeps its default
        // label.
        if(index == 0){
            tv_last_question.setVisibility(View.GONE);
        }else if(index == questionList.size() - 1){
            tv_next_question.setText("提交");
        }
        tv_last_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showLastSetp();
            }
        });
        tv_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showNextStep();
            }
        });
    }

}
