/*
 * Shows the bound bank card fetched through QianbaoPresenter and lets the user unbind it. The
 * detail is kept in detailEntity, and showDetail fills it into four text views. Its card number is
 * later sent with the removal request. Removal needs confirmation in a dialog, and on success the
 * screen closes after a short delay.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.YinhangkaDetailEntity;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.view.dialog.CommonDialog;

/**
 * 银行卡
 */
public class YinhangkaDetailActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_kaihuyinhang;
    private TextView tv_yinhangkahao;
    private TextView tv_kaihuzhihang;
    private TextView tv_remove;

    /**
     * Only the fetch callback sets this field, and both showDetail and remove read from it.
     */
    private YinhangkaDetailEntity detailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinhangka_detail);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tv_name = (TextView)getView(R.id.tv_name);
        tv_kaihuyinhang = (TextView)getView(R.id.tv_kaihuyinhang);
        tv_yinhangkahao = (TextView)getView(R.id.tv_yinhangkahao);
        tv_kaihuzhihang = (TextView)getView(R.id.tv_kaihuzhihang);
        tv_remove = (TextView)getView(R.id.tv_remove);
        tv_remove.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "银行卡");

        showLoadingDialog();
        QianbaoPresenter.getYinhangkaDetail(lifecycleTransformer, new QianbaoPresenter.YinhangkaDetailCallback() {
            @Override
            public void onResult(YinhangkaDetailEntity entity) {
                dismissLoadingDialog();
                detailEntity = entity;
                // This runs after detailEntity is assigned, because showDetail dereferences it.
                showDetail();
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_remove:
                remove();
                break;
        }
    }

    private void showDetail() {
        // The name and card number pass through UIPublicHelper formatters before display, while
        // the bank name and branch are shown as returned.
        tv_name.setText(UIPublicHelper.getName(detailEntity.getName()));
        tv_kaihuyinhang.setText(detailEntity.getBank_name());
        tv_yinhangkahao.setText(UIPublicHelper.getYinhangka(detailEntity.getBank_number()));
        tv_kaihuzhihang.setText(detailEntity.getKaihuzhihang());
    }

    private void remove() {
        // The dialog reports the pressed button through which. Only the value 2 sends the request;
        // any other value leaves the card bound.
        DialogHelper.removeYinhangka(mContext,new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int which) {
                if (which == 2) {
                    showLoadingDialogAgain();
                    // The card is identified to the server by its number from the fetched detail.
                    QianbaoPresenter.removeYinhangka(lifecycleTransformer, detailEntity.getBank_number(),
                            new QianbaoPresenter.RemoveYinhangkaCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            dismissLoadingDialog();
                            if (isSuccess) {
                                MessageTip.show(mContext,null,"解除绑定成功！");
                                // Waits 1500 ms so the success message is seen before the activity
                                // finishes. On failure the screen stays open.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1500);
                            }else {
                                MessageTip.show(mContext,null,"解除绑定失败！");
                            }
                        }
                    });
                }
            }
        });
    }
}
