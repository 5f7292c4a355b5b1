/*
 * Shows every question in the activity's questionList on one page. Each question gets its own
 * inflated item view inside the answer container and is bound through the inherited
 * showQuestionItem. A single submit button forwards to the activity's submitAll.
 */
package com.telvolio.master.helper.uihelper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;

/**
 * 文字选项 界面帮助类
 */
public class UIQuestionTxtHelper extends UIQuestionBaseHelper {

    public UIQuestionTxtHelper(JichuKaoheDetailActivity activity) {
        super(activity);
    }

    public void showUI(){
        //显示试题
        View layout_question_txt = inflater.inflate(R.layout.layout_question_txt,null);
        activity.ll_container.removeAllViews();
        activity.ll_container.addView(layout_question_txt);

        LinearLayout ll_answer_container = layout_question_txt.findViewById(R.id.ll_answer_container);
        TextView tv_submit = layout_question_txt.findViewById(R.id.tv_submit);
        // The layout is freshly inflated, so this only removes any children the layout itself
        // declares.
        ll_answer_container.removeAllViews();

        //显示每个问题项
        for (KaoheQuestionEntity questionEntity : activity.questionList) {
            View layout_question_txt_item = inflater.inflate(R.layout.layout_question_txt_item,null);
            ll_answer_container.addView(layout_question_txt_item);

            //显示试题问题项内容
            showQuestionItem(layout_question_txt_item,questionEntity);
        }

        //提交答案
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.submitAll();
            }
        });
    }
}
