/*
 * Lets the user pick a month of a year and reports it to the caller as a string made of the year,
 * a dash and a two-digit month. The year being browsed is held only in the tv_date_show label:
 * showDialog writes it, the year buttons step it, and refreshData and the OK handler parse it
 * back. refreshData then rebuilds the twelve month entries that back the grid. The caller's
 * callback is used at most once and is cleared on OK or cancel.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.model.entity.SelectMonthEntity;
import com.telvolio.master.view.adapter.SelectMonthAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectMonthDialog extends BaseDialog {

    private View rl_last_year;
    private TextView tv_date_show;
    private View rl_next_year;
    private GridView gridView;
    private TextView tv_cancel;
    private TextView tv_ok;

    /**
     * Twelve month entries handed to the adapter in the constructor; refreshData clears and
     * refills this same list instead of replacing it.
     */
    private List<SelectMonthEntity> list;
    private SelectMonthAdapter adapter;

    private MyDialogCallback callBack;
    /**
     * Today's year and 1-based month, read once in the constructor; they cap the next-year button
     * and mark the current month, and do not change if the dialog is shown again later.
     */
    private int curYear;
    private int curMonth;

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_month, null);
    }

    public SelectMonthDialog(Context context) {
        super(context, true);
        rl_last_year = mView.findViewById(R.id.rl_last_year);
        tv_date_show = mView.findViewById(R.id.tv_date_show);
        rl_next_year = mView.findViewById(R.id.rl_next_year);
        gridView = mView.findViewById(R.id.gridView);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_ok = mView.findViewById(R.id.tv_ok);
        setOnClickListener();

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 values that refreshData
        // stores.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        list = new ArrayList<>();
        adapter = new SelectMonthAdapter(context, list);
        gridView.setAdapter(adapter);
    }

    private void setOnClickListener() {
        rl_last_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous-year step has no lower bound.
                int curYear = Integer.valueOf(tv_date_show.getText().toString());
                curYear -= 1;
                tv_date_show.setText(String.valueOf(curYear));
                refreshData();
            }
        });
        rl_next_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curYear = Integer.valueOf(tv_date_show.getText().toString());
                // Years after the current one cannot be selected
                if (curYear < SelectMonthDialog.this.curYear) {
                    curYear += 1;
                    tv_date_show.setText(String.valueOf(curYear));
                    refreshData();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the callback without calling it, so the caller receives no result.
                callBack = null;
                dismissDialog();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when nothing is selected; otherwise the first selected entry in list
                // order wins.
                int month = 0;
                for (int i = 0; i < list.size(); i++) {
                    SelectMonthEntity entity = list.get(i);
                    if (entity.isSelected()) {
                        month = entity.getMonth();
                        break;
                    }
                }
                if (month > 0) {
                    if (callBack != null) {
                        String str = String.valueOf(month);
                        // One-digit months are zero-padded: month 3 gives "03" and the result is
                        // the label text followed by "-03", while month 11 stays "11".
                        if (str.length() == 1) {
                            str = "0" + str;
                        }
                        str = tv_date_show.getText().toString() + "-" + str;
                        callBack.onCallBack(str);
                        callBack = null;
                    }
                    dismissDialog();
                } else {
                    // With no month chosen the dialog stays open and only a toast is shown.
                    HandleToast.show(context, "请选择月份！");
                }
            }
        });
    }

    private void refreshData() {
        // Each call makes months 1 to 12 with none selected, so changing the year clears any
        // earlier pick. The current-month flag is set only when the shown year equals curYear:
        // showing the previous year marks no month.
        int curYear = Integer.valueOf(tv_date_show.getText().toString());
        list.clear();
        for (int i = 0; i < 12; i++) {
            SelectMonthEntity entity = new SelectMonthEntity();
            entity.setMonth(1 + i);
            entity.setSelected(false);
            if (entity.getMonth() == curMonth && curYear == this.curYear) {
                entity.setCurMonth(true);
            } else {
                entity.setCurMonth(false);
            }
            list.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early if the dialog is missing or already open, and the earlier callback is kept in
     * that case. The label must be set before refreshData, which parses it.
     */
    public void showDialog(int year, MyDialogCallback callBack) {
        if (dialog == null || dialog.isShowing()) return;
        this.callBack = callBack;
        tv_date_show.setText(String.valueOf(year));
        refreshData();
        dialog.show();
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    protected void onKeyBack() {
        // The back key closes the dialog without calling the callback; the callback stays set
        // until the next showDialog replaces it.
        if (cancelable)
            dismissDialog();
    }

    public interface MyDialogCallback {
        void onCallBack(String date);
    }
}
