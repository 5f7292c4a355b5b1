/*
 * Shows a total-money figure and four tappable rows, each row a shared item layout whose tv_title
 * child gets a fixed label. onCreate binds the views and sets the labels once. onResume fetches
 * the QianbaoEntity again through QianbaoPresenter each time the screen returns to the front, so
 * the figure follows changes made in the screens it opens. The click handler routes each row to
 * another screen through ActivityHelper, and the first two rows do nothing until the entity has
 * arrived.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.QianbaoEntity;
import com.telvolio.master.presenter.QianbaoPresenter;

/**
 * 我的钱包
 */

public class MyQianbaoActivity extends BaseActivity {

    /**
     * Header text with the fetched total and a "￥" prefix; it is set only from the onResume
     * callback.
     */
    private TextView tv_total_money;
    private View layout_item_tixian;
    private TextView tv_item_tixian_title;
    private View layout_item_yinhangka;
    private TextView tv_item_yinhangka_title;
    private View layout_item_jiaoyijilu;
    private TextView tv_item_jiaoyijilu_title;
    private View layout_item_shiyongguize;
    private TextView tv_item_shiyongguize_title;

    /**
     * Holds the latest fetched result. It stays null until the first onResume callback runs and is
     * replaced on each later one; the tixian and yinhangka click cases read it.
     */
    private QianbaoEntity qianbaoEntity;    //钱包信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qianbao);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_total_money = (TextView) getView(R.id.tv_total_money);

        layout_item_tixian = getView(R.id.layout_item_tixian);
        // The four rows share the child id tv_title, so each title is looked up inside its own row
        // container.
        tv_item_tixian_title = (TextView) layout_item_tixian.findViewById(R.id.tv_title);
        layout_item_yinhangka = getView(R.id.layout_item_yinhangka);
        tv_item_yinhangka_title = (TextView) layout_item_yinhangka.findViewById(R.id.tv_title);
        layout_item_jiaoyijilu = getView(R.id.layout_item_jiaoyijilu);
        tv_item_jiaoyijilu_title = (TextView) layout_item_jiaoyijilu.findViewById(R.id.tv_title);
        layout_item_shiyongguize = getView(R.id.layout_item_shiyongguize);
        tv_item_shiyongguize_title = (TextView) layout_item_shiyongguize.findViewById(R.id.tv_title);

        // The activity itself is the listener, and clicks arrive in onClick below, split by view
        // id.
        layout_item_tixian.setOnClickListener(this);
        layout_item_yinhangka.setOnClickListener(this);
        layout_item_jiaoyijilu.setOnClickListener(this);
        layout_item_shiyongguize.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "我的钱包");

        tv_item_tixian_title.setText("提现");
        tv_item_yinhangka_title.setText("银行卡");
        tv_item_jiaoyijilu_title.setText("交易记录");
        tv_item_shiyongguize_title.setText("使用规则");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fetch runs in onResume, not initData, so each return to this screen reloads the
        // total. The loading dialog is dismissed only in the result callback.
        showLoadingDialog();
        QianbaoPresenter.getMyQianbao(lifecycleTransformer, new QianbaoPresenter.MyQianbaoCallback() {
            @Override
            public void onResult(QianbaoEntity qianbaoEntity) {
                dismissLoadingDialog();
                MyQianbaoActivity.this.qianbaoEntity = qianbaoEntity;
                // For example, a total of "12.50" is shown as ￥12.50.
                tv_total_money.setText("￥" + qianbaoEntity.getTotalMoney());
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_item_tixian:
                // Taps before the first fetch completes are ignored because qianbaoEntity is still
                // null.
                if (qianbaoEntity != null) {
                    // The total string is parsed as a double. Zero or a negative value, such as
                    // "0.00", shows a tip and opens no screen.
                    if (Double.valueOf(qianbaoEntity.getTotalMoney()) <= 0) {
                        MessageTip.show(mContext, null, "钱包余额为0.00");
                    } else {
                        // With a positive total, the card flag picks the next screen: the
                        // application screen if a card exists, otherwise the card-add screen with
                        // the string "tixian".
                        if (qianbaoEntity.isHasYinhangka()) {
                            ActivityHelper.openTixianShenqingActivity(mContext);
                        } else {
                            ActivityHelper.openYinhangkaAddActivity(mContext, "tixian");
                        }
                    }
                }
                break;
            case R.id.layout_item_yinhangka:
                if (qianbaoEntity != null) {
                    // This is the same card-flag choice, but the add screen receives "yinhangka"
                    // instead of "tixian".
                    if (qianbaoEntity.isHasYinhangka()) {
                        ActivityHelper.openYinhangkaDetailActivity(mContext);
                    } else {
                        ActivityHelper.openYinhangkaAddActivity(mContext, "yinhangka");
                    }
                }
                break;
            case R.id.layout_item_jiaoyijilu:
                // These two rows need no fetched data and open whether or not qianbaoEntity is
                // set. The 0 is passed unchanged.
                ActivityHelper.openJiaoyiListActivity(mContext, 0);
                break;
            case R.id.layout_item_shiyongguize:
                ActivityHelper.openTixianHelpActivity(mContext);
                break;
        }
    }
}
