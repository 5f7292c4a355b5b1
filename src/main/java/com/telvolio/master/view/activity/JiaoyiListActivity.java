/*
 * Shows the transaction records as two swipeable pages, income and expense, each a
 * JiaoyiListFragment that learns its kind from a "jiaoyiType" argument. onCreate sets the layout,
 * then initView builds the pager helper and initData sets the title and fills the pager, so the
 * helper exists before createViewPagerData uses it. The caller can pick the opening page with the
 * "currentItem" intent extra.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.view.fragment.JiaoyiListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：交易记录
 */
public class JiaoyiListActivity extends BaseActivity{

    private CommonViewPagerHelper viewPagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        viewPagerHelper = new CommonViewPagerHelper(this,null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext,"交易记录");
        createViewPagerData();
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void createViewPagerData(){
        List<String> titles = new ArrayList<>();
        titles.add("收入");
        titles.add("支出");

        Bundle bundle1 = new Bundle();
        // The titles and fragments lists are paired by index, so type 0 goes under "收入" at index 0
        // and type 1 goes under "支出" at index 1.
        bundle1.putInt("jiaoyiType",0);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("jiaoyiType",1);
        JiaoyiListFragment jiaoyiListFragment1 = new JiaoyiListFragment();
        jiaoyiListFragment1.setArguments(bundle1);
        JiaoyiListFragment jiaoyiListFragment2 = new JiaoyiListFragment();
        jiaoyiListFragment2.setArguments(bundle2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(jiaoyiListFragment1);
        fragments.add(jiaoyiListFragment2);

        // With no extra the value defaults to 0 and the income page opens; an extra of 1 opens the
        // expense page.
        int currentItem = getIntent().getIntExtra("currentItem",0);
        viewPagerHelper.fillData(titles,fragments,currentItem);
    }
}
