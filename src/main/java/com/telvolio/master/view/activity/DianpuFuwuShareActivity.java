/*
 * Shows a share card for the user's shop or studio and lets the user share it or long-press to
 * save a screenshot. open starts this screen only when the stored shop id is positive; otherwise
 * it calls ActivityHelper.toKaidian. initData chooses the title from orderType and the studio
 * flag, then fetches the share data, and showUI fills the views and shows the guide once it
 * arrives. The umeng share API receives forwarded activity results and is released in onDestroy.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.helper.ShareHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.guide.GuideDianpuShareHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.DianpuFuwuShareEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.HomePresenter;
import com.telvolio.master.util.ImageUtil;
import com.telvolio.master.view.widget.OnSingleClickListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 店铺服务分享
 */
public class DianpuFuwuShareActivity extends BaseActivity {

    /**
     * Set only in the fetch callback; showUI and the share button read it.
     */
    private DianpuFuwuShareEntity dianpuFuwuShareEntity;

    private String orderType;
    private String reportSharePath;

    public static void open(Context context, String orderType, String reportSharePath) {
        // A positive stored shop id is the only case that opens this screen.
        if (UserSharedPreferences.getInstance().getDianpuId() > 0) {
            Intent intent = new Intent(context, DianpuFuwuShareActivity.class);
            intent.putExtra("orderType", orderType);
            intent.putExtra("reportSharePath", reportSharePath);
            context.startActivity(intent);
        } else {
            ActivityHelper.toKaidian(context);
        }
    }

    private GuideDianpuShareHelper guideDianpuShareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_fuwu_share);
        initView();
        initData();
    }

    @Override
    protected void initView() {

        TextView tv_share = (TextView) getView(R.id.tv_share);
        // Builds a report entity from the path passed to open and shares the fetched entity's
        // share data.
        tv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ReportEntity reportEntity = JsonHelper.createReportEntity(reportSharePath);
                ShareHelper.share(mContext, dianpuFuwuShareEntity.getShareEntity(), reportEntity, false);
            }
        });

        final View rl_container = getView(R.id.rl_container);
        // Captures rl_container as a bitmap and saves it under this class's simple name. Returning
        // true consumes the long press.
        rl_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = ImageUtil.screenShot(rl_container);
                ImageUtil.saveBitmap(mContext, DianpuFuwuShareActivity.class.getSimpleName(), bitmap);
                return true;
            }
        });

    }

    @Override
    protected void initData() {

        orderType = getIntent().getStringExtra("orderType");
        reportSharePath = getIntent().getStringExtra("reportSharePath");
        // Picks one of four titles: "p" versus any other orderType, each split by the studio flag.
        if ("p".equals(orderType)) {
            if (DianpuStatueEntity.isGongzuoshi()) {
                TitleLayoutHelper.setYellowStyle(mContext, "工作室分享");
            } else {
                TitleLayoutHelper.setYellowStyle(mContext, "店铺分享");
            }
        } else {
            if (DianpuStatueEntity.isGongzuoshi()) {
                TitleLayoutHelper.setYellowStyle(mContext, "工作室服务分享");
            } else {
                TitleLayoutHelper.setYellowStyle(mContext, "店铺服务分享");
            }
        }

        guideDianpuShareHelper = new GuideDianpuShareHelper(this);

        // The dialog is dismissed in the callback before showUI runs.
        showLoadingDialog();
        HomePresenter.getDianpuFuwuShare(lifecycleTransformer, orderType, new HomePresenter.DianpuFuwuShareCallback() {
            @Override
            public void onResult(DianpuFuwuShareEntity entity) {
                dismissLoadingDialog();
                dianpuFuwuShareEntity = entity;
                showUI();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share API receives the outcome of any share screen it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called once the fetch returns. The views are looked up on each call, and the guide is shown
     * only after the data is in place.
     */
    private void showUI() {
        ImageView iv_top_bg = (ImageView) getView(R.id.iv_top_bg);
        GlideUtil.loadNetImage(mContext, iv_top_bg, dianpuFuwuShareEntity.getBannerBg(), false, R.drawable.solid_00ffffff);

        TextView tv_dianpu_name = (TextView) getView(R.id.tv_dianpu_name);
        tv_dianpu_name.setText(dianpuFuwuShareEntity.getDianpuName());

        ImageView iv_erweima = (ImageView) getView(R.id.iv_erweima);
        GlideUtil.loadNetImage(mContext, iv_erweima, dianpuFuwuShareEntity.getErweimaUrl(), false,R.drawable.solid_00ffffff);

        ImageView iv_head = (ImageView) getView(R.id.iv_head);
        UIPublicHelper.showUserHead(mContext, iv_head, dianpuFuwuShareEntity.getDianpuHead());

        guideDianpuShareHelper.showGuideView();
    }

}
