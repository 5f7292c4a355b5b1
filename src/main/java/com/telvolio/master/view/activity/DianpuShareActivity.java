/*
 * Shows a shop's invitation page. initData fetches the share data for the "dianpuId" extra, and
 * its callback stores the result and fills the head, name, QR code image and tip. The share button
 * passes that stored entity's share data to ShareHelper. The UMeng share instance receives this
 * activity's results and is released when the activity is destroyed.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.DianpuShareEntity;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.view.widget.OnSingleClickListener;
import com.umeng.socialize.UMShareAPI;

public class DianpuShareActivity extends BaseActivity {
    private int dianpuId;
    /**
     * Assigned by the fetch callback. Both showYaoqingUI and the share button read it.
     */
    private DianpuShareEntity dianpuShareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_share);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_share = getView(R.id.tv_share);
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The third and fourth arguments are passed as null and false.
                ShareHelper.share(mContext, dianpuShareEntity.getShareEntity(), null, false);
            }
        });
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is absent.
        dianpuId = getIntent().getIntExtra("dianpuId", 0);

        TitleLayoutHelper.setYellowStyle(mContext, "邀请用户");
        TitleLayoutHelper.hideTitleLayoutBottomLine(mContext);
        showLoadingDialog();
        HomePresenter.getDianpuShareData(lifecycleTransformer, dianpuId, new HomePresenter.DianpuShareDataCallback() {
            @Override
            public void onResult(DianpuShareEntity entity) {
                dismissLoadingDialog();
                dianpuShareEntity = entity;
                showYaoqingUI();
            }
        });
    }

    @Override
    protected void onBack() {
        // Back closes this screen immediately, with no confirmation.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity after the base teardown has run.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding results lets the share SDK complete flows that it started through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showYaoqingUI() {
        ImageView iv_head = getView(R.id.iv_head);
        UIPublicHelper.showUserHead(mContext, iv_head, dianpuShareEntity.getLogo());

        TextView tv_name = getView(R.id.tv_name);
        tv_name.setText(dianpuShareEntity.getPartner_name());

        ImageView iv_erwiema = getView(R.id.iv_erwiema);
        // A transparent drawable is the fallback when the QR code URL fails to load.
        GlideUtil.loadNetImage(mContext, iv_erwiema, dianpuShareEntity.getQrcode(), false, R.drawable.solid_00ffffff);

        TextView tv_erweima_tip = getView(R.id.tv_erweima_tip);
        tv_erweima_tip.setText("扫描二维码\n");
    }
}
