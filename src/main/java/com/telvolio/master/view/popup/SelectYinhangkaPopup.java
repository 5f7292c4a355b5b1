/*
 * Shows a list of YinhangkaItemEntity items in a full-width popup over a cover view that is
 * animated on open and close, and reports the picked item to the caller. Items are fetched through
 * QianbaoPresenter only while the local list is empty, and are then kept for later showings.
 * onSelect forwards an item to the callback stored by showPop once, then dismisses.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.YinhangkaItemEntity;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.adapter.YinhangkaListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectYinhangkaPopup extends BasePopupWindow {
    private View blackTranslucenceCoverLayer;
    private PullToRefreshListView pullToRefreshListView;

    private ListView actualListView;

    /**
     * Shared with the adapter and refilled in place; it lives as long as the popup, which is what
     * lets later showings skip the fetch.
     */
    private List<YinhangkaItemEntity> list;
    private YinhangkaListAdapter adapter;

    public SelectYinhangkaPopup(Context context, final View blackTranslucenceCoverLayer) {
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupAnimationStyle);

        // 设置点击popupwindow消失的监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        actualListView = pullToRefreshListView.getRefreshableView();

        list = new ArrayList<>();
        adapter = new YinhangkaListAdapter(context, list, this);

        actualListView.setAdapter(adapter);
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_select_yinhangka, null);
    }

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //region 对外调用部分
    public void showPop(View parent, int gravity, int x, int y, final OnItemClickCallback onItemClickCallback) {
        if (!isShowing()) {
            this.onItemClickCallback = onItemClickCallback;

            showAtLocation(parent, gravity, x, y);
            // 设置背景半透明
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            // 首次显示时加载银行卡列表
            if (list.size() == 0) {
                ((BaseActivity) context).showLoadingDialogAgain();
                // context must be a BaseActivity here, or the casts throw; the request uses that
                // activity's lifecycleTransformer, and the loading dialog shown just before is
                // dismissed only inside onResult. An empty result leaves the list empty, so the
                // next showPop fetches again.
                QianbaoPresenter.getYinhangkaList(((BaseActivity) context).lifecycleTransformer, new QianbaoPresenter.YinhangkaListCallback() {
                    @Override
                    public void onResult(List<YinhangkaItemEntity> list) {
                        ((BaseActivity) context).dismissLoadingDialog();
                        // The outer-class qualifier is needed because the parameter named list
                        // shadows this field.
                        SelectYinhangkaPopup.this.list.clear();
                        SelectYinhangkaPopup.this.list.addAll(list);
                        SelectYinhangkaPopup.this.adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private OnItemClickCallback onItemClickCallback;

    public void onSelect(YinhangkaItemEntity yinhangkaItemEntity) {
        // Clearing the callback means only the first selection after showPop is reported.
        if (onItemClickCallback != null) {
            onItemClickCallback.onItemClick(yinhangkaItemEntity);
            onItemClickCallback = null;
        }
        dismissPop();
    }


    public interface OnItemClickCallback {
        void onItemClick(YinhangkaItemEntity yinhangkaItemEntity);
    }

    //endregion
}
