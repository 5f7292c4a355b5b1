/*
 * Refreshes an order after a payment or collection result, then either closes the screen or opens
 * a success screen. The choice depends on the result code and identity returned by
 * `OrderPresenter.refreshOrder2`. The loading dialog is shown before the request and dismissed in
 * the callback.
 */
package com.telvolio.master.helper.uihelper;

import android.os.Handler;
import android.os.Looper;

import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.OrderConfirmServiceActivity;
import com.telvolio.master.view.activity.OrderDaifukuanServiceXiaochengxuActivity;

public class UIOrderHelper {

    /**
     * @param caijiResultEntity 为null时只提示支付成功并关闭页面
     */
    public static void toHuanzheCaijiSuccessActivity(final BaseActivity activity, String result, final CaijiResultEntity caijiResultEntity) {
        activity.showLoadingDialogAgain();
        OrderPresenter.refreshOrder2(activity.lifecycleTransformer, result, "", new OrderPresenter.RefreshOrderCallback2() {
            @Override
            public void onResult(int result, final int identity, String orderId) {
                // If `orderId` is null or not numeric (for example "abc"), the value stays 0. That
                // blocks the identity 1 branch below.
                int orderIdInt = 0;
                try {
                    orderIdInt = Integer.valueOf(orderId);
                } catch (Exception e) {
                }
                activity.dismissLoadingDialog();
                // For any result other than 1, only the dialog is dismissed and the screen stays
                // open.
                if (result == 1) {
                    if (caijiResultEntity == null) {
                        if (activity instanceof OrderConfirmServiceActivity) {
                            MessageTip.show(activity, null, "支付成功");
                        } else if (activity instanceof OrderDaifukuanServiceXiaochengxuActivity) {
                            MessageTip.show(activity, null, "支付成功");
                        }
                        // Waits 1000 ms on the main looper so the tip can show before the activity
                        // finishes. Other activity types get no tip but are still finished.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 1000);
                    } else {
                        caijiResultEntity.setIdentity(identity);
                        caijiResultEntity.setDoctor_order_id(orderId);
                        // Identity -1 always opens a success screen, picking the first when
                        // `caijiType` is 0 and the second otherwise, then finishes. Identity 1
                        // does so only when the order id is positive. Any other identity leaves
                        // the screen open.
                        if (identity == -1) {
                            if (caijiResultEntity.getCaijiType() == 0) {
                                ActivityHelper.openHuanzheCaijiSuccessActivity(activity, caijiResultEntity);
                            } else {
                                ActivityHelper.openHuanzheCaijiSuccessActivity2(activity, caijiResultEntity);
                            }
                            activity.finish();
                        } else if (identity == 1) {
                            if (orderIdInt > 0) {
                                ActivityHelper.openHuanzheCaijiSuccessActivity(activity, caijiResultEntity);
                                activity.finish();
                            }
                        }
                    }
                }
            }
        });
    }
}
