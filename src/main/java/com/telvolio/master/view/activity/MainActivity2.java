/*
 * Hosts a bottom-tab screen on a FragmentTabHost, picks the starting tab from the launching
 * Intent, and offers helpers that other code can call to switch tabs, look up tab fragments and
 * open popups over the layout. onCreate runs initView, initData and then switchCurrentTab in that
 * order, and onNewIntent repeats the tab selection for a replacement Intent. Tab changes flow from
 * the host's listener into onTabChanged, which keeps mCurrentTab and the selected state of the tab
 * views in step. A back press has to be repeated within two seconds to exit the app.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.BuglyUpgradeHelper;
import com.telvolio.master.helper.HandleToast;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TabHelper;
import com.telvolio.master.helper.guide.GuideDianpuTabHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.model.entity.DuanxinSendEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.util.ApplicationUtil;
import com.telvolio.master.util.PermissionUtil;
import com.telvolio.master.view.fragment.DianpuFragment;
import com.telvolio.master.view.popup.DuanxinPopup;
import com.telvolio.master.view.popup.GuanhuaiPopup;
import com.telvolio.master.view.popup.PhonePopup;

public class MainActivity2 extends BaseActivity {

    /**
     * Created in initView. Every tab lookup and switch goes through it, so the methods that use it
     * without a null check need initView to have run first.
     */
    private FragmentTabHost fragmentTabHost;

    /**
     * 当前选中的首页的tab
     */
    public int mCurrentTab;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    public GuideDianpuTabHelper guideDianpuTabHelper;

    /**
     * 页面是否处于前台
     */
    public boolean isResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // initView has to come before switchCurrentTab, which calls setCurrentTab on the host
        // created there.
        initView();
        initData();
        switchCurrentTab();
        //检查版本更新
        BuglyUpgradeHelper.checkAppUpgrade(false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so that getIntent() inside switchCurrentTab, including in its
        // delayed runnable, reads the new extras rather than those the activity was first started
        // with.
        setIntent(intent);
        switchCurrentTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void initView() {
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed in the R.id.real_content container through this activity's
        // support fragment manager.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.real_content);
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // The listener's string argument is ignored; the numeric index is read back from
                // the host and passed on.
                int currentTab = fragmentTabHost.getCurrentTab();
                MainActivity2.this.onTabChanged(currentTab);
            }
        });
        TabHelper.initBottomTab(this, fragmentTabHost);
    }

    @Override
    protected void initData() {
        guideDianpuTabHelper = new GuideDianpuTabHelper(this);
    }

    /**
     * Marks only the tab view at the given index as selected and stores that index in the field;
     * the parameter shadows the field, hence this.mCurrentTab. An index outside 0..count-1
     * deselects every tab and leaves the field unchanged. Example: with four tabs and index 2,
     * views 0, 1 and 3 get setSelected(false) and view 2 gets true.
     */
    private void onTabChanged(int mCurrentTab) {
        TabWidget tabWidget = fragmentTabHost.getTabWidget();
        int childCount = tabWidget.getTabCount();
        for (int i = 0; i < childCount; i++) {
            View view = tabWidget.getChildAt(i);
            if (i == mCurrentTab) {
                view.setSelected(true);
                this.mCurrentTab = mCurrentTab;
            } else {
                view.setSelected(false);
            }
        }
    }

    @Override
    protected void onBack() {
        // Two presses within 2000 ms exit the app. Example: a press at 10000 ms with exitTime 0
        // shows the hint and stores 10000. A second press at 11500 gives 1500, which is not over
        // 2000, so exitApp runs. A second press at 12100 instead gives 2100 and shows the hint
        // again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            HandleToast.show(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ApplicationUtil.exitApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns at once when PermissionUtil reports no denied permissions. The toast below
        // therefore appears only for a denial on request code 100; other request codes get no
        // message.
        if (PermissionUtil.getDeniedPermissions(permissions, grantResults).size() == 0) return;
        switch (requestCode) {
            case 100:
                HandleToast.show(mContext, R.string.permission_denied);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and the request code is ignored, so any child activity
        // returning 204 or 205 shows the matching tip.
        if (resultCode == 204) {
            MessageTip.show(mContext, null, "添加成功！");
        } else if (resultCode == 205) {
            MessageTip.show(mContext, null, "保存成功！");
        }
    }

    private void switchCurrentTab() {
        // The tab index comes from the "mCurrentTab" extra, defaulting to tab 0 when it is
        // missing.
        mCurrentTab = getIntent().getIntExtra("mCurrentTab", 0);
        fragmentTabHost.setCurrentTab(mCurrentTab);
        // Work that needs the tab's fragment waits 50 ms on the main thread. FragmentTabHost
        // commits its fragment transaction asynchronously, so the fragment may not yet be found by
        // tag right after setCurrentTab.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final Bundle extras = getIntent().getExtras();
                final Uri data = getIntent().getData();
                // Extras take precedence: the Uri data is examined only when the Intent has no
                // extras. With extras and tab 2, the fragment at index 2 is cast to DianpuFragment
                // and given the "currentItem" extra, which is 0 when absent.
                if (extras != null) {
                    if (mCurrentTab == 2) {
                        int currentItem = extras.getInt("currentItem");
                        ((DianpuFragment) getFragment(2)).setCurrentItem(currentItem);
                    }
                } else if (data != null) {
                    String scheme = data.getScheme();
                    if ("sxkmp".equals(scheme)) {

                    }
                }
            }
        }, 50);
    }

    public void switchCurrentTab(int position) {
        // Guards calls that arrive before initView has created the host.
        if (fragmentTabHost == null) return;
        fragmentTabHost.setCurrentTab(position);
    }

    public Fragment getFragment(int position) {
        // Resolves the tag TabHelper uses for the tab at that position. findFragmentByTag returns
        // null if no fragment with that tag has been added yet.
        String fragmentTabTag = TabHelper.getFragmentTabTag(this, position);
        return getSupportFragmentManager().findFragmentByTag(fragmentTabTag);
    }

    public Fragment getCurFragment() {
        String currentTabTag = fragmentTabHost.getCurrentTabTag();
        return getSupportFragmentManager().findFragmentByTag(currentTabTag);
    }

    public View getTabView(int position) {
        return TabHelper.getTabView(fragmentTabHost, position);
    }

    public void showGuanhuaiPopup(final DuanxinSendEntity duanxinSendEntity) {
        // The popup is built and shown only inside the callback, so whether it appears is decided
        // by UIDianpuHelper.toOtherActivity together with the shared
        // MyApplication.dianpuStatueEntity.
        UIDianpuHelper.toOtherActivity(mContext, MyApplication.dianpuStatueEntity, false, new ActivityHelper.ToOtherCallback() {
            @Override
            public void toOther() {
                View rootView = findViewById(R.id.layout_parent);
                View coverView = findViewById(R.id.blackTranslucenceCoverLayer);
                GuanhuaiPopup guanhuaiPopup = new GuanhuaiPopup(mContext, rootView, coverView);
                guanhuaiPopup.showPop(rootView, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
            }
        });
    }

    public void showDuanxinPopup(DuanxinSendEntity duanxinSendEntity) {
        View rootView = findViewById(R.id.layout_parent);
        View coverView = findViewById(R.id.blackTranslucenceCoverLayer);
        DuanxinPopup duanxinPopup = new DuanxinPopup(mContext, coverView);
        duanxinPopup.showPop(rootView, Gravity.BOTTOM, 0, 0, duanxinSendEntity, null);
    }

    public void showDianhuaPopup(final DuanxinSendEntity duanxinSendEntity) {
        // The number is read once and reused both as the popup's content and in the click handler.
        final String phone = duanxinSendEntity.phone;
        View rootView = findViewById(R.id.layout_parent);
        View coverView = findViewById(R.id.blackTranslucenceCoverLayer);
        PhonePopup phonePopup = new PhonePopup(mContext, coverView);
        phonePopup.showPop(rootView, Gravity.BOTTOM, 0, 0, phone, new PhonePopup.OnItemClickCallback() {
            @Override
            public void onItemClick() {
                // Dials the number. Then, only for an entity flagged isQianzai, it also calls
                // HuanzhePresenter.guanhuaiKehu with the number and "tel".
                ActivityHelper.callPhone(mContext, phone);
                if (duanxinSendEntity.isQianzai) {
                    //关怀客户
                    HuanzhePresenter.guanhuaiKehu(null, phone, "tel", null);
                }
            }
        });
    }
}
