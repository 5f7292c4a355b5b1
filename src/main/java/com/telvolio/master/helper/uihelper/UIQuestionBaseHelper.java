/*
 * Binds one multiple-choice question to a layout with up to four answer rows (a to d). Each row
 * has a container, a selection icon and a text view. showQuestionItem looks up those twelve views
 * and calls showAnswerItem for each index below both the answer count and four. Each bound row
 * gets its text, its starting icon and a click listener. Clicks change the select flag (0 or 1) on
 * the answer entities in place, redraw icons through updateSelected, and then ask the activity's
 * progress helper to redraw from the activity's question list. Subclasses inflate the layout and
 * then call showQuestionItem.
 */
package com.telvolio.master.helper.uihelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheAnswerEntity;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面逻辑帮助类
 */
public class UIQuestionBaseHelper {

    /**
     * Host screen. Every answer click reads its uiProgressHelper, progressView and questionList,
     * so these must be set before any answer is tapped.
     */
    public JichuKaoheDetailActivity activity;
    public LayoutInflater inflater;

    public UIQuestionBaseHelper(JichuKaoheDetailActivity activity) {
        this.activity = activity;
        // Shared with subclasses, which use it to inflate their question layouts.
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 显示问题项
     */
    public void showQuestionItem(View layout_question,KaoheQuestionEntity questionEntity){
        // The name is set before the empty check, so a question with no answers still shows its
        // title while all four rows keep their layout defaults.
        TextView tv_question_name = layout_question.findViewById(R.id.tv_question_name);
        tv_question_name.setText(questionEntity.getName());

        final List<KaoheAnswerEntity> answerList = questionEntity.getQuestions();
        if (answerList == null || answerList.size() == 0){
            return;
        }

        //四个选项的父容器
        List<View> ll_answer_list = new ArrayList<>();
        ll_answer_list.add(layout_question.findViewById(R.id.ll_answer_a));
        ll_answer_list.add(layout_question.findViewById(R.id.ll_answer_b));
        ll_answer_list.add(layout_question.findViewById(R.id.ll_answer_c));
        ll_answer_list.add(layout_question.findViewById(R.id.ll_answer_d));

        //四个选项的选中图标
        List<ImageView> iv_answer_list = new ArrayList<>();
        iv_answer_list.add(layout_question.findViewById(R.id.iv_answer_a));
        iv_answer_list.add(layout_question.findViewById(R.id.iv_answer_b));
        iv_answer_list.add(layout_question.findViewById(R.id.iv_answer_c));
        iv_answer_list.add(layout_question.findViewById(R.id.iv_answer_d));

        //四个选项的选中文字
        List<TextView>  tv_answer_list = new ArrayList<>();
        tv_answer_list.add(layout_question.findViewById(R.id.tv_answer_a));
        tv_answer_list.add(layout_question.findViewById(R.id.tv_answer_b));
        tv_answer_list.add(layout_question.findViewById(R.id.tv_answer_c));
        tv_answer_list.add(layout_question.findViewById(R.id.tv_answer_d));

        // Each guard keeps the index below the answer count, and no guard goes past index 3. With
        // six answers, only indexes 0 to 3 are bound and the last two are never shown.
        if(answerList.size() > 0){
            showAnswerItem(ll_answer_list,iv_answer_list,tv_answer_list,questionEntity,0);
        }
        if(answerList.size() > 1){
            showAnswerItem(ll_answer_list,iv_answer_list,tv_answer_list,questionEntity,1);
        }
        if(answerList.size() > 2){
            showAnswerItem(ll_answer_list,iv_answer_list,tv_answer_list,questionEntity,2);
        }
        if(answerList.size() > 3){
            showAnswerItem(ll_answer_list,iv_answer_list,tv_answer_list,questionEntity,3);
        }
    }

    /**
     * 显示选项问题项
     */
    private void showAnswerItem(List<View> ll_answer_list,final List<ImageView> iv_answer_list,
                                List<TextView>  tv_answer_list,
                                final KaoheQuestionEntity questionEntity,final int index){
        // The three lists share positions, so one index picks the row, icon and text of the same
        // answer.
        View      ll_answer     = ll_answer_list.get(index);
        final ImageView iv_answer = iv_answer_list.get(index);
        TextView  tv_answer     = tv_answer_list.get(index);

        final List<KaoheAnswerEntity> answerList = questionEntity.getQuestions();
        final KaoheAnswerEntity curAnswerEntity  = answerList.get(index);
        tv_answer.setText(curAnswerEntity.getContent());

        //更新选项的状态
        updateSelected(iv_answer,questionEntity,curAnswerEntity);

        //选项的点击事件
        ll_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单选
                if (questionEntity.getIs_single_choice() == 1) {
                    // In single choice, tapping the answer that is already selected changes
                    // nothing, so the pick changes only by tapping another answer. The progress
                    // refresh at the end of the listener still runs.
                    if (curAnswerEntity.getSelect() == 0) {
                        // All answers are cleared before the tapped one is selected.
                        // iv_answer_list has four entries, so only the icons of the first four
                        // answers are updated.
                        for (int i = 0;i < answerList.size();i ++){
                            KaoheAnswerEntity otherAnswer = answerList.get(i);
                            otherAnswer.setSelect(0);
                            if (i < iv_answer_list.size()) {
                                updateSelected(iv_answer_list.get(i), questionEntity, otherAnswer);
                            }
                        }
                        // Set after the loop because the loop also reset this answer to 0.
                        curAnswerEntity.setSelect(1);
                        updateSelected(iv_answer, questionEntity, curAnswerEntity);
                    }
                } else {
                    //多选
                    if (curAnswerEntity.getSelect() == 0) {
                        // Multiple choice toggles only the tapped answer: select 0 becomes 1, and
                        // a second tap returns it to 0.
                        curAnswerEntity.setSelect(1);
                    } else {
                        curAnswerEntity.setSelect(0);
                    }
                    updateSelected(iv_answer, questionEntity, curAnswerEntity);
                }

                //提示进度的变换
                activity.uiProgressHelper.showProgress(activity.progressView,activity.questionList);
            }
        });
    }

    /**
     * 更新选择项的状态
     */
    private void updateSelected(ImageView iv_answer,KaoheQuestionEntity questionEntity,KaoheAnswerEntity curAnswerEntity) {
        // Any null argument leaves the icon as it is.
        if (iv_answer == null || questionEntity == null || curAnswerEntity == null) {
            return;
        }

        // Single choice and multiple choice use different icon pairs. Any select value other than
        // 1 shows the unselected icon of the pair.
        if (questionEntity.getIs_single_choice() == 1) {
            if (curAnswerEntity.getSelect() == 1) {
                iv_answer.setImageResource(R.drawable.icon_select_yes_yellow);
            } else {
                iv_answer.setImageResource(R.drawable.icon_select_no_white);
            }
        } else {
            if (curAnswerEntity.getSelect() == 1) {
                iv_answer.setImageResource(R.drawable.icon_check_yes);
            } else {
                iv_answer.setImageResource(R.drawable.icon_check_no);
            }
        }
    }

}
