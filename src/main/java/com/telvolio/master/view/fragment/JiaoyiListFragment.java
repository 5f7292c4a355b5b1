/*
 * Paged list fragment whose rows come from QianbaoPresenter.getJiaoyiList for one jiaoyiType taken
 * from the fragment arguments. initData loads page one and each scroll to the bottom asks for the
 * next page, with CommonRecyclerViewHelper supplying page and pageCount and receiving the results.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.view.activity.JiaoyiListActivity;

import java.util.List;

public class JiaoyiListFragment extends CacheViewFragment {

    private JiaoyiListActivity activity;
    private CommonRecyclerViewHelper recyclerViewHelper;
    /**
     * Stays 0 without arguments; Bundle.getInt also gives 0 when the "jiaoyiType" key is absent.
     */
    private int jiaoyiType=0;

    public JiaoyiListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (JiaoyiListActivity) getActivity();
        Bundle arguments = getArguments();
        if(arguments!=null){
            this.jiaoyiType = arguments.getInt("jiaoyiType");
        }
    }

    @Override
    protected void initView() {
        // Only the scroll listener that drives paging is passed; adapter, data list and span
        // lookup are null.
        recyclerViewHelper = new CommonRecyclerViewHelper(this
                , rootView
                , null
                , null
                , new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToTop() {}

            @Override
            public void onScrollToBottom() {
                getJiaoyiList(false);
            }

            @Override
            public void onScrolled(int dx, int dy) {}
        }, null);
    }

    @Override
    protected void initData() {
        // The first page is loaded once here at data setup, not again on resume.
        getJiaoyiList(true);
    }

    private void getJiaoyiList(boolean isLoadFirstPage){
        // When onLoadDataBefore returns true the load is skipped, and nothing retries it until the
        // next scroll to the bottom.
        if (recyclerViewHelper.onLoadDataBefore(isLoadFirstPage)) return;
        QianbaoPresenter.getJiaoyiList(
                activity.lifecycleTransformer
                , jiaoyiType
                , recyclerViewHelper.page
                , recyclerViewHelper.pageCount, new QianbaoPresenter.JiaoyiListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                recyclerViewHelper.onLoadDataAfter(list, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_jiaoyi_list;
    }

}
