/*
 * Binds a ViewPager and a TabLayout, looked up by fixed ids in either an activity or a given root
 * view, and fills them with fragment pages and tab titles. Construction runs init, which links the
 * two views and registers a tab listener, and fillData must be called afterwards to add tabs and
 * install the adapter. The field currentItem is shared by fillData and that listener: a tab
 * selection reaches the caller's OnTabSelectedListener only when its position differs from
 * currentItem.
 */
package com.telvolio.master.helper;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.adapter.MyFragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerHelper {
    private BaseActivity activity;
    private Fragment fragment;
    private View rootView;

    public ViewPager view_pager;
    public TabLayout tab_layout;

    private OnTabSelectedListener onTabSelectedListener;

    public List<Fragment> fragmentList;
    public List<String> titleList;
    public MyFragmentPagerAdapter adapter;
    public int currentItem;

    public CommonViewPagerHelper(BaseActivity activity, OnTabSelectedListener onTabSelectedListener) {
        this.activity = activity;
        this.onTabSelectedListener = onTabSelectedListener;
        init();
    }

    public CommonViewPagerHelper(Fragment fragment, View rootView, OnTabSelectedListener onTabSelectedListener) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.onTabSelectedListener = onTabSelectedListener;
        // The host activity is cast to BaseActivity, so a fragment hosted by any other activity
        // type throws ClassCastException here.
        activity = (BaseActivity) fragment.getActivity();
        init();
    }

    private void init() {
        // A null rootView means the activity constructor was used, so the views are looked up in
        // the activity's layout; otherwise they are looked up inside the fragment's root view.
        if (rootView == null) {
            view_pager = (ViewPager) activity.findViewById(R.id.view_pager);
            tab_layout = (TabLayout) activity.findViewById(R.id.tab_layout);
        } else {
            view_pager = (ViewPager) rootView.findViewById(R.id.view_pager);
            tab_layout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        }
        // 自动关联数据
        tab_layout.setupWithViewPager(view_pager);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the position already stored is ignored. For example, with
                // currentItem 2, a selection reporting position 2 neither updates the field nor
                // calls the listener.
                if (currentItem != tab.getPosition()) {
                    currentItem = tab.getPosition();
                    // The listener is optional; with null, selections only update currentItem.
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabSelected(currentItem);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * currentItem holds 0 while the tabs and adapter are set and the requested position before
     * setCurrentItem, so the tab selections they cause do not reach the listener.
     */
    public void fillData(List<String> titleList, List<Fragment> fragmentList, int currentItem) {
        this.titleList = titleList;
        this.fragmentList = fragmentList;
        this.currentItem = 0;

        // 添加标签页
        for (int i = 0; i < titleList.size(); i++) {
            tab_layout.addTab(tab_layout.newTab().setText(titleList.get(i)));
        }

        FragmentManager fFragmentManager;
        // With no fragment, the activity's support manager owns the pages; inside a fragment the
        // child manager is used, so the page fragments are nested under the host fragment.
        if (fragment == null) {
            fFragmentManager = activity.getSupportFragmentManager();
        } else {
            fFragmentManager = fragment.getChildFragmentManager();
        }

        adapter = new MyFragmentPagerAdapter(fFragmentManager, titleList, fragmentList);

        view_pager.setAdapter(adapter);
        this.currentItem = currentItem;
        view_pager.setCurrentItem(currentItem);
    }

    /**
     * 监听事件
     */
    public interface OnTabSelectedListener {
        /**
         * Receives the zero-based tab position that became selected.
         */
        void onTabSelected(int position);
    }
}
