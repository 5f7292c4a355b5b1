/*
 * Shows an unpaid service order awaiting mini-program payment: order time, countdown, order
 * number, product rows and the image from getTaiyangma. initData reads the order id, payId and
 * CaijiResultEntity from the intent and fires two independent requests. One fetches the order
 * detail that drives showUI and the countdown; the other fetches the image. The refresh button
 * moves to the UIOrderHelper result screen for this order, and jishiComplete moves to the
 * pay-failed screen with the same order data.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIDaojishiHelper;
import com.telvolio.master.helper.uihelper.UIOrderHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.model.entity.TaiyangmaEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 待付款-服务-支付小程序
 */
public class OrderDaifukuanServiceXiaochengxuActivity extends BaseActivity {

    private String orderId;
    private int payId;
    private CaijiResultEntity caijiResultEntity;
    private OrderDetailDaizhifuEntity orderDaizhifuEntity;
    private UIDaojishiHelper uiDaojishiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_daifukuan_service_xiaochengxu);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_refresh).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "待支付订单");

        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        orderId = getIntent().getStringExtra("orderId");
        // payId defaults to 0 when the extra is absent. It is forwarded unchanged to the countdown
        // helper, the detail request and the pay-failed screen.
        payId = getIntent().getIntExtra("payId", 0);
        uiDaojishiHelper = new UIDaojishiHelper(mContext, payId);

        showLoadingDialog();
        OrderPresenter.getOrderDetailDaizhifu(lifecycleTransformer, orderId, payId, new OrderPresenter.OrderDetailDaizhifuCallback() {
            @Override
            public void onResult(OrderDetailDaizhifuEntity entity) {
                dismissLoadingDialog();
                orderDaizhifuEntity = entity;
                showUI();
            }
        });
        // Runs alongside the detail request without touching the loading dialog; solid_00ffffff is
        // the placeholder drawable until the network image loads.
        OrderPresenter.getTaiyangma(lifecycleTransformer, orderId, new OrderPresenter.TaiyangmaCallback() {
            @Override
            public void onResult(TaiyangmaEntity entity) {
                ImageView icon = getView(R.id.iv_xiaochengxu_icon);
                GlideUtil.loadNetImage(mContext, icon, entity.getTaiyangmaUrl(), true,
                        R.drawable.solid_00ffffff);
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
        if (view.getId() == R.id.ll_refresh) {
            // Hands off to the result screen with the intent's order id and CaijiResultEntity;
            // this screen is not finished here.
            UIOrderHelper.toHuanzheCaijiSuccessActivity(mContext, orderId, caijiResultEntity);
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
        // orderSeconds is set just above, before the tip is drawn, and the first message 200
        // follows one second later.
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

}
