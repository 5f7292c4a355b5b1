/*
 * Hosts a three-page view pager whose tab titles and child fragments are built in matching order,
 * with labels chosen by DianpuStatueEntity.isGongzuoshi(). The title bar is restyled on every
 * resume. A child page can call updateTitle to refresh both the bar and the first tab's label
 * after the status changes, and setCurrentItem jumps to a page by the Item_ index constants.
 */
package com.telvolio.master.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.view.activity.MainActivity2;

import java.util.ArrayList;
import java.util.List;

public class DianpuFragment extends CacheViewFragment
{
    private MainActivity2 activity;

    /**
     * Page indexes for setCurrentItem; they match the order in which createViewPagerData adds
     * fragments, so reordering that list means updating these.
     */
    public static final int Item_Dianpu_Guanli = 0;
    public static final int Item_Jingying_Shuju = 1;
    public static final int Item_Dingdan_Guanli = 2;


    /**
     * Created in initView and read by createViewPagerData, setCurrentItem and updateTitle, so all
     * three need initView to have run first.
     */
    private CommonViewPagerHelper viewPagerHelper;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2)getActivity();

        Bundle bundle = getArguments();

    }
    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_dianpu;
    }
    @Override
    protected void initView()
    {
        viewPagerHelper = new CommonViewPagerHelper(this, rootView, null);
    }

    @Override
    protected void initData()
    {
        createViewPagerData();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Re-checked on each resume so the bar's yellow-style title follows the current status;
        // the left title element is then hidden with View.GONE.
        if (DianpuStatueEntity.isGongzuoshi())
        {
            TitleLayoutHelper.setYellowStyle(this, "工作室管理");
        }
        else
        {
            TitleLayoutHelper.setYellowStyle(this, "店铺管理");
        }
        TitleLayoutHelper.setTitleLayoutLeft(this, View.GONE, 0);

    }

    @Override
    public void onClick(View v)
    {

    }

    private void createViewPagerData()
    {
        // titles and fragmentList are paired by position, so the label added at index 0 belongs to
        // DianpuGuanliFragment, index 1 to JingyingDataFragment and index 2 to
        // DianpuOrderManagerFragment.
        List<String> titles = new ArrayList<>();
        if (DianpuStatueEntity.isGongzuoshi())
        {
            titles.add("工作室经营");
        }
        else
        {
            titles.add("店铺经营");
        }

        titles.add("经营数据");
        titles.add("订单管理");
        DianpuGuanliFragment dianpuGuanli = new DianpuGuanliFragment();
        JingyingDataFragment jingyingData = new JingyingDataFragment();
        DianpuOrderManagerFragment dingdanManage = new DianpuOrderManagerFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(dianpuGuanli);
        fragmentList.add(jingyingData);
        fragmentList.add(dingdanManage);
        viewPagerHelper.fillData(titles, fragmentList, 0);
    }
    public void setCurrentItem(int item)
    {
        viewPagerHelper.view_pager.setCurrentItem(item);
    }
    public void updateTitle()
    {
        if (DianpuStatueEntity.isGongzuoshi())
        {
            TitleLayoutHelper.setTitleLayoutCenter(this, "工作室管理", Color.BLACK);
            viewPagerHelper.adapter.updatePageTitle(0,"工作室经营");
        }
        else
        {
            TitleLayoutHelper.setTitleLayoutCenter(this, "店铺管理", Color.BLACK);
            viewPagerHelper.adapter.updatePageTitle(0,"店铺经营");
        }
    }
}
