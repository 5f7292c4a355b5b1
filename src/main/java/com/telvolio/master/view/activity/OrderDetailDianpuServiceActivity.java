/*
 * Shows one shop service order, keyed by the "testSn" Intent extra. initData shows a loading
 * dialog and requests the detail from OrderPresenter. The callback closes the dialog and fills the
 * order, user, chronic illness and allergy TextViews in turn. onCreate sets the layout before
 * initData, so those views exist when the result is rendered.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.OrderDetailDianpuServiceEntity;
import com.telvolio.master.presenter.OrderPresenter;

public class OrderDetailDianpuServiceActivity extends BaseActivity {

    private String testSn;
    /**
     * Four spaces placed between each label and its value in the order summary, because these
     * labels carry no colon.
     */
    private static final String Spaceing = "    ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_dianpu_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        testSn = getIntent().getStringExtra("testSn");
        TitleLayoutHelper.setYellowStyle(mContext, "订单详情");
        showLoadingDialog();
        OrderPresenter.getOrderDetailDianpuService(lifecycleTransformer, testSn, new OrderPresenter.OrderDetailDianpuServiceCallback() {
            @Override
            public void onResult(OrderDetailDianpuServiceEntity entity) {
                dismissLoadingDialog();
                showOrderDetail(entity);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showOrderDetail(OrderDetailDianpuServiceEntity entity) {
        // Builds five label/value lines separated by newlines; only the income value gets a ￥ sign
        // in front of it.
        String orderInfo = "订单编号" + Spaceing + entity.getOrderNo() +
                "\n下单时间" + Spaceing + entity.getOrderTime() +
                "\n服务类型" + Spaceing + entity.getServiceType() +
                "\n订单状态" + Spaceing + entity.getOrderStatueDec() +
                "\n订单收益" + Spaceing + "￥" +entity.getOrderShouyi();

        ((TextView) getView(R.id.tv_order_info)).setText(orderInfo);


        // The user line is built piece by piece, and each part is added only when it is neither
        // empty nor the literal text "null". Name, age and sex are joined with "、", and the phone
        // goes on a new line. For example, name "Li", an empty age and sex "M" give "Li、M". If the
        // name is skipped, the line begins with the "、" separator.
        String userInfo = "";

        String name = entity.getUserName();
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            userInfo = userInfo + name;
        }
        String age = entity.getUserAge();
        if (!TextUtils.isEmpty(age) && !"null".equals(age)) {
            userInfo = userInfo + "、" + age;
        }
        String sex = entity.getUserSexDec();
        if (!TextUtils.isEmpty(sex) && !"null".equals(sex)) {
            userInfo = userInfo + "、" + sex;
        }
        String phone = entity.getUserPhone();
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            userInfo = userInfo + "\n手机号：" + phone;
        }


        ((TextView) getView(R.id.tv_user_info)).setText(userInfo);
        ((TextView) getView(R.id.tv_manxingbing_info)).setText("慢性病史：" + entity.getManxingbings());
        ((TextView) getView(R.id.tv_guominshi_info)).setText("过敏史：" + entity.getGuominshis());

    }
}
