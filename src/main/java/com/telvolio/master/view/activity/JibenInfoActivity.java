/*
 * Edits the user's basic profile. initData seeds a UserModifyEntity from the stored UserEntity and
 * fills the form. Doctors get department and hospital fields, while everyone else gets an
 * occupation picker instead. The head image, gender, region and occupation pickers write their
 * choices straight into modifyEntity from their callbacks, but text fields are read only when
 * modify() runs. modify validates the input, copies the text fields, submits through UserPresenter
 * and closes the screen 1.5 seconds after success. Permission and activity results are forwarded
 * to the picture helper that drives head selection.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.entity.UserModifyEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.dialog.SelectGenderDialog;
import com.telvolio.master.view.popup.SelectAddressPopup;
import com.telvolio.master.view.popup.SingleTypeSingleSelectPopup;

import java.util.List;

/**
 * 描述：基本资料
 */
public class JibenInfoActivity extends BaseActivity{

    private View layout_parent;
    private View blackTranslucenceCoverLayer;
    private View rl_head_select;
    private ImageView iv_head_img;
    private EditText et_name;
    private EditText et_shenfen;
    private View rl_gender_select;
    private TextView tv_gender;
    private View rl_keshi;
    private EditText et_keshi;
    private View rl_main_yiyuan;
    private TextView tv_main_yiyuan_tip;
    private EditText et_main_yiyuan;
    private View rl_other_yiyuan;
    private TextView tv_other_yiyuan_tip;
    private EditText et_other_yiyuan;
    private View rl_worker_select;
    private TextView tv_worker;
    private View ll_address_select;
    private TextView tv_address;
    private EditText et_jianjie;
    private TextView tv_modify;

    private SelectGenderDialog selectGenderDialog;//性别选择
    private SelectAddressPopup selectAddressPopup;//地区选择
    private SingleTypeSingleSelectPopup selectWorkerPopup;//选择职业
    private LoadingDialog loadingDialog;
    private CommonSelectPicHelper commonSelectPicHelper;

    /**
     * Holds the values to submit and is shared by every picker callback and modify(), so it always
     * carries the latest choice, even before the user saves.
     */
    private UserModifyEntity modifyEntity = new UserModifyEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jibeninfo);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        rl_head_select = findViewById(R.id.rl_head_select);
        iv_head_img = findViewById(R.id.iv_head_img);
        et_name = findViewById(R.id.et_name);
        et_shenfen = findViewById(R.id.et_shenfen);
        rl_gender_select = findViewById(R.id.rl_gender_select);
        tv_gender = findViewById(R.id.tv_gender);
        rl_keshi = findViewById(R.id.rl_keshi);
        et_keshi = findViewById(R.id.et_keshi);
        rl_main_yiyuan = findViewById(R.id.rl_main_yiyuan);
        tv_main_yiyuan_tip = findViewById(R.id.tv_main_yiyuan_tip);
        et_main_yiyuan = findViewById(R.id.et_main_yiyuan);
        rl_other_yiyuan = findViewById(R.id.rl_other_yiyuan);
        tv_other_yiyuan_tip = findViewById(R.id.tv_other_yiyuan_tip);
        et_other_yiyuan = findViewById(R.id.et_other_yiyuan);
        rl_worker_select = findViewById(R.id.rl_worker_select);
        tv_worker = findViewById(R.id.tv_worker);
        ll_address_select = findViewById(R.id.ll_address_select);
        tv_address = findViewById(R.id.tv_address);
        et_jianjie = findViewById(R.id.et_jianjie);
        tv_modify = findViewById(R.id.tv_modify);
        // These five rows all route through onClick below, with the activity itself as the
        // listener.
        rl_head_select.setOnClickListener(this);
        rl_gender_select.setOnClickListener(this);
        rl_worker_select.setOnClickListener(this);
        ll_address_select.setOnClickListener(this);
        tv_modify.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext,"基本资料");
        loadingDialog = new LoadingDialog(mContext);
        commonSelectPicHelper = new CommonSelectPicHelper(this);
        // The "\n" splits each label over two lines.
        tv_main_yiyuan_tip.setText("主执业\n医院");
        tv_other_yiyuan_tip.setText("其他执业\n医院");
        // The stored user seeds both the form and modifyEntity, so gender, occupation and region
        // codes the user never touches are still submitted with their stored values.
        UserEntity userEntity = UserSharedPreferences.getInstance().getUserEntity();
        modifyEntity.gender = userEntity.getSex();
        modifyEntity.workerId = userEntity.getWorkerId();
        modifyEntity.provinceCode = userEntity.getProvince();
        modifyEntity.cityCode = userEntity.getCity();
        modifyEntity.areaCode = userEntity.getArea();
        UIPublicHelper.showUserHead(mContext, iv_head_img, userEntity.getHeadUrl());
        et_name.setText(userEntity.getName());
        String shenfen = userEntity.getShenfenId();
        // Once an identity number exists, the field is shown and locked. The literal string "null"
        // counts as empty, so a value stored as "null" stays editable.
        if (!TextUtils.isEmpty(shenfen) && !"null".equals(shenfen)){
            et_shenfen.setText(shenfen);
            et_shenfen.setEnabled(false);
        }
        // Gender 0 shows female, and every other value shows male, including -1, the value
        // modify() rejects.
        if (modifyEntity.gender == 0){
            tv_gender.setText("女");
        }else {
            tv_gender.setText("男");
        }
        tv_gender.setTextColor(getResources().getColor(R.color.gray_text_707070));
        // The same isDoctor check in modify() decides whether an occupation is required, so the
        // visible rows and the validation rules stay in step.
        if (UserSharedPreferences.getInstance().isDoctor()){
            rl_keshi.setVisibility(View.VISIBLE);
            rl_main_yiyuan.setVisibility(View.VISIBLE);
            rl_other_yiyuan.setVisibility(View.VISIBLE);
            rl_worker_select.setVisibility(View.GONE);
            String keshi = userEntity.getDepartment();
            // Department and main hospital follow the identity-number rule: they are locked only
            // when they hold a real stored value. The other-hospital field always stays editable.
            if (!TextUtils.isEmpty(keshi) && !"null".equals(keshi)){
                et_keshi.setText(keshi);
                et_keshi.setEnabled(false);
            }
            String yiyuan = userEntity.getMainYiyuan();
            if (!TextUtils.isEmpty(yiyuan) && !"null".equals(yiyuan)){
                et_main_yiyuan.setText(yiyuan);
                et_main_yiyuan.setEnabled(false);
            }
            et_other_yiyuan.setText(userEntity.getOtherYiyuan());
        }else {
            rl_keshi.setVisibility(View.GONE);
            rl_main_yiyuan.setVisibility(View.GONE);
            rl_other_yiyuan.setVisibility(View.GONE);
            rl_worker_select.setVisibility(View.VISIBLE);
            tv_worker.setText(userEntity.getWorkerName());
        }
        // The stored names are formatted by UIPublicHelper here, while the region picker callback
        // builds its own text with two-space separators.
        UIPublicHelper.showAddress(tv_address,userEntity.getProvinceName(),userEntity.getCityName(),userEntity.getAreaName());
        tv_address.setTextColor(getResources().getColor(R.color.gray_text_707070));
        et_jianjie.setText(userEntity.getMemo());
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class still sees every click. Ids not listed below
        // do nothing more.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_head_select:
                selectUserHead();
                break;
            case R.id.rl_gender_select:
                selectGender();
                break;
            case R.id.rl_worker_select:
                selectWorker();
                break;
            case R.id.ll_address_select:
                selectAddress();
                break;
            case R.id.tv_modify:
                modify();
                break;
        }
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is created in initData, so this null check covers results that arrive before
        // it exists.
        if (commonSelectPicHelper != null){
            commonSelectPicHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commonSelectPicHelper != null){
            commonSelectPicHelper.onActivityResult(requestCode,resultCode,data);
        }
    }

    //选择用户头像
    private void selectUserHead(){
        // The callback receives a local image path. If it cannot be decoded to a Bitmap, the pick
        // is dropped silently and nothing is uploaded.
        commonSelectPicHelper.checkPermissions(true, 200, 200, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(String path) {
                Bitmap bitmap = ImageUtil.getBitmap(path);
                if (bitmap != null){
                    submitUserHead(bitmap);
                }
            }
        });
    }

    //提交用户头像
    private void submitUserHead(Bitmap bitmap){
        // The dialog is shown before the possibly slow base64 encoding, and the upload callback
        // dismisses it on both success and failure.
        loadingDialog.showDialog("正在上传...");
        String base64String = ImageUtil.encodeBitmap(bitmap);
        PublicPresenter.uploadFile(lifecycleTransformer, base64String, "head", new PublicPresenter.UploadFileCallback2() {
            @Override
            public void onResult(boolean isSuccess,String imgNetUrl,String imgLocal) {
                loadingDialog.dismissDialog();
                if (isSuccess){
                    MessageTip.show(mContext,null,"上传头像成功！");
                    UIPublicHelper.showUserHead(mContext,iv_head_img,imgNetUrl);
                    // Only the local reference returned by the upload is kept for submission, and
                    // the network URL is used only for display. The new head reaches the profile
                    // only when modify() later succeeds.
                    modifyEntity.headImgLocal = imgLocal;
                }else {
                    MessageTip.show(mContext,null,"上传头像失败！");
                }
            }
        });
    }

    //选择性别
    private void selectGender(){
        // Created on the first tap and reused afterwards.
        if (selectGenderDialog == null){
            selectGenderDialog = new SelectGenderDialog(mContext);
        }
        selectGenderDialog.showDialog(new SelectGenderDialog.MyDialogInterface() {
            @Override
            public void dialogCallBack(int gender) {
                // The choice is stored before the display is updated, so modify() always validates
                // the newest gender.
                modifyEntity.gender = gender;
                if (gender == 0){
                    tv_gender.setText("女");
                }else {
                    tv_gender.setText("男");
                }
                tv_gender.setTextColor(getResources().getColor(R.color.gray_text_707070));
            }
        });
    }

    //选择地区
    private void selectAddress(){
        // Created on the first tap and reused, so reopening keeps the same popup instance.
        if (selectAddressPopup == null){
            selectAddressPopup = new SelectAddressPopup(mContext,blackTranslucenceCoverLayer);
        }
        selectAddressPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, new SelectAddressPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(AddressSelectEntity addressSelectEntity) {
                // All three codes are replaced together, but modify() only checks that
                // provinceCode is non-empty.
                modifyEntity.provinceCode = addressSelectEntity.getProvinceCode();
                modifyEntity.cityCode = addressSelectEntity.getCityCode();
                modifyEntity.areaCode = addressSelectEntity.getAreaCode();
                tv_address.setText(addressSelectEntity.getProvinceName() + "  " +
                    addressSelectEntity.getCityName() + "  " +
                    addressSelectEntity.getAreaName());
                tv_address.setTextColor(getResources().getColor(R.color.gray_text_707070));
            }
        });
    }

    //选择职业
    private void selectWorker(){
        // The occupation list is fetched again on every tap. The loading dialog is dismissed in
        // the callback before the popup appears.
        mContext.showLoadingDialogAgain();
        PublicPresenter.getAllWorkers(((BaseActivity)mContext).lifecycleTransformer, new PublicPresenter.WorkersCallback() {
            @Override
            public void onResult(List<CommonSelectEntity> workerList) {
                JibenInfoActivity.this.mContext.dismissLoadingDialog();
                if (selectWorkerPopup == null){
                    selectWorkerPopup = new SingleTypeSingleSelectPopup(mContext,blackTranslucenceCoverLayer);
                }
                selectWorkerPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, workerList, new SingleTypeSingleSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity commonListEntity) {
                        // The popup is closed explicitly on a pick. The selected entity's id
                        // replaces workerId, and its name replaces the displayed text.
                        selectWorkerPopup.dismissPop();
                        modifyEntity.workerId = commonListEntity.getId();
                        tv_worker.setText(commonListEntity.getName());
                        tv_worker.setTextColor(getResources().getColor(R.color.gray_text_707070));
                    }
                });
            }
        });
    }

    //修改
    private void modify(){
        // Checks run in order: gender, then occupation (for non-doctors only), then region, then
        // the intro. The first failure shows a tip and returns before any network call.
        if (modifyEntity.gender == -1){
            MessageTip.show(mContext,null,"请选择性别！");
            return;
        }

        if (!UserSharedPreferences.getInstance().isDoctor()){
            if (modifyEntity.workerId == -1){
                MessageTip.show(mContext,null,"请选择职业！");
                return;
            }
        }

        if (TextUtils.isEmpty(modifyEntity.provinceCode)){
            MessageTip.show(mContext,null,"请选择地区！");
            return;
        }

        modifyEntity.jianjie = et_jianjie.getText().toString().trim();
        // Length is counted after trimming. For example, "  abcdefgh  " trims to 8 characters and
        // is rejected, while any 10 or more characters pass.
        if (TextUtils.isEmpty(modifyEntity.jianjie) || modifyEntity.jianjie.length() < 10){
            MessageTip.show(mContext,null,"擅长与简介不能少于10个字！");
            return;
        }

        // These are read for every user, including the rows hidden for non-doctors, whose boxes
        // were never filled by initData.
        modifyEntity.mainYiyuan = et_main_yiyuan.getText().toString().trim();
        modifyEntity.otherYiyuan = et_other_yiyuan.getText().toString().trim();
        modifyEntity.name = et_name.getText().toString().trim();
        modifyEntity.shenfenId = et_shenfen.getText().toString().trim();
        modifyEntity.department = et_keshi.getText().toString().trim();

        loadingDialog.showDialog("正在保存修改...");
        UserPresenter.modifyUserInfo(lifecycleTransformer, modifyEntity, new UserPresenter.ModifyUserinfoCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                loadingDialog.dismissDialog();
                if (isSuccess){
                    MessageTip.show(mContext,null,"保存修改成功！");
                    // Posting to the main looper lets the success tip stay visible for 1500 ms
                    // before the activity finishes. A failure keeps the screen open for another
                    // try.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1500);
                }else {
                    MessageTip.show(mContext,null,"保存修改失败！");
                }
            }
        });
    }
}
