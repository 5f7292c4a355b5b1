/*
 * Shows the confirmation of a service order and lets the user pick a payment way before
 * submitting. initData decides which order to load: an existing order id, cart ids looked up from
 * testSns, or cart ids carried in the CaijiResultEntity extra. getOrderConfirm fills the screen
 * and keeps the returned entity, which the wallet-balance check and submit read later. The chosen
 * way is held in payWay by switchPayWay. submit then either hands Alipay off to the payment screen
 * or creates the order on the server for wallet and mini-program payment.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIOrderHelper;
import com.telvolio.master.model.entity.CaijiResultEntity;
import com.telvolio.master.model.entity.OrderConfirmServiceEntity;
import com.telvolio.master.presenter.OrderPresenter;

/**
 * 确认付款（服务类订单）
 */
public class OrderConfirmServiceActivity extends BaseActivity {

    /**
     * Selected payment way: 0 until the user taps one (submit then does nothing), 2 for Alipay, 3
     * for the mini program and 4 for the wallet.
     */
    private int payWay;
    /**
     * When orderId is non-empty it identifies the order and cartIds is never set. Otherwise
     * cartIds identifies the cart items and may be a comma-joined list.
     */
    private String orderId, cartIds, testSns;
    private CaijiResultEntity caijiResultEntity;
    /**
     * Filled by the confirmation callback and null until that response arrives, so yueNotEnough
     * reports an insufficient balance before then.
     */
    private OrderConfirmServiceEntity orderConfirmServiceEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        getView(R.id.tv_zhifu_mine_tip).setOnClickListener(this);
        getView(R.id.tv_zhifu_kehu_tip).setOnClickListener(this);
        getView(R.id.tv_submit).setOnClickListener(this);
        getView(R.id.tv_zhifu_zhifubao).setOnClickListener(this);
        getView(R.id.tv_zhifu_qianbao).setOnClickListener(this);
        getView(R.id.tv_zhifu_xiaochengxu).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "订单确认");

        caijiResultEntity = (CaijiResultEntity) getIntent().getSerializableExtra("caijiResultEntity");
        testSns = getIntent().getStringExtra("testSns");
        orderId = getIntent().getStringExtra("orderId");
        // Sources are tried in this order: an existing order id, then testSns resolved to cart ids
        // on the server, then the cart ids inside the CaijiResultEntity. If none is present, no
        // request is made and the screen stays empty.
        if (!TextUtils.isEmpty(orderId)) {
            getOrderConfirm();
        } else if (!TextUtils.isEmpty(testSns)) {
            showLoadingDialog();
            // The confirmation request needs the cart ids, so it is only issued inside this
            // callback, after they arrive.
            OrderPresenter.getCartIds(lifecycleTransformer, testSns, new OrderPresenter.CartIdsCallback() {
                @Override
                public void onResult(String _cartIds) {
                    dismissLoadingDialog();
                    cartIds = _cartIds;
                    getOrderConfirm();
                }
            });
        } else if (caijiResultEntity != null) {
            cartIds = caijiResultEntity.getCart_id();
            String cartIdNew = caijiResultEntity.getCart_id_new();
            // The second cart id is appended only when it is non-empty and not the literal text
            // "null". For example, cart_id "12" and cart_id_new "34" give "12,34", while
            // cart_id_new "null" leaves "12".
            if (!TextUtils.isEmpty(cartIdNew) &&
                    !"null".equals(cartIdNew))
                cartIds += "," + cartIdNew;
            getOrderConfirm();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Each header toggles its options panel between visible and gone and flips the arrow
            // to match: the top arrow when open, the bottom arrow when closed.
            case R.id.tv_zhifu_mine_tip: {
                //付费方式
                ImageView iv = getView(R.id.iv_zhifu_mine_tip);
                View layout = getView(R.id.rl_zhifu_way_mine);
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.jiantou_yellow_top);
                }
                break;
            }
            case R.id.tv_zhifu_kehu_tip: {
                //付费方式
                View layout = getView(R.id.rl_zhifu_way_kehu);
                ImageView iv = getView(R.id.iv_zhifu_kehu_tip);
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.jiantou_yellow_bottom);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.jiantou_yellow_top);
                }
                break;
            }
            case R.id.tv_zhifu_zhifubao:
                //支付宝支付
                switchPayWay(2);
                break;
            // Wallet is selectable only when the balance covers the price. Otherwise the click is
            // ignored and payWay keeps its previous value.
            case R.id.tv_zhifu_qianbao:
                //钱包支付
                if (yueNotEnough())
                    return;
                switchPayWay(4);
                break;
            case R.id.tv_zhifu_xiaochengxu:
                //微信小程序支付
                switchPayWay(3);
                break;
            case R.id.tv_submit:
                //提交
                submit();
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    //钱包余额是否不足
    private boolean yueNotEnough() {
        // Returns false only when both strings parse and price <= balance. A parse failure, or a
        // null entity before loading, lands in the catch and yields true. For example, money
        // "50.00" and sale_price "80" give 80 <= 50, which is false, so the result is true.
        try {
            double yue = Double.valueOf(orderConfirmServiceEntity.getMoney());
            double salePrice = Double.valueOf(orderConfirmServiceEntity.getSale_price());
            if (salePrice <= yue) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 切换付款方式
     *
     * @param payWay 2支付宝,3微信小程序支付,4钱包
     */
    private void switchPayWay(int payWay) {
        // Stores the choice and redraws the three icons so that one shows the selected image. Any
        // value other than 2 or 4 selects the mini-program icon.
        this.payWay = payWay;

        ImageView ivXiaochengxu = getView(R.id.iv_zhifu_xiaochengxu);
        ImageView ivQianbao = getView(R.id.iv_zhifu_qianbao);
        ImageView ivZhifubao = getView(R.id.iv_zhifu_zhifubao);
        if (payWay == 2) {
            ivZhifubao.setImageResource(R.drawable.icon_select_yes_yellow);
            ivQianbao.setImageResource(R.drawable.icon_select_no_white);
            ivXiaochengxu.setImageResource(R.drawable.icon_select_no_white);
        } else if (payWay == 4) {
            ivZhifubao.setImageResource(R.drawable.icon_select_no_white);
            ivQianbao.setImageResource(R.drawable.icon_select_yes_yellow);
            ivXiaochengxu.setImageResource(R.drawable.icon_select_no_white);
        } else {
            ivZhifubao.setImageResource(R.drawable.icon_select_no_white);
            ivQianbao.setImageResource(R.drawable.icon_select_no_white);
            ivXiaochengxu.setImageResource(R.drawable.icon_select_yes_yellow);
        }
    }

    //订单详情
    private void getOrderConfirm() {
        showLoadingDialog();
        OrderPresenter.OrderConfirmCallback callback = new OrderPresenter.OrderConfirmCallback() {
            @Override
            public void onResult(OrderConfirmServiceEntity entity) {
                // The entity is stored before the views are filled because yueNotEnough, called
                // below, reads it.
                dismissLoadingDialog();
                orderConfirmServiceEntity = entity;

                TextView tvServiceType = getView(R.id.tv_service_type_show);
                tvServiceType.setText(entity.getOrder_type());

                TextView tvOrderDate = getView(R.id.tv_order_date_show);
                tvOrderDate.setText(entity.getOrder_date());

                TextView tvPriceService = getView(R.id.tv_service_price_show);
                tvPriceService.setText("￥" + entity.getSale_price());

                TextView tvWalletPay = getView(R.id.tv_zhifu_qianbao);
                tvWalletPay.setText("钱包抵扣(钱包余额" + entity.getMoney() + ")");

                // A low balance only greys the wallet label; the click handler repeats the check
                // to block selecting it.
                if (yueNotEnough()) {
                    tvWalletPay.setTextColor(getResources().getColor(R.color.gray_text_c7c7cc));
                }
            }
        };
        // The endpoint takes either cart ids or an order id, with the unused argument passed as an
        // empty string.
        if (TextUtils.isEmpty(orderId)) {
            OrderPresenter.getOrderConfirm(lifecycleTransformer, cartIds, "", callback);
        } else {
            OrderPresenter.getOrderConfirm(lifecycleTransformer, "", orderId, callback);
        }
    }

    private void submit() {
        // No way has been selected yet, so submit is ignored without a message.
        if (payWay == 0) {
            return;
        }

        // Alipay does not create the order here. It hands off to the payment screen, passing
        // either the cart ids plus the order number from the loaded confirmation, or just the
        // existing order id, and then closes this screen.
        if (payWay == 2) {
            if (TextUtils.isEmpty(orderId)) {
                String orderNo = orderConfirmServiceEntity.getOrder_no();
                ActivityHelper.toZhifuActivity(mContext, "orderConfirm", cartIds, orderNo, "0", caijiResultEntity);
            } else {
                ActivityHelper.toZhifuActivity(mContext, "orderConfirm", orderId, caijiResultEntity);
            }
            finish();
        } else {
            // Wallet and mini-program payments first create the order on the server and receive
            // its new id in the callback.
            showLoadingDialogAgain();
            OrderPresenter.OrderCreateCallback callback = new OrderPresenter.OrderCreateCallback() {
                @Override
                public void onResult(int insertId) {
                    dismissLoadingDialog();
                    // A positive insert id means the order was created. Zero or a negative value
                    // shows a failure tip and leaves this screen open for another try.
                    if (insertId > 0) {
                        //下单成功
                        if (payWay == 4) {
                            //钱包支付: the order's pay status decides (支付成功 and close when not from a collection)
                            UIOrderHelper.toHuanzheCaijiSuccessActivity(mContext, String.valueOf(insertId), caijiResultEntity);
                        } else {
                            //微信小程序支付
                            ActivityHelper.openOrderDaifukuanServiceXiaochengxuActivity(mContext, caijiResultEntity, String.valueOf(insertId), payWay);
                            finish();
                        }
                    } else {
                        MessageTip.show(mContext, null, "提交失败");
                    }
                }
            };
            // Cart-based confirmations create the order from the cart ids and the confirmed order
            // number; an existing order goes through createOrder2 with only its id.
            if (TextUtils.isEmpty(orderId)) {
                String orderNo = orderConfirmServiceEntity.getOrder_no();
                OrderPresenter.createOrder(lifecycleTransformer, cartIds, orderNo, payWay, callback);
            } else {
                OrderPresenter.createOrder2(lifecycleTransformer, orderId, payWay, callback);
            }
        }
    }

}
