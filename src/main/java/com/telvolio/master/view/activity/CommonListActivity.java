package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.telvolio.master.R;

/**
 * List screen with the shared list layout (title, recyclerView, tip and cover layer). Subclasses
 * only set the title and loadDataMode in initData and supply getList; loading and paging come
 * from CommonListBaseActivity.
 */
public abstract class CommonListActivity extends CommonListBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initView();
        initData();
    }
}
