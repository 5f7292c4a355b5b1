/*
 * Small working replacement of the chuanchic helper library (com.github.chuanchic.helper):
 * sets up a list screen's RecyclerView (found by the subclass in createRecyclerView) on a
 * 72-span GridLayoutManager, reports scrolling to MyScrollListener (reaching the end starts
 * the next page), and adds the "loading more" / "no more data" footer rows.
 * The app's com.telvolio.master.helper.CommonRecyclerViewHelper extends it with paging.
 */
package com.github.chuanchic.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class CommonRecyclerViewHelper {

    //一行分成72份，条目用SpanSizeLookup决定占几份
    private static final int SpanCount = 72;

    public Activity activity;
    public Fragment fragment;
    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public CommonRecyclerViewAdapter adapter;
    public List<CommonEntity> list;
    protected MyScrollListener myScrollListener;

    //传递Activity
    public CommonRecyclerViewHelper(Activity activity, View rootView, CommonRecyclerViewAdapter adapter, List<CommonEntity> list, MyScrollListener myScrollListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.adapter = adapter;
        this.list = list;
        this.myScrollListener = myScrollListener;
        init();
    }

    //传递Fragment
    public CommonRecyclerViewHelper(Fragment fragment, View rootView, CommonRecyclerViewAdapter adapter, List<CommonEntity> list, MyScrollListener myScrollListener) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.rootView = rootView;
        this.adapter = adapter;
        this.list = list;
        this.myScrollListener = myScrollListener;
        init();
    }

    /**
     * 找到列表控件
     */
    public abstract RecyclerView createRecyclerView();

    /**
     * Finds the RecyclerView, gives it the grid layout and listens to its scrolling. Setting the
     * adapter is left to the subclass.
     */
    protected void init() {
        recyclerView = createRecyclerView();
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), SpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动停止时，判断是否到了底部或顶部
                if (myScrollListener == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (!recyclerView.canScrollVertically(1)) {
                    myScrollListener.onScrollToBottom();
                } else if (!recyclerView.canScrollVertically(-1)) {
                    myScrollListener.onScrollToTop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (myScrollListener != null) {
                    myScrollListener.onScrolled(dx, dy);
                }
            }
        });
    }

    /**
     * 添加“没有更多数据”条目. isCenter is accepted for the caller's sake; the app's footer layout
     * (item_no_more) places the text itself.
     */
    protected void addNoMoreItem(CommonNoMoreEntity entity, boolean isVisible, boolean isCenter) {
        addFooterItem(entity, isVisible);
    }

    /**
     * 添加“正在加载”条目. isCenter is accepted for the caller's sake; the app's footer layout
     * (item_load_more) places the text itself.
     */
    protected void addLoadMoreItem(CommonLoadMoreEntity entity, boolean isVisible, boolean isCenter) {
        addFooterItem(entity, isVisible);
    }

    private void addFooterItem(CommonEntity entity, boolean isVisible) {
        if (isVisible) {
            list.add(entity);
            adapter.notifyDataSetChanged();
        }
    }

    public interface MyScrollListener {
        void onScrollToTop();

        void onScrollToBottom();

        void onScrolled(int dx, int dy);
    }
}
