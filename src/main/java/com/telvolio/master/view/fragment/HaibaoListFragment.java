/*
 * Shows a paged list for the one type passed in the arguments as typeEntity. It loads the first
 * page in initData and the next page whenever the list scrolls to the bottom. Paging state lives
 * in CommonRecyclerViewHelper, which decides before each request whether to proceed and receives
 * each result. The type also picks the public reportSharePath.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.model.entity.HaibaoTypeEntity;
import com.telvolio.master.presenter.HaibaoPresenter;
import com.telvolio.master.view.activity.HaibaoListActivity;

import java.util.List;

public class HaibaoListFragment extends CacheViewFragment
{
    private HaibaoListActivity activity;
    private HaibaoTypeEntity typeEntity;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (HaibaoListActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // An id of 1000 selects "marketing.poster" and any other id selects "marketing.daily";
            // with no arguments both fields stay null.
            typeEntity = (HaibaoTypeEntity)bundle.getSerializable("typeEntity");
            if (typeEntity.getId() == 1000)
            {
                reportSharePath = "marketing.poster";
            }
            else
            {
                reportSharePath = "marketing.daily";
            }
        }
    }
    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_haibao_list;
    }
    @Override
    public void onClick(View v)
    {

    }
    private CommonRecyclerViewHelper recyclerViewHelper;
    @Override
    protected void initView()
    {
        // Only onScrollToBottom does anything: it requests the next page without a reset.
        recyclerViewHelper = new CommonRecyclerViewHelper(this, rootView, null, null,
                new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener()
        {
            @Override
            public void onScrollToBottom()
            {
                getHaibaoList(false);
            }
            @Override
            public void onScrollToTop()
            {

            }

            @Override
            public void onScrolled(int i, int i1)
            {

            }
        }, null);
    }
    @Override
    protected void initData()
    {
        getHaibaoList(true);
    }

    public String reportSharePath;
    private void getHaibaoList(boolean isReset)
    {
        // A true result from the helper skips this request; initData passes isReset true for the
        // first load.
        if (recyclerViewHelper.onLoadDataBefore(isReset))
        {
            return;
        }
        // Page number and page size come from the helper, so its state determines which page is
        // requested.
        HaibaoPresenter.getHaibaoList(activity.lifecycleTransformer, typeEntity.getId(),
                recyclerViewHelper.page, recyclerViewHelper.pageCount, new HaibaoPresenter.HaibaoListCallback()
        {
            @Override
            public void onResult(List<CommonEntity> list)
            {
                recyclerViewHelper.onLoadDataAfter(list, 0);
            }
        });
    }
}
