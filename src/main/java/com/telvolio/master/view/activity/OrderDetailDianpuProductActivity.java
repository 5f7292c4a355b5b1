/*
 * Shows one shop product order, looked up by the "orderId" Intent extra. initData shows a loading
 * dialog and asks OrderPresenter for the detail. The callback closes the dialog and fills five
 * TextViews from the returned entity. onCreate sets the layout before initView and initData, so
 * the views that showOrderDetail looks up already exist when the result arrives.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.OrderDetailDianpuProductEntity;
import com.telvolio.master.presenter.OrderPresenter;

import java.util.List;

public class OrderDetailDianpuProductActivity extends BaseActivity {

    /**
     * Read from the "orderId" Intent extra in initData and passed to the presenter as it is; it is
     * null if the launching Intent did not carry that extra.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_dianpu_product);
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
        // The callback dismisses the dialog before rendering, so the dialog also closes when the
        // entity comes back null.
        OrderPresenter.getOrderDetailDianpuProduct(lifecycleTransformer, orderId, new OrderPresenter.OrderDetailDianpuProductCallback() {
            @Override
            public void onResult(OrderDetailDianpuProductEntity entity) {
                dismissLoadingDialog();
                showOrderDetail(entity);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showOrderDetail(OrderDetailDianpuProductEntity entity) {
        // A null entity leaves every TextView showing its layout text.
        if (entity == null)
            return;
        // Amounts are printed as the entity returns them after a ￥ sign; the coupon line puts "-￥"
        // in front to show it as a deduction.
        String orderInfo = "订单编号：" + entity.getOrder_sn() +
                "\n下单时间：" + entity.getCreated_at();
        ((TextView) getView(R.id.tv_order_info)).setText(orderInfo);

        String orderInfo2 = "订单状态：" + entity.getStatus_desc() +
                "\n订单应付：￥" + entity.getOrder_amount() +
                "\n        优惠：-￥" + entity.getCoupon_amount() +
                "\n订单实付：￥" + entity.getActual_amount() +
                "\n订单收益：￥" + entity.getExcept_return();
        ((TextView) getView(R.id.tv_order_info2)).setText(orderInfo2);


        // Joins the goods names with newlines and adds none after the last: ["A","B","C"] gives
        // "A\nB\nC", a single item gives just that item, and a null or empty list gives "".
        String goodsInfo = "";
        List<String> goods = entity.getGoods();
        if (goods != null) {
            for (int i = 0; i < goods.size(); i++) {
                String s = goods.get(i);
                if (i == goods.size() - 1) {
                    goodsInfo = goodsInfo + s;
                } else {
                    goodsInfo = goodsInfo + s + "\n";
                }
            }
        }
        ((TextView) getView(R.id.tv_product_info)).setText(goodsInfo);


        String shouhuoInfo = "收货人：" + entity.getReceiver_name() +
                "\n手机号：" + entity.getReceive_mobile();
        ((TextView) getView(R.id.tv_shouhuo_info)).setText(shouhuoInfo);
        ((TextView) getView(R.id.tv_shouhuo_info2)).setText(entity.getReceive_address());
    }
}
