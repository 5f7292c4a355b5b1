/*
 * Draws the left column of question types for WentiSelectActivity and keeps the right panel in
 * step with the selected type. Selection lives in each entity's selected flag: rows are coloured
 * from it, and clicking an unselected row clears every flag, sets its own and redraws.
 * showRightContentView then takes the first selected type and either hands its questionList2 to
 * activity.contentSelectHelper or empties the content container. The child order of
 * ll_type_container must match questionTypeList, since resetSelected pairs them by index.
 */
package com.telvolio.master.helper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.TiaoliQuestionEntity;
import com.telvolio.master.model.entity.TiaoliQuestionEntity2;
import com.telvolio.master.model.entity.TiaoliQuestionTypeEntity;
import com.telvolio.master.view.activity.WentiSelectActivity;

import java.util.List;

public class TiaoliTypeHelper {

    private WentiSelectActivity activity;

    /**
     * Stores the caller's list itself, not a copy, so the selected flags set here are visible to
     * whoever else holds these entities.
     */
    public List<TiaoliQuestionTypeEntity> questionTypeList;
    private LayoutInflater inflater;

    public TiaoliTypeHelper(WentiSelectActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void showLeftTypeView(List<TiaoliQuestionTypeEntity> typeList) {
        // If no entity arrives already selected, showRightContentView returns early and the right
        // panel keeps whatever it showed before.
        this.questionTypeList = typeList;
        activity.ll_type_container.removeAllViews();
        for (int i = 0; i < typeList.size(); i++) {
            TiaoliQuestionTypeEntity typeEntity = typeList.get(i);
            activity.ll_type_container.addView(createItem(typeEntity));
        }
        showRightContentView();
    }

    private View createItem(final TiaoliQuestionTypeEntity typeEntity) {
        final View itemView = inflater.inflate(R.layout.layout_tiaoli_type_item, null);
        View ll_type_parent = itemView.findViewById(R.id.ll_type_parent);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        // The initial colours come from the entity's current flag, so a type preselected by the
        // caller is highlighted on first display.
        showSelected(ll_type_parent, tv_name, typeEntity);
        tv_name.setText(typeEntity.getTypeName());
        ll_type_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelected(itemView, typeEntity);
            }
        });

        return itemView;
    }

    public void onSelected(View itemView, TiaoliQuestionTypeEntity typeEntity) {
        View ll_type_parent = itemView.findViewById(R.id.ll_type_parent);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        // Clicking the type that is already selected does nothing, so the right panel is not
        // rebuilt.
        if (!typeEntity.isSelected()) {
            // Every flag is cleared and every row repainted before this one is set, which keeps at
            // most one type selected.
            resetSelected();
            typeEntity.setSelected(true);

            showSelected(ll_type_parent, tv_name, typeEntity);
            showRightContentView();
        }
    }

    private void showSelected(View ll_type_parent, TextView tv_name, TiaoliQuestionTypeEntity typeEntity) {
        if (typeEntity.isSelected()) {
            // Selected rows get a white background and dark text; unselected rows get a yellow
            // background with grey text.
            ll_type_parent.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(activity.getResources().getColor(R.color.gray_text_333333));
        } else {
            ll_type_parent.setBackgroundColor(activity.getResources().getColor(R.color.yellow_bg_f6c643));
            tv_name.setTextColor(activity.getResources().getColor(R.color.gray_text_7f7f7f));
        }
    }

    private void resetSelected() {
        // Assumes ll_type_container holds exactly the rows added by showLeftTypeView, in list
        // order, so child i belongs to entry i.
        for (int i = 0; i < questionTypeList.size(); i++) {
            View itemView = activity.ll_type_container.getChildAt(i);
            View ll_type_parent = itemView.findViewById(R.id.ll_type_parent);
            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            TiaoliQuestionTypeEntity typeEntity = questionTypeList.get(i);

            typeEntity.setSelected(false);
            showSelected(ll_type_parent, tv_name, typeEntity);
        }
    }

    private void showRightContentView() {
        TiaoliQuestionTypeEntity selectedEntity = null;
        // Takes the first selected entity; under the click rules above, there is at most one.
        for (int i = 0; i < questionTypeList.size(); i++) {
            if (questionTypeList.get(i).isSelected()) {
                selectedEntity = questionTypeList.get(i);
                break;
            }
        }
        if (selectedEntity == null) return;

        List<TiaoliQuestionEntity> questionList = selectedEntity.getQuestionList();
        List<TiaoliQuestionEntity2> questionList2 = selectedEntity.getQuestionList2();
        // 仅当没有普通问题列表时显示可选内容列表
        if ((questionList == null || questionList.size() <= 0)
                && questionList2 != null && questionList2.size() > 0) {
            activity.contentSelectHelper.showView(questionList2);
        } else {
            activity.ll_content_container.removeAllViews();
        }
    }
}
