/*
 * Shows the picture answers of one exam question, with a yellow border when an answer's select
 * flag is 1 and a white one otherwise. For a single-choice question, a tap clears every other
 * answer and redraws the list. For a multi-choice question, a tap toggles the flag and repaints
 * only that row. After every tap, JichuKaoheDetailActivity's uiProgressHelper recomputes progress,
 * so the context must be that activity.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheAnswerEntity;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.view.activity.JichuKaoheDetailActivity;

public class QuestionSinglePicAdapter extends CommonListAdapter<KaoheAnswerEntity> {

    private int yellowBg,whiteBg;
    private KaoheQuestionEntity questionEntity;
    public QuestionSinglePicAdapter(Context context, KaoheQuestionEntity entity) {
        // The answers come from entity.getQuestions(), so select flags written here change the
        // question's own answer list.
        super(context, entity.getQuestions());
        questionEntity = entity;
        yellowBg = R.drawable.solid_white_stroke_fec500_5_corners_all5;
        whiteBg = R.drawable.solid_white_corners_all5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_question_single_pic,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final KaoheAnswerEntity entity = list.get(position);
        GlideUtil.loadNetImage(mContext,viewHolder.iv_img,entity.getImg(),false,R.drawable.solid_00ffffff);

        // The border is set from the flag on every bind, so answers that arrive already selected
        // show as selected, and recycled rows lose any stale border.
        if(entity.getSelect() == 1){//初始化的时候 有可能 默认选中
            viewHolder.view_border_selected.setBackgroundResource(yellowBg);
        }
        else viewHolder.view_border_selected.setBackgroundResource(whiteBg);
        // A final copy lets the click listener repaint this row directly.
        final ViewHolder finalViewHolder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-choice mode, tapping the already-selected answer changes nothing, so
                // an answer cannot be deselected by tapping it.
                if(questionEntity.getIs_single_choice() == 1) {
                    //根据该题是否是单选 和多选 做出相应的处理
                    if(entity.getSelect() == 0) {
                        for(KaoheAnswerEntity subEntity : list)
                            subEntity.setSelect(0);
                        entity.setSelect(1);
                        notifyDataSetChanged();
                    }
                }
                else{
                    // In multi-choice mode only this row is repainted and no notifyDataSetChanged
                    // is needed, because no other answer's flag changes.
                    if(entity.getSelect() == 0) {
                        entity.setSelect(1);
                        finalViewHolder.view_border_selected.setBackgroundResource(yellowBg);
                    }
                    else{
                        entity.setSelect(0);
                        finalViewHolder.view_border_selected.setBackgroundResource(whiteBg);
                    }
                }
                // Progress is refreshed on every tap, even when nothing changed in single-choice
                // mode.
                JichuKaoheDetailActivity activity = (JichuKaoheDetailActivity)mContext;
                activity.uiProgressHelper.showProgress(activity.progressView, activity.questionList);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_img;
        private View view_border_selected;

        public ViewHolder(View convertView) {
            iv_img = (ImageView)convertView.findViewById(R.id.iv_img);
            view_border_selected = convertView.findViewById(R.id.view_border_selected);
        }
    }
}
