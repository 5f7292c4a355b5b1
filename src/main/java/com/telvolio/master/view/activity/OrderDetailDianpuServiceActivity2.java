/*
 * Shows a shop service order fetched by the "orderId" Intent extra through
 * OrderPresenter.getOrderDetailDianpuService2. It uses the same flow as the other detail screens:
 * show a loading dialog, then dismiss it and render in the callback. showOrderDetail writes a
 * nine-line order summary and a user block made of the name and phone.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.OrderDetailDianpuServiceEntity2;
import com.telvolio.master.presenter.OrderPresenter;

public class OrderDetailDianpuServiceActivity2 extends BaseActivity {

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_dianpu_service2);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        TitleLayoutHelper.setYellowStyle(mContext, "订单详情");
        showLoadingDialog();
        OrderPresenter.getOrderDetailDianpuService2(lifecycleTransformer, orderId, new OrderPresenter.OrderDetailDianpuServiceCallback2() {
            @Override
            public void onResult(OrderDetailDianpuServiceEntity2 entity) {
                dismissLoadingDialog();
                showOrderDetail(entity);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showOrderDetail(OrderDetailDianpuServiceEntity2 entity) {
        // By this point the dialog is already dismissed, so a null entity just leaves the views
        // with their layout text.
        if (entity == null)
            return;
        // Each amount follows a ￥ sign exactly as the entity returns it, and the coupon line
        // prints "-￥" so it reads as a deduction.
        String orderInfo = "订单编号：" + entity.getOrder_sn() +
                "\n下单时间：" + entity.getCreated_at() +
                "\n服务类型：" + entity.getService_type() +
                "\n服务名称：" + entity.getService_name() +
                "\n订单状态：" + entity.getStatus_desc() +
                "\n订单应付：￥" + entity.getOrder_amount() +
                "\n        优惠：-￥" + entity.getCoupon_amount() +
                "\n订单实付：￥" + entity.getActual_amount() +
                "\n订单收益：￥" + entity.getExcept_return();
        ((TextView) getView(R.id.tv_order_info)).setText(orderInfo);


        // Name and phone each appear only when neither is empty nor the text "null". The name line
        // ends with a newline, so name "Li" plus a phone gives two lines, the second one indented.
        // With only a phone, the text starts with the indented phone label.
        String userInfo = "";

        String name = entity.getTrue_name();
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            userInfo = userInfo + "用户名称：" + name + "\n";
        }
        String phone = entity.getTel();
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            userInfo = userInfo + "    手机号：" + phone;
        }

        ((TextView) getView(R.id.tv_user_info)).setText(userInfo);

    }
}
