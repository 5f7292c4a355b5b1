/*
 * Displays one image from the "imgUrl" extra with a circular progress view while it loads, under a
 * white title bar. When "needResize" is true, "?resize=280_500" is appended, so "a.jpg" becomes
 * "a.jpg?resize=280_500"; otherwise the URL is used unchanged. Back just finishes.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.progress.CircleProgressView;

/**
 * 图片查看
 */
public class ImageShowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(this, "图片查看");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        boolean needResize = getIntent().getBooleanExtra("needResize", false);
        String url = needResize ? imgUrl + "?resize=280_500" : imgUrl;
        final GlideImageView iv = (GlideImageView) findViewById(R.id.iv);
        final CircleProgressView pv = (CircleProgressView) findViewById(R.id.pv);
        GlideUtil.loadWithProgress(iv, pv, url, false);
    }

    @Override
    protected void onBack() {
        finish();
    }
}
