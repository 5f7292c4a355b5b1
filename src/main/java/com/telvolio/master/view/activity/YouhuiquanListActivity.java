/*
 * Lists coupons in three tabs, each holding a YouhuiquanListFragment filtered by a status code.
 * The starting tab comes from the intent's "currentItem" extra. Selecting a tab reloads that
 * fragment's list only if the fragment is resumed. The title's right button opens the add screen.
 * A result with code 200 moves the pager to the tab named in "curTab". updatePageTitles and
 * refreshData are public, so callers holding this activity can put counts on the tab titles or
 * reload the visible tab.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.view.fragment.YouhuiquanListFragment;

import java.util.ArrayList;
import java.util.List;

public class YouhuiquanListActivity extends BaseActivity {
    public CommonViewPagerHelper viewPagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_list);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The listener reads viewPagerHelper.fragmentList, which is filled only later by
        // createViewPagerData, so it relies on no tab event arriving before initData.
        viewPagerHelper = new CommonViewPagerHelper(this, new CommonViewPagerHelper.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                YouhuiquanListFragment fragment = (YouhuiquanListFragment) viewPagerHelper.fragmentList.get(position);
                if (fragment == null) {
                    return;
                }
                // A fragment that is not resumed is not reloaded here.
                if (fragment.isOnResume) {
                    fragment.getList(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "优惠券");
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "添加", Color.BLACK);

        createViewPagerData();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right://添加
                // The right button in the title bar is the one set up with "添加" in initData.
                ActivityHelper.openYouhuiquanAddActivity(mContext, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes, or a null intent, leave the current tab unchanged.
        if (resultCode == 200 && data != null) {
            // A result without "curTab" falls back to tab 0, the first tab.
            int curTab = data.getIntExtra("curTab", 0);
            viewPagerHelper.view_pager.setCurrentItem(curTab);
        }
    }

    /**
     * viewPagerHelper填充数据
     */
    private void createViewPagerData() {
        List<String> tabs = new ArrayList<>();
        tabs.add("待发布");
        tabs.add("活动中");
        tabs.add("已结束");

        // Each bundle pairs a tab index with a status code: tab 0 uses 1, tab 1 uses 2, and tab 2
        // uses -1, matching the order of the tab names.
        Bundle bundle0 = new Bundle();
        bundle0.putInt("currentItem", 0);
        bundle0.putInt("status", 1);//0全部 1未上线 2已上线 -1已过期
        Bundle bundle1 = new Bundle();
        bundle1.putInt("currentItem", 1);
        bundle1.putInt("status", 2);//0全部 1未上线 2已上线 -1已过期
        Bundle bundle2 = new Bundle();
        bundle2.putInt("currentItem", 2);
        bundle2.putInt("status", -1);//0全部 1未上线 2已上线 -1已过期

        YouhuiquanListFragment fragment1 = new YouhuiquanListFragment();
        fragment1.setArguments(bundle0);
        YouhuiquanListFragment fragment2 = new YouhuiquanListFragment();
        fragment2.setArguments(bundle1);
        YouhuiquanListFragment fragment3 = new YouhuiquanListFragment();
        fragment3.setArguments(bundle2);

        // Fragment order must match the tab order, because the pager matches them by index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        Intent intent = getIntent();
        // Selects the opening tab, with 0 as the default.
        int currentItem = intent.getIntExtra("currentItem", 0);
        viewPagerHelper.fillData(tabs, fragments, currentItem);
    }

    /**
     * 初始tab后 更新数量
     */
    public void updatePageTitles(int waitCount, int activeCount, int endedCount) {
        // The counts are given in tab order, so for example (3, 5, 0) gives "待发布(3)", "活动中(5)" and
        // "已结束(0)".
        List<String> temp = new ArrayList<>();
        temp.add("待发布(" + waitCount + ")");
        temp.add("活动中(" + activeCount + ")");
        temp.add("已结束(" + endedCount + ")");

        // Only the titles are replaced; the fragments and the current tab stay as they are.
        viewPagerHelper.adapter.updatePageTitles(temp);
    }

    /**
     * 刷新当前页fragment数据
     */
    public void refreshData() {
        // Uses the helper's tracked index, so it reloads whichever tab is showing at the time of
        // the call.
        int currentItem = viewPagerHelper.currentItem;
        YouhuiquanListFragment fragment = (YouhuiquanListFragment) viewPagerHelper.fragmentList.get(currentItem);
        fragment.getList(true);
    }
}
