/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * sets up a list screen's PullToRefreshListView (found by the subclass in
 * createPullToRefreshListView) with pulling turned off, as everywhere in the app, exposes its
 * ListView as actualListView and tells MyScrollListener (if any) when the list stops at its end.
 */
package com.github.chuanchic.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class CommonListViewHelper {

    public Activity activity;
    public View rootView;
    public ListView actualListView;
    protected MyScrollListener myScrollListener;

    //传递Activity
    public CommonListViewHelper(Activity activity, View rootView, MyScrollListener myScrollListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.myScrollListener = myScrollListener;
        init();
    }

    //传递Fragment
    public CommonListViewHelper(Fragment fragment, View rootView, MyScrollListener myScrollListener) {
        this.activity = fragment.getActivity();
        this.rootView = rootView;
        this.myScrollListener = myScrollListener;
        init();
    }

    /**
     * 找到列表控件
     */
    public abstract PullToRefreshListView createPullToRefreshListView();

    private void init() {
        PullToRefreshListView pullToRefreshListView = createPullToRefreshListView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = pullToRefreshListView.getRefreshableView();
        actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动停止在底部
                if (myScrollListener != null
                        && scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    myScrollListener.onScrollToBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public interface MyScrollListener {
        void onScrollToBottom();
    }
}
