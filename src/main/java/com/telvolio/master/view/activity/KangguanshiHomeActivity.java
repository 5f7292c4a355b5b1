/*
 * Home screen whose title comes from the "title" extra that open puts in the intent. initView
 * wires a recycler helper into HomeKangguanshiHelper. Each onResume refetches the certification
 * status. Depending on the global dianpu type, the status callback may show a dialog, then asks
 * the helper to load its data and order list from the global status entities.
 */
package com.telvolio.master.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.HomeKangguanshiHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.dialog.ShiyongDialog;

public class KangguanshiHomeActivity extends BaseActivity {

    public CommonRecyclerViewHelper recyclerViewHelper;
    public HomeKangguanshiHelper homeKangguanshiHelper;

    /**
     * Static launcher. The title passed here is read back in initData.
     */
    public static void open(Context context, String title){
        Intent intent = new Intent(context,KangguanshiHomeActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kangguanshi_home);
        initView();
        initData();
    }


    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void initView() {
        // The other five constructor arguments are passed as null, and the home helper reuses this
        // recycler helper.
        recyclerViewHelper = new CommonRecyclerViewHelper(this, null, null, null, null, null);
        homeKangguanshiHelper = new HomeKangguanshiHelper(this, recyclerViewHelper);
    }

    @Override
    protected void initData() {

        String title = getIntent().getStringExtra("title");
        TitleLayoutHelper.setWhiteStyle(mContext, title);
    }

    /**
     * Runs after onCreate on first display and again on every return to the screen, so status and
     * data are refetched each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onJueseChange();
    }

    public void onJueseChange() {
        showLoadingDialog();
        UserPresenter.getRenzhengStatue(lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                // Type -1 shows a dialog whose callback opens the Kaidian activity, and type -2
                // shows an expiry prompt. With a null entity neither dialog appears. The two loads
                // below run in every case, including after a dialog is shown.
                if (MyApplication.dianpuStatueEntity != null && MyApplication.dianpuStatueEntity.getDianpuType() == -1) {

                    ShiyongDialog shiyongDialog = new ShiyongDialog(mContext, false);
                    shiyongDialog.showDialog(false, new ShiyongDialog.MyDialogInterface() {
                        @Override
                        public void dialogCallBack(int type) {
                            ActivityHelper.openKaidianActivity(mContext);
                        }
                    });
                } else if (MyApplication.dianpuStatueEntity != null && MyApplication.dianpuStatueEntity.getDianpuType() == -2) {
                    DialogHelper.toKaidianForGuoqi(mContext, "您的正式版已过期，如需使用\n请前往续费");
                }
                homeKangguanshiHelper.getKangguanshiData(MyApplication.dianpuStatueEntity, MyApplication.renzhengStatueEntity);
                homeKangguanshiHelper.getOrderList(MyApplication.dianpuStatueEntity, MyApplication.renzhengStatueEntity);
            }
        });
    }
}
