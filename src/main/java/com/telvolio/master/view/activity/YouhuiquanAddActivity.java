/*
 * Edits a coupon combination. The list for partner_coupon_comb_id and falg is fetched through
 * YouhuiquanPresenter and rendered into ll_container by UIYouhuiquanHelper. Edited coupons come
 * back through onActivityResult and replace their entry in list. Saving or publishing sends the
 * ids of the valid coupons, and publishing first needs confirmation. On success the activity
 * returns result code 200 with a curTab extra and closes.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIYouhuiquanHelper;
import com.telvolio.master.model.entity.YouhuiquanContentEntity;
import com.telvolio.master.model.entity.YouhuiquanGroupEntity2;
import com.telvolio.master.presenter.YouhuiquanPresenter;
import com.telvolio.master.view.dialog.CommonDialog;

import java.util.List;

/**
 * 优惠券
 */
public class YouhuiquanAddActivity extends BaseActivity {

    private LinearLayout ll_container;
    private TextView tv_fabu;
    private TextView tv_save;

    /**
     * This is null until the fetch returns. Both the displayed rows and the submitted id string
     * are built from it.
     */
    private List<YouhuiquanContentEntity> list;
    /**
     * Starts from the intent extra, or 0 when that is absent. The id the server returns then
     * replaces it, and the later save or publish request sends that value.
     */
    private int partner_coupon_comb_id;
    private int falg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ll_container = (LinearLayout)findViewById(R.id.ll_container);
        tv_fabu = (TextView)findViewById(R.id.tv_fabu);
        tv_save = (TextView)findViewById(R.id.tv_save);

        tv_fabu.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "优惠券");

        partner_coupon_comb_id = getIntent().getIntExtra("partner_coupon_comb_id",0);
        falg = getIntent().getIntExtra("falg",0);

        showLoadingDialog();
        YouhuiquanPresenter.getYouhuiquanAddList(lifecycleTransformer, partner_coupon_comb_id,falg,
                new YouhuiquanPresenter.YouhuiquanAddListCallback() {
            @Override
            public void onResult(YouhuiquanGroupEntity2 entity) {
                dismissLoadingDialog();
                list = entity.getList();
                partner_coupon_comb_id = entity.getPartner_coupon_comb_id();
                UIYouhuiquanHelper.showYouhuiquanList(ll_container,list);

                // The server can ask for a message to be shown alongside the list.
                if (entity.isToast_flag()) {
                    MessageTip.show(mContext,null,entity.getToast_flag_desc());
                }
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
            case R.id.tv_fabu:
                saveOrFabuYouhuiquan(false);
                break;
            case R.id.tv_save:
                saveOrFabuYouhuiquan(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored if it has no data, carries no youhuiquanContentEntity, or arrives
        // before the list has loaded.
        if (data == null) {
            return;
        }
        YouhuiquanContentEntity youhuiquanContentEntity = (YouhuiquanContentEntity)data.
                getSerializableExtra("youhuiquanContentEntity");
        if (youhuiquanContentEntity == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        // Replaces the first entry with the same base id and copies that entry's is_valid onto the
        // returned one, so an edit does not change selection. For example, with ids 5, 7 and 9 and
        // a returned id of 7, index 1 is swapped and the list redrawn. When nothing matches, the
        // list is left unchanged.
        for (int i = 0;i < list.size();i++) {
            if (list.get(i).getPartner_coupon_comb_coupon_base_id() ==
                    youhuiquanContentEntity.getPartner_coupon_comb_coupon_base_id()) {
                youhuiquanContentEntity.setIs_valid(list.get(i).getIs_valid());
                list.remove(i);
                list.add(i,youhuiquanContentEntity);
                UIYouhuiquanHelper.showYouhuiquanList(ll_container,list);
                return;
            }
        }
    }

    /**
     * Builds a comma-separated string from the ids of entries whose is_valid is 1. A save is then
     * submitted at once, while a publish first asks for confirmation.
     */
    private void saveOrFabuYouhuiquan(final boolean isSave) {
        String fIds = "";
        if (list != null) {
            for (YouhuiquanContentEntity entity : list) {
                if (entity.getIs_valid() == 1) {
                    fIds += entity.getPartner_coupon_comb_coupon_base_id() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(fIds)) {
            MessageTip.show(mContext,null,"请选择优惠券");
            return;
        }
        // Drops the trailing comma, so for valid ids 5 and 9 the string goes from "5,9," to "5,9".
        // The empty check above ensures there is a character to drop.
        fIds = fIds.substring(0,fIds.length() - 1);

        // A final copy is needed because the anonymous dialog callback captures it.
        final String fIds_final = fIds;
        if (isSave) {
            saveOrFabuYouhuiquan(isSave,fIds);
        }else {
            DialogHelper.fabuYouhuiquan(mContext,new CommonDialog.MyDialogCallback() {
                @Override
                public void onCallBack(int which) {
                    // Only button 2 in the confirmation dialog lets the publish proceed.
                    if (which == 2) {
                        saveOrFabuYouhuiquan(isSave,fIds_final);
                    }
                }
            });
        }
    }

    private void saveOrFabuYouhuiquan(final boolean isSave, String fIds) {
        showLoadingDialogAgain();
        YouhuiquanPresenter.saveOrFabuYouhuiquan(lifecycleTransformer, isSave, partner_coupon_comb_id, fIds,
                new YouhuiquanPresenter.YouhuiquanOperationCallback() {

            @Override
            public void onResult(boolean isSuccess, String errMsg) {
                dismissLoadingDialog();
                if (isSuccess) {
                    Intent intent = new Intent();
                    // Tells the caller which tab to show: 0 after saving and 1 after publishing.
                    intent.putExtra("curTab",isSave ? 0 : 1);
                    setResult(200,intent);
                    finish();
                }else {
                    // On failure the server's message is shown and the screen stays open.
                    MessageTip.show(mContext,null,errMsg);
                }
            }
        });
    }
}
