/*
 * Runs a multi-step data-collection flow inside one frame container. A server check first decides
 * whether the caijiType passed in the intent is allowed. If it is, one of four step-one fragments
 * is shown, chosen by caijiType. Two more steps can follow: TijianJibenInfoFragment and
 * TijianPingceInfoFragment. Each fragment is created once, added to R.id.frame_layout, and
 * afterwards only shown or hidden, so it keeps its state when the user moves between steps.
 * currentStep records the visible step and drives onBack, while permission and activity results
 * are routed to the fragment that handles them.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.CaijiQuanxianEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.dialog.CommonDialog2;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.fragment.DingzhiZhusuFragment;
import com.telvolio.master.view.fragment.JieqiZhusuFragment;
import com.telvolio.master.view.fragment.TijianJibenInfoFragment;
import com.telvolio.master.view.fragment.TijianPingceInfoFragment;
import com.telvolio.master.view.fragment.TijianZhusuFragment;
import com.telvolio.master.view.fragment.WentiZhusuFragment;

public class HuanzheCaijiActivity extends BaseActivity {

    /**
     * Read from the intent with default 0, so a missing extra selects the Tijian branch. The
     * values 0, 1 and 2 pick specific step-one fragments, and any other value picks
     * JieqiZhusuFragment.
     */
    public int caijiType;
    /**
     * Taken from the "caijiPhone" intent extra and null when that extra is absent.
     */
    public String caijiPhone;

    /**
     * Each fragment field stays null until its show method first adds it, so non-null means it is
     * already in the fragment manager. That is why every show method creates on null and hides
     * only non-null fragments.
     */
    public TijianZhusuFragment tijianZhusuFragment;
    public TijianJibenInfoFragment tijianJibenInfoFragment;
    public TijianPingceInfoFragment tijianPingceInfoFragment;
    public DingzhiZhusuFragment dingzhiZhusuFragment;
    public WentiZhusuFragment wentiZhusuFragment;
    public JieqiZhusuFragment jieqiZhusuFragment;

    public View layout_parent;//总的布局
    public View blackTranslucenceCoverLayer;//黑灰色覆盖层

    public LoadingDialog loadingDialog;//loading

    /**
     * Stays 0 until the permission check succeeds. onBack treats 0 the same as step 1 and finishes
     * the activity.
     */
    public int currentStep;//当前步骤   1:主诉  2:基本信息  3:评测

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanzhe_caiji);
        // setContentView must run before initView so the view lookups find the inflated layout.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
    }

    @Override
    protected void initData() {
        caijiType = getIntent().getIntExtra("caijiType", 0);
        caijiPhone = getIntent().getStringExtra("caijiPhone");
        TitleLayoutHelper.setWhiteStyle(mContext, null);

        loadingDialog = new LoadingDialog(mContext);

        // The loading dialog stays up until the init callback dismisses it, before the permission
        // branch runs.
        showLoadingDialog();
        HuanzhePresenter.getHuanzheCaijiInit(lifecycleTransformer, new HuanzhePresenter.CaijiHuanzheInitCallback() {
            @Override
            public void onResult(CaijiQuanxianEntity entity) {
                dismissLoadingDialog();
                // hasQuanxian is checked against the same caijiType that later selects the
                // step-one fragment. When it is false, no fragment is ever added, and the dialog
                // callback finishes the activity.
                if (entity.hasQuanxian(caijiType)) {
                    showZhusuFragment();
                } else {
                    DialogHelper.cannotHuanzheCaiji(mContext, new CommonDialog2.MyDialogCallback() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onBack() {
        // Walks one step back per press: step 3 returns to 2, step 2 returns to 1, and step 1 (or
        // 0, before anything is shown) closes the screen.
        if (currentStep == 3) {
            showTijianJibenInfoFragment();
        }else if (currentStep == 2) {
            showZhusuFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request counts as granted only when PermissionUtil reports no denied permissions.
        // Request code 100 resumes the evaluation fragment's photoByCustomer, and any other code
        // is ignored here.
        if (PermissionUtil.getDeniedPermissions(permissions, grantResults).size() == 0) {
            if (requestCode==100){
                if (tijianPingceInfoFragment!=null){
                    tijianPingceInfoFragment.photoByCustomer();
                }
            }
        } else {
            if (requestCode == 100) {
                HandleToast.show(mContext, R.string.permission_denied);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 103 carries a file path under "result". A null intent or an empty path is dropped,
        // and otherwise the path goes to the evaluation fragment's uploadFile.
        if (requestCode == 103) {
            if (data != null) {
                String filePath = data.getStringExtra("result");
                if (!TextUtils.isEmpty(filePath)) {
                    if (tijianPingceInfoFragment != null) {
                        tijianPingceInfoFragment.uploadFile(filePath);
                    }
                }
            }
        } else {
            // Every other request code is dispatched by resultCode. 200 carries zhengzhuangId
            // (default 0) and zhengzhuangName for WentiZhusuFragment, and 201 carries a
            // HuanzheItemEntity whose phone goes to the basic-info fragment.
            if (resultCode == 200) {
                int zhengzhuangId = data.getIntExtra("zhengzhuangId", 0);
                String zhengzhuangName = data.getStringExtra("zhengzhuangName");
                if (wentiZhusuFragment != null) {
                    wentiZhusuFragment.onWentiSelectBack(zhengzhuangId, zhengzhuangName);
                }
            } else if (resultCode == 201) {
                HuanzheItemEntity huanzheItemEntity = (HuanzheItemEntity) data.getSerializableExtra("huanzheItemEntity");
                if (tijianJibenInfoFragment != null) {
                    tijianJibenInfoFragment.onSelectHuanzhe(huanzheItemEntity.getPhone());
                }
            }
        }
    }

    //主诉
    public void showZhusuFragment() {
        // Set before the transaction so onBack sees step 1 even before the commit is applied.
        currentStep = 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the fragment matching caijiType is created and shown. For example, caijiType 2 adds
        // WentiZhusuFragment on first call and just shows it on later calls.
        if (caijiType == 0) {
            if (tijianZhusuFragment == null) {
                transaction.add(R.id.frame_layout, tijianZhusuFragment = new TijianZhusuFragment());
            }
            transaction.show(tijianZhusuFragment);
        } else if (caijiType == 1) {
            if (dingzhiZhusuFragment == null) {
                transaction.add(R.id.frame_layout, dingzhiZhusuFragment = new DingzhiZhusuFragment());
            }
            transaction.show(dingzhiZhusuFragment);
        } else if (caijiType == 2) {
            if (wentiZhusuFragment == null) {
                transaction.add(R.id.frame_layout, wentiZhusuFragment = new WentiZhusuFragment());
            }
            transaction.show(wentiZhusuFragment);
        } else {
            if (jieqiZhusuFragment == null) {
                transaction.add(R.id.frame_layout, jieqiZhusuFragment = new JieqiZhusuFragment());
            }
            transaction.show(jieqiZhusuFragment);
        }
        // The two later steps are hidden. The per-type block below then hides the three step-one
        // fragments that do not match caijiType, each guarded against null.
        if (tijianJibenInfoFragment != null) {
            transaction.hide(tijianJibenInfoFragment);
        }
        if (tijianPingceInfoFragment != null) {
            transaction.hide(tijianPingceInfoFragment);
        }
        if (caijiType == 0) {
            if (dingzhiZhusuFragment != null) {
                transaction.hide(dingzhiZhusuFragment);
            }
            if (wentiZhusuFragment != null) {
                transaction.hide(wentiZhusuFragment);
            }
            if (jieqiZhusuFragment != null) {
                transaction.hide(jieqiZhusuFragment);
            }
        } else if (caijiType == 1) {
            if (tijianZhusuFragment != null) {
                transaction.hide(tijianZhusuFragment);
            }
            if (wentiZhusuFragment != null) {
                transaction.hide(wentiZhusuFragment);
            }
            if (jieqiZhusuFragment != null) {
                transaction.hide(jieqiZhusuFragment);
            }
        } else if (caijiType == 2) {
            if (tijianZhusuFragment != null) {
                transaction.hide(tijianZhusuFragment);
            }
            if (dingzhiZhusuFragment != null) {
                transaction.hide(dingzhiZhusuFragment);
            }
            if (jieqiZhusuFragment != null) {
                transaction.hide(jieqiZhusuFragment);
            }
        } else {
            if (tijianZhusuFragment != null) {
                transaction.hide(tijianZhusuFragment);
            }
            if (dingzhiZhusuFragment != null) {
                transaction.hide(dingzhiZhusuFragment);
            }
            if (wentiZhusuFragment != null) {
                transaction.hide(wentiZhusuFragment);
            }
        }

        // commit schedules the transaction on the main thread, so the show and hide calls take
        // effect after this method returns.
        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext, "需求信息", Color.BLACK);
    }

    //基本信息
    public void showTijianJibenInfoFragment() {
        // Step 2 uses the same fragment whatever the caijiType is, and every other non-null
        // fragment is hidden.
        currentStep = 2;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tijianJibenInfoFragment == null) {
            transaction.add(R.id.frame_layout, tijianJibenInfoFragment = new TijianJibenInfoFragment());
        }
        transaction.show(tijianJibenInfoFragment);
        if (tijianZhusuFragment != null) {
            transaction.hide(tijianZhusuFragment);
        }
        if (tijianPingceInfoFragment != null) {
            transaction.hide(tijianPingceInfoFragment);
        }
        if (dingzhiZhusuFragment != null) {
            transaction.hide(dingzhiZhusuFragment);
        }
        if (wentiZhusuFragment != null) {
            transaction.hide(wentiZhusuFragment);
        }
        if (jieqiZhusuFragment != null) {
            transaction.hide(jieqiZhusuFragment);
        }
        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext, "基本信息", Color.BLACK);
    }

    //评测信息
    public void showTijianPingceInfoFragment() {
        // Step 3 follows the same create-once, show and hide-the-rest pattern with the evaluation
        // fragment.
        currentStep = 3;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tijianPingceInfoFragment == null) {
            transaction.add(R.id.frame_layout, tijianPingceInfoFragment = new TijianPingceInfoFragment());
        }
        transaction.show(tijianPingceInfoFragment);
        if (tijianZhusuFragment != null) {
            transaction.hide(tijianZhusuFragment);
        }
        if (tijianJibenInfoFragment != null) {
            transaction.hide(tijianJibenInfoFragment);
        }
        if (dingzhiZhusuFragment != null) {
            transaction.hide(dingzhiZhusuFragment);
        }
        if (wentiZhusuFragment != null) {
            transaction.hide(wentiZhusuFragment);
        }
        if (jieqiZhusuFragment != null) {
            transaction.hide(jieqiZhusuFragment);
        }
        transaction.commit();
        TitleLayoutHelper.setTitleLayoutCenter(mContext, "评测信息", Color.BLACK);
    }

    /**
     * Uses the same caijiType branching as showZhusuFragment and reads the zhusu field of that
     * step-one fragment. This requires showZhusuFragment to have run first, so the matching
     * fragment exists.
     */
    public String getZhusu() {
        if (caijiType == 0) {
            return tijianZhusuFragment.zhusu;
        } else if (caijiType == 1) {
            return dingzhiZhusuFragment.zhusu;
        } else if (caijiType == 2) {
            return wentiZhusuFragment.zhusu;
        } else {
            return jieqiZhusuFragment.zhusu;
        }
    }

}
