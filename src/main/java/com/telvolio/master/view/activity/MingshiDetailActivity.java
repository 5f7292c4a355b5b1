/*
 * Shows one detail record, identified by the "id" Intent extra, as an image plus three text
 * sections, with a title-bar button that shares content fetched separately. initData starts two
 * independent requests. The detail callback fills the views, while the share callback only stores
 * the ShareEntity that onClick later passes to ShareHelper. Each text section is hidden when its
 * text is empty or is the literal string "null".
 */
package com.telvolio.master.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.MingshiDetailEntity;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.ZhishiPresenter;

public class MingshiDetailActivity extends BaseActivity {

    private ImageView iv_img;
    private TextView tv_jianjie;
    private TextView tv_jingli;
    private TextView tv_shanchang;
    /**
     * These wrappers are shown or hidden as a whole together with their text views;
     * ll_shichang_container pairs with tv_shanchang.
     */
    private View ll_jianjie_container;
    private View ll_jingli_container;
    private View ll_shichang_container;

    /**
     * Read from the "id" extra, 0 when absent, and sent with both requests.
     */
    private int id;
    /**
     * Stays null until the share request returns.
     */
    private ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingshi_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        iv_img = (ImageView) getView(R.id.iv_img);
        tv_jianjie = (TextView) getView(R.id.tv_jianjie);
        tv_jingli = (TextView) getView(R.id.tv_jingli);
        tv_shanchang = (TextView) getView(R.id.tv_shanchang);
        ll_jianjie_container = getView(R.id.ll_jianjie_container);
        ll_jingli_container = getView(R.id.ll_jingli_container);
        ll_shichang_container = getView(R.id.ll_shichang_container);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "医生简介");
        // The right title view, R.id.tv_right, is the one onClick handles to share.
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "分享", Color.BLACK);
        id = getIntent().getIntExtra("id", 0);
        // The two requests are not chained, so either may finish first. Only the detail request
        // shows a loading dialog.
        getMingshiDetail();
        getMingshiShare();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Until the callback in getMingshiShare has run, shareEntity is still null, and
                // null is what gets passed here.
                ShareHelper.share(mContext, shareEntity, null, false);
                break;
        }
    }

    /**
     * 获取名医详情
     */
    private void getMingshiDetail() {
        showLoadingDialog();
        ZhishiPresenter.getMingshiDetail(lifecycleTransformer, id, new ZhishiPresenter.MingshiDetailCallback() {
            @Override
            public void onResult(MingshiDetailEntity entity) {
                // The dialog is dismissed before the null check, so it also closes when no entity
                // comes back. In that case the views keep their layout defaults.
                dismissLoadingDialog();
                if (entity != null) {
                    GlideUtil.loadNetImage(mContext, iv_img, entity.getImgBg(), false, R.drawable.solid_00ffffff);
                    String jianjie = entity.getJianjie();
                    String jingli = entity.getJingli();
                    String shanchang = entity.getShanchang();
                    // A section is hidden when its text is empty or equals the string "null";
                    // otherwise it is shown and filled. The same rule repeats for the other two
                    // sections.
                    if (TextUtils.isEmpty(jianjie) || "null".equals(jianjie)) {
                        ll_jianjie_container.setVisibility(View.GONE);
                    } else {
                        ll_jianjie_container.setVisibility(View.VISIBLE);
                        tv_jianjie.setText(jianjie);
                    }
                    if (TextUtils.isEmpty(jingli) || "null".equals(jingli)) {
                        ll_jingli_container.setVisibility(View.GONE);
                    } else {
                        ll_jingli_container.setVisibility(View.VISIBLE);
                        tv_jingli.setText(jingli);
                    }
                    if (TextUtils.isEmpty(shanchang) || "null".equals(shanchang)) {
                        ll_shichang_container.setVisibility(View.GONE);
                    } else {
                        ll_shichang_container.setVisibility(View.VISIBLE);
                        tv_shanchang.setText(shanchang);
                    }
                }
            }
        });
    }

    /**
     * 获取名医分享内容
     */
    private void getMingshiShare() {
        // No loading dialog is shown here. The result, possibly null, simply replaces shareEntity.
        ZhishiPresenter.getMingshiShare(lifecycleTransformer, id, new ZhishiPresenter.ShareCallback() {
            @Override
            public void onResult(ShareEntity entity) {
                shareEntity = entity;
            }
        });
    }

}
