/*
 * Displays a finished product order. initView caches the text views once, and initData sets the
 * title, reads orderId from the intent and requests the order detail with a fixed 2 where the
 * payment screen passes its payId. When the callback returns, the detail is kept in
 * orderDaizhifuEntity and showUI fills every cached view from it. showUI colours the status line
 * by status code and hides the logistics block when there is no tracking number. It attaches a
 * copy-to-clipboard handler only when a tracking number exists.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIProductHelper;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.presenter.OrderPresenter;
import com.telvolio.master.util.ClipboardUtil;

public class OrderYiwanchengActivity extends BaseActivity {

    /**
     * Assigned only in the request callback. showUI reads it with no null check, so showUI must
     * run after the callback.
     */
    private OrderDetailDaizhifuEntity orderDaizhifuEntity;
    private TextView tv_order_no;
    private TextView tv_order_statue;
    private LinearLayout ll_product_container;
    private TextView tv_order_price;
    private TextView tv_shouhuo_name;
    private TextView tv_shouhuo_tel;
    private TextView tv_shouhuo_address;
    private View ll_wuliu_info;
    private TextView tv_order_wuliu;
    private String orderId;
    private TextView tv_order_user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_yiwancheng);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_order_no = getView(R.id.tv_order_no);
        tv_order_statue = getView(R.id.tv_order_statue);
        ll_product_container = getView(R.id.ll_product_container);
        tv_order_price = getView(R.id.tv_order_price);

        tv_shouhuo_name = getView(R.id.tv_shouhuo_name);
        tv_shouhuo_tel = getView(R.id.tv_shouhuo_tel);
        tv_shouhuo_address = getView(R.id.tv_shouhuo_address);

        ll_wuliu_info = getView(R.id.ll_wuliu_info);
        tv_order_wuliu = getView(R.id.tv_order_wuliu);
        tv_order_user = getView(R.id.tv_order_user);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "商品订单");

        orderId = getIntent().getStringExtra("orderId");

        showLoadingDialog();
        // The 2 is fixed here, since this screen reads no payId extra from the intent.
        OrderPresenter.getOrderDetailDaizhifu(lifecycleTransformer, orderId, 2, new OrderPresenter.OrderDetailDaizhifuCallback() {
            @Override
            public void onResult(OrderDetailDaizhifuEntity orderDetailEntity) {
                dismissLoadingDialog();
                orderDaizhifuEntity = orderDetailEntity;
                showUI();
            }
        });
    }

    private void showUI() {
        tv_order_no.setText("订单编号：" + orderDaizhifuEntity.getOrderNo() + "\n下单时间：" + orderDaizhifuEntity.getOrderTime());
        tv_order_statue.setText(orderDaizhifuEntity.getOrderStatueDec());

        // Status 6 shows in the gray 333333 colour; every other status shows in the red e5010d
        // colour.
        if (orderDaizhifuEntity.getOrderStatue() == 6) {
            tv_order_statue.setTextColor(getResources().getColor(R.color.gray_text_333333));
        } else {
            tv_order_statue.setTextColor(getResources().getColor(R.color.red_text_e5010d));
        }

        // The price is prefixed with the ￥ sign and shown as returned, with no number formatting.
        tv_order_price.setText("￥" + orderDaizhifuEntity.getOrderPrice());
        //中间商品
        ll_product_container.removeAllViews();
        //生成商品列表
        UIProductHelper.createProductList(ll_product_container, orderDaizhifuEntity.getProductList());

        //已填写地址
        View layout_add_address_complete = getView(R.id.layout_add_address_complete);
        // The filled-address block is made visible whenever the detail loads, whatever the
        // recipient fields below contain.
        layout_add_address_complete.setVisibility(View.VISIBLE);

        tv_shouhuo_name.setText(orderDaizhifuEntity.getShouhuoName());
        tv_shouhuo_tel.setText(orderDaizhifuEntity.getShouhuoPhone());
        tv_shouhuo_address.setText(orderDaizhifuEntity.getShouhuoAddress());

        // wuliuNo is final because the copy click listener below captures it.
        final String wuliuNo = orderDaizhifuEntity.getWuliuNo();
        String wuliuName = orderDaizhifuEntity.getWuliuName();
        // The literal text "null" is treated like an empty value, so a tracking number serialized
        // as that string also hides the logistics block.
        if (TextUtils.isEmpty(wuliuNo) || "null".equals(wuliuNo)) {
            ll_wuliu_info.setVisibility(View.GONE);
        } else {
            ll_wuliu_info.setVisibility(View.VISIBLE);
            tv_order_wuliu.setText("物流单号：" + wuliuNo + "\n快递公司：" + wuliuName);

            View rl_order_copy = getView(R.id.rl_order_copy);
            rl_order_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The application instance goes to the clipboard helper, while the toast uses
                    // the activity context.
                    ClipboardUtil.copyToClipboard(MyApplication.INSTANCE, wuliuNo);
                    HandleToast.show(mContext, "复制成功");
                }
            });
        }

        String huanzheName = orderDaizhifuEntity.getHuanzheName();
        String age = orderDaizhifuEntity.getHuanzheAge();
        String gender = orderDaizhifuEntity.getHuanzheGenderDec();
        // Name, age and gender are joined with "/" exactly as returned, for example
        // "name/30/gender".
        tv_order_user.setText("关联用户：" + huanzheName + "/" + age + "/" + gender);
    }

    @Override
    protected void onBack() {
        finish();
    }
}
