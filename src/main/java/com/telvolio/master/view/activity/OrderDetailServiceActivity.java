/*
 * Shows a service follow-up order keyed by the "testSn" Intent extra. initData requests the detail
 * from OrderPresenter, and the callback stores the entity in orderDetailGenjinEntity. It then
 * calls showOrderInfo, showUserInfo and showStatue, which all read that field, so they must run
 * only after it is assigned. Each section's header is set on a tv_title view found inside that
 * section's own included layout, and labels are padded with TextSpace.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.OrderDetailGenjinEntity;
import com.telvolio.master.presenter.OrderPresenter;

public class OrderDetailServiceActivity extends BaseActivity {

    private String testSn;
    /**
     * Assigned in the presenter callback and null until then; the three show methods are only
     * called right after it is set.
     */
    private OrderDetailGenjinEntity orderDetailGenjinEntity;
    /**
     * Eight spaces. Two-character labels put it between their characters and again before the
     * value, which brings them level with the four-character labels.
     */
    private static final String TextSpace = "        ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "订单详情");
        testSn = getIntent().getStringExtra("testSn");
        showLoadingDialog();
        OrderPresenter.getOrderDetailGenjin(lifecycleTransformer, testSn, new OrderPresenter.OrderDetailGenjinCallback() {
            @Override
            public void onResult(OrderDetailGenjinEntity entity) {
                dismissLoadingDialog();
                orderDetailGenjinEntity = entity;
                showOrderInfo();
                showUserInfo();
                showStatue();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    //显示订单信息
    private void showOrderInfo() {
        // Every section layout contains a tv_title, so the lookup is scoped to
        // layout_yuanquan_order to reach this section's copy.
        TextView tvOrderInfo = (TextView) ((View) getView(R.id.layout_yuanquan_order)).findViewById(R.id.tv_title);
        tvOrderInfo.setText("订单信息");
        TextView tvOrderNumber = (TextView) getView(R.id.tv_order_number);
        tvOrderNumber.setText("订单编号" + TextSpace + orderDetailGenjinEntity.getOrderNo());
        TextView tvOrderTime = (TextView) getView(R.id.tv_order_time);
        tvOrderTime.setText("时" + TextSpace + "间" + TextSpace + orderDetailGenjinEntity.getOrderDate());
    }

    //显示用户信息
    private void showUserInfo() {
        TextView tvUserInfo = (TextView) ((View) getView(R.id.layout_yuanquan_user)).findViewById(R.id.tv_title);
        tvUserInfo.setText("用户信息");

        TextView tvName = (TextView) getView(R.id.tv_user_name);
        tvName.setText("姓" + TextSpace + "名" + TextSpace + orderDetailGenjinEntity.getHuanzheName());

        TextView tvAge = (TextView) getView(R.id.tv_user_age);
        String age = orderDetailGenjinEntity.getHuanzheAge();
        // An empty age, the text "null" or "0" all show the placeholder; for example "35" is
        // shown, while "0" shows the placeholder.
        if (!TextUtils.isEmpty(age) && !"null".equals(age) && !"0".equals(age)) {
            tvAge.setText("年" + TextSpace + "龄" + TextSpace + age);
        } else {
            tvAge.setText("年" + TextSpace + "龄" + TextSpace + "暂无");
        }

        TextView tvPhone = (TextView) getView(R.id.tv_user_phone);
        tvPhone.setText("手机号码" + TextSpace + orderDetailGenjinEntity.getHuanzhePhone());

        //慢性病史
        TextView tvManxingbing = (TextView) getView(R.id.tv_user_manxingbing);
        String manxingbing = orderDetailGenjinEntity.getHuanzheMainxingbing();
        // Only a null or empty value shows the placeholder here; unlike age, the text "null" would
        // be displayed as it is.
        if (TextUtils.isEmpty(manxingbing)) {
            tvManxingbing.setText("慢性病史" + TextSpace + "暂无");
        } else {
            tvManxingbing.setText("慢性病史" + TextSpace + manxingbing);
        }

        //过敏史
        TextView tvGuominShi = (TextView) getView(R.id.tv_user_guominshi);
        String guominshi = orderDetailGenjinEntity.getHuanzheGuominshi();
        if (TextUtils.isEmpty(guominshi)) {
            tvGuominShi.setText("过  敏  史" + TextSpace + "暂无");
        } else {
            tvGuominShi.setText("过  敏  史" + TextSpace + guominshi);
        }
    }

    //显示状态
    private void showStatue() {
        // Scoped to layout_yuanquan_statue for the same reason as the order section, since
        // tv_title repeats in each section layout.
        TextView tvStatue = (TextView) ((View) getView(R.id.layout_yuanquan_statue)).findViewById(R.id.tv_title);
        tvStatue.setText("状态");
        TextView tvStatueDec = (TextView) getView(R.id.tv_statue_dec);
        tvStatueDec.setText(orderDetailGenjinEntity.getStatueDec());
    }
}
