/*
 * Pages fragments from one list and labels them from a parallel title list, matched by position,
 * so the two lists must stay aligned. Titles can be replaced one at a time or all at once. Each
 * update calls notifyDataSetChanged so attached tabs read the titles again.
 */
package com.telvolio.master.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    public MyFragmentPagerAdapter(FragmentManager fm, List<String> tabTitleList, List<Fragment> mFragmentList) {
        super(fm);
        this.mTitleList = tabTitleList;
        // Both lists are kept by reference, so title updates write into the caller's list.
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);//重写这个方法，将设置每个Tab的标题
    }

    public void updatePageTitle(int index,String pageTitle1){
        // An index outside the title list is silently ignored.
        if(index >= 0 && index < mTitleList.size()) {
            mTitleList.set(index, pageTitle1);
            this.notifyDataSetChanged();
        }
    }

    public void updatePageTitles(List<String> pageTitles){
        // A full replacement is accepted only with the same count, which keeps titles aligned with
        // pages; a null list or a different size changes nothing.
        if(pageTitles == null || pageTitles.size() != mTitleList.size())
            return;
        mTitleList.clear();
        mTitleList.addAll(pageTitles);
        this.notifyDataSetChanged();
    }

}
