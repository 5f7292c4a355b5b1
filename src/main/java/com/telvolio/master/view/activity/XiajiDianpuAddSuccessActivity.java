/*
 * Shows the screen reached after a store is added and offers a share button. initView wires the
 * button with an OnSingleClickListener, initData sets the title bar, and back only finishes the
 * activity.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.view.widget.OnSingleClickListener;

/**
 * 下级合伙人，添加店铺成功
 */
public class XiajiDianpuAddSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaji_dianpu_add_success);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_share = (TextView) getView(R.id.tv_share);
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new share entity is built on each click from a fixed title, description, page
                // link and logo link; ShareHelper.share receives null and false for its last two
                // arguments.
                ShareEntity shareEntity = JsonHelper.createShareEntity( "康管师", "您身边的移动店铺管理", "http://doctor.app.example/h5/aShare/share.html", "https://cdn.app.example/logo.png");
                ShareHelper.share(mContext, shareEntity, null,false);
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "康管师");
    }

    @Override
    protected void onBack() {
        finish();
    }

}
