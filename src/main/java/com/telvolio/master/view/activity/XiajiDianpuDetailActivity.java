/*
 * Loads one subordinate store's details by id and fills the screen with them. initView binds the
 * views. initData then reads the id from the intent, shows a loading dialog and asks
 * DianpuPresenter for the detail. The callback stores the entity in dianpuDetailEntity and calls
 * showDianpuDetail, which only reads that field.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.DianpuDetailEntity;
import com.telvolio.master.presenter.DianpuPresenter;

/**
 * 下级合伙人，店铺详情
 */
public class XiajiDianpuDetailActivity extends BaseActivity {

    private ImageView iv_head_show;
    private TextView tv_name_show, tv_phone_show, tv_jinri_money, tv_benyue_money, tv_leiji_money, tv_zhuce_time, tv_zhuce_type, tv_dianpu_name;

    /**
     * Read from the "dianpuId" intent extra; when the extra is absent it is 0, and 0 is sent to
     * the presenter as is.
     */
    private int dianpuId;

    /**
     * Assigned only in the detail callback, right before showDianpuDetail reads it.
     */
    private DianpuDetailEntity dianpuDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaji_dianpu_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        iv_head_show = (ImageView) getView(R.id.iv_head_show);
        tv_name_show = (TextView) getView(R.id.tv_name_show);
        tv_phone_show = (TextView) getView(R.id.tv_phone_show);
        tv_jinri_money = (TextView) getView(R.id.tv_jinri_money);
        tv_benyue_money = (TextView) getView(R.id.tv_benyue_money);
        tv_leiji_money = (TextView) getView(R.id.tv_leiji_money);
        tv_zhuce_time = (TextView) getView(R.id.tv_zhuce_time);
        tv_zhuce_type = (TextView) getView(R.id.tv_zhuce_type);
        tv_dianpu_name = (TextView) getView(R.id.tv_dianpu_name);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "店铺详情");

        dianpuId = getIntent().getIntExtra("dianpuId", 0);

        showLoadingDialog();
        DianpuPresenter.getXiajiDianpuDetail(lifecycleTransformer, dianpuId, new DianpuPresenter.DianpuDetailCallback() {
            @Override
            public void onResult(DianpuDetailEntity detailEntity) {
                dismissLoadingDialog();
                dianpuDetailEntity = detailEntity;
                showDianpuDetail();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    private void showDianpuDetail() {
        // The logo is loaded through GlideUtil with default_head_tuzi passed as its default image.
        // The partner name fills both the name line and the store-name line, and the phone goes
        // through UIPublicHelper.getPhone. The three amounts get a ￥ prefix, e.g. a today value of
        // 12.5 shows as ￥12.5.
        GlideUtil.loadNetImage(mContext, iv_head_show, dianpuDetailEntity.getLogo(), true, R.drawable.default_head_tuzi);
        tv_name_show.setText(dianpuDetailEntity.getPartner_name());
        tv_phone_show.setText(UIPublicHelper.getPhone(dianpuDetailEntity.getMobel()));
        tv_jinri_money.setText("￥" + dianpuDetailEntity.getToday());
        tv_benyue_money.setText("￥" + dianpuDetailEntity.getMonth());
        tv_leiji_money.setText("￥" + dianpuDetailEntity.getTotal());
        // Label and value are joined with a fixed run of six spaces rather than layout spacing.
        tv_zhuce_time.setText("注册时间" + "      " + dianpuDetailEntity.getCreate_time());
        tv_zhuce_type.setText("注册类型" + "      " + dianpuDetailEntity.getPay_type_comment());
        tv_dianpu_name.setText("店铺名称" + "      " + dianpuDetailEntity.getPartner_name());
    }

}
