/*
 * Shows a list of TizhiZhengxingEntity items with a tip line in a full-width popup, running an
 * alpha animation on a shared cover view when it opens and closes. showPop stores the caller's
 * callback, copies the given items into the list the adapter reads and sets the tip text. onSelect
 * then passes a chosen item to that callback at most once and dismisses the popup.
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
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.TizhiZhengxingEntity;
import com.telvolio.master.view.adapter.TizhiListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTizhiPopup extends BasePopupWindow {
    private View blackTranslucenceCoverLayer;
    private PullToRefreshListView pullToRefreshListView;

    private ListView actualListView;

    /**
     * Shared with the adapter; showPop clears and refills it rather than replacing it, so the
     * adapter's reference stays valid.
     */
    private List<TizhiZhengxingEntity> list;
    private TizhiListAdapter adapter;

    public SelectTizhiPopup(Context context, final View blackTranslucenceCoverLayer) {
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

        // Looking views up in mView here relies on the layout from createView already being in
        // place once super(context) returns.
        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        actualListView = pullToRefreshListView.getRefreshableView();

        list = new ArrayList<>();
        adapter = new TizhiListAdapter(context, list, this);

        actualListView.setAdapter(adapter);
    }


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_select_tizhi, null);
    }


    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //region 对外调用部分
    public void showPop(View parent, int gravity, int x, int y, List<TizhiZhengxingEntity> list, String tip, final OnItemClickCallback onItemClickCallback) {
        // A second call while the popup is open is ignored, so its list, tip and callback are not
        // applied.
        if (!isShowing()) {
            this.onItemClickCallback = onItemClickCallback;

            showAtLocation(parent, gravity, x, y);
            // 设置背景半透明
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            // The caller's items are copied into this list, so later additions or removals on the
            // caller's list do not reach the rows until the next showPop.
            this.list.clear();
            this.list.addAll(list);
            this.adapter.notifyDataSetChanged();

            TextView tv_tip = (TextView) mView.findViewById(R.id.tv_tip);
            tv_tip.setText(tip);
        }
    }

    private OnItemClickCallback onItemClickCallback;

    public void onSelect(TizhiZhengxingEntity tizhiZhengxingEntity) {
        // Clearing the callback means repeated selections before the popup closes deliver only one
        // result.
        if (onItemClickCallback != null) {
            onItemClickCallback.onItemClick(tizhiZhengxingEntity);
            onItemClickCallback = null;
        }
        dismissPop();
    }


    public interface OnItemClickCallback {
        void onItemClick(TizhiZhengxingEntity tizhiZhengxingEntity);
    }

    //endregion
}
