/*
 * Loads two entity lists in one request, joins them into tongxunluList and shows either all of
 * them or the ones whose name matches the search box. Every text change and the delete button run
 * onSearchContentChange. That method picks the full or filtered view, toggles the delete button
 * and refreshes the empty view. Each refresh rebuilds the helper list from tongxunluList, which is
 * only replaced when the request returns.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.HuanzheCountEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.presenter.HuanzhePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *  通讯录
 */
public class HuanzheListActivity2 extends BaseActivity {
    private EditText et_search;
    private View rl_search_delete;
    private CommonRecyclerViewHelper recyclerViewHelper;
    /**
     * Master list holding the huanzheList entries followed by the people entries; search results
     * are taken from it and never written back.
     */
    private List<HuanzheItemEntity> tongxunluList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_list2);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        et_search = (EditText) getView(R.id.et_search);
        rl_search_delete = getView(R.id.rl_search_delete);
        recyclerViewHelper=new CommonRecyclerViewHelper(this,null,null,null,null,null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext,"通讯录");

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field and trimmed, so input made only of spaces counts
                // as empty and shows the full list.
                String str=et_search.getText().toString().trim();
                onSearchContentChange(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rl_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this button and restores the
                // full list.
                et_search.setText("");
            }
        });

        getHuanzheList();
    }

    @Override
    protected void onBack() {
        finish();
    }


    private void getHuanzheList() {
        showLoadingDialog();
        // The loading dialog opened above is closed in this callback.
        HuanzhePresenter.getHuanzheList(lifecycleTransformer, -22, new HuanzhePresenter.HuanzheListCallback() {
            @Override
            public void onResult(List<HuanzheItemEntity> huanzheList, List<HuanzheItemEntity> people, HuanzheCountEntity huanzheCountEntity, HuanzheCountEntity peopleCountEntity) {
                dismissLoadingDialog();
                tongxunluList.clear();
                // The huanzheList entries are added before people, so they come first in both
                // views.
                tongxunluList.addAll(huanzheList);
                tongxunluList.addAll(people);
                // Reapplies whatever is already typed, so text entered before the response still
                // filters the new data.
                String str=et_search.getText().toString().trim();
                onSearchContentChange(str);
            }
        });
    }

    private void onSearchContentChange( String searchStr) {
        // An empty query hides the delete button and shows everything; otherwise the button is
        // shown and the list is filtered.
        if(TextUtils.isEmpty(searchStr)){
            rl_search_delete.setVisibility(View.GONE);
            refreshTongxunluList();
        }else{
            rl_search_delete.setVisibility(View.VISIBLE);
            refreshSearchList(searchStr);
        }

        // Runs after either branch has refilled the helper list, so the empty view matches the new
        // contents.
        recyclerViewHelper.showOrHideEmptyView();
    }

    private void refreshTongxunluList() {
        // The full list is retagged on every refresh, with false here and true for search results,
        // since the same entity objects appear in both views.
        UIHuanzheHelper.addEleTag(tongxunluList,false);
        recyclerViewHelper.list.clear();
        recyclerViewHelper.list.addAll(tongxunluList);
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }

    private void refreshSearchList(String searchStr) {

        // A new list is built for each query, and an entry is kept when UIHuanzheHelper.isContain
        // accepts its name for the search text.
        List<HuanzheItemEntity> searchList=new ArrayList<>();
        String name=null;
        for (int i=0;i< tongxunluList.size();i++){
            HuanzheItemEntity huanzheItemEntity = tongxunluList.get(i);
            name=huanzheItemEntity.getHuanzheName();
            if(UIHuanzheHelper.isContain(name,searchStr)){
                searchList.add(huanzheItemEntity);
            }
        }
        // Tags are applied to the filtered subset only, then the helper list is replaced and the
        // adapter notified.
        UIHuanzheHelper.addEleTag(searchList,true);
        recyclerViewHelper.list.clear();
        recyclerViewHelper.list.addAll(searchList);
        recyclerViewHelper.adapter.notifyDataSetChanged();
    }

}
