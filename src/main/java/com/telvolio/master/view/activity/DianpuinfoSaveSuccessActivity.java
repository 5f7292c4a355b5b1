/*
 * Confirmation screen shown after shop info is saved. initData shows a loading dialog and asks the
 * presenter for a QR code image URL and share data. The callback loads the QR code image and keeps
 * the share data for the share button.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ShareEntity;
import com.telvolio.master.presenter.DianpuPresenter;

/*
    信息保存成功
 */
public class DianpuinfoSaveSuccessActivity extends BaseActivity {

    /**
     * Null until the request returns; a tap on share before then passes null to ShareHelper.
     */
    private ShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpuinfo_save_success);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        TextView tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.share(mContext, shareEntity, null, false);
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "保存成功");
        showLoadingDialog();

        DianpuPresenter.getDianpuInfoShare(lifecycleTransformer, new DianpuPresenter.DianpuinfoShareCallback() {
            @Override
            public void onResult(String erweimaUrl, ShareEntity shareEntity) {
                // The view is looked up here because initView does not keep a reference to it.
                dismissLoadingDialog();
                ImageView iv_erweima = findViewById(R.id.iv_erweima);
                GlideUtil.loadNetImage(mContext, iv_erweima, erweimaUrl, false, R.drawable.solid_00ffffff);
                DianpuinfoSaveSuccessActivity.this.shareEntity = shareEntity;
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

}
