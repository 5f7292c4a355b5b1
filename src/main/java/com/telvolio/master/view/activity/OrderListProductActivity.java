/*
 * Shows product orders as three tabs, each an OrderListProductFragment configured by its own
 * arguments Bundle. initView creates the CommonViewPagerHelper, and initData then sets the title
 * and fills it, so the helper exists before createViewPagerData runs. The starting tab can be
 * chosen by the launching Intent.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvolio.master.R;
import com.telvolio.master.helper.CommonViewPagerHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.view.fragment.OrderListProductFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListProductActivity extends BaseActivity {

    private CommonViewPagerHelper viewPagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_product);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        viewPagerHelper = new CommonViewPagerHelper(this, null);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "商品订单");
        createViewPagerData();

    }

    @Override
    protected void onBack() {
        finish();
    }

    private void createViewPagerData() {
        List<String> titles = new ArrayList<>();
        titles.add("待购买");
        titles.add("待支付");
        titles.add("已完成");

        // The first tab gets only orderType "0" and no orderStatus. The second gets "1" with
        // status "1", and the third gets "2" with status "2_4_6". The fragment reads and
        // interprets these strings.
        OrderListProductFragment fragment1 = new OrderListProductFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("orderType", "0");
        fragment1.setArguments(bundle1);

        OrderListProductFragment fragment2 = new OrderListProductFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("orderType", "1");
        bundle2.putString("orderStatus", "1");
        fragment2.setArguments(bundle2);

        OrderListProductFragment fragment3 = new OrderListProductFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("orderType", "2");
        bundle3.putString("orderStatus", "2_4_6");
        fragment3.setArguments(bundle3);

        // Fragments are added in the same order as the three titles above.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // Starting tab index comes from the "currentItem" extra, with 0 (the first tab) when it is
        // absent.
        int currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPagerHelper.fillData(titles, fragments, currentItem);
    }

}
