/*
 * Base for screens that show one paged list through CommonRecyclerViewHelper and get the data from
 * a subclass's getList. loadDataMode decides when the first page loads: Load_Mode_Static loads
 * once in initData, Load_Mode_Dynamic on every onResume, and Load_Mode_No never from here.
 * Scrolling to the bottom asks for another page in every mode. After each load, loadList
 * rearranges the helper's list so it holds one -47 entry at the head and one -40 entry near the
 * tail.
 */
package com.telvolio.master.view.activity;

import android.view.View;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.presenter.PublicPresenter;

import java.util.List;

public abstract class CommonListBaseActivity extends BaseActivity {

    public static final int Load_Mode_Dynamic = 0;
    public static final int Load_Mode_Static = 1;
    public static final int Load_Mode_No = 2;
    /**
     * initData and onResume read this, so a subclass must set it before they run for it to affect
     * the first load.
     */
    public int loadDataMode = Load_Mode_Dynamic;

    public View rl_parent;
    public View blackTranslucenceCoverLayer;
    public CommonRecyclerViewHelper recyclerViewHelper;

    /**
     * ------------------------------初始化－－－－－－－－－－－－－－－－－－－
     */

    @Override
    protected void initView() {
        rl_parent = getView(R.id.rl_parent);
        blackTranslucenceCoverLayer = getView(R.id.blackTranslucenceCoverLayer);
        recyclerViewHelper = new CommonRecyclerViewHelper(this,null,null, null, new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
                loadList(false);
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        },null);
    }

    @Override
    protected void initData() {
        if (loadDataMode == Load_Mode_Static) {
            loadList(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadDataMode == Load_Mode_Dynamic) {
            loadList(true);
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * @param isRefresh true表示重新加载列表
     */
    public void loadList(boolean isRefresh) {
        // The helper can veto the load. When it returns true, getList is not called.
        if (this.recyclerViewHelper.onLoadDataBefore(isRefresh)){
            return;
        }
        getList(new PublicPresenter.CommonListCallback() {
            @Override
            public void onResult(List<CommonEntity> list) {
                // The helper takes the page first, and the checks below act on its resulting list.
                // If that list is empty, nothing is added and no notify happens here.
                recyclerViewHelper.onLoadDataAfter(list, 0);
                if (recyclerViewHelper.list.size() > 0) {
                    // 列表头部只保留一个 -47 类型项
                    boolean isAddEmptyLayout = false;
                    // A -47 entry is added only when none exists anywhere in the list, and it is
                    // placed at index 0.
                    for (CommonEntity entity : recyclerViewHelper.list) {
                        if (entity.getViewType() == -47) {
                            isAddEmptyLayout = true;
                            break;
                        }
                    }
                    if (!isAddEmptyLayout) {
                        CommonEntity entity = new CommonEntity();
                        entity.setViewType(-47);
                        recyclerViewHelper.list.add(0, entity);
                    }

                    // 移除已有的 -40 类型项后重新添加一个
                    for (int i = recyclerViewHelper.list.size() - 1; i >= 0; i--) {
                        CommonEntity entity = recyclerViewHelper.list.get(i);
                        if (entity.getViewType() == -40) {
                            recyclerViewHelper.list.remove(i);
                        }
                    }
                    CommonEntity entity = new CommonEntity();
                    entity.setViewType(-40);
                    // When no more data remains past page 1, the new -40 goes one slot before the
                    // last item; otherwise it goes at the end. Example: [-47, a, b, c] on page 2
                    // with isNoMoreData becomes [-47, a, b, -40, c], while on page 1 it becomes
                    // [-47, a, b, c, -40].
                    if (recyclerViewHelper.isNoMoreData && recyclerViewHelper.page > 1) {
                        recyclerViewHelper.list.add(recyclerViewHelper.list.size() - 1, entity);
                    } else {
                        recyclerViewHelper.list.add(entity);
                    }

                    recyclerViewHelper.adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * ------------------------------抽象与接口－－－－－－－－－－－－－－－－－－－
     */

    protected abstract void getList(PublicPresenter.CommonListCallback callback);
}
