/*
 * Owns the right-hand panel of WentiSelectActivity, a list view inflated once in the constructor
 * and bound to an adapter over a list this class keeps. showView replaces that list's contents,
 * refreshes the adapter and puts the panel into the activity's ll_content_container.
 * TiaoliTypeHelper calls it through activity.contentSelectHelper.
 */
package com.telvolio.master.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolio.master.R;
import com.telvolio.master.model.entity.TiaoliQuestionEntity2;
import com.telvolio.master.view.activity.WentiSelectActivity;
import com.telvolio.master.view.adapter.TiaoliContentSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class TiaoliContentSelectHelper {

    private WentiSelectActivity activity;

    private LayoutInflater inflater;
    private View view;
    private CommonListViewHelper listViewHelper;
    private List<TiaoliQuestionEntity2> list;
    private TiaoliContentSelectAdapter adapter;

    public TiaoliContentSelectHelper(WentiSelectActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.layout_tiaoli_content, null);
        listViewHelper = new CommonListViewHelper(activity, view, null);

        // The adapter holds this same list object, so showView must change its contents in place
        // rather than assign a new list.
        list = new ArrayList<>();
        adapter = new TiaoliContentSelectAdapter(activity, list);
        listViewHelper.actualListView.setAdapter(adapter);
    }

    public void showView(List<TiaoliQuestionEntity2> contentList) {
        // contentList must not be null, because ArrayList.addAll throws on null.
        list.clear();
        list.addAll(contentList);
        adapter.notifyDataSetChanged();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Clearing the container first also detaches this panel if it is already shown, so adding
        // the same view again does not fail on a view that already has a parent.
        activity.ll_content_container.removeAllViews();
        activity.ll_content_container.addView(view, layoutParams);
    }


}
