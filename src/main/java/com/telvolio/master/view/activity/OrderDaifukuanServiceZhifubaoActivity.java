/*
 * Shows an unpaid service order to be paid through Alipay: order time, countdown, order number and
 * product rows, plus a pay button that opens the payment screen while time remains. initData reads
 * the order id, payId and CaijiResultEntity from the intent. The detail response then feeds
 * showUI, which starts the UIDaojishiHelper countdown. toPay checks the helper's remaining
 * seconds, jishiComplete goes to the pay-failed screen, and onDestroy stops the countdown.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDaojishiHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 待付款-服务-支付宝
 */
public class OrderDaifukuanServiceZhifubaoActivity extends BaseActivity {

    private String orderId;
    private int payId;
    private CaijiResultEntity caijiResultEntity;
    private OrderDetailDaizhifuEntity orderDaizhifuEntity;
    private UIDaojishiHelper uiDaojishiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_daifukuan_service_zhifubao);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "待支付订单");

        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        orderId = getIntent().getStringExtra("orderId");
        // payId defaults to 0 when the extra is absent and is forwarded unchanged to the helper,
        // the detail request and the pay-failed screen.
        payId = getIntent().getIntExtra("payId", 0);
        uiDaojishiHelper = new UIDaojishiHelper(mContext, payId);

        showLoadingDialog();
        OrderPresenter.getOrderDetailDaizhifu(lifecycleTransformer, orderId, payId, new OrderPresenter.OrderDetailDaizhifuCallback() {
            @Override
            public void onResult(OrderDetailDaizhifuEntity entity) {
                dismissLoadingDialog();
                // Stored before showUI because every view it fills reads this entity.
                orderDaizhifuEntity = entity;
                showUI();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_pay) {
            toPay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 200 so no queued tick is delivered after destroy, then zeroes
        // the seconds and clears the helper's activity reference.
        uiDaojishiHelper.handler.removeMessages(200);
        uiDaojishiHelper.orderSeconds = 0;
        uiDaojishiHelper.activity = null;
    }

    private void showUI() {
        TextView tvOrderDate = (TextView) getView(R.id.tv_order_date);
        tvOrderDate.setText("下单时间：" + orderDaizhifuEntity.getOrderTime());

        //倒计时
        uiDaojishiHelper.orderSeconds = orderDaizhifuEntity.getTimeoutSeconds();
        // The tip is drawn once from the server's remaining seconds, and the first message 200 is
        // posted one second later.
        uiDaojishiHelper.showTimeoutTip();
        uiDaojishiHelper.handler.sendEmptyMessageDelayed(200, 1000);

        TextView tvOrderNo = getView(R.id.tv_order_no);
        tvOrderNo.setText("订单号：" + orderDaizhifuEntity.getOrderNo());

        showProductList();
    }

    private void showProductList() {
        LinearLayout layout = getView(R.id.ll_product_container);
        // Cleared first so a repeated call does not stack a second copy of the product rows.
        layout.removeAllViews();
        UIProductHelper.createProductList(layout, orderDaizhifuEntity.getProductList());
    }

    /**
     * 倒计时完成
     */
    public void jishiComplete() {
        // Being public, it can be invoked from outside this activity. It passes the same order id,
        // payId and CaijiResultEntity on, then closes this screen.
        ActivityHelper.openOrderPayFailedServiceActivity(mContext, caijiResultEntity, orderId, payId);
        finish();
    }

    private void toPay() {
        // Zero or fewer remaining seconds counts as timed out. For example, a detail returning 0
        // timeout seconds blocks payment at once.
        if (uiDaojishiHelper.orderSeconds <= 0) {
            MessageTip.show(mContext, null, "订单支付已超时");
            return;
        }

        // Passes the "orderDaifukuan3" source tag with the intent's order id and
        // CaijiResultEntity, then finishes so that back does not return to this screen.
        ActivityHelper.toZhifuActivity(mContext, "orderDaifukuan3", orderId, caijiResultEntity);
        finish();
    }

}
