/*
 * Shows a multi-select list popup. showPop copies the given entries into a list the adapter
 * already holds and shows them in a ListView taken from a pull-to-refresh view with refresh turned
 * off. Item taps go to the caller's adapter callback. The OK button gathers the entries whose
 * isSelected() is true and hands them to a one-shot confirm callback.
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
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.view.adapter.SingleTypeMultiSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleTypeMultiSelectPopup extends BasePopupWindow {

    private View blackTranslucenceCoverLayer;
    private PullToRefreshListView pullToRefreshListView;
    private ListView actualListView;

    /**
     * Created once and bound to the adapter in the constructor; showPop refills it in place so the
     * adapter keeps seeing the same list object.
     */
    private List<CommonSelectEntity> list;

    private SingleTypeMultiSelectAdapter adapter;

    /**
     * Cleared after it fires, so it runs at most once per showPop.
     */
    private OnConfirmCallback onConfirmCallback;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_single_type_multi_select, null);
    }

    /**
     * 构造函数
     */
    public SingleTypeMultiSelectPopup(Context context, final View blackTranslucenceCoverLayer) {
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
        // DISABLED turns off pull gestures, leaving the view as a plain scrolling list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = pullToRefreshListView.getRefreshableView();

        list = new ArrayList<>();
        adapter = new SingleTypeMultiSelectAdapter(context, list);
        actualListView.setAdapter(adapter);

        mView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects selected entries in list order. For example, with three entries where
                // only the second is selected, the callback receives a one-item list.
                List<CommonSelectEntity> selectedList = new ArrayList<>();
                for (CommonSelectEntity commonSelectEntity : list) {
                    if (commonSelectEntity.isSelected()) {
                        selectedList.add(commonSelectEntity);
                    }
                }
                // With nothing selected, a toast is shown and the popup stays open.
                if (selectedList.size() == 0) {
                    HandleToast.show(context, "请选择");
                } else {
                    if (onConfirmCallback != null) {
                        onConfirmCallback.onConfirm(selectedList);
                        // Nulling keeps a repeat confirm from calling the callback again until the
                        // next showPop sets it.
                        onConfirmCallback = null;
                    }
                    dismissPop();
                }
            }
        });
    }

    /**
     * The entries are copied by reference, so isSelected() is later read from the caller's own
     * objects.
     */
    public void showPop(View anchor, int gravity, int x, int y, List<CommonSelectEntity> list,
                        SingleTypeMultiSelectAdapter.OnItemClickCallback callback, OnConfirmCallback onConfirmCallback) {
        // While showing, the call returns and the new list and callbacks are ignored.
        if (isShowing()) {
            return;
        }
        this.onConfirmCallback = onConfirmCallback;
        showAtLocation(anchor, gravity, x, y);
        AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickCallback(callback);
    }

    public interface OnConfirmCallback {
        void onConfirm(List<CommonSelectEntity> selectedList);
    }
}
