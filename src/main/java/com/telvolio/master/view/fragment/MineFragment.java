/*
 * Builds a profile-style screen hosted by MainActivity2. initView gives a set of row layouts their
 * icon, title and click handler; every row uses the same child ids, iv_icon and tv_title. It also
 * wires logout and two web-page links. Each onResume reapplies the title bar, then starts three
 * independent presenter requests whose callbacks fill in the user header, the certification block
 * and the wallet balance. Finally it re-evaluates the role-switch row. The current role lives in
 * MyApplication, and both the role row's click and showJuese read it.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.helper.uihelper.UIRenzhengHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.QianbaoEntity;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class MineFragment extends CacheViewFragment{

    /**
     * Host activity, cast once in onCreate, so a host of any other class throws ClassCastException
     * there. Its lifecycleTransformer is passed to every request, and its guideDianpuTabHelper is
     * used by the certification callback.
     */
    private MainActivity2 activity;
    /**
     * The role-switch row and its divider are kept as fields because showJuese shows or hides both
     * together long after initView. It is called from onResume and from the row's own click.
     */
    private View layout_item_juese;
    private View line_item_juese;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2)getActivity();
        getArguments();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        //修改资料
        (getView(R.id.ll_user_parent)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openKangguanshiModifyActivity(activity);
            }
        });

        //我的钱包
        View layout_item_my_qianbao = getView(R.id.layout_item_my_qianbao);
        // Every row layout shares the child ids iv_icon and tv_title, so these two locals are
        // reassigned for each row instead of declared anew.
        ImageView iv_icon = (ImageView)layout_item_my_qianbao.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView)layout_item_my_qianbao.findViewById(R.id.tv_title);
        layout_item_my_qianbao.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openMyQianbaoActivity(activity);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_qianbao);
        // This title is only a placeholder. getMyQianbao's callback replaces it with a version
        // that includes the balance.
        tv_title.setText("我的钱包");

        //购买/续费订单
        View layout_item_dianpu_order = getView(R.id.layout_item_dianpu_order);
        iv_icon = (ImageView)layout_item_dianpu_order.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_dianpu_order.findViewById(R.id.tv_title);
        layout_item_dianpu_order.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String url = MyUrlConfig.getDianpuOrderUrl();
                ActivityHelper.openWebActivity(activity, "购买/续费订单", url);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_dianpu_order);
        tv_title.setText("购买/续费订单");

        //全部功能
        View layout_item_all_gongneng = getView(R.id.layout_item_all_gongneng);
        iv_icon = (ImageView)layout_item_all_gongneng.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_all_gongneng.findViewById(R.id.tv_title);
        layout_item_all_gongneng.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openMoreServiceActivity(activity);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_all_gongneng);
        tv_title.setText("全部功能");

        //检查更新
        View layout_item_check_update = getView(R.id.layout_item_check_update);
        iv_icon = (ImageView)layout_item_check_update.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_check_update.findViewById(R.id.tv_title);
        layout_item_check_update.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openCheckUpdateActivity(activity);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_check_update);
        tv_title.setText("检查更新");

        //意见反馈
        View layout_item_feedback = getView(R.id.layout_item_feedback);
        iv_icon = (ImageView)layout_item_feedback.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_feedback.findViewById(R.id.tv_title);
        layout_item_feedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ActivityHelper.openFeedbackActivity(activity);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_feedback);
        tv_title.setText("意见反馈");

        //清除缓存
        View layout_item_clearcache = getView(R.id.layout_item_clearcache);
        iv_icon = (ImageView)layout_item_clearcache.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_clearcache.findViewById(R.id.tv_title);
        layout_item_clearcache.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogHelper.clearCache(activity, MineFragment.this);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_clear_cache);
        tv_title.setText("清除缓存");

        //切换角色（合伙人and康管师）
        layout_item_juese = getView(R.id.layout_item_juese);
        line_item_juese = getView(R.id.line_item_juese);
        iv_icon = (ImageView)layout_item_juese.findViewById(R.id.iv_icon);
        tv_title = (TextView)layout_item_juese.findViewById(R.id.tv_title);
        layout_item_juese.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //切换：1为康管师，2为合伙人
                if(MyApplication.getCurrentJuese()==1){
                    MyApplication.setCurrentJuese(2);
                }else{
                    MyApplication.setCurrentJuese(1);
                }
                //然后刷新界面
                showJuese();
                //重新打开主界面
                ActivityHelper.openMainActivity(activity, 0, null);
            }
        });
        iv_icon.setImageResource(R.drawable.icon_mine_juese);

        //退出登录
        (getView(R.id.tv_logout)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                logout();
            }
        });
        //服务协议
        (getView(R.id.tv_fuwuxieyi)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String url = MyUrlConfig.getProtocalUrl();
                // An empty title is passed here, unlike the order row, which passes its own label.
                ActivityHelper.openWebActivity(activity, "", url);
            }
        });
        //隐私政策
        (getView(R.id.tv_yinsizhengce)).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String url = MyUrlConfig.getYinsiUrl();
                ActivityHelper.openWebActivity(activity, "", url);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from any row's screen refreshes the header,
        // certification block, balance and role row. The three requests below are independent, and
        // their callbacks may finish in any order.
        TitleLayoutHelper.setWhiteStyle(this, "个人中心");
        TitleLayoutHelper.setTitleLayoutLeft(this, View.GONE, 0);

        getUserInfo();

        getRenzhengStatue();

        getMyQianbao();

        // showJuese runs synchronously and is not re-run from the getRenzhengStatue callback. It
        // therefore uses whatever hasHehuoren() reports at resume time.
        showJuese();
    }

    //=============================================================================================
    //显示我的信息
    private void getUserInfo() {
        // A null entity means no user came back. The header then keeps its previous content, and
        // message is ignored.
        UserPresenter.getUserInfo(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.LoginOrRegisterCallback() {
            @Override
            public void onResult(UserEntity userEntity, String message) {
                if(userEntity!=null){
                    showUserInfo(userEntity);
                }
            }
        });
    }
    //获取认证状态
    private void getRenzhengStatue() {
        UserPresenter.getRenzhengStatue(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                //店铺
                View rl_renzheng = getView(R.id.rl_renzheng);
                // A positive stored store id hides the certification block entirely. Zero or a
                // negative id shows the status held in MyApplication.dianpuStatueEntity instead.
                long dianpuId = UserSharedPreferences.getInstance().getDianpuId();
                if(dianpuId>0){
                    rl_renzheng.setVisibility(View.GONE);
                }else{
                    UIRenzhengHelper.showDianpuStatue(rl_renzheng, MyApplication.dianpuStatueEntity);
                }
                //引导页面
                if(activity.guideDianpuTabHelper.willShowGuideView()) {
                    activity.guideDianpuTabHelper.showGuideView();
                }
            }
        });
    }
    //获取我的钱包
    private void getMyQianbao(){
        QianbaoPresenter.getMyQianbao(((MainActivity2) activity).lifecycleTransformer, new QianbaoPresenter.MyQianbaoCallback() {
            @Override
            public void onResult(QianbaoEntity qianbaoEntity) {
                // The row is looked up again because the locals from initView are out of scope.
                // The title becomes the label followed by getTotalMoney() in full-width
                // parentheses.
                View layout_item_my_qianbao = getView(R.id.layout_item_my_qianbao);
                TextView tv_title = (TextView)layout_item_my_qianbao.findViewById(R.id.tv_title);
                tv_title.setText("我的钱包（余额："+qianbaoEntity.getTotalMoney()+"）");
            }
        });
    }

    //显示我的信息
    private void showUserInfo(UserEntity userEntity) {
        ImageView iv_head = (ImageView)getView(R.id.iv_head_show);
        UIPublicHelper.showUserHead(activity, iv_head, userEntity.getHeadUrl());

        TextView tv_name = (TextView)getView(R.id.tv_name_show);
        String name = userEntity.getName();
        // An empty name and the literal string "null" are treated alike, and both show the
        // placeholder text.
        if(TextUtils.isEmpty(name) || "null".equals(name)){
            tv_name.setText("姓名：未填写");
        }else{
            tv_name.setText(name);
        }

        TextView tv_phone = (TextView)getView(R.id.tv_phone_show);
        tv_phone.setText(userEntity.getPhone());
    }

    //显示角色切换
    private void showJuese() {
        // The row and divider are visible only when hasHehuoren() is true. The title offers the
        // opposite role: role 1 shows the label for switching to 2, and any other value shows the
        // label for switching to 1.
        if(DianpuStatueEntity.hasHehuoren()) {
            layout_item_juese.setVisibility(View.VISIBLE);
            line_item_juese.setVisibility(View.VISIBLE);
            TextView tv_title = (TextView)layout_item_juese.findViewById(R.id.tv_title);
            if(MyApplication.getCurrentJuese()== 1){
                tv_title.setText("切换为合伙人");
            }else{
                tv_title.setText("切换为康管师");
            }
        }else{
            layout_item_juese.setVisibility(View.GONE);
            line_item_juese.setVisibility(View.GONE);
        }
    }

    //=============================================================================================
    //退出登录
    private void logout() {
        DialogHelper.logout(activity, new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int type) {
                // Only dialog result type 2 continues with logout. Any other type ends here
                // without a request.
                if(type == 2){
                    showLoadingDialogAgain();
                    UserPresenter.logout(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.LogoutCallback() {
                        @Override
                        public void onResult(boolean success) {
                            // The loading dialog is dismissed whether or not logout succeeded. The
                            // login screen opens only on success, so on failure the user stays on
                            // this screen.
                            dismissLoadingDialog();
                            if(success){
                                ActivityHelper.openLoginActivity(activity);
                            }
                        }
                    });
                }
            }
        });
    }
}
