/*
 * Builds a settings screen whose content depends on the user's certification status. initData
 * creates the three UI helpers, then fetches that status; its callback sets isKangguanshi and
 * calls getData. getData fetches one of two data sets, stores it in the public fields, has the
 * matching helpers show it and binds the on/off switch. save sends what those fields hold at tap
 * time, so it depends on getData having completed first. The helpers are given this activity and
 * are refreshed through showUI after each fetch or returned edit.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIKangguanshiPingtaiHelper;
import com.telvolio.master.helper.uihelper.UIKangguanshiRenzhengHelper;
import com.telvolio.master.helper.uihelper.UIKangguanshiZizhuHelper;
import com.telvolio.master.model.entity.KangguanshiInfoEntity;
import com.telvolio.master.model.entity.KangguanshiInfoEntity2;
import com.telvolio.master.presenter.KangguanshiPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class KangguanshiConfigActivity extends BaseActivity {


    /**
     * Created in initData before any request is sent, so they already exist when the fetch
     * callbacks and onActivityResult call showUI on them.
     */
    public UIKangguanshiRenzhengHelper uiKangguanshiRenzhengHelper;
    public UIKangguanshiPingtaiHelper uiKangguanshiPingtaiHelper;
    public UIKangguanshiZizhuHelper uiKangguanshiZizhuHelper;

    /**
     * Stays false until the status callback runs. It chooses both the fetch in getData and the
     * save branch in save.
     */
    public boolean isKangguanshi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kangguanshi_config);
        initView();
        initData();
    }


    @Override
    protected void onBack() {
        finish();
    }

    @Override
    protected void initView() {
        TextView tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "康管师团队信息配置");
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "说明", Color.BLACK);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String url = MyUrlConfig.getExplainUrl(1032);
                ActivityHelper.openWebActivity(mContext, "", url);
            }
        });
        uiKangguanshiRenzhengHelper = new UIKangguanshiRenzhengHelper(this);
        uiKangguanshiPingtaiHelper = new UIKangguanshiPingtaiHelper(this);
        uiKangguanshiZizhuHelper = new UIKangguanshiZizhuHelper(this);

        showLoadingDialog();
        // The loading dialog shown above is not dismissed in this callback; each getData callback
        // dismisses it once its data arrives.
        UserPresenter.getRenzhengStatue(lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                if (MyApplication.renzhengStatueEntity.authPass()) {
                    isKangguanshi = true;
                } else {
                    isKangguanshi = false;
                }
                getData();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picture helper may not exist yet, so results are forwarded only when it does.
        if (uiKangguanshiZizhuHelper.commonSelectPicHelper != null) {
            uiKangguanshiZizhuHelper.commonSelectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uiKangguanshiZizhuHelper.commonSelectPicHelper != null) {
            uiKangguanshiZizhuHelper.commonSelectPicHelper.onActivityResult(requestCode,resultCode,data);
        }
        // Only a result code of 201 is treated as a returned edit. A null entity in the extras
        // keeps the current one, and the certification helper is redrawn only when an entity came
        // back.
        if (201 == resultCode) {
            MessageTip.show(mContext, null, "修改成功");
            KangguanshiInfoEntity2 kangguanshiInfoEntity = (KangguanshiInfoEntity2) data.getSerializableExtra("kangguanshiInfoEntity");
            if (uiKangguanshiRenzhengHelper != null && kangguanshiInfoEntity != null) {
                this.kangguanshiInfoEntity = kangguanshiInfoEntity;
                uiKangguanshiRenzhengHelper.showUI();
            }
        }
    }

    private void getData() {
        // Certified users get a single entity, which only the certification helper shows. Other
        // users get a recommended list and a custom entry, which the other two helpers show.
        if (isKangguanshi) {
            KangguanshiPresenter.getKangguanshiInfo(lifecycleTransformer, new KangguanshiPresenter.KangguanshiInfoCallback() {
                @Override
                public void onResult(KangguanshiInfoEntity2 kangguanshiInfoEntity, int is_specialist) {
                    dismissLoadingDialog();
                    KangguanshiConfigActivity.this.kangguanshiInfoEntity = kangguanshiInfoEntity;
                    KangguanshiConfigActivity.this.is_specialist = is_specialist;
                    uiKangguanshiRenzhengHelper.showUI();
                    updateIfShow();
                }
            });
        } else {
            KangguanshiPresenter.getNotKangguanshiInfo(lifecycleTransformer, new KangguanshiPresenter.NotKangguanshiInfoCallback() {
                @Override
                public void onResult(List<KangguanshiInfoEntity> tuijianList, KangguanshiInfoEntity customInfo, int is_specialist) {
                    dismissLoadingDialog();
                    KangguanshiConfigActivity.this.tuijianList = tuijianList;
                    KangguanshiConfigActivity.this.customInfo = customInfo;
                    KangguanshiConfigActivity.this.is_specialist = is_specialist;
                    uiKangguanshiPingtaiHelper.showUI();
                    uiKangguanshiZizhuHelper.showUI();
                    updateIfShow();
                }
            });
        }
    }


    /**
     * Filled only by the getData callbacks and, for kangguanshiInfoEntity, by onActivityResult.
     * They are null or 0 until then.
     */
    public KangguanshiInfoEntity2 kangguanshiInfoEntity;
    public List<KangguanshiInfoEntity> tuijianList;
    public KangguanshiInfoEntity customInfo;
    public int is_specialist; // 1 开启 0 关闭


    /**
     * Called after either fetch completes. It binds the toggle listener and sets the starting
     * image from is_specialist. For example, 0 shows the closed image and one click makes it 1
     * with the open image. Any nonzero value shows the open image, and a click then sets it to 0.
     */
    private void updateIfShow() {
        ImageView iv_if_show = findViewById(R.id.iv_if_show);

        iv_if_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_specialist == 0) {
                    is_specialist = 1;
                    iv_if_show.setImageResource(R.drawable.switch_open);
                } else {
                    is_specialist = 0;
                    iv_if_show.setImageResource(R.drawable.switch_close);
                }
            }
        });

        if (is_specialist == 0) {
            iv_if_show.setImageResource(R.drawable.switch_close);
        } else {
            iv_if_show.setImageResource(R.drawable.switch_open);
        }


    }

    /**
     * The same callback serves both save paths. A failure shows the server message and keeps the
     * screen open for another try.
     */
    private void save() {
        PublicPresenter.SetCallback setCallback = new PublicPresenter.SetCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                dismissLoadingDialog();
                if (success) {
                    MessageTip.show(mContext, null, "保存成功");
                    // The one-second delay leaves the success tip visible before the screen
                    // closes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    MessageTip.show(mContext, null, msg);
                }
            }
        };


        // For certified users only the switch value is sent.
        if (isKangguanshi) {
            showLoadingDialogAgain();
            KangguanshiPresenter.saveKangguanshi(lifecycleTransformer, is_specialist, setCallback);
        } else {
            // With an empty or null recommended list, or a null customInfo, the tap does nothing:
            // no prompt is shown and no request is made.
            if (tuijianList != null && tuijianList.size() != 0) {
                if (customInfo != null) {
                    int kangguanshiId = 0;
                    // A selected custom entry must pass four checks in order: avatar, name, title,
                    // then introduction. The first empty field shows its prompt and stops the
                    // save.
                    if (customInfo.isSelect()) {
                        if (TextUtils.isEmpty(customInfo.getAvatar_local())) {
                            MessageTip.show(mContext, null, "请选择头像");
                            return;
                        } else if (TextUtils.isEmpty(customInfo.getName())) {
                            MessageTip.show(mContext, null, "请输入姓名");
                            return;
                        } else if (TextUtils.isEmpty(customInfo.getSocial_position())) {
                            MessageTip.show(mContext, null, "请输入头衔");
                            return;
                        } else if (TextUtils.isEmpty(customInfo.getIntroduction())) {
                            MessageTip.show(mContext, null, "请输入简介");
                            return;
                        }


                        kangguanshiId = customInfo.getId();


                    } else {
                        // Otherwise the first non-null selected recommendation supplies the id. If
                        // none is selected, kangguanshiId stays 0 and is still sent.
                        for (KangguanshiInfoEntity entity : tuijianList) {
                            if (entity != null && entity.isSelect()) {
                                kangguanshiId = entity.getId();
                                break;
                            }
                        }
                    }
                    showLoadingDialogAgain();
                    // customInfo is sent on both paths, not only when the custom entry is the one
                    // selected.
                    KangguanshiPresenter.saveNotKangguanshi(lifecycleTransformer, kangguanshiId, customInfo, is_specialist, setCallback);
                }
            }
        }
    }
}
