/*
 * Collects a patient's basic details on one step of a data-collection flow: the phone number
 * decides whether the record is an existing contact or a new patient. On creation the fragment
 * loads the patient list into tongxunluList. The phone watcher then compares each valid number
 * against that list. Known numbers fetch their record straight away. New numbers must first pass
 * an SMS code check, which sets isCheckPhoneCodeSuccess and then fetches the record. All edits go
 * into the shared huanzheInfoEntity, and the show* methods repaint the views from it. Submission
 * asks the user to confirm, posts the entity, and on success tells the host activity to move on.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PublicUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.uihelper.UIHuanzheHelper;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.CommonSelectType;
import com.telvolio.master.model.entity.HuanzheCountEntity;
import com.telvolio.master.model.entity.HuanzheInfoEntity;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.HuanzheCaijiActivity;
import com.telvolio.master.view.adapter.SingleTypeMultiSelectAdapter;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.popup.MultiTypeMultiSelectPopup;
import com.telvolio.master.view.popup.SingleTypeMultiSelectPopup;
import com.telvolio.master.view.popup.SingleTypeSingleSelectPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses CacheViewFragment's hooks for the layout, view setup and data load, and handles clicks
 * itself because every clickable view registers this fragment as its listener.
 */
public class TijianJibenInfoFragment extends CacheViewFragment {

    /**
     * Host activity. Every presenter call uses its lifecycleTransformer, and most loading dialogs,
     * popups and tips are attached to it.
     */
    private HuanzheCaijiActivity activity;

    /**
     * Patient id returned by the last submit. It is overwritten even when the submit fails, in
     * which case it is empty.
     */
    public String huanzheId;
    private TextView tv_submit_jibeninfo;

    private EditText et_phone;//手机号
    private View rl_tongxunlu_select;//通讯录选择按钮

    private EditText et_authcode;//验证码
    private TextView tv_get_authcode;
    private View ll_authcode;
    private View line_authcode;

    private EditText et_name;
    private TextView tv_zhiye;
    private TextView tv_aihao;
    private TextView tv_gender_boy;
    private TextView tv_gender_gril;
    private EditText et_age;
    private EditText et_height;
    private EditText et_weight;
    private TextView tv_manxingbing;
    private TextView tv_guominshi;

    //患者通讯录
    private List<HuanzheItemEntity> tongxunluList = new ArrayList<>();

    /**
     * Seconds left before the code can be requested again. waitAuthCode sets it to 59 and each
     * handler tick lowers it by one.
     */
    private int timeCount;
    /**
     * Created anew by every waitAuthCode call; onDestroy clears its pending messages.
     */
    private Handler handler;
    /**
     * Set only when the server accepts the code for the current new number. resetJibenInfo clears
     * it, so changing the phone number to an invalid one forces a new check.
     */
    private boolean isCheckPhoneCodeSuccess;

    /**
     * Working record shared by the show*, select* and submit methods. resetJibenInfo and
     * getHuanzheInfo replace it as a whole, so other code should not keep a reference to an old
     * instance.
     */
    public HuanzheInfoEntity huanzheInfoEntity = new HuanzheInfoEntity();
    /**
     * Each popup is created the first time its field is tapped and reused afterwards.
     */
    private SingleTypeSingleSelectPopup zhiyePopup;
    private MultiTypeMultiSelectPopup aihaoPopup;
    private SingleTypeMultiSelectPopup manxingbingPopup;
    private SingleTypeMultiSelectPopup guominshiPopup;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_caiji_tijian_jiben_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is always HuanzheCaijiActivity; any other host throws
        // ClassCastException here.
        activity = (HuanzheCaijiActivity) getActivity();
    }

    @Override
    protected void initView() {
        et_phone = (EditText) getView(R.id.et_phone);
        rl_tongxunlu_select = getView(R.id.rl_tongxunlu_select);

        et_authcode = (EditText) getView(R.id.et_authcode);
        tv_get_authcode = (TextView) getView(R.id.tv_get_authcode);
        ll_authcode = getView(R.id.ll_authcode);
        line_authcode = getView(R.id.line_authcode);

        et_name = (EditText) getView(R.id.et_name);
        tv_zhiye = (TextView) getView(R.id.tv_zhiye);
        tv_aihao = (TextView) getView(R.id.tv_aihao);
        tv_gender_boy = (TextView) getView(R.id.tv_gender_boy);
        tv_gender_gril = (TextView) getView(R.id.tv_gender_gril);
        et_age = (EditText) getView(R.id.et_age);
        et_height = (EditText) getView(R.id.et_height);
        et_weight = (EditText) getView(R.id.et_weight);
        tv_manxingbing = (TextView) getView(R.id.tv_manxingbing);
        tv_guominshi = (TextView) getView(R.id.tv_guominshi);

        tv_submit_jibeninfo = (TextView) getView(R.id.tv_submit_jibeninfo);

        // The phone field, code field and submit button are not gated here. Every other tap target
        // is gated inside onClick by jugePhoneAndCode.
        rl_tongxunlu_select.setOnClickListener(this);
        tv_get_authcode.setOnClickListener(this);
        tv_gender_boy.setOnClickListener(this);
        tv_gender_gril.setOnClickListener(this);
        tv_manxingbing.setOnClickListener(this);
        tv_guominshi.setOnClickListener(this);
        tv_submit_jibeninfo.setOnClickListener(this);
        tv_zhiye.setOnClickListener(this);
        tv_aihao.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field rather than s, so spaces around the number do not stop
                // it from matching the list.
                String phone = et_phone.getText().toString().trim();
                if (PublicUtil.isPhoneNum(phone)) {
                    // A valid number missing from tongxunluList needs code verification. Until
                    // getHuanzheList returns, the list is empty and every number counts as new.
                    if (isNewHuanzhe(phone)) {
                        ll_authcode.setVisibility(View.VISIBLE);
                        line_authcode.setVisibility(View.VISIBLE);
                    } else {
                        // Existing patients skip verification, so the code row is hidden and their
                        // record is loaded directly.
                        ll_authcode.setVisibility(View.GONE);
                        line_authcode.setVisibility(View.GONE);

                        //患者已经存在，直接获取患者信息
                        getHuanzheInfo();
                    }
                } else {
                    ll_authcode.setVisibility(View.GONE);
                    line_authcode.setVisibility(View.GONE);
                    // Clearing the code re-enters the code watcher. validPhoneCode then returns at
                    // once because the length is 0.
                    if (!TextUtils.isEmpty(et_authcode.getText().toString().trim())) {
                        et_authcode.setText("");
                    }
                    // Any invalid or partial number drops the previous patient's data and
                    // verification, so details cannot carry over to a different number.
                    resetJibenInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_authcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is checked, but validPhoneCode only calls the server when the trimmed
                // code is exactly 4 characters long.
                validPhoneCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //阻止输入
                if (!jugePhoneAndCode()) {
                    // When the gate fails it shows a tip and the typed text is wiped. The
                    // non-empty check stops the loop: setText("") fires this callback again, and
                    // that second call sees empty text and does nothing.
                    if (!TextUtils.isEmpty(et_name.getText().toString().trim())) {
                        et_name.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //阻止输入
                if (!jugePhoneAndCode()) {
                    // Same input block as the name field: age cannot be typed until the phone and
                    // code gate passes.
                    if (!TextUtils.isEmpty(et_age.getText().toString().trim())) {
                        et_age.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //阻止输入
                if (!jugePhoneAndCode()) {
                    // Same input block for height.
                    if (!TextUtils.isEmpty(et_height.getText().toString().trim())) {
                        et_height.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //阻止输入
                if (!jugePhoneAndCode()) {
                    // Same input block for weight.
                    if (!TextUtils.isEmpty(et_weight.getText().toString().trim())) {
                        et_weight.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // The list must load before any phone comparison, because isNewHuanzhe reads
        // tongxunluList.
        getHuanzheList();

        // Passes step value 2 to the shared top-tip helper.
        UIHuanzheHelper.showHuanzhecaijiTopTip(this, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tongxunlu_select:
                // 选择通讯录中的患者
                ActivityHelper.openHuanzheListActivity2(activity);
                break;
            case R.id.tv_get_authcode:
                //获取验证码
                getPhoneCode();
                break;
            case R.id.tv_zhiye:
                // Selection fields only open after the phone and code gate passes.
                // jugePhoneAndCode shows its own tip when it fails.
                if (jugePhoneAndCode()) {
                    selectZhiye();
                }
                break;
            case R.id.tv_aihao:
                if (jugePhoneAndCode()) {
                    selectAihao();
                }
                break;
            case R.id.tv_gender_boy:
                if (jugePhoneAndCode()) {
                    // The first button stores gender 1 and the second stores 0. showGender
                    // repaints both buttons from the entity.
                    huanzheInfoEntity.setGender(1);
                    showGender();
                }
                break;
            case R.id.tv_gender_gril:
                if (jugePhoneAndCode()) {
                    huanzheInfoEntity.setGender(0);
                    showGender();
                }
                break;
            case R.id.tv_manxingbing:
                if (jugePhoneAndCode()) {
                    selectManxingbing();
                }
                break;
            case R.id.tv_guominshi:
                if (jugePhoneAndCode()) {
                    selectGuominshi();
                }
                break;
            case R.id.tv_submit_jibeninfo:
                // Not gated here because submitHuanzheInfo runs jugePhoneAndCode itself as its
                // first step.
                submitHuanzheInfo();
                break;
            default:
                break;
        }
    }

    private void resetJibenInfo() {
        // Clears the verification flag and replaces the record with a fresh entity, then repaints
        // every field from it.
        isCheckPhoneCodeSuccess = false;
        huanzheInfoEntity = new HuanzheInfoEntity();
        showJibenInfo();
    }

    public String getPhone() {
        // Trimmed phone text as typed, whether or not it is a valid number.
        return et_phone.getText().toString().trim();
    }

    public void onSelectHuanzhe(String phone) {
        // Only sets the text; the phone watcher then decides between code verification and a
        // direct record lookup.
        et_phone.setText(phone);
    }

    private void getHuanzheList() {
        // Uses the fragment's own loading dialog, while the later calls use the activity's
        // showLoadingDialogAgain.
        showLoadingDialog();
        HuanzhePresenter
                .getHuanzheList(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                        -22, new HuanzhePresenter.HuanzheListCallback() {
                    @Override
                    public void onResult(List<HuanzheItemEntity> huanzheList,
                                         List<HuanzheItemEntity> huanzheList2,
                                         HuanzheCountEntity huanzheCount,
                                         HuanzheCountEntity huanzheCount2) {
                        dismissLoadingDialog();
                        // 用于判断手机号是新患者还是已有患者
                        tongxunluList.clear();
                        // Both returned lists are merged into one, so a number in either list
                        // counts as an existing patient.
                        tongxunluList.addAll(huanzheList);
                        tongxunluList.addAll(huanzheList2);

                        // 上个界面 传递的该参数
                        if(!TextUtils.isEmpty(activity.caijiPhone)){
                            // A phone number handed over by the host activity is filled in only
                            // after the list is loaded, so the watcher classifies it correctly.
                            onSelectHuanzhe(activity.caijiPhone);

                            // A number supplied this way is locked: neither typing nor the contact
                            // picker can change it.
                            et_phone.setEnabled(false);
                            rl_tongxunlu_select.setEnabled(false);
                        }
                    }
                });
    }

    // 判断是新患者还是已存在患者
    private boolean isNewHuanzhe(String phone) {
        // Linear scan with exact string equality. Any match means an existing patient; an empty
        // list returns true.
        for (HuanzheItemEntity entity : tongxunluList) {
            if (phone.equals(entity.getPhone())) {
                return false;
            }
        }
        return true;
    }

    private void getPhoneCode() {
        String phone = et_phone.getText().toString().trim();

        // The empty and format checks repeat jugePhoneAndCode's first two checks, without the
        // new-patient part.
        if (TextUtils.isEmpty(phone)) {
            MessageTip.show(activity, null, "请输入手机号！");
            return;
        }

        if (!PublicUtil.isPhoneNum(phone)) {
            MessageTip.show(activity, null, "您输入的号码不正确！");
            return;
        }

        // Requests a code for the number with the purpose tag "add_patient".
        activity.showLoadingDialogAgain();
        PublicPresenter
                .getPhoneCode(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                        phone, "add_patient",
                        new PublicPresenter.PhoneCodeCallback() {
                            @Override
                            public void onResult(boolean success) {
                                activity.dismissLoadingDialog();

                                // The countdown starts only after the server reports success, so a
                                // failed request leaves the button enabled for another try.
                                if (success) {
                                    waitAuthCode();
                                } else {
                                    MessageTip.show(activity, null, "获取验证码失败！");
                                }
                            }
                        });
    }

    // 验证码重发倒计时
    private void waitAuthCode() {
        // Trace: the button shows 59, and each 1-second tick lowers the count and shows it. After
        // 59 ticks it shows 0, and the 60th tick restores the label and re-enables the button.
        timeCount = 59;
        tv_get_authcode.setText(timeCount + " 秒后重试");
        tv_get_authcode.setEnabled(false);

        // Bound to the main looper, so handleMessage can touch the button text directly.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 200 is the only message this handler sends to itself.
                if (msg.what == 200) {
                    // At zero no new message is posted, which ends the chain.
                    if (timeCount == 0) {
                        tv_get_authcode.setText("获取验证码");
                        tv_get_authcode.setEnabled(true);
                    } else {
                        timeCount--;
                        tv_get_authcode.setText(timeCount + " 秒后重试");
                        sendEmptyMessageDelayed(200, 1000);
                    }
                }
            }
        };
        // Sends the first tick; every later tick is re-posted from handleMessage.
        handler.sendEmptyMessageDelayed(200, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no countdown was ever started. Removing all messages stops ticks from reaching
        // views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void validPhoneCode() {
        String authCode = et_authcode.getText().toString().trim();

        // Shorter or longer codes are ignored without any tip. Each edit that brings the length
        // back to 4 triggers a new server check.
        if (authCode.length() != 4) {
            return;
        }

        String phone = et_phone.getText().toString().trim();

        // Checks the code against the current phone text, not against the number the code was sent
        // to.
        activity.showLoadingDialogAgain();
        PublicPresenter.validPhoneCode(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                phone, authCode, new PublicPresenter.PhoneCodeCallback() {
                    @Override
                    public void onResult(boolean success) {
                        activity.dismissLoadingDialog();

                        if (success) {
                            MessageTip.show(activity, null, "验证码输入成功！");

                            // After success the code row is hidden and the record is loaded, which
                            // fills in any details the server already holds.
                            isCheckPhoneCodeSuccess = true;
                            ll_authcode.setVisibility(View.GONE);
                            line_authcode.setVisibility(View.GONE);
                            //患者不存在，直接获取患者信息，获取之后自动回填基本信息
                            getHuanzheInfo();
                        } else {
                            MessageTip.show(activity, null, "验证码输入错误！");
                        }
                    }
                });
    }

    private void getHuanzheInfo() {
        // Loads the record for the current phone text; it is reached either from the phone watcher
        // or after code verification.
        String phone = et_phone.getText().toString().trim();

        activity.showLoadingDialogAgain();
        HuanzhePresenter.getHuanzheInfo(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                phone, new HuanzhePresenter.HuanzheInfoCallback() {
                    @Override
                    public void onResult(HuanzheInfoEntity entity) {
                        activity.dismissLoadingDialog();

                        // The server entity replaces the working record as a whole, so any
                        // unsubmitted local edits are lost.
                        huanzheInfoEntity = entity;
                        showJibenInfo();
                    }
                });
    }

    private void showJibenInfo() {
        // Repaints every field from huanzheInfoEntity; used after reset and after each server
        // lookup.
        showName();

        showGender();

        showAge();

        showHeight();

        showWeight();

        showManxingbing();

        showGuominshi();

        showZhiye();

        showAihao();
    }

    private void showName() {
        // The strings "null" and 暂无 count as no value, just like empty, and leave the field blank.
        String name = huanzheInfoEntity.getName(false);
        if (!TextUtils.isEmpty(name) && !"null".equals(name)
                && !"暂无".equals(name)) {
            et_name.setText(name);
        } else {
            // Skips setText when the field is already blank, which avoids another pass through the
            // field's text watcher.
            if (!TextUtils.isEmpty(et_name.getText().toString().trim())) {
                et_name.setText("");
            }
        }
    }

    private void showAge() {
        String age = huanzheInfoEntity.getAge(false);
        // For age, "0" also counts as no value, so a zero age is shown as a blank field.
        if (!TextUtils.isEmpty(age) && !"null".equals(age) && !"0".equals(age)
                && !"暂无".equals(age)) {
            et_age.setText(age);
        } else {
            if (!TextUtils.isEmpty(et_age.getText().toString().trim())) {
                et_age.setText("");
            }
        }
    }

    private void showHeight() {
        String height = huanzheInfoEntity.getHeight(false);
        // Same rule as age: empty, "null", "0" and 暂无 leave height blank.
        if (!TextUtils.isEmpty(height) && !"null".equals(height)
                && !"0".equals(height) && !"暂无".equals(height)) {
            et_height.setText(height);
        } else {
            if (!TextUtils.isEmpty(et_height.getText().toString().trim())) {
                et_height.setText("");
            }
        }
    }

    private void showWeight() {
        String weight = huanzheInfoEntity.getWeight(false);
        // Same rule for weight.
        if (!TextUtils.isEmpty(weight) && !"null".equals(weight)
                && !"0".equals(weight) && !"暂无".equals(weight)) {
            et_weight.setText(weight);
        } else {
            if (!TextUtils.isEmpty(et_weight.getText().toString().trim())) {
                et_weight.setText("");
            }
        }
    }

    private void showGender() {
        // 0 highlights the second button and 1 highlights the first. Any other value, such as the
        // -1 that submit rejects, leaves both buttons unhighlighted.
        int gender = huanzheInfoEntity.getGender();

        if (gender == 0) {
            tv_gender_boy.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_boy
                    .setTextColor(getResources().getColor(R.color.gray_text_707070));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_gender_gril.setTextColor(
                    getResources().getColor(R.color.gray_text_333333));
        } else if (gender == 1) {
            tv_gender_boy.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_gender_boy
                    .setTextColor(getResources().getColor(R.color.gray_text_333333));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_gril.setTextColor(
                    getResources().getColor(R.color.gray_text_707070));
        } else {
            // No gender chosen: both buttons use the unselected background and grey text.
            tv_gender_boy.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_boy
                    .setTextColor(getResources().getColor(R.color.gray_text_707070));
            tv_gender_gril.setBackgroundResource(R.drawable.solid_white_stroke_e2e2e2_08_corners_all50);
            tv_gender_gril.setTextColor(
                    getResources().getColor(R.color.gray_text_707070));
        }
    }

    private void showZhiye() {
        // Empty, "null", 未选择 and 暂无 all show the "请选择 >" prompt instead of a name.
        String zhiyeName = huanzheInfoEntity.getZhiyeName(true);
        if (!TextUtils.isEmpty(zhiyeName) && !"null".equals(zhiyeName)
                && !"未选择".equals(zhiyeName) && !"暂无".equals(zhiyeName)) {
            tv_zhiye.setText(zhiyeName);
        } else {
            // Prompt text shown when no occupation is stored.
            tv_zhiye.setText("请选择 >");
        }
    }

    private void showAihao() {
        // Same placeholder rule as occupation, applied to the comma-joined hobby names.
        String aihaoNames = huanzheInfoEntity.getAihaoNames(true);
        if (!TextUtils.isEmpty(aihaoNames) && !"null".equals(aihaoNames)
                && !"未选择".equals(aihaoNames) && !"暂无".equals(aihaoNames)) {
            tv_aihao.setText(aihaoNames);
        } else {
            tv_aihao.setText("请选择 >");
        }
    }

    private void showManxingbing() {
        // Same placeholder rule for the chronic-disease names.
        String manxingbingNames = huanzheInfoEntity.getManxingbingNames(true);
        if (!TextUtils.isEmpty(manxingbingNames)
                && !"null".equals(manxingbingNames)
                && !"未选择".equals(manxingbingNames)
                && !"暂无".equals(manxingbingNames)) {
            tv_manxingbing.setText(manxingbingNames);
        } else {
            tv_manxingbing.setText("请选择 >");
        }
    }

    private void showGuominshi() {
        // Same placeholder rule for the allergy names.
        String guominshiNames = huanzheInfoEntity.getGuominshiNames(true);
        if (!TextUtils.isEmpty(guominshiNames)
                && !"null".equals(guominshiNames)
                && !"未选择".equals(guominshiNames)
                && !"暂无".equals(guominshiNames)) {
            tv_guominshi.setText(guominshiNames);
        } else {
            tv_guominshi.setText("请选择 >");
        }
    }

    // 校验手机号和验证码是否输入
    private boolean jugePhoneAndCode() {
        // Shared gate for editing and submitting. It shows a tip on each failure, so the field
        // watchers that call it also show tips while the user types.
        String phone = et_phone.getText().toString().trim();
        String authCode = et_authcode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            MessageTip.show(activity, null, "请输入手机号！");

            return false;
        }

        if (!PublicUtil.isPhoneNum(phone)) {
            MessageTip.show(activity, null, "您输入的号码不正确！");

            return false;
        }

        // Only numbers missing from tongxunluList need a code. Existing patients pass as soon as
        // the number is valid.
        if (isNewHuanzhe(phone)) {
            if (TextUtils.isEmpty(authCode)) {
                MessageTip.show(activity, null, "请输入验证码");

                return false;
            }

            // A code that was typed but not yet accepted by the server also fails here.
            if (!isCheckPhoneCodeSuccess) {
                MessageTip.show(activity, null, "验证码不正确");

                return false;
            }
        }

        return true;
    }

    private void selectZhiye() {
        // Fetches the occupation list on every tap, so the popup always shows the server's current
        // list.
        activity.showLoadingDialogAgain();
        PublicPresenter
                .getAllWorkers(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                        new PublicPresenter.WorkersCallback() {
                            @Override
                            public void onResult(
                                    List<CommonSelectEntity> normalSelectList) {
                                activity.dismissLoadingDialog();

                                // The popup is reused, but showPop receives the freshly fetched
                                // list each time.
                                if (zhiyePopup == null) {
                                    zhiyePopup = new SingleTypeSingleSelectPopup(
                                            activity, activity.blackTranslucenceCoverLayer);
                                }

                                zhiyePopup.showPop(activity.layout_parent,
                                        Gravity.BOTTOM, 0, 0, normalSelectList,
                                        new SingleTypeSingleSelectAdapter.OnItemClickCallback() {
                                            @Override
                                            public void onItemClick(CommonSelectEntity entity) {
                                                zhiyePopup.dismissPop();

                                                // The numeric id is stored as a string. Picking an
                                                // item closes the popup and repaints the field at
                                                // once.
                                                huanzheInfoEntity.setZhiyeId(entity.getId() + "");
                                                huanzheInfoEntity.setZhiyeName(entity.getName());
                                                showZhiye();
                                            }
                                        });
                            }
                        });
    }

    private void selectAihao() {
        activity.showLoadingDialogAgain();
        PublicPresenter
                .getAllAihaos(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                        new PublicPresenter.AihaosCallback() {
                            @Override
                            public void onResult(
                                    List<CommonSelectType> normalSelectTypeList) {
                                activity.dismissLoadingDialog();

                                // 回显爱好选项
                                String aihaoNames = huanzheInfoEntity.getAihaoNames(false);
                                // Pre-selects each hobby whose name appears in the stored
                                // comma-joined names, so the popup opens with the current choices
                                // ticked.
                                for (CommonSelectType entity : normalSelectTypeList) {
                                    List<CommonSelectEntity> aihaoList = entity
                                            .getSubSelectList();
                                    for (CommonSelectEntity aihaoEntity : aihaoList) {
                                        // A null names string leaves every option unselected.
                                        if (aihaoNames != null) {
                                            if (aihaoNames
                                                    .contains(aihaoEntity.getName())) {
                                                aihaoEntity.setSelected(true);
                                            }
                                        }
                                    }
                                }

                                if (aihaoPopup == null) {
                                    aihaoPopup = new MultiTypeMultiSelectPopup(activity,
                                            activity.blackTranslucenceCoverLayer);
                                }
                                aihaoPopup.showPop(activity.layout_parent, Gravity.BOTTOM, 0,
                                        0, normalSelectTypeList,
                                        new MultiTypeMultiSelectPopup.OnConfirmCallback() {
                                            @Override
                                            public void onConfirm(
                                                    List<CommonSelectEntity> selectList) {
                                                // Joins the picks: ids 3 and 7 build "3,7," and
                                                // trimming gives "3,7". An empty selection gives ""
                                                // for both ids and names.
                                                String aihaoIds = "";
                                                String aihaoNames = "";

                                                for (CommonSelectEntity entity : selectList) {
                                                    aihaoIds +=
                                                            entity.getId() + ",";
                                                    aihaoNames +=
                                                            entity.getName() + ",";
                                                }

                                                // Trailing comma removed from ids and names
                                                // separately so the two strings stay parallel.
                                                if (aihaoIds.endsWith(",")) {
                                                    aihaoIds = aihaoIds.substring(0,
                                                            aihaoIds.length() - 1);
                                                }

                                                if (aihaoNames.endsWith(",")) {
                                                    aihaoNames = aihaoNames.substring(0,
                                                            aihaoNames.length() - 1);
                                                }

                                                // Ids and names are stored side by side; showAihao
                                                // displays only the names.
                                                huanzheInfoEntity.setAihaoIds(aihaoIds);
                                                huanzheInfoEntity.setAihaoNames(aihaoNames);
                                                showAihao();
                                            }
                                        });
                            }
                        });
    }

    private void selectManxingbing() {
        activity.showLoadingDialogAgain();

        // true fetches the chronic-disease options; selectGuominshi passes false to the same call.
        HuanzhePresenter
                .getManxingbingGuominshi(
                        ((HuanzheCaijiActivity) activity).lifecycleTransformer, true,
                        new HuanzhePresenter.ManxingbingGuominshiCallback() {
                            @Override
                            public void onResult(List<CommonSelectEntity> manxingbingList) {
                                activity.dismissLoadingDialog();

                                String manxingbingNames =
                                        huanzheInfoEntity.getManxingbingNames(false);
                                // Marks as selected each option whose name appears in the stored
                                // names, so the popup reflects the current record.
                                for (CommonSelectEntity entity : manxingbingList) {
                                    if (manxingbingNames != null) {
                                        if (manxingbingNames.contains(entity.getName())) {
                                            entity.setSelected(true);
                                        }
                                    }
                                }

                                // The same list objects are passed on, so the click handler's
                                // changes to isSelected are what the popup shows.
                                selectManxingbing(manxingbingList);
                            }
                        });
    }

    private void selectManxingbing(final List<CommonSelectEntity> newList) {
        // Created once and reused; newList is passed again on each showPop.
        if (manxingbingPopup == null) {
            manxingbingPopup = new SingleTypeMultiSelectPopup(activity,
                    activity.blackTranslucenceCoverLayer);
        }

        manxingbingPopup.showPop(activity.layout_parent, Gravity.BOTTOM, 0, 0,
                newList,
                new SingleTypeMultiSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity entity) {
                        // Item 1 is exclusive. With {3,5} selected, tapping 1 leaves {1}; with {1}
                        // selected, tapping 4 leaves {4}. Tapping a selected item just deselects
                        // it.
                        if (entity.isSelected()) {
                            // 去掉已选
                            entity.setSelected(false);
                        } else {
                            // 取消 无（id 为 1）
                            if (1 != entity.getId()) {
                                // Only the first item with id 1 is cleared, then the loop stops.
                                for (CommonSelectEntity entity2 : newList) {
                                    if (1 == entity2
                                            .getId()) {
                                        entity2.setSelected(false);
                                        break;
                                    }
                                }

                                entity.setSelected(true);
                            } else {
                                // Selecting item 1 clears every other pick before selecting it.
                                for (CommonSelectEntity entity2 : newList) {
                                    entity2.setSelected(false);
                                }

                                entity.setSelected(true);
                            }
                        }
                    }
                }, new SingleTypeMultiSelectPopup.OnConfirmCallback() {
                    @Override
                    public void onConfirm(List<CommonSelectEntity> selectList) {
                        // Same joining as hobbies: ids 2 and 9 become "2,9"; nothing selected
                        // gives "".
                        String manxingbingIds = "";
                        String manxingbingNames = "";

                        for (CommonSelectEntity entity : selectList) {
                            manxingbingIds += entity.getId() + ",";
                            manxingbingNames += entity.getName() + ",";
                        }

                        if (manxingbingIds.endsWith(",")) {
                            manxingbingIds = manxingbingIds.substring(0,
                                    manxingbingIds.length() - 1);
                        }

                        if (manxingbingNames.endsWith(",")) {
                            manxingbingNames = manxingbingNames.substring(0,
                                    manxingbingNames.length() - 1);
                        }

                        // Parallel id and name strings are stored, and the field is repainted from
                        // the names.
                        huanzheInfoEntity.setManxingbingIds(manxingbingIds);
                        huanzheInfoEntity.setManxingbingNames(manxingbingNames);
                        showManxingbing();
                    }
                });
    }

    private void selectGuominshi() {
        activity.showLoadingDialogAgain();

        // false fetches the allergy options from the same endpoint used for chronic diseases.
        HuanzhePresenter
                .getManxingbingGuominshi(
                        ((HuanzheCaijiActivity) activity).lifecycleTransformer, false,
                        new HuanzhePresenter.ManxingbingGuominshiCallback() {
                            @Override
                            public void onResult(List<CommonSelectEntity> guominshiList) {
                                activity.dismissLoadingDialog();

                                String guominshiNames =
                                        huanzheInfoEntity.getGuominshiNames(false);
                                // Pre-selects allergies whose names appear in the stored names.
                                for (CommonSelectEntity entity : guominshiList) {
                                    if (guominshiNames != null) {
                                        if (guominshiNames.contains(entity.getName())) {
                                            entity.setSelected(true);
                                        }
                                    }
                                }

                                // Passes the same objects on so the popup shows the pre-selection.
                                selectGuominshi(guominshiList);
                            }
                        });
    }

    private void selectGuominshi(final List<CommonSelectEntity> newList) {
        // Lazily created and reused, like the chronic-disease popup.
        if (guominshiPopup == null) {
            guominshiPopup = new SingleTypeMultiSelectPopup(activity,
                    activity.blackTranslucenceCoverLayer);
        }

        guominshiPopup.showPop(activity.layout_parent, Gravity.BOTTOM, 0, 0,
                newList,
                new SingleTypeMultiSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity entity) {
                        // Same exclusive rule as chronic diseases: id 1 clears all other picks,
                        // and any other pick clears id 1.
                        if (entity.isSelected()) {
                            // 去掉已选
                            entity.setSelected(false);
                        } else {
                            // 取消 无（id 为 1）
                            if (1 != entity.getId()) {
                                for (CommonSelectEntity entity2 : newList) {
                                    if (1 == entity2
                                            .getId()) {
                                        entity2.setSelected(false);
                                        break;
                                    }
                                }

                                entity.setSelected(true);
                            } else {
                                for (CommonSelectEntity entity2 : newList) {
                                    entity2.setSelected(false);
                                }

                                entity.setSelected(true);
                            }
                        }
                    }
                }, new SingleTypeMultiSelectPopup.OnConfirmCallback() {
                    @Override
                    public void onConfirm(List<CommonSelectEntity> selectList) {
                        // Comma-joins the confirmed picks; an empty selection stores "".
                        String guominshiIds = "";
                        String guominshiNames = "";

                        for (CommonSelectEntity entity : selectList) {
                            guominshiIds += entity.getId() + ",";
                            guominshiNames += entity.getName() + ",";
                        }

                        if (guominshiIds.endsWith(",")) {
                            guominshiIds = guominshiIds.substring(0,
                                    guominshiIds.length() - 1);
                        }

                        if (guominshiNames.endsWith(",")) {
                            guominshiNames = guominshiNames.substring(0,
                                    guominshiNames.length() - 1);
                        }

                        // Stores ids and names together, then repaints the allergy field.
                        huanzheInfoEntity.setGuominshiIds(guominshiIds);
                        huanzheInfoEntity.setGuominshiNames(guominshiNames);
                        showGuominshi();
                    }
                });
    }

    // 提交基本信息
    private void submitHuanzheInfo() {
        // 校验手机号和验证码
        if (!jugePhoneAndCode()) {
            // Nothing is written to the entity when the gate fails.
            return;
        }

        // The name is copied before the gender check, so an early return still leaves the typed
        // name in the entity.
        huanzheInfoEntity.setName(et_name.getText().toString().trim());

        // Gender -1 blocks submission. Only the two gender buttons or a loaded record can set
        // another value.
        if (huanzheInfoEntity.getGender() == -1) {
            MessageTip.show(activity, null, "请选择性别");
            return;
        }

        // Age, height and weight are stored as the raw trimmed text with no range check here.
        huanzheInfoEntity.setAge(et_age.getText().toString().trim());

        huanzheInfoEntity.setHeight(et_height.getText().toString().trim());

        huanzheInfoEntity.setWeight(et_weight.getText().toString().trim());

        // Captured as final so the dialog callback submits the same number that was shown in the
        // confirmation.
        final String phone = et_phone.getText().toString().trim();
        //信息确认窗
        DialogHelper.caijiJibenInfoConfirm(activity, phone,
                huanzheInfoEntity, new CommonDialog.MyDialogCallback() {
                    @Override
                    public void onCallBack(int status) {
                        // Only status 2 from the confirmation dialog sends the data; any other
                        // status leaves everything unchanged.
                        if (status == 2) {
                            submitHuanzheInfo(phone);
                        }
                    }
                });
    }

    // 提交基本信息
    private void submitHuanzheInfo(String phone) {
        // Posts the phone and the whole working record; the result callback receives an id and a
        // failure message.
        activity.showLoadingDialogAgain();
        HuanzhePresenter
                .submitHuanzheInfo(((HuanzheCaijiActivity) activity).lifecycleTransformer,
                        phone, huanzheInfoEntity,
                        new HuanzhePresenter.SubmitHuanzheInfoCallback() {
                            @Override
                            public void onResult(boolean isNewHuanzhe, String updateId,
                                                 String failCause) {
                                activity.dismissLoadingDialog();

                                // Stored before the check, so a failed submit resets huanzheId to
                                // the empty value.
                                huanzheId = updateId;

                                // An empty id means failure, and the server's failCause is shown
                                // as the tip.
                                if (TextUtils.isEmpty(updateId)) {
                                    MessageTip.show(activity, null, failCause);
                                } else {
                                    // On success the host activity switches to the next fragment
                                    // in the flow.
                                    activity.showTijianPingceInfoFragment();
                                }
                            }
                        });
    }

}
