/*
 * Shows a single-select list popup with caller-supplied entries in a ListView unwrapped from a
 * pull-to-refresh view with refresh disabled. Unlike the multi-select popup it has no confirm
 * step. showPop refills the list and passes the caller's item callback straight to the adapter,
 * which is the only path by which a choice leaves this code.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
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
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleTypeSingleSelectPopup extends BasePopupWindow {

    private View blackTranslucenceCoverLayer;
    private PullToRefreshListView pullToRefreshListView;
    private ListView actualListView;

    /**
     * Bound to the adapter once in the constructor and refilled in place by showPop, so it must
     * not be reassigned.
     */
    private List<CommonSelectEntity> list;

    private SingleTypeSingleSelectAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_single_type_single_select, null);
    }

    /**
     * 构造函数
     */
    public SingleTypeSingleSelectPopup(Context context, final View blackTranslucenceCoverLayer) {
        // mView is read below, so it must be ready once super(context) returns.
        super(context);

        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);
            }
        });

        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        // Pull gestures are off; the view serves only as a scrolling list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = pullToRefreshListView.getRefreshableView();

        list = new ArrayList<>();
        adapter = new SingleTypeSingleSelectAdapter(context, list);
        actualListView.setAdapter(adapter);
    }

    public void showPop(View anchor, int gravity, int x, int y, List<CommonSelectEntity> list, SingleTypeSingleSelectAdapter.OnItemClickCallback callback) {
        // While showing, the new list and callback are ignored.
        if (isShowing()) {
            return;
        }
        showAtLocation(anchor, gravity, x, y);
        AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

        // References to the caller's entries replace the previous show's entries before the
        // adapter is notified.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickCallback(callback);
    }
}
