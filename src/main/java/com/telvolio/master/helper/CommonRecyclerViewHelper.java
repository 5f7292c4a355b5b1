/*
 * Adapts the library's grid RecyclerView helper to paged loading. onLoadDataBefore sets the page
 * number and shows either a loading dialog or a load-more row. onLoadDataAfter removes those
 * indicators, records whether the last page was reached, replaces or appends the rows, and adds a
 * no-more row when appropriate. Row widths come from a SpanSizeLookup that maps each row's view
 * type through either the caller's SpanSizeGet or getCommonSpanSize. The page and isNoMoreData
 * fields carry state between the two load calls, so they must be called in pairs.
 */
package com.telvolio.master.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.github.chuanchic.helper.CommonLoadMoreEntity;
import com.github.chuanchic.helper.CommonNoMoreEntity;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.adapter.CommonRecyclerViewAdapter;
import com.telvolio.master.view.fragment.CacheViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView基类
 */
public class CommonRecyclerViewHelper extends com.github.chuanchic.helper.CommonRecyclerViewHelper {

    //页数从1开始
    public static final int Page_First = 1;

    //SpanSize
    public static final int SpanSize_0 = 0;
    /**
     * Span sizes handed to the grid's SpanSizeLookup; -33 rows get 18, the fixed list of types in
     * getCommonSpanSize gets 72, and everything else gets 0.
     */
    public static final int SpanSize_18 = 18;
    public static final int SpanSize_72 = 72;

    //页码
    public int page = Page_First;

    //每页条数
    public int pageCount = 18;

    /**
     * 文字描述：当前内容为空
     */
    public String contentEmptyDec = "当前内容为空";

    //传递Activity
    public CommonRecyclerViewHelper(Activity activity, View rootView, CommonRecyclerViewAdapter commonRecyclerViewAdapter, List<CommonEntity> commonEntityList, MyScrollListener myScrollListener, SpanSizeGet spanSizeGet) {
        // A null spanSizeGet makes the lookup fall back to getCommonSpanSize.
        super(activity, rootView, commonRecyclerViewAdapter, commonEntityList, myScrollListener);
        this.spanSizeGet = spanSizeGet;
    }

    //传递Fragment
    public CommonRecyclerViewHelper(Fragment fragment, View rootView, CommonRecyclerViewAdapter commonRecyclerViewAdapter, List<CommonEntity> commonEntityList, MyScrollListener myScrollListener, SpanSizeGet spanSizeGet) {
        super(fragment, rootView, commonRecyclerViewAdapter, commonEntityList, myScrollListener);
        this.spanSizeGet = spanSizeGet;
    }

    @Override
    public RecyclerView createRecyclerView() {
        if (rootView == null)
            return (RecyclerView) activity.findViewById(R.id.recyclerView);
        else
            return (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void init() {
        // The lookup is installed after super.init() and reads the row's view type at each
        // position on every call, so later changes to the list are picked up.
        super.init();
        //自定义SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (spanSizeGet == null) {//使用默认的
                    int viewType = adapter.getItemViewType(position);
                    return getCommonSpanSize(viewType);
                } else {
                    int viewType = adapter.getItemViewType(position);
                    return spanSizeGet.getMySpanSize(viewType);
                }

            }
        });
        //如果Adapter为空
        if (adapter == null) {
            // The fallback adapter and the helper's list field get the same new ArrayList, so rows
            // added to list appear in the adapter.
            adapter = new CommonRecyclerViewAdapter(activity, fragment, list = new ArrayList<>());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加“没有更多数据~”
     *
     * @param itemList
     */
    private void addNoMoreItem(List<CommonEntity> itemList) {
        // The first page never gets the no-more row, even when it comes back short or empty.
        if (page != Page_First) {//如果是第一页，不添加"没有更多数据~"
            //如果没有数据
            if (itemList == null || itemList.size() == 0) {
                addNoMoreItem(true, true);
            } else {//itemList.size() != 0
                // With pageCount 18, a later page of 10 rows adds the row left-aligned, an empty
                // page adds it centered, and a full page of 18 adds nothing.
                if (itemList.size() < pageCount) {//不满一页，说明是最后一页
                    addNoMoreItem(true, false);
                }
            }
        }
    }

    private void addNoMoreItem(boolean isVisible, boolean isCenter) {
        CommonNoMoreEntity commonNoMoreEntity = new CommonNoMoreEntity();
        // -1001 and -1002 are the types getCommonSpanSize maps to SpanSize_72 and
        // removeLoadMoreItem searches for.
        commonNoMoreEntity.setViewType(-1001);
        commonNoMoreEntity.setText("没有更多数据 ~");
        addNoMoreItem(commonNoMoreEntity, isVisible, isCenter);
    }

    private void addLoadMoreItem(boolean isVisible, boolean isCenter) {
        CommonLoadMoreEntity commonLoadMoreEntity = new CommonLoadMoreEntity();
        commonLoadMoreEntity.setViewType(-1002);
        commonLoadMoreEntity.setText("正在努力加载...");
        addLoadMoreItem(commonLoadMoreEntity, isVisible, isCenter);
    }

    private void removeLoadMoreItem() {
        if (list.size() > 0) {
            // The loop walks backwards so that removing an item does not shift the indices still
            // to be checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getViewType() == -1002) {
                    list.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //是否已没有更多数据
    public boolean isNoMoreData;

    /**
     * 加载数据（之前）
     *
     * @return 是否已没有更多数据
     */
    public boolean onLoadDataBefore(boolean isRefresh) {
        // A refresh always restarts at page 1 and ignores isNoMoreData.
        if (isRefresh) {//刷新
            page = Page_First;
        } else {
            // Returning true tells the caller to skip the request; page stays as it was.
            if (isNoMoreData) {
                return true;
            }
            // Loading more from page 1 moves to page 2, which shows the load-more row instead of
            // the dialog.
            page++;
        }
        //显示dialog
        if (page == Page_First) {
            showLoadingDialog();
        } else {
            //添加“正在努力加载...”
            addLoadMoreItem(true, true);
        }
        return false;
    }

    /**
     * 加载数据（之后）
     *
     * @param rows 服务器返回的数据
     */
    public void onLoadDataAfter(List<CommonEntity> rows, int fromIndex) {
        //移除“正在加载中...”
        dismissLoadingDialog();
        //移除“更多...”
        removeLoadMoreItem();
        // A short page ends paging: with pageCount 18, 17 rows or a null result set isNoMoreData,
        // while exactly 18 keeps it false.
        if (rows == null || rows.size() < pageCount) {
            isNoMoreData = true;
        } else {
            isNoMoreData = false;
        }

        //如果是刷新，移除之前所有数据(包含loading...)
        if (page == Page_First) {
            // On page 1, items from fromIndex to the end are dropped and those before fromIndex
            // are kept.
            for (int j = list.size() - 1; j >= fromIndex; j--) {
                list.remove(j);
            }
        }
        //添加新数据
        if (rows != null && rows.size() > 0) {
            list.addAll(rows);
        }
        //刷新列表
        adapter.notifyDataSetChanged();
        //如果没有更多数据
        addNoMoreItem(rows);

        // This runs after the new rows and any no-more row are added, so the empty view reflects
        // the final list.
        showOrHideEmptyView();
    }

    //显示加载中
    private void showLoadingDialog() {
        // The casts require the activity to be a BaseActivity when rootView is null, and the
        // fragment to be a CacheViewFragment otherwise.
        if (rootView == null) {
            ((BaseActivity) activity).showLoadingDialog();
        } else {
            ((CacheViewFragment) fragment).showLoadingDialog();
        }
    }

    //隐藏加载中
    private void dismissLoadingDialog() {
        if (rootView == null) {
            ((BaseActivity) activity).dismissLoadingDialog();
        } else {
            ((CacheViewFragment) fragment).dismissLoadingDialog();
        }
    }

    /**
     * 列表空/非空
     */
    public void showOrHideEmptyView() {

        View layout_content_empty = null;
        if (rootView == null) {
            layout_content_empty = activity.findViewById(R.id.layout_content_empty);
        } else {
            layout_content_empty = rootView.findViewById(R.id.layout_content_empty);
        }
        //如果有空View
        if (layout_content_empty != null) {
            // The empty view and the RecyclerView are swapped only when the layout contains
            // layout_content_empty; without it, visibility is left alone.
            if (list == null || list.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                layout_content_empty.setVisibility(View.VISIBLE);
                TextView tv_empty_dec = (TextView) layout_content_empty.findViewById(R.id.tv_empty_dec);
                if (tv_empty_dec != null)
                    tv_empty_dec.setText(contentEmptyDec);
            } else {//非空
                recyclerView.setVisibility(View.VISIBLE);
                layout_content_empty.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 根据viewType找到对应的子View
     *
     * @param viewType
     * @return
     */
    public View getChildView(int viewType) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getViewType() == viewType) {
                    // Only the first row with the given view type is checked, and
                    // findViewByPosition returns null when that position has no laid-out view.
                    return recyclerView.getLayoutManager().findViewByPosition(i);
                }
            }
        }
        return null;
    }

    public interface SpanSizeGet {
        /**
         * The lookup calls this with the row's view type, not its adapter position.
         */
        int getMySpanSize(int position);
    }

    public SpanSizeGet spanSizeGet;

    /**
     * 得到通用的SpanSize，与SpanSizeLookup结合使用
     *
     * @param viewType
     * @return
     */
    public int getCommonSpanSize(int viewType) {
        // Both indicator rows and every type listed here take 72 spans.
        switch (viewType) {
            case -1002://正在加载更多item
            case -1001://没有更多item
            case -3:
            case -4:
            case -7:
            case -30:
            case -29:
            case -22:
            case -21:
            case -69:
            case -68:
            case -67:
            case -66:
            case -64:
            case -61:
            case -60:
            case -59:
            case -58:
            case -57:
            case -56:
            case -55:
            case -54:
            case -53:
            case -52:
            case -51:
            case -50:
            case -49:
            case -48:
            case -47:
            case -45:
            case -44:
            case -43:
            case -42:
            case -41:
            case -40:
            case -39:
            case -38:
            case -37:
            case -34:
            case -32:
            case -19:
            case -18:
            case -17:
            case -15:
            case -14:
            case -13:
            case -11:
            case -10:
            case -9:
                return SpanSize_72;
            case -33:
                return SpanSize_18;
            // Types not listed, including any new view type, get 0 unless a SpanSizeGet handles
            // them.
            default:
                return SpanSize_0;
        }
    }
}
