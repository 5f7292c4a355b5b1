/*
 * Edits a 满减 coupon: it uses its own layout, shows the 满减 fields once loaded, and checks the
 * amount before the base class saves.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;

/**
 * 满减券添加/编辑
 */
public class YouhuiquanAddManjianActivity extends YouhuiquanAddBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and initData, because they look up views in this layout.
        setContentView(R.layout.activity_youhuiquan_add_manjian);

        initView();
        initData();
    }

    @Override
    protected void onDataResult() {
        //修改页面:部分数据显示
        UIYouhuiquanHelper.showManjian(mContext, contentEntity);
    }

    @Override
    protected boolean validity() {
        //满减价格
        EditText et_price = (EditText) findViewById(R.id.et_price);
        String price = et_price.getText().toString().trim();
        // Text that is only whitespace counts as empty, because of the trim above.
        if (TextUtils.isEmpty(price)) {
            MessageTip.show(mContext, null, "请输入金额");
            return false;
        }
        // This checks the amount held in the entity, not the typed text, so an entity amount of 0
        // is rejected even when the field has text.
        if (contentEntity.getDiscount_amount() < 1) {
            MessageTip.show(mContext, null, "金额最小为1");
            return false;
        }
        return true;
    }
}
