/*
 * Drives a three-step shop application screen where a single "next" button advances from the info
 * form (step 0) through a second step to a third, where it closes the screen. The activity owns
 * one shared application entity and seeds it with a default head image and one default storefront
 * image. It exposes the entity and its helpers as public fields, and each helper is built with
 * this activity. Permission and activity results are forwarded to the picture-selection helper.
 * The static openAuto shows a one-time prompt to users who have no shop id and whose cached
 * certification status passes its checks.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.DianpuShenqingFuliHelper;
import com.telvolio.master.helper.DianpuShenqingInfoHelper;
import com.telvolio.master.helper.DianpuShenqingResultHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.model.entity.DianpuShenqingEntity;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.model.sharedpreferences.SettingSharedPreferences;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.dialog.DianpuShenqingNowDialog;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuShenqingActivity extends BaseActivity {

    /**
     * Shared application data that the helpers can reach through this public field; initData seeds
     * it before the first step's UI is shown.
     */
    public DianpuShenqingEntity dianpuShenqingEntity = new DianpuShenqingEntity();

    public CommonSelectPicHelper commonSelectPicHelper;
    public DianpuShenqingInfoHelper dianpuShenqingInfoHelper;
    public DianpuShenqingResultHelper dianpuShenqingResultHelper;
    public DianpuShenqingFuliHelper dianpuShenqingFuliHelper;
    public LoadingDialog loadingDialog;

    /**
     * Current step, starting at 0 by Java default: 0 is the info form, 1 the second step and 2 the
     * last. The click handler here only moves it from 1 to 2, and it is public so other objects
     * can change it.
     */
    public int curTab;

    public static void open(Context context) {
        context.startActivity(new Intent(context, DianpuShenqingActivity.class));
    }

    /**
     * Does nothing if a shop id above 0 is stored, if the cached status is null, not passed or not
     * student/doctor, or if the first-time flag is already cleared. The flag is cleared before the
     * dialog appears, so dismissing the dialog without confirming still keeps it from showing
     * again; confirming opens this activity.
     */
    public static void openAuto(final Context context) {
        if (UserSharedPreferences.getInstance().getDianpuId() <= 0) {
            RenzhengStatueEntity renzhengStatueEntity = MyApplication.renzhengStatueEntity;
            if (renzhengStatueEntity != null && renzhengStatueEntity.authPass() && renzhengStatueEntity.isStudentOrDoctor()) {
                if (SettingSharedPreferences.getInstance().isFirstDianpuShenqing()) {
                    SettingSharedPreferences.getInstance().setFirstDianpuShenqing(false);
                    new DianpuShenqingNowDialog(context).showDialog(new DianpuShenqingNowDialog.MyDialogCallback() {
                        @Override
                        public void onCallBack() {
                            open(context);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_shenqing);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        final TextView tv_next = (TextView) getView(R.id.tv_next);
        tv_next.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Step 0 hands off to the info helper's submit and leaves curTab unchanged. Step 1
                // moves to 2, shows the third helper's UI and relabels the button "完成". Any click
                // after that closes the screen.
                if (curTab == 0) {
                    dianpuShenqingInfoHelper.submit();
                } else if (curTab == 1) {
                    curTab = 2;
                    dianpuShenqingFuliHelper.showUI();
                    tv_next.setText("完成");
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "开店申请");

        // Helpers must exist before the entity is seeded and before the first showUI call, because
        // showUI runs at the end of this method.
        dianpuShenqingInfoHelper = new DianpuShenqingInfoHelper(this);
        dianpuShenqingResultHelper = new DianpuShenqingResultHelper(this);
        dianpuShenqingFuliHelper = new DianpuShenqingFuliHelper(this);
        commonSelectPicHelper = new CommonSelectPicHelper(this);
        loadingDialog = new LoadingDialog(mContext);

        // The form starts with a default head (remote and local) and exactly one storefront entry,
        // added to whatever the entity's list already holds.
        dianpuShenqingEntity.setDianpuHead(DianpuStatueEntity.getDianpuDefaultHead());
        dianpuShenqingEntity.setDianpuHeadLocal(DianpuStatueEntity.getDianpuDefaultHeadLocal());
        DianpuMenmianEntity dianpuMenmianEntity = new DianpuMenmianEntity();
        dianpuMenmianEntity.setDianpuMenmianUrl(DianpuStatueEntity.getDianpuDefaultMenmian());
        dianpuMenmianEntity.setDianpuMenmianLocal(DianpuStatueEntity.getDianpuDefaultMenmianLocal());
        dianpuShenqingEntity.getDianpuMenmianList().add(dianpuMenmianEntity);

        dianpuShenqingInfoHelper.showUI();
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers a result that arrives before initData has created the helper.
        if (commonSelectPicHelper != null) {
            commonSelectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commonSelectPicHelper != null) {
            commonSelectPicHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

}
