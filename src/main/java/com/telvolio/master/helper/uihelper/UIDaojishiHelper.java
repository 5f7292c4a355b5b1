/*
 * Shows a payment countdown in the tv_order_jishi text view and tells the host activity when it
 * runs out. The caller sets orderSeconds and posts message 200 to handler. Each tick decrements
 * the count, redraws the text and posts itself again one second later. When the count is zero or
 * below, it calls jishiComplete on the activity if that activity is one of the two order payment
 * activity types, and stops posting.
 */
package com.telvolio.master.helper.uihelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.view.activity.OrderDaifukuanServiceXiaochengxuActivity;
import com.telvolio.master.view.activity.OrderDaifukuanServiceZhifubaoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UIDaojishiHelper {

    public Activity activity;
    public TextView tv_order_jishi;
    public int payId;

    public UIDaojishiHelper(Activity activity, int payId) {
        this.activity = activity;
        this.payId = payId;
        tv_order_jishi = activity.findViewById(R.id.tv_order_jishi);
    }

    public SimpleDateFormat minDateFormat = new SimpleDateFormat("mm分ss秒");

    {
        // UTC makes a millisecond count format as elapsed time with no local offset. Only the
        // minute and second fields are printed, so 125 seconds shows as 02分05秒.
        minDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Starting from 1, a tick drops the count to 0, shows 00分00秒 and posts once more,
                // and the next tick lands here. No message is posted from this branch, so the loop
                // ends.
                if (orderSeconds <= 0) {
                    if (activity != null) {
                        if (activity instanceof OrderDaifukuanServiceXiaochengxuActivity) {
                            ((OrderDaifukuanServiceXiaochengxuActivity) activity).jishiComplete();
                        } else if (activity instanceof OrderDaifukuanServiceZhifubaoActivity) {
                            ((OrderDaifukuanServiceZhifubaoActivity) activity).jishiComplete();
                        }
                    }
                } else {
                    orderSeconds--;
                    showTimeoutTip();
                    sendEmptyMessageDelayed(200, 1000);
                }
            }
        }
    };

    public long orderSeconds;

    public void showTimeoutTip() {
        long current = orderSeconds * 1000;
        String minStr = minDateFormat.format(new Date(current));
        // payId 3 and 2 select the channel named in the prompt; any other value leaves the text
        // unchanged.
        if (payId == 3) {
            tv_order_jishi.setText("请在" + minStr + "内通过\"示例平台\"完成支付");
        } else if (payId == 2) {
            tv_order_jishi.setText("请在" + minStr + "内通过\"支付宝\"完成支付");
        }
    }
}
