/*
 * Hosts the shared flow for editing one coupon, with each coupon type supplying its own screen
 * through a subclass. initData reads the coupon id from the intent and requests its detail. The
 * callback stores the entity, fills the fields common to all types, and then calls the subclass
 * hook onDataResult. Subclasses must call setContentView before initView and initData, because
 * both look up views by id. The save button runs a chain of checks (entity loaded, subclass
 * validity, start not after end, per-person count chosen) and then sends a modify request. On
 * success it returns the entity with result code 200.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.presenter.YouhuiquanPresenter;

public abstract class YouhuiquanAddBaseActivity extends BaseActivity {

    public View layout_parent;
    public View blackTranslucenceCoverLayer;
    /**
     * Holds 0 when the intent carries no such extra, and 0 is still sent to the detail request.
     */
    public int partner_coupon_comb_coupon_base_id;//优惠券id
    /**
     * Stays null until the detail callback runs, and save() does nothing while it is null.
     */
    public YouhuiquanContentEntity contentEntity;//优惠券实体

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);

        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) findViewById(R.id.tv_save);

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "优惠券");
        //获取优惠券数据
        partner_coupon_comb_coupon_base_id = getIntent().getIntExtra("partner_coupon_comb_coupon_base_id", 0);
        showLoadingDialog();
        YouhuiquanPresenter.getYouhuiquanDetail(lifecycleTransformer, partner_coupon_comb_coupon_base_id, new YouhuiquanPresenter.YouhuiquanDetailCallback() {
            @Override
            public void onResult(YouhuiquanContentEntity youhuiquanContentEntity) {
                dismissLoadingDialog();
                // Stored before the helpers and onDataResult run, since subclass hooks and
                // validity() read this field rather than the callback argument.
                contentEntity = youhuiquanContentEntity;
                UIYouhuiquanHelper.showYouhuiquanItem(mContext, youhuiquanContentEntity);
                UIYouhuiquanHelper.showYouxiaoqi(mContext, youhuiquanContentEntity);
                UIYouhuiquanHelper.showMeirenLingqu(mContext, youhuiquanContentEntity);
                // Runs last so the subclass fills only its type-specific fields on top of the
                // shared ones.
                onDataResult();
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
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Called once per successful detail load; shows the fields that belong to one coupon type.
     */
    protected abstract void onDataResult();

    /**
     * 添加优惠券时:数据是否有效
     */
    protected abstract boolean validity();

    /**
     * 添加优惠券时  保存
     */
    private void save() {
        // Guards against a save tapped before the detail request has returned.
        if (contentEntity == null) {
            return;
        }
        if (!validity()) {
            return;
        }
        //开始时间不能大于结束时间
        int start_time = Integer.valueOf(contentEntity.getStart_time().replaceAll("-", ""));
        int end_time = Integer.valueOf(contentEntity.getEnd_time().replaceAll("-", ""));
        if (start_time > end_time) {
            MessageTip.show(mContext, null, "开始时间不能大于结束时间");
            return;
        }
        //关于每人领取次数的设置
        if (!contentEntity.countIsSelected()) {
            MessageTip.show(mContext, null, "每人领取还未选择");
            return;
        }
        // The dialog stays up until the modify callback dismisses it, on both success and failure.
        showLoadingDialogAgain();
        //修改时
        YouhuiquanPresenter.modifyYouhuiquan(lifecycleTransformer, contentEntity, new YouhuiquanPresenter.YouhuiquanOperationCallback() {
            @Override
            public void onResult(boolean isSuccess, String message) {
                dismissLoadingDialog();
                if (isSuccess) {
                    Intent intent = new Intent();
                    // Sends back the edited entity itself, since the modify request is built from
                    // the same object.
                    intent.putExtra("youhuiquanContentEntity", contentEntity);
                    // YouhuiquanListActivity acts only on result code 200.
                    setResult(200, intent);
                    finish();
                } else {
                    // On failure the message from the modify callback is shown, and the screen
                    // stays open for another try.
                    MessageTip.show(mContext, null, message);
                }
            }
        });
    }

}
