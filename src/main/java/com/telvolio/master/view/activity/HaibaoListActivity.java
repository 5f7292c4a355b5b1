/*
 * Builds a tabbed pager of poster categories. It fetches the category list, turns each entry into
 * a tab title and a list fragment that carries the entry, and hands both lists to the view-pager
 * helper. initView must create that helper before the fetch returns, because createViewPagerData
 * writes into it.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HaibaoTypeEntity;
import com.telvolio.master.presenter.HaibaoPresenter;
import com.telvolio.master.view.fragment.HaibaoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报列表
 */
public class HaibaoListActivity extends BaseActivity {
    public CommonViewPagerHelper viewPagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haibao_list);

        initView();

        initData();
    }

    @Override
    protected void initView() {
        viewPagerHelper = new CommonViewPagerHelper(this, null);
    }


    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "海报分享");

        showLoadingDialog();
        HaibaoPresenter.getHaibaoType(lifecycleTransformer, new HaibaoPresenter.HaibaoTypeCallback() {
            @Override
            public void onResult(List<HaibaoTypeEntity> haibaoTypeEntityList) {
                dismissLoadingDialog();
                // A null or empty result leaves the pager with no pages.
                if (haibaoTypeEntityList == null || haibaoTypeEntityList.size() <= 0) {
                    return;
                }

                createViewPagerData(haibaoTypeEntityList);
            }
        });

    }

    @Override
    protected void onBack() {
        finish();
    }

    private void createViewPagerData(List<HaibaoTypeEntity> haibaoTypeEntityList) {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (HaibaoTypeEntity typeEntity : haibaoTypeEntityList) {
            titleList.add(typeEntity.getName());

            Bundle bundle = new Bundle();
            // Each fragment receives its whole category entity under the key typeEntity, and
            // titles and fragments are added in the same order so they stay index-aligned.
            bundle.putSerializable("typeEntity", typeEntity);
            Fragment listFragment = new HaibaoListFragment();
            listFragment.setArguments(bundle);

            fragmentList.add(listFragment);
        }

        // The intent can choose the starting tab; with three categories, currentItem 2 opens the
        // third tab, and without the extra the first tab is shown.
        int currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPagerHelper.fillData(titleList, fragmentList, currentItem);

    }
}
