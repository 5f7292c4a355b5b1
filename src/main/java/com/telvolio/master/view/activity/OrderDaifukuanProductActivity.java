/*
 * Shows an unpaid product order with its order time, payment countdown, delivery address, order
 * number, total and product rows, and sends the user to payment while time remains. initData
 * requests the order detail, and showUI fills the views and starts the UIDaojishiHelper countdown
 * from the returned timeout seconds. toPay reads that helper's remaining seconds, and onDestroy
 * stops the countdown.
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
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 待付款-产品类
 */
public class OrderDaifukuanProductActivity extends BaseActivity {

    private int payId;
    private String orderId;
    private OrderDetailDaizhifuEntity orderDaizhifuEntity;
    private UIDaojishiHelper uiDaojishiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_daifukuan_product);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        getView(R.id.tv_to_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "待支付订单");

        orderId = getIntent().getStringExtra("orderId");
        // payId is fixed at 2 here, and the same value goes to both the countdown helper and the
        // detail request.
        payId = 2;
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
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_to_pay) {
            toPay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending message 200 from the helper's handler so no queued tick is delivered
        // after destroy, then zeroes the seconds and drops the helper's activity reference.
        uiDaojishiHelper.handler.removeMessages(200);
        uiDaojishiHelper.orderSeconds = 0;
        uiDaojishiHelper.activity = null;
    }

    private void showUI() {
        TextView tvOrderDate = getView(R.id.tv_order_time);
        tvOrderDate.setText("下单时间：" + orderDaizhifuEntity.getOrderTime());
        // The countdown starts from the server's remaining seconds: the tip is drawn once now, and
        // the first message 200 is posted one second later.
        uiDaojishiHelper.orderSeconds = orderDaizhifuEntity.getTimeoutSeconds();
        uiDaojishiHelper.showTimeoutTip();
        uiDaojishiHelper.handler.sendEmptyMessageDelayed(200, 1000);

        View addressLayout = getView(R.id.layout_add_address_complete);
        addressLayout.setVisibility(View.VISIBLE);
        TextView tvName = getView(R.id.tv_shouhuo_name);
        tvName.setText(orderDaizhifuEntity.getShouhuoName());
        TextView tvTel = getView(R.id.tv_shouhuo_tel);
        tvTel.setText(orderDaizhifuEntity.getShouhuoPhone());
        TextView tvAddress = getView(R.id.tv_shouhuo_address);
        tvAddress.setText("地址：" + orderDaizhifuEntity.getShouhuoAddress());

        TextView tvOrderNo = getView(R.id.tv_order_no);
        tvOrderNo.setText("订单号：" + orderDaizhifuEntity.getOrderNo());

        TextView tvOrderPrice = getView(R.id.tv_total_price);
        tvOrderPrice.setText("￥" + orderDaizhifuEntity.getOrderPrice());

        showProductList();
    }

    private void showProductList() {
        LinearLayout layout = getView(R.id.ll_product_container);
        // Cleared first so a repeated call does not stack a second copy of the product rows.
        layout.removeAllViews();
        UIProductHelper.createProductList(layout, orderDaizhifuEntity.getProductList());
    }

    private void toPay() {
        // Zero or fewer remaining seconds counts as timed out. For example, a detail returning 0
        // timeout seconds blocks payment at once.
        if (uiDaojishiHelper.orderSeconds <= 0) {
            MessageTip.show(mContext, null, "订单支付已超时");
            return;
        }
        // Uses the order id from the loaded detail rather than the intent extra, passes no
        // CaijiResultEntity, and closes this screen.
        ActivityHelper.toZhifuActivity(mContext, "orderDaifukuan", orderDaizhifuEntity.getOrderId(), null);
        finish();
    }

}
