/*
 * Edits a 专属 coupon: it uses its own layout, shows its fields once loaded, and requires a name and
 * an amount of at least 1 before saving.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;

/**
 * 专属券添加/编辑
 */
public class YouhuiquanAddXianxiaActivity extends YouhuiquanAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_add_xianxia);

        initView();
        initData();
    }

    @Override
    protected void onDataResult() {
        //修改页面:部分数据显示
        UIYouhuiquanHelper.showXianxia(mContext, contentEntity);
    }

    @Override
    protected boolean validity() {
        //名称
        EditText et_name = (EditText) findViewById(R.id.et_name);
        // Whitespace-only names count as empty after the trim, and this check runs before the
        // amount is checked.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageTip.show(mContext, null, "请输入名称");
            return false;
        }
        //优惠金额
        EditText et_price = (EditText) findViewById(R.id.et_price);
        // The typed text only has to be non-empty, while the minimum below is read from the
        // entity.
        String price = et_price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            MessageTip.show(mContext, null, "请输入金额");
            return false;
        }
        // An entity amount of 0 fails with "金额最小为1", while 1 passes.
        if (contentEntity.getDiscount_amount() < 1) {
            MessageTip.show(mContext, null, "金额最小为1");
            return false;
        }
        return true;
    }
}
