/*
 * Screen that shows the installed version name and asks BuglyUpgradeHelper for an upgrade check
 * each time its check view is tapped.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PackageUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.BuglyUpgradeHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;

public class CheckUpdateActivity extends BaseActivity {

    private TextView tv_version;
    private TextView tv_check_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates its own layout, then runs initView before initData, because initData writes to
        // the two views initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_version = (TextView) getView(R.id.tv_version);
        tv_check_update = (TextView) getView(R.id.tv_check_update);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "检查更新");
        tv_version.setText("当前版本V" + PackageUtil.getVersionName(mContext));
        tv_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap calls the helper again with the same two flags.
                BuglyUpgradeHelper.checkAppUpgrade(true, false);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * Public so other classes holding this activity can show a tip on this screen.
     */
    public void showMessage(String msg) {
        MessageTip.show(mContext, null, msg);
    }
}
