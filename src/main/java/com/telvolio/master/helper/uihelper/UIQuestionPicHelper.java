/*
 * Shows one question from a list as a picture-answer question. It replaces the activity
 * container's content with a freshly inflated layout and sets the question name. It hands the
 * whole question entity to a QuestionSinglePicAdapter that fills the answer grid. The previous and
 * next buttons only forward to the activity's showLastSetp and showNextStep, so moving between
 * questions is left to the activity.
 */
package com.telvolio.master.helper.uihelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;
import com.telvolio.master.view.adapter.QuestionSinglePicAdapter;

import java.util.List;

/**
 * 图片选项考核 界面帮助类
 */
public class UIQuestionPicHelper {

    private JichuKaoheDetailActivity activity;
    private LayoutInflater inflater;

    public UIQuestionPicHelper(JichuKaoheDetailActivity activity){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void showUI(List<KaoheQuestionEntity> questionList,int index){
        // A null list or an out-of-range index returns before anything is inflated, so the
        // container keeps the view that was there before.
        if (questionList == null || index >= questionList.size() || index < 0){
            return;
        }

        final KaoheQuestionEntity questionEntity = questionList.get(index);

        //显示试题
        View layout_question_pic = inflater.inflate(R.layout.layout_question_signle_pic,null);
        // Clearing first keeps exactly one question view in the container.
        activity.ll_container.removeAllViews();
        activity.ll_container.addView(layout_question_pic);

        TextView tv_question_name  = layout_question_pic.findViewById(R.id.tv_question_name);
        GridView gv_answers        = layout_question_pic.findViewById(R.id.gv_answers);
        TextView tv_last_question  = layout_question_pic.findViewById(R.id.tv_last_question);
        TextView tv_next_question = layout_question_pic.findViewById(R.id.tv_next_question);

        tv_question_name.setText(questionEntity.getName());
        QuestionSinglePicAdapter questionSinglePicAdapter = new QuestionSinglePicAdapter(activity,questionEntity);
        gv_answers.setAdapter(questionSinglePicAdapter);
        // Index 0 hides the previous button, and the last index relabels the next button. In a
        // one-question list the first branch wins, so that question hides previous but keeps the
        // default next label.
        if(index == 0){
            tv_last_question.setVisibility(View.GONE);
        }else if(index == questionList.size() - 1){
            tv_next_question.setText("提交");
        }

        // Listeners are attached even when the button is hidden; they only forward to the
        // activity.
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
