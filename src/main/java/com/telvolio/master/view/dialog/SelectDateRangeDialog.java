/*
 * Lets the user pick a start day and an end day from a month grid, and returns both date strings
 * after a short pause. The month on display lives only in tv_date_show's text. The four navigation
 * buttons read it and ask DateSelectHelper for the neighbouring year or month, then refreshData
 * writes the new value back and rebuilds the grid. showDialog must run first, because it sets the
 * callback, loads the first month and resets the selection. onSelect then takes the first tapped
 * day as the start and later taps as the end.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.DateSelectHelper;
import com.telvolio.master.model.entity.DateSelectEntity;
import com.telvolio.master.view.adapter.SelectDateRangeAdapter;

/**
 * 选择日期范围
 **/
public class SelectDateRangeDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_date_range, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectDateRangeDialog(Context context) {
        super(context, true);
        // initView runs before helper and adapter exist; this works because its listeners read
        // them only when clicked.
        initView();

        helper = new DateSelectHelper();
        adapter = new SelectDateRangeAdapter(context, helper.list, this);
        gridView.setAdapter(adapter);
    }

    private DateSelectHelper helper;
    private SelectDateRangeAdapter adapter;

    private TextView tv_date_show;
    private GridView gridView;

    private void initView() {
        tv_date_show = (TextView) mView.findViewById(R.id.tv_date_show);
        gridView = (GridView) mView.findViewById(R.id.gridView);

        View tv_date_last_year = mView.findViewById(R.id.tv_date_last_year);
        View tv_date_last_month = mView.findViewById(R.id.tv_date_last_month);
        View tv_date_next_month = mView.findViewById(R.id.tv_date_next_month);
        View tv_date_next_year = mView.findViewById(R.id.tv_date_next_year);

        tv_date_last_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text of tv_date_show is the only record of the shown month, so each
                // step starts from what is displayed.
                String lastYear = helper.getLastYear(tv_date_show.getText().toString());
                refreshData(lastYear);
            }
        });
        tv_date_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lastMonth = helper.getLastMonth(tv_date_show.getText().toString());
                refreshData(lastMonth);
            }
        });
        tv_date_next_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nextYear = helper.getNextYear(tv_date_show.getText().toString(), false);
                refreshData(nextYear);
            }
        });
        tv_date_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nextMonth = helper.getNextMonth(tv_date_show.getText().toString(), false);
                refreshData(nextMonth);
            }
        });
    }

    private MyDialogCallback callBack;
    /**
     * Bound to the main looper, so the delayed callback and dismissDialog run on the UI thread.
     */
    private final Handler rangeHandler = new Handler(Looper.getMainLooper());

    public interface MyDialogCallback {
        void onCallBack(String startDate, String endDate);
    }

    /**
     * True until the first day of a range is picked; reset by each showDialog.
     */
    private boolean isStartDate;
    public DateSelectEntity startDate;
    public DateSelectEntity endDate;

    /**
     * lineIndex and columnIndex go to helper.getDateByLine to choose the first month shown. Start
     * and end are cleared on every showing, so a range picked earlier is never carried over.
     */
    public void showDialog(int lineIndex, int columnIndex, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.callBack = callBack;
            dialog.show();

            String dateByLine = helper.getDateByLine(lineIndex, columnIndex);
            refreshData(dateByLine);

            isStartDate = true;
            startDate = null;
            endDate = null;
            TextView tv_date_select = (TextView) mView.findViewById(R.id.tv_date_select);
            tv_date_select.setText("开始日期：\n结束日期：");
        }
    }

    private void refreshData(String date) {
        // An empty string from the helper leaves the shown month and the grid as they were.
        if (TextUtils.isEmpty(date)) {
            return;
        }

        tv_date_show.setText(date);
        helper.refreshList(date, new DateSelectHelper.InitEntityInterface() {
            @Override
            public DateSelectEntity init() {
                return new DateSelectEntity();
            }
        });

        // The adapter was built over helper.list, so it is sent a change notice after refreshList.
        adapter.notifyDataSetChanged();
    }

    /**
     * The first call after showDialog records the start, and each later call replaces the end and
     * restarts a 500 ms timer. For example, tapping two days shows both in tv_date_select; 500 ms
     * later the callback receives their getDate() values and the dialog is dismissed.
     */
    public void onSelect(DateSelectEntity date) {
        TextView tv_date_select = (TextView) mView.findViewById(R.id.tv_date_select);

        if (isStartDate) {
            isStartDate = false;
            startDate = date;
            tv_date_select.setText("开始日期：" + startDate.getDate() + "\n结束日期：");
        } else {
            endDate = date;
            tv_date_select.setText("开始日期：" + startDate.getDate() + "\n结束日期：" + endDate.getDate());

            // Dropping any pending run means that taps within the 500 ms keep only the latest end
            // date, and the callback fires once.
            rangeHandler.removeCallbacksAndMessages(null);
            rangeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBack.onCallBack(startDate.getDate(), endDate.getDate());
                    dismissDialog();
                }
            }, 500);
        }
    }

    @Override
    protected void onDialogDismiss() {

    }
}
