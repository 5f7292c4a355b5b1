/*
 * Lets the user pick a single day from a month grid, with year and month steppers, and closes
 * without a result when ll_parent is tapped. The shown month is held only in tv_date_show's text.
 * Each stepper reads that text and asks DateSelectHelper for the neighbouring month or year, then
 * refreshData writes it back and rebuilds the grid. showDialog stores minDate and the callback,
 * then loads the month chosen by the line and column indexes. The adapter is handed this dialog
 * and built over helper.list.
 */
package com.telvolio.master.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.DateSelectHelper;
import com.telvolio.master.model.entity.DateSelectEntity;
import com.telvolio.master.view.adapter.SelectDayAdapter;

/**
 * 选择天
 **/
public class SelectDayDialog extends BaseDialog {

    @Override
    protected void onCreateView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.dialog_select_day, null);
    }

    @Override
    protected void onKeyBack() {
        if (cancelable) {
            dismissDialog();
        }
    }

    public SelectDayDialog(Context context) {
        super(context, true, true);

        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the callback before dismissing means a tap on the background area
                // reports nothing to the caller.
                callBack = null;
                dismissDialog();
            }
        });

        layout_date_title.setOnClickListener(new View.OnClickListener() { // 为了下面的信息可以拦截，不响应点击事件
            @Override
            public void onClick(View v) {
            }
        });
        tv_date_show.setOnClickListener(new View.OnClickListener() { // 为了下面的信息可以拦截，不响应点击事件
            @Override
            public void onClick(View v) {
            }
        });

        rl_last_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lastYear = helper.getLastYear(tv_date_show.getText().toString());
                refreshData(lastYear);
            }
        });
        rl_next_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nextYear = helper.getNextYear(tv_date_show.getText().toString(), true);
                refreshData(nextYear);
            }
        });
        rl_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lastMonth = helper.getLastMonth(tv_date_show.getText().toString());
                refreshData(lastMonth);
            }
        });
        rl_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nextMonth = helper.getNextMonth(tv_date_show.getText().toString(), true);
                refreshData(nextMonth);
            }
        });

        // Created after the listeners are attached; this works because those listeners read helper
        // only when clicked.
        helper = new DateSelectHelper();
        adapter = new SelectDayAdapter(context, helper.list, this);
        gridView.setAdapter(adapter);
    }

    /**
     * Field initializers run after super() returns and before the constructor body, so mView must
     * already be inflated here, and these views are ready when the listeners above are attached.
     */
    private View ll_parent = mView.findViewById(R.id.ll_parent);
    private View layout_date_title = mView.findViewById(R.id.layout_date_title);

    private View rl_last_month = mView.findViewById(R.id.rl_last_month);
    private View rl_last_year = mView.findViewById(R.id.rl_last_year);
    private View rl_next_year = mView.findViewById(R.id.rl_next_year);
    private TextView tv_date_show = (TextView) mView.findViewById(R.id.tv_date_show);
    private View rl_next_month = mView.findViewById(R.id.rl_next_month);
    private GridView gridView = (GridView) mView.findViewById(R.id.gridView);

    private DateSelectHelper helper;
    private SelectDayAdapter adapter;

    /**
     * Public and overwritten by each showDialog; within this class only the ll_parent tap clears
     * it.
     */
    public MyDialogCallback callBack;

    public interface MyDialogCallback {
        void onCallBack(String date);
    }

    public int minDate;

    /**
     * Ignored while the dialog is visible, so minDate and the callback cannot change under an open
     * grid.
     */
    public void showDialog(int lineIndex, int columnIndex, int minDate, MyDialogCallback callBack) {
        if (dialog != null && !dialog.isShowing()) {
            this.minDate = minDate;
            this.callBack = callBack;
            dialog.show();

            String dateByLine = helper.getDateByLine(lineIndex, columnIndex);
            refreshData(dateByLine);
        }
    }

    private void refreshData(String date) {
        // An empty result from the helper leaves the shown month and the grid untouched.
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

        // The adapter reads helper.list, so it is notified once refreshList has run.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDialogDismiss() {

    }
}
