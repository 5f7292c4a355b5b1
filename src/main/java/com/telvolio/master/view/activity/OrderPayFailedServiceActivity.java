/*
 * Shows the failed-payment screen for a service order. onCreate inflates the layout, then initView
 * wires the retry button and initData reads the intent extras and requests the order detail. The
 * detail arrives through a presenter callback, which stores it in orderDaizhifuEntity and only
 * then calls showUI, so the rendering methods depend on that field being set first. A retry click
 * reuses the caijiResultEntity and orderId taken from the intent to open the order confirmation
 * screen, then closes this one.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 服务订单--服务订单支付失败
 */
public class OrderPayFailedServiceActivity extends BaseActivity {

    private OrderDetailDaizhifuEntity orderDaizhifuEntity;
    private String orderId;
    /**
     * payId comes from the intent with a default of 0. It chooses the title and is also passed to
     * the detail request.
     */
    private int payId;
    private CaijiResultEntity caijiResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_failed_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_again_buy = (TextView) findViewById(R.id.tv_again_buy);

        tv_again_buy.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        orderId = getIntent().getStringExtra("orderId");
        payId = getIntent().getIntExtra("payId", 0);

        // Only payId 3 gets the "客户支付" title. Any other value, including the default 0 when the
        // extra is missing, gets "本人支付".
        if (payId == 3) {
            TitleLayoutHelper.setWhiteStyle(mContext, "客户支付");
        } else {
            TitleLayoutHelper.setWhiteStyle(mContext, "本人支付");
        }


        // The loading dialog stays up until the callback below dismisses it.
        showLoadingDialog();
        OrderPresenter.getOrderDetailDaizhifu(lifecycleTransformer, orderId, payId, new OrderPresenter.OrderDetailDaizhifuCallback() {
            @Override
            public void onResult(OrderDetailDaizhifuEntity orderDetailEntity) {
                dismissLoadingDialog();
                // showUI reads this field, so it must be assigned before that call.
                orderDaizhifuEntity = orderDetailEntity;

                showUI();
            }
        });
    }

    private void showUI() {
        TextView tv_order_no = getView(R.id.tv_order_no);
        tv_order_no.setText("订单号：" + orderDaizhifuEntity.getOrderNo());

        showProductList();

        TextView tv_jiaoyi_dec = getView(R.id.tv_jiaoyi_dec);
        // The user line joins name and phone as "name - phone", with the phone passed through
        // UIPublicHelper.getPhone first.
        String huazhe = orderDaizhifuEntity.getHuanzheName() + " - " + UIPublicHelper.getPhone(orderDaizhifuEntity.getHuanzhePhone());
        String jinyan_dec = "支付类型  " + orderDaizhifuEntity.getPayName() + "\n交易用户  " + huazhe;
        tv_jiaoyi_dec.setText(jinyan_dec);
    }

    private void showProductList() {
        //中间商品
        LinearLayout ll_product_container = getView(R.id.ll_product_container);
        // Clearing the container first keeps a repeated showProductList from appending a second
        // copy of the products.
        ll_product_container.removeAllViews();
        UIProductHelper.createProductList(ll_product_container, orderDaizhifuEntity.getProductList());
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_again_buy: //重新购买
                // An empty string is passed as the third argument. finish() afterwards removes
                // this failed screen from the back stack.
                ActivityHelper.openOrderConfirmServiceActivity(mContext, caijiResultEntity, "", orderId);
                finish();
                break;
        }
    }
}
