/*
 * Collects a new bank card's holder name, card number, bank and branch, validates them, and
 * submits them through QianbaoPresenter. The form starts hidden behind ll_yinhangka_add, and
 * tapping that view swaps in the scrolling input area. The bank is picked from
 * SelectYinhangkaPopup; the chosen entity is kept in selectEntity and supplies bank_id at save
 * time. After a successful save, the "from" extra decides which screen opens next before this one
 * closes.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.SoftKeyboardUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.YinhangkaItemEntity;
import com.telvolio.master.model.entity.YinhangkaSubmitEntity;
import com.telvolio.master.presenter.QianbaoPresenter;
import com.telvolio.master.view.popup.SelectYinhangkaPopup;

/**
 * 添加银行卡
 */
public class YinhangkaAddActivity extends BaseActivity {

    private View layout_parent;
    /**
     * This dimming layer is handed to the popup so it can cover the page while the popup is open.
     */
    private View blackTranslucenceCoverLayer;

    private View ll_yinhangka_add;
    private ScrollView sv_yinhangka_input;
    private EditText et_name;
    private EditText et_yinhangka_num;
    private View ll_kaihu_yinhangka;
    private TextView tv_kaihu_yinhangka;
    private EditText et_kaihu_zhihang;
    private TextView tv_save;

    /**
     * The same entity is reused across save attempts. Each attempt overwrites the fields it
     * reaches, so a failed validation can leave earlier fields updated.
     */
    private YinhangkaSubmitEntity submitEntity = new YinhangkaSubmitEntity();
    /**
     * The caller tag is read in initData. Only "tixian" and "yinhangka" lead to a follow-up
     * screen; any other value, or null, just closes this screen.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinhangka_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        ll_yinhangka_add = getView(R.id.ll_yinhangka_add);
        sv_yinhangka_input = (ScrollView)getView(R.id.sv_yinhangka_input);
        et_name = (EditText)getView(R.id.et_name);
        et_yinhangka_num = (EditText)getView(R.id.et_yinhangka_num);
        ll_kaihu_yinhangka = getView(R.id.ll_kaihu_yinhangka);
        tv_kaihu_yinhangka = (TextView)getView(R.id.tv_kaihu_yinhangka);
        et_kaihu_zhihang = (EditText)getView(R.id.et_kaihu_zhihang);
        tv_save = (TextView)getView(R.id.tv_save);

        ll_yinhangka_add.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_kaihu_yinhangka.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "银行卡");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_yinhangka_add:
                // Swaps the add prompt for the input form; nothing in this activity brings the
                // prompt back.
                ll_yinhangka_add.setVisibility(View.GONE);
                sv_yinhangka_input.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_kaihu_yinhangka:
                selectYinhangka();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private SelectYinhangkaPopup selectYinhangkaPopup;
    private YinhangkaItemEntity selectEntity;
    /**
     * Hides the keyboard so it does not sit over the bottom-anchored popup. The popup is created
     * once and reused, and a new selection callback is passed at each show.
     */
    private void selectYinhangka() {
        SoftKeyboardUtil.hideKeyboard(mContext);
        if (selectYinhangkaPopup == null) {
            selectYinhangkaPopup = new SelectYinhangkaPopup(mContext,blackTranslucenceCoverLayer);
        }
        selectYinhangkaPopup.showPop(layout_parent, Gravity.BOTTOM,0,0,new SelectYinhangkaPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(YinhangkaItemEntity entity) {
                selectEntity = entity;
                tv_kaihu_yinhangka.setText(entity.getBank_name());
                // Recolours the label once a real bank has been chosen.
                tv_kaihu_yinhangka.setTextColor(getResources().getColor(R.color.gray_text_707070));
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a prompt: name,
     * card number, bank selection, then branch. Text inputs are trimmed, so entries made only of
     * whitespace count as empty.
     */
    private void save() {
        submitEntity.name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(submitEntity.name)) {
            MessageTip.show(mContext,null,"请输入姓名！");
            return;
        }
        submitEntity.bank_number = et_yinhangka_num.getText().toString().trim();
        if (TextUtils.isEmpty(submitEntity.bank_number)) {
            MessageTip.show(mContext,null,"请输入银行卡号！");
            return;
        }
        if (selectEntity == null) {
            MessageTip.show(mContext,null,"请选择开户银行！");
            return;
        }
        submitEntity.bank_id = selectEntity.getId();
        submitEntity.kaihuyinhang = et_kaihu_zhihang.getText().toString().trim();
        if (TextUtils.isEmpty(submitEntity.kaihuyinhang)) {
            MessageTip.show(mContext,null,"请输入开户支行！");
            return;
        }

        showLoadingDialogAgain();
        QianbaoPresenter.addYinhangka(lifecycleTransformer, submitEntity, new QianbaoPresenter.AddYinhangkaCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                dismissLoadingDialog();
                if (isSuccess) {
                    MessageTip.show(mContext,null,"添加成功！");
                    // The 1500 ms delay leaves the success message visible before navigating. For
                    // example, when from equals "tixian",
                    // ActivityHelper.openTixianShenqingActivity runs and then this screen
                    // finishes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("tixian".equals(from)) {
                                ActivityHelper.openTixianShenqingActivity(mContext);
                            }else if ("yinhangka".equals(from)) {
                                ActivityHelper.openYinhangkaDetailActivity(mContext);
                            }
                            // This runs whatever the from value is, so the screen always closes
                            // after a successful save.
                            finish();
                        }
                    },1500);
                }else {
                    // On failure the form stays open with its input kept, so the user can retry.
                    MessageTip.show(mContext,null,"添加失败！");
                }
            }
        });
    }
}
