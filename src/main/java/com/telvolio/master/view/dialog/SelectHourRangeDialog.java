/*
 * Lets the user mark times on a half-hour grid and returns the first two marked entries as a start
 * and an end. showDialog stores the callback and rebuilds the 49 slots in the list that the
 * adapter shares; the adapter is also handed this dialog. tv_reset clears the flags on every slot.
 * tv_confirm scans the list and hands the two marked slots to the callback, or shows a toast when
 * fewer than two are marked.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.SelectHourRangeEntity;
import com.telvolio.master.view.adapter.SelectHourRangeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小时范围
 **/
public class SelectHourRangeDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_hour_range, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectHourRangeDialog(final Context context) {
        super(context, true);

        // list and the view fields are set by their initializers, which run after super() returns
        // and before this body, so the adapter receives a non-null list.
        adapter = new SelectHourRangeAdapter(context, list, SelectHourRangeDialog.this);
        gridView.setAdapter(adapter);

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                    // Also clears cannotSelect, so every slot becomes selectable again; the list
                    // itself is kept.
                    list.get(i).setCannotSelect(false);
                }

                adapter.notifyDataSetChanged();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectHourRangeEntity startEntity = null;
                SelectHourRangeEntity endEntity = null;
                // Walks in list order, which is also hour-level order, so startEntity is always
                // the earlier slot and any marks after the second are ignored. For example, marks
                // on 08:00, 09:30 and 11:00 give start 08:00 and end 09:30.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        if (startEntity == null) {
                            startEntity = list.get(i);
                        } else if (endEntity == null) {
                            endEntity = list.get(i);
                        }
                    }
                }

                if (startEntity != null && endEntity != null) {
                    if (callBack != null) {
                        callBack.onCallBack(startEntity, endEntity);
                        callBack = null;
                        dismissDialog();
                    }
                } else {
                    HandleToast.show(context, "请选择时间");
                }
            }
        });
    }

    private TextView tv_hour_range_show = (TextView) mView.findViewById(R.id.tv_hour_range_show);
    private TextView tv_reset = (TextView) mView.findViewById(R.id.tv_reset);
    private TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);

    private GridView gridView = (GridView) mView.findViewById(R.id.gridView);
    private List<SelectHourRangeEntity> list = new ArrayList<>();
    private SelectHourRangeAdapter adapter;

    private MyDialogCallback callBack;

    public interface MyDialogCallback {
        void onCallBack(SelectHourRangeEntity startEntity, SelectHourRangeEntity endEntity);
    }

    /**
     * Each showing rebuilds the list, so marks from an earlier showing are dropped; calls made
     * while the dialog is visible are ignored.
     */
    public void showDialog(MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();

            refreshData();
        }
    }

    private void refreshData() {
        // Clears and refills the same list object the adapter was built over, then notifies the
        // adapter.
        list.clear();

        int levelIndex = 0;
        for (int i = 0; i < 24; i++) {
            SelectHourRangeEntity entity1 = new SelectHourRangeEntity();
            SelectHourRangeEntity entity2 = new SelectHourRangeEntity();

            // Pads single-digit hours. For example, i = 9 gives "09:00" and "09:30" at levels 18
            // and 19, while i = 10 gives "10:00" at level 20.
            if (i < 10) {
                entity1.setHourRange("0" + i + ":00");
                entity2.setHourRange("0" + i + ":30");
            } else {
                entity1.setHourRange(i + ":00");
                entity2.setHourRange(i + ":30");
            }

            entity1.setHourLevel(levelIndex++);
            entity2.setHourLevel(levelIndex++);

            list.add(entity1);
            list.add(entity2);
        }

        // After the 48 half-hour slots, a final "24:00" at level 48 closes the day, for 49 entries
        // in all.
        SelectHourRangeEntity entity = new SelectHourRangeEntity();
        entity.setHourRange("24:00");
        entity.setHourLevel(levelIndex++);

        list.add(entity);

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds "start - end" from whichever ends are given: both set gives "08:00 - 09:30", start
     * only gives "08:00 - ", and neither gives " - ".
     */
    public void updateHourRange(SelectHourRangeEntity startEntity, SelectHourRangeEntity endEntity) {
        String hourRange = " - ";

        if (startEntity != null) {
            hourRange = startEntity.getHourRange() + " - ";
        }

        if (endEntity != null) {
            hourRange = hourRange + endEntity.getHourRange();
        }

        tv_hour_range_show.setText(hourRange);
    }

    @Override
    protected void onDialogDismiss() {

    }
}
