/*
 * Edits the profile behind this screen, kept as one shared KangguanshiInfoEntity2 that every part
 * of the page reads and writes. initData loads the profile, then the user info, copies the head
 * path, sex and region from the user into the profile and fills the form. Text watchers, the
 * gender dialog, the address popup and the head upload all write their changes straight into that
 * entity. save therefore reads only the entity, not the views. It checks the fields in a fixed
 * order, sends the entity, and on success returns it to the caller with result code 201.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.uihelper.UIPublicHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.KangguanshiInfoEntity2;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.presenter.KangguanshiPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.dialog.SelectGenderDialog;
import com.telvolio.master.view.popup.SelectAddressPopup;

public class KangguanshiModifyActivity extends BaseActivity {

    private View layout_parent;
    private View blackTranslucenceCoverLayer;

    private View rl_head_select;
    private ImageView iv_head_show;
    private EditText et_name;
    private View ll_sex_select;
    private TextView tv_sex;
    private View ll_diqu_select;
    private TextView tv_diqu;
    private EditText et_touxian;
    private EditText et_jianjie;
    private TextView tv_save;

    private LoadingDialog loadingDialog;
    private CommonSelectPicHelper commonSelectPicHelper;

    /**
     * Stays null until the load in initData returns. The text watchers, the gender and address
     * callbacks and save do nothing while it is null, so input made before loading finishes is not
     * kept.
     */
    private KangguanshiInfoEntity2 kangguanshiInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kangguanshi_modify);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);

        rl_head_select = findViewById(R.id.rl_head_select);
        iv_head_show = (ImageView) findViewById(R.id.iv_head_show);
        et_name = (EditText) findViewById(R.id.et_name);
        ll_sex_select = findViewById(R.id.ll_sex_select);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        ll_diqu_select = findViewById(R.id.ll_diqu_select);
        tv_diqu = (TextView) findViewById(R.id.tv_diqu);
        et_touxian = (EditText) findViewById(R.id.et_touxian);
        et_jianjie = (EditText) findViewById(R.id.et_jianjie);
        tv_save = (TextView) findViewById(R.id.tv_save);

        rl_head_select.setOnClickListener(this);
        ll_sex_select.setOnClickListener(this);
        ll_diqu_select.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        UIPublicHelper.limitLetterAndChinese(et_name);

        // Each watcher copies the trimmed text into the entity on every change. When showUI calls
        // setText the watchers fire too, so loaded values are written back trimmed, for example "
        // abc " becomes "abc".
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (kangguanshiInfoEntity != null) {
                    kangguanshiInfoEntity.setRealname(et_name.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_touxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (kangguanshiInfoEntity != null) {
                    kangguanshiInfoEntity.setSlogan1(et_touxian.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        UIPublicHelper.limitNotLineBreak(et_jianjie);

        et_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (kangguanshiInfoEntity != null) {
                    kangguanshiInfoEntity.setMemo(et_jianjie.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "基本资料");
        loadingDialog = new LoadingDialog(mContext);
        commonSelectPicHelper = new CommonSelectPicHelper(this);

        // The two requests run one after the other: user info is asked for only once the profile
        // has arrived. The loading dialog is closed in the inner callback, so it stays up through
        // both requests.
        showLoadingDialog();
        KangguanshiPresenter.getKangguanshiInfo(lifecycleTransformer, new KangguanshiPresenter.KangguanshiInfoCallback() {
            @Override
            public void onResult(final KangguanshiInfoEntity2 kangguanshiInfoEntity, int resultCode) {
                // The field is set before the null check below. A null profile is therefore stored
                // briefly, until the inner callback closes the page.
                KangguanshiModifyActivity.this.kangguanshiInfoEntity = kangguanshiInfoEntity;
                UserPresenter.getUserInfo(lifecycleTransformer, new UserPresenter.LoginOrRegisterCallback() {
                    @Override
                    public void onResult(UserEntity userEntity, String reason) {
                        dismissLoadingDialog();
                        // If either result is missing, the page closes instead of showing a
                        // half-filled form.
                        if (userEntity == null || kangguanshiInfoEntity == null) {
                            finish();
                            return;
                        }
                        // The head path comes from the user record, and save requires it. The
                        // image shown by showUI comes from getPhoto instead.
                        kangguanshiInfoEntity.setPhotoLocal(userEntity.getHeadLocal());
                        kangguanshiInfoEntity.setSex(userEntity.getSex());
                        kangguanshiInfoEntity.setProvince(userEntity.getProvince());
                        kangguanshiInfoEntity.setProvinceName(userEntity.getProvinceName());
                        kangguanshiInfoEntity.setCity(userEntity.getCity());
                        kangguanshiInfoEntity.setCityName(userEntity.getCityName());
                        kangguanshiInfoEntity.setArea(userEntity.getArea());
                        kangguanshiInfoEntity.setAreaName(userEntity.getAreaName());
                        showUI();
                    }
                });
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
            case R.id.rl_head_select:
                selectUserHead();
                break;
            case R.id.ll_sex_select:
                selectGender();
                break;
            case R.id.ll_diqu_select:
                selectAddress();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission and activity results are passed on to the picture helper so it can finish a
        // pick it started. The null check covers results arriving before initData has created the
        // helper.
        if(commonSelectPicHelper!=null){
            commonSelectPicHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(commonSelectPicHelper!=null){
            commonSelectPicHelper.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void selectUserHead() {
        // The chosen file is decoded into a bitmap. If decoding returns null, nothing is uploaded
        // and no message is shown.
        commonSelectPicHelper.checkPermissions(true, 200, 200, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(String picPath) {
                Bitmap bitmap = ImageUtil.getBitmap(picPath);
                if (bitmap != null) {
                    submitUserHead(bitmap);
                }
            }
        });
    }

    /**
     * On success both the returned local path and the remote URL go into the entity, and the image
     * view reloads from the remote URL. On failure the entity keeps its previous photo.
     */
    private void submitUserHead(Bitmap bitmap) {
        loadingDialog.showDialog("正在上传...");
        PublicPresenter.uploadFile(lifecycleTransformer, ImageUtil.encodeBitmap(bitmap), "doctor", new PublicPresenter.UploadFileCallback2() {
            @Override
            public void onResult(boolean success, final String imgUrl, final String localUrl) {
                loadingDialog.dismissDialog();
                if (success) {
                    MessageTip.show(mContext, null, "上传头像成功！");

                    kangguanshiInfoEntity.setPhotoLocal(localUrl);
                    kangguanshiInfoEntity.setPhoto(imgUrl);

                    GlideUtil.loadNetImage(mContext, iv_head_show, imgUrl, false, R.drawable.icon_photo);
                } else {
                    MessageTip.show(mContext, null, "上传头像失败！");
                }
            }
        });
    }

    /**
     * Fills every view from the entity. setText on the three edit fields runs their watchers,
     * which write the same values back into the entity.
     */
    private void showUI() {
        GlideUtil.loadNetImage(mContext, iv_head_show, kangguanshiInfoEntity.getPhoto(), false, R.drawable.icon_photo);
        et_name.setText(kangguanshiInfoEntity.getRealname());
        UIPublicHelper.showSex(tv_sex, kangguanshiInfoEntity.getSex());
        UIPublicHelper.showAddress(tv_diqu, kangguanshiInfoEntity.getProvinceName(), kangguanshiInfoEntity.getCityName(), kangguanshiInfoEntity.getAreaName());
        et_touxian.setText(kangguanshiInfoEntity.getSlogan1());
        et_jianjie.setText(kangguanshiInfoEntity.getMemo());
    }


    /**
     * Created on first use and reused after that. The same applies to the address popup below.
     */
    private SelectGenderDialog selectGenderDialog;

    private void selectGender() {
        if (selectGenderDialog == null) {
            selectGenderDialog = new SelectGenderDialog(mContext);
        }
        selectGenderDialog.showDialog(new SelectGenderDialog.MyDialogInterface() {
            @Override
            public void dialogCallBack(final int gender) {
                if (kangguanshiInfoEntity == null) {
                    return;
                }
                // The entity and the label are updated together, so what is shown matches what
                // save will send.
                kangguanshiInfoEntity.setSex(gender);
                UIPublicHelper.showSex(tv_sex, gender);
            }
        });
    }

    private SelectAddressPopup selectAddressPopup;

    private void selectAddress() {
        if (selectAddressPopup == null) {
            selectAddressPopup = new SelectAddressPopup(mContext, blackTranslucenceCoverLayer);
        }
        // The popup is anchored at the bottom of layout_parent. The cover layer passed to its
        // constructor is the view it is given for dimming the page.
        selectAddressPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, new SelectAddressPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(AddressSelectEntity addressSelectEntity) {
                if (kangguanshiInfoEntity == null) {
                    return;
                }

                // Both the codes and the names go into the entity. save checks the
                // province code alone.
                kangguanshiInfoEntity.setProvince(addressSelectEntity.getProvinceCode());
                kangguanshiInfoEntity.setProvinceName(addressSelectEntity.getProvinceName());
                kangguanshiInfoEntity.setCity(addressSelectEntity.getCityCode());
                kangguanshiInfoEntity.setCityName(addressSelectEntity.getCityName());
                kangguanshiInfoEntity.setArea(addressSelectEntity.getAreaCode());
                kangguanshiInfoEntity.setAreaName(addressSelectEntity.getAreaName());
                UIPublicHelper.showAddress(tv_diqu, addressSelectEntity.getProvinceName(), addressSelectEntity.getCityName(), addressSelectEntity.getAreaName());
            }
        });
    }


    /**
     * Checks run in this order: photo, name, sex, region, title, then memo. The first that fails
     * shows its tip and stops, so with no photo and no name only the photo tip appears. Region
     * counts as chosen when the province code is set; the names are not checked.
     */
    private void save() {
        if (kangguanshiInfoEntity == null) {
            return;
        }

        if (TextUtils.isEmpty(kangguanshiInfoEntity.getPhotoLocal())) {
            MessageTip.show(mContext, null, "请选择头像");
            return;
        }

        if (TextUtils.isEmpty(kangguanshiInfoEntity.getRealname())) {
            MessageTip.show(mContext, null, "请输入姓名");
            return;
        }

        // -1 is the value treated as "no gender chosen". Any other number passes.
        if (kangguanshiInfoEntity.getSex() == -1) {
            MessageTip.show(mContext, null, "请选择性别");
            return;
        }

        if (TextUtils.isEmpty(kangguanshiInfoEntity.getProvince())) {
            MessageTip.show(mContext, null, "请选择地区");
            return;
        }

        if (TextUtils.isEmpty(kangguanshiInfoEntity.getSlogan1())) {
            MessageTip.show(mContext, null, "请输入头衔");
            return;
        }

        if (TextUtils.isEmpty(kangguanshiInfoEntity.getMemo())) {
            MessageTip.show(mContext, null, "请输入擅长");
            return;
        }

        showLoadingDialogAgain();
        KangguanshiPresenter.modifyKangguanshi(lifecycleTransformer, kangguanshiInfoEntity, new PublicPresenter.SetCallback() {
            @Override
            public void onResult(boolean success, String reason) {
                dismissLoadingDialog();
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("kangguanshiInfoEntity", kangguanshiInfoEntity);
                    // The caller gets the updated entity under the key "kangguanshiInfoEntity"
                    // with result code 201. On failure the page stays open and the server's reason
                    // is shown.
                    setResult(201, intent);
                    finish();
                } else {
                    MessageTip.show(mContext, null, reason);
                }
            }
        });
    }
}
