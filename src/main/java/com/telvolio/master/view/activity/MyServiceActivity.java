/*
 * Loads a service on/off flag and seven per-day entries through UserPresenter, then draws a master
 * switch image and seven day check images that the user toggles locally before saving.
 * serviceStatue and the entity list are the shared mutable state. The master switch flips
 * serviceStatue and redraws all days, each day row flips its own entity's is_select, and nothing
 * is sent until the save button calls modifyServiceStatue. Saving joins the selected days' values
 * into a comma-separated string and refuses an enabled service with no day chosen. After a
 * successful save the screen closes 1.5 seconds later.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.ServiceStatueEntity;
import com.telvolio.master.presenter.UserPresenter;

import java.util.List;

/**
 * 我的服务
 */

public class MyServiceActivity extends BaseActivity {

    private TextView tv_service_save;

    // 以下是可以修改的变量
    private int serviceStatue;  //  业务状态 0 关；1 开
    /**
     * Seven entries, indexed 0 to 6 and mapped in order to rl_week_1 through rl_week_7. The field
     * is null until a load succeeds, and the day listeners change these same objects.
     */
    private List<ServiceStatueEntity> list; //  一周的业务设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_service_save = getView(R.id.tv_service_save);
        tv_service_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "我的服务");
        showLoadingDialog();
        UserPresenter.getServiceStatue(lifecycleTransformer, new UserPresenter.ServiceStatueCallback() {
            @Override
            public void onResult(int statue, List<ServiceStatueEntity> list, String serviceType) {
                dismissLoadingDialog();
                // A response that does not hold exactly seven entries leaves list null. The switch
                // and day rows then get no listeners, and save returns early.
                if (list.size() == 7) { //  必须保证是一周
                    MyServiceActivity.this.serviceStatue = statue;
                    MyServiceActivity.this.list = list;

                    //  业务开关
                    showServiceOpenStatue(getView(R.id.iv_service_switch));
                    //  7天各自的开关
                    refreshServiceSelectStatue();
                    ((TextView) getView(R.id.tv_service_type)).setText("接单类型："+serviceType);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_service_save:
                modifyServiceStatue();
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     *  显示业务的开关
     */
    private void showServiceOpenStatue(final ImageView iv_service_switch) {
        // Draws the current state once, then installs a listener that keeps serviceStatue and the
        // image in step on each tap.
        if (serviceStatue == 0) {
            iv_service_switch.setImageResource(R.drawable.switch_close);
        } else {
            iv_service_switch.setImageResource(R.drawable.switch_open);
        }

        iv_service_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceStatue == 0) {
                    serviceStatue = 1;
                    iv_service_switch.setImageResource(R.drawable.switch_open);
                } else {
                    serviceStatue = 0;
                    iv_service_switch.setImageResource(R.drawable.switch_close);
                }
                // Day icons depend on the master switch, so all seven are redrawn after each flip.
                // is_select values are kept, so turning the switch back on restores the earlier
                // day choices.
                refreshServiceSelectStatue();
            }
        });
    }

    /**
     * 显示和切换每天的业务选择状态
     */
    private void showServiceSelectStatue(View view, final ImageView iv_week, final ServiceStatueEntity serviceStatueEntity) {
        // With the master switch off, every day is drawn unselected whatever its is_select value,
        // but is_select itself is not cleared.
        if (serviceStatue == 0) {   //  总的业务开关都不开，则每一天都是显示关着
            iv_week.setImageResource(R.drawable.icon_select_no_white);
        } else {
            if (serviceStatueEntity.getIs_select() == 0) {
                iv_week.setImageResource(R.drawable.icon_select_no_white);
            } else {
                iv_week.setImageResource(R.drawable.icon_select_yes_yellow);
            }
        }

        // This runs again on each refresh and replaces the row's previous listener. The closure
        // holds the entity object, so a toggle writes straight into list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the switch is off, a day tap only shows a tip and leaves is_select
                // unchanged.
                if (serviceStatue == 0) {   //  总开关都没打开，则单天开关点击无效
                    MessageTip.show(mContext, null, "请先开通服务！");
                } else {    //  总开关已经打开，才可进行每天业务的开关
                    if (serviceStatueEntity.getIs_select() == 0) {
                        serviceStatueEntity.setIs_select(1);
                        iv_week.setImageResource(R.drawable.icon_select_yes_yellow);
                    } else {
                        serviceStatueEntity.setIs_select(0);
                        iv_week.setImageResource(R.drawable.icon_select_no_white);
                    }
                }
            }
        });
    }

    /**
     * 刷新 7天的每天的业务选择状态
     */
    private void refreshServiceSelectStatue() {
        // Expects list to hold seven entries, which the size check in initData ensures before any
        // call here.
        showServiceSelectStatue(getView(R.id.rl_week_1), (ImageView) getView(R.id.iv_week_1), list.get(0));
        showServiceSelectStatue(getView(R.id.rl_week_2), (ImageView) getView(R.id.iv_week_2), list.get(1));
        showServiceSelectStatue(getView(R.id.rl_week_3), (ImageView) getView(R.id.iv_week_3), list.get(2));
        showServiceSelectStatue(getView(R.id.rl_week_4), (ImageView) getView(R.id.iv_week_4), list.get(3));
        showServiceSelectStatue(getView(R.id.rl_week_5), (ImageView) getView(R.id.iv_week_5), list.get(4));
        showServiceSelectStatue(getView(R.id.rl_week_6), (ImageView) getView(R.id.iv_week_6), list.get(5));
        showServiceSelectStatue(getView(R.id.rl_week_7), (ImageView) getView(R.id.iv_week_7), list.get(6));
    }

    /**
     * 保存业务设置
     */
    private void modifyServiceStatue() {
        //  业务设置尚未加载成功
        if (list == null) {
            return;
        }
        //  获取选择了哪些天
        String selectedDays = "";
        // Collects the values of entities whose is_select is exactly 1, whatever the master switch
        // says. For example, selected values 1, 3 and 5 give "1,3,5," here and "1,3,5" once the
        // trailing comma is cut below.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_select() == 1) {
                selectedDays += list.get(i).getVal() + ",";
            }
        }
        if (selectedDays.endsWith(",")) {
            selectedDays = selectedDays.substring(0, selectedDays.length()-1);
        }

        //  处理业务开关为开且没有勾选时间的情况
        if (serviceStatue == 1 && TextUtils.isEmpty(selectedDays)) {
            MessageTip.show(mContext, null, "至少选择一天！");
            return;
        }

        showLoadingDialogAgain();
        UserPresenter.modifyServiceStatue(lifecycleTransformer, serviceStatue, selectedDays, new UserPresenter.ModifyServiceStatueCallback() {
            @Override
            public void onResult(boolean success) {
                dismissLoadingDialog();
                if (success) {
                    MessageTip.show(mContext, null, "保存成功！");
                    // 延迟关闭页面
                    Handler handler = new Handler(Looper.getMainLooper());
                    // A Handler on the main looper delays finish by 1500 ms, so the success tip
                    // shows before the screen closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                } else {
                    // On failure the screen stays open with the local edits intact, so save can be
                    // pressed again.
                    MessageTip.show(mContext, null, "保存失败！");
                }
            }
        });
    }
}
