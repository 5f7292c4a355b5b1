/*
 * Base class for the app's activities. On creation it stores itself as mContext, makes a lifecycle
 * transformer for Rx requests, creates the loading dialog and registers with the application's
 * activity manager, and it unregisters on destroy. The back key and the title-bar back click both
 * route to the abstract onBack. Resources are forced back to the default font scale.
 */
package com.telvolio.master.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.view.dialog.CommonDialog2;
import com.telvolio.master.view.dialog.LoadingDialog2;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    protected BaseActivity mContext;

    /**
     * Made in onCreate from bindToLifecycle; subclasses pass it to presenter calls so their
     * requests are tied to this activity's lifecycle.
     */
    public LifecycleTransformer lifecycleTransformer;


    /**
     * Lets showLoadingDialog show the dialog only on its first call per activity instance; later
     * calls do nothing.
     */
    private boolean firstShowLoadingDialog = true;
    public LoadingDialog2 loadingDialog2;
    public CommonDialog2 loginFailedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        lifecycleTransformer = bindToLifecycle();
        loadingDialog2 = new LoadingDialog2(mContext);
        MyApplication.INSTANCE.getActivityManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.INSTANCE.getActivityManager().removeActivty(this);
    }

    protected abstract void initView();
    protected abstract void initData();

    /**
     * 返回
     */
    protected abstract void onBack();

    /**
     * 第一次显示加载框
     */
    public void showLoadingDialog(){
        if(firstShowLoadingDialog){
            firstShowLoadingDialog = false;

            if(loadingDialog2 != null){
                loadingDialog2.showDialog();
            }
        }
    }

    /**
     * Shows the dialog on every call, unlike showLoadingDialog; callers pair it with
     * dismissLoadingDialog.
     */
    public void showLoadingDialogAgain(){
        if(loadingDialog2 != null){
            loadingDialog2.showDialog();
        }
    }

    public void dismissLoadingDialog(){
        if(loadingDialog2 != null){
            loadingDialog2.dismissDialog();
        }
    }

    /**
     * The cast is unchecked, so a wrong target type shows up as a ClassCastException where the
     * result is assigned, not here.
     */
    public <T extends View> T getView(int resId) {
        return (T) findViewById(resId);
    }

    public <T extends View> T getView(View view, int resId) {
        return (T) view.findViewById(resId);
    }


    @Override
    public void onClick(View view) {
        // Subclasses call super.onClick first, so ll_left acts as back on every screen that
        // registers it.
        if (view.getId() == R.id.ll_left) {
            onBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system default is skipped and onBack alone
        // decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 字体缩放不为默认值时，恢复默认字体大小
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale!=1) {
            // Called only for its side effect, since getResources below resets the scale.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale, for example 1.3, is replaced by a default configuration, so
        // text keeps its normal size whatever the system setting.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }





}
