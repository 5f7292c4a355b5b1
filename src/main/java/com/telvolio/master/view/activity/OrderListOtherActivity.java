/*
 * Shows the service orders of one type as two swipeable tabs. initData reads "orderType" from the
 * Intent and picks the title from it. It then builds two OrderListOtherFragment pages that share
 * that type but get orderStatue 1 and 2. The CommonViewPagerHelper is created in initView, so it
 * exists before createViewPagerData fills it.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.view.fragment.OrderListOtherFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListOtherActivity extends BaseActivity {

    private CommonViewPagerHelper viewPagerHelper;
    //订单类型  体质测试0/常见问题调理1/养生定制2/节气养生3
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_other);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        viewPagerHelper = new CommonViewPagerHelper(this, null);
    }

    @Override
    protected void initData() {
        orderType = getIntent().getStringExtra("orderType");
        // Each comparison is called on the literal, so a missing (null) extra, like any unknown
        // value, reaches the else branch without throwing.
        if ("0".equals(orderType)) {
            TitleLayoutHelper.setWhiteStyle(mContext, "体质测试");
        } else if ("2".equals(orderType)) {
            TitleLayoutHelper.setWhiteStyle(mContext, "养生定制");
        } else if ("1".equals(orderType)) {
            TitleLayoutHelper.setWhiteStyle(mContext, "常见问题调理");
        } else if ("3".equals(orderType)) {
            TitleLayoutHelper.setWhiteStyle(mContext, "节气养生");
        } else {
            TitleLayoutHelper.setWhiteStyle(mContext, "服务订单");
        }
        createViewPagerData();
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void createViewPagerData() {
        List<String> titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("已完成");


        // Both bundles carry the same orderType. The first tab gets orderStatue 1 and the second
        // gets 2, and the titles and fragments lists are built in matching order.
        Bundle bundle_daichuli = new Bundle();
        bundle_daichuli.putString("orderType", orderType);
        bundle_daichuli.putInt("orderStatue", 1);

        Bundle bundle_yiwancheng = new Bundle();
        bundle_yiwancheng.putString("orderType", orderType);
        bundle_yiwancheng.putInt("orderStatue", 2);

        OrderListOtherFragment fragment1 = new OrderListOtherFragment();
        fragment1.setArguments(bundle_daichuli);
        OrderListOtherFragment fragment2 = new OrderListOtherFragment();
        fragment2.setArguments(bundle_yiwancheng);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);

        // Starting tab index comes from the "currentItem" extra and defaults to 0, the first tab.
        int currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPagerHelper.fillData(titles, fragments, currentItem);
    }
}
