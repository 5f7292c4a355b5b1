/*
 * Builds the four-tab bottom bar on a FragmentTabHost. initBottomTab fills parallel icon and title
 * arrays and turns each pair into a TabSpec whose indicator is an inflated layout_tab view. It
 * then adds one fragment per tab with a Bundle holding that tab's index. getFragmentTabTag
 * produces the tag used for every spec, and getTabView reads an indicator back by index. The Home
 * to Mine constants equal the positions at which the tabs are added.
 */
package com.telvolio.master.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.view.fragment.DianpuFragment;
import com.telvolio.master.view.fragment.HomeFragment;
import com.telvolio.master.view.fragment.HuanzheFragment;
import com.telvolio.master.view.fragment.MineFragment;

public class TabHelper {

    public static final int Home = 0; // 首页
    public static final int Huanzhe = 1; // 患者
    public static final int Dianpu = 2; // 店铺
    public static final int Mine = 3; // 我的

    /**
     * The order of the addTab calls fixes each tab's child index in the TabWidget, which
     * getTabView and the Home to Mine constants rely on.
     */
    public static void initBottomTab(Context context, FragmentTabHost tabHost) {
        int[] tabIcons = new int[]{
                R.drawable.bottom_tab_home_selector,
                R.drawable.bottom_tab_huanzhe_selector,
                R.drawable.bottom_tab_dianpu_selector,
                R.drawable.bottom_tab_mine_selector
        };
        // tabTitles must stay the same length and order as tabIcons, since both are read by the
        // same index.
        String[] tabTitles = new String[]{"首页", "用户", "管理", "个人中心"};

        TabHost.TabSpec tabHome = newTabSpec(context, tabHost, tabIcons[0], tabTitles[0], 0);
        TabHost.TabSpec tabHuanzhe = newTabSpec(context, tabHost, tabIcons[1], tabTitles[1], 1);
        TabHost.TabSpec tabDianpu = newTabSpec(context, tabHost, tabIcons[2], tabTitles[2], 2);
        TabHost.TabSpec tabMine = newTabSpec(context, tabHost, tabIcons[3], tabTitles[3], 3);

        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        // Each fragment receives its own position under "currentTab" (0 for home up to 3 for
        // mine), so one fragment class can tell which tab it is in.
        bundle1.putInt("currentTab", 0);
        bundle2.putInt("currentTab", 1);
        bundle3.putInt("currentTab", 2);
        bundle4.putInt("currentTab", 3);

        tabHost.addTab(tabHome, HomeFragment.class, bundle1);
        tabHost.addTab(tabHuanzhe, HuanzheFragment.class, bundle2);
        tabHost.addTab(tabDianpu, DianpuFragment.class, bundle3);
        tabHost.addTab(tabMine, MineFragment.class, bundle4);
    }

    private static TabHost.TabSpec newTabSpec(Context context, FragmentTabHost tabHost, int img, String title, int currentTab) {
        View layout = View.inflate(context, R.layout.layout_tab, null);
        ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        iv_icon.setImageResource(img);
        tv_title.setText(title);

        // The tag depends on the context and the index, so the same context and index always give
        // the same tag, and callers can rebuild it with getFragmentTabTag.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(getFragmentTabTag(context, currentTab));
        tabSpec.setIndicator(layout);

        return tabSpec;
    }

    public static View getTabView(FragmentTabHost tabHost, int currentTab) {
        // currentTab must be a valid tab index, 0 to 3 after initBottomTab, because it is used
        // directly as the TabWidget child position.
        return tabHost.getTabWidget().getChildAt(currentTab);
    }

    public static String getFragmentTabTag(Context context, int currentTab) {
        // The tag is the context's toString() with the index appended, so tabs in the same host
        // differ only by their trailing digit.
        return context.toString() + currentTab;
    }

}
