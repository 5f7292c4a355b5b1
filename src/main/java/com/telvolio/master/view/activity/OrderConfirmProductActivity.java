/*
 * Builds an order-confirmation screen for the cart entries whose ids arrive in the "cartIds"
 * intent extra. initData reads that extra and requests the confirmation entity through
 * OrderPresenter. The callback inflates one block per plan with its products, shows the order
 * price and switches the address area to its select prompt. Tapping the prompt opens the address
 * picker, and its result (resultCode 200 with a "shouhuoInfoEntity" extra) fills the recipient
 * block. Paying needs a chosen recipient; it hands the cart ids, order number and address id to
 * the payment screen, then closes this one.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.OrderConfirmProductEntity;
import com.telvolio.master.model.entity.ShouhuoInfoEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 确认订单 2（方案产品）
 */

public class OrderConfirmProductActivity extends BaseActivity {

    /**
     * Raw value of the "cartIds" extra, passed unchanged both to the confirmation request and to
     * the payment screen.
     */
    private String cartIds;

    /**
     * Null until the address picker returns a recipient; toPay will not continue while it is null.
     */
    private ShouhuoInfoEntity shouhuoInfoEntity;    //  收货人信息
    /**
     * Set by the confirmation callback. createFanganUI and toPay read it.
     */
    private OrderConfirmProductEntity orderConfirmProductEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_product);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_to_pay = (TextView) getView(R.id.tv_to_pay);
        tv_to_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "订单详情");

        cartIds = getIntent().getStringExtra("cartIds");

        getOrderConfirm();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.tv_to_pay:
                toPay();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 with non-null data is handled; requestCode is not checked.
        if (resultCode == 200) {    //接收从AddressSelectActivity回来的数据
            if (data != null) {
                // A missing extra gives null, which showSelectAddressCompleteUI treats as nothing
                // to show.
                shouhuoInfoEntity = (ShouhuoInfoEntity) data.getSerializableExtra("shouhuoInfoEntity");
                showSelectAddressCompleteUI();
            }
        }
    }

    /**
     * 获取确认订单信息
     */
    private void getOrderConfirm() {
        showLoadingDialog();
        // The literal 2 is passed unchanged alongside cartIds.
        OrderPresenter.getOrderConfirm2(lifecycleTransformer, cartIds, 2, new OrderPresenter.OrderConfirmCallback2() {
            @Override
            public void onResult(OrderConfirmProductEntity orderConfirmProductEntity) {
                dismissLoadingDialog();
                OrderConfirmProductActivity.this.orderConfirmProductEntity = orderConfirmProductEntity;
                // The entity is stored before the UI is built because createFanganUI reads the
                // field rather than a parameter.
                createFanganUI();
                ((TextView) getView(R.id.tv_total_price)).setText("￥" + orderConfirmProductEntity.getOrderPrice());
                // The address area is reset to the select prompt on each load, while any stored
                // recipient is kept.
                showSelectAddressUI();
            }
        });
    }

    /**
     * 创建方案、产品列表
     */
    private void createFanganUI() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final LinearLayout ll_fangan_container = (LinearLayout) getView(R.id.ll_fangan_container);
        // A null plan list leaves the container as it is. Otherwise each plan's block is appended
        // after whatever the container already holds.
        if (orderConfirmProductEntity.getCartFanganList() != null) {
            for(CartFanganEntity cartFanganEntity : orderConfirmProductEntity.getCartFanganList()){

                // The view is inflated without a parent and then added to the container
                // explicitly.
                View itemView = mInflater.inflate(R.layout.layout_fangan, null);
                ll_fangan_container.addView(itemView);

                //  方案名
                TextView tv_fangan_name = (TextView) itemView.findViewById(R.id.tv_fangan_name);
                tv_fangan_name.setText(cartFanganEntity.getFanan());

                //  方案的产品列表
                LinearLayout ll_product_container = (LinearLayout) itemView.findViewById(R.id.ll_product_container);
                // Product rows are cleared before UIProductHelper fills this block with the plan's
                // items.
                ll_product_container.removeAllViews();
                UIProductHelper.createProductList(ll_product_container, cartFanganEntity.getItem());
            }
        }
    }

    /**
     * 显示选择收货人地址的布局
     */
    private void showSelectAddressUI() {
        final View layout_add_address_select = getView(R.id.layout_add_address_select);
        View layout_add_address_complete = getView(R.id.layout_add_address_complete);;
        layout_add_address_select.setVisibility(View.VISIBLE);
        layout_add_address_complete.setVisibility(View.GONE);

        // The picker's choice comes back through onActivityResult, not through this listener.
        layout_add_address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openAddressSelectActivity(mContext);
            }
        });
    }

    /**
     * 显示收货人信息的布局
     */
    private void showSelectAddressCompleteUI() {
        // With no recipient set, the method returns and the select prompt stays visible.
        if (shouhuoInfoEntity == null) return;
        View layout_add_address_select = getView(R.id.layout_add_address_select);
        View layout_add_address_complete = getView(R.id.layout_add_address_complete);;
        layout_add_address_select.setVisibility(View.GONE);
        layout_add_address_complete.setVisibility(View.VISIBLE);

        TextView tv_shouhuo_name = (TextView) layout_add_address_complete.findViewById(R.id.tv_shouhuo_name);
        TextView tv_shouhuo_tel = (TextView) layout_add_address_complete.findViewById(R.id.tv_shouhuo_tel);
        TextView tv_shouhuo_address = (TextView) layout_add_address_complete.findViewById(R.id.tv_shouhuo_address);
        tv_shouhuo_name.setText(shouhuoInfoEntity.getName());
        tv_shouhuo_tel.setText(shouhuoInfoEntity.getPhone());
        AddressSelectEntity addressSelectEntity = shouhuoInfoEntity.getAddressSelectEntity();
        // The province, city and area names are joined with no separator, and the detail is added
        // after them. For example, names A, B, C and detail D give "ABCD".
        String addr = addressSelectEntity.getProvinceName() + addressSelectEntity.getCityName() +addressSelectEntity.getAreaName();
        tv_shouhuo_address.setText(addr + shouhuoInfoEntity.getAddressDetail());
    }

    /**
     * 跳转到支付页面
     */
    private void toPay() {
        // A recipient must be chosen before payment; without one only a tip is shown.
        if (shouhuoInfoEntity == null) {
            MessageTip.show(mContext, null, "请选择收货地址");
            return;
        }
        // "orderConfirm2" is passed as the first string and null as the last argument. finish then
        // takes this screen off the back stack, so leaving payment does not come back here.
        ActivityHelper.toZhifuActivity(mContext, "orderConfirm2",
                cartIds,
                orderConfirmProductEntity.getOrderNo(),
                shouhuoInfoEntity.getAddressId(), null);
        finish();
    }
}
