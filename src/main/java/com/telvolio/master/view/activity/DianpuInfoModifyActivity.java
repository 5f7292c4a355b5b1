/*
 * Lets the owner edit a shop profile. onCreate binds the views and click targets, then initData
 * fetches the record for the "dianpuId" extra; its callback fills the form, applies the shop type
 * and address, and shows the save guide. Every edit builds up in the single dianpuInfoEntity
 * field, which is written by click handlers, by results from the address and service screens, and
 * by image uploads. submit copies the text fields into that entity and validates them in a fixed
 * order, stopping at the first failure. Only then does it post the entity; a successful save opens
 * the success screen after one second and closes this one.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.chuanchic.utilslibrary.PublicUtil;
import com.github.chuanchic.utilslibrary.threadutil.ThreadPoolUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.DialogHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.helper.guide.GuideDianpuSaveHelper;
import com.telvolio.master.helper.uihelper.UIDianpuFuwuHelper;
import com.telvolio.master.helper.uihelper.UIDianpuHelper;
import com.telvolio.master.helper.uihelper.UIDianpuMenmianHelper;
import com.telvolio.master.helper.uihelper.UIDianpuTongzhiHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.model.entity.DianpuInfoEntity;
import com.telvolio.master.model.entity.DianpuMenmianEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.model.entity.SelectHourRangeEntity;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.dialog.CommonDialog;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.dialog.SelectHourRangeDialog;

import java.util.List;

public class DianpuInfoModifyActivity extends BaseActivity {
    public ScrollView sv_container;
    /**
     * Public so picture picking can be started from outside this class through selectPic.
     * Permission and activity results are forwarded to it in the two overrides below.
     */
    public CommonSelectPicHelper commonSelectPicHelper;
    private View ll_dianpu_address;
    private TextView tv_dianpu_address_show;
    private EditText et_dianpu_name;
    private EditText et_dianpu_phone;
    private EditText et_dianpu_yingye_date;
    private TextView tv_dianpu_yingye_time;
    private ImageView iv_dianpu_phone_switch;
    private EditText et_dianpu_jianjie;
    private ImageView iv_dianzhu_head;
    /**
     * Read from the intent with a default of 0 when the extra is absent, and passed unchanged to
     * the fetch.
     */
    private int dianpuId;
    private UIDianpuMenmianHelper uiDianpuMenmianHelper;
    private UIDianpuTongzhiHelper uiDianpuTongzhiHelper;
    /**
     * The one model that the form edits. It is null until the fetch callback assigns it, which is
     * why the address and phone-switch handlers return early while it is null.
     */
    private DianpuInfoEntity dianpuInfoEntity;
    private LoadingDialog loadingDialog;
    private UIDianpuFuwuHelper uiDianpuFuwuHelper;
    private View layout_dianpu_fuwu;
    private GuideDianpuSaveHelper guideDianpuSaveHelper;
    private View line_dianpu_yingye_time;
    private View ll_dianpu_yingye_time;
    /**
     * Created on the first time-range pick and reused by later picks.
     */
    private SelectHourRangeDialog selectHourRangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_info_modify);

        // initView must run first: the fetch started in initData reaches views that only exist
        // after the findViewById calls.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        sv_container = (ScrollView) findViewById(R.id.sv_container);
        ll_dianpu_address = findViewById(R.id.ll_dianpu_address);
        tv_dianpu_address_show = (TextView) findViewById(R.id.tv_dianpu_address_show);
        et_dianpu_name = (EditText) findViewById(R.id.et_dianpu_name);
        et_dianpu_phone = (EditText) findViewById(R.id.et_dianpu_phone);
        et_dianpu_yingye_date = (EditText) findViewById(R.id.et_dianpu_yingye_date);
        tv_dianpu_yingye_time = (TextView) findViewById(R.id.tv_dianpu_yingye_time);
        iv_dianpu_phone_switch = (ImageView) findViewById(R.id.iv_dianpu_phone_switch);
        et_dianpu_jianjie = (EditText) findViewById(R.id.et_dianpu_jianjie);
        iv_dianzhu_head = (ImageView) findViewById(R.id.iv_dianzhu_head);
        layout_dianpu_fuwu = findViewById(R.id.layout_dianpu_fuwu);

        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        View ll_dianzhu_head = findViewById(R.id.ll_dianzhu_head);
        View ll_dianpu_type_shiti = findViewById(R.id.ll_dianpu_type_shiti);
        View ll_dianpu_type_notshiti = findViewById(R.id.ll_dianpu_type_notshiti);
        line_dianpu_yingye_time = findViewById(R.id.line_dianpu_yingye_time);
        ll_dianpu_yingye_time = findViewById(R.id.ll_dianpu_yingye_time);

        // Each of these routes to the shared onClick switch below.
        iv_dianpu_phone_switch.setOnClickListener(this);
        ll_dianpu_address.setOnClickListener(this);
        ll_dianzhu_head.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_dianpu_type_shiti.setOnClickListener(this);
        ll_dianpu_type_notshiti.setOnClickListener(this);
        ll_dianpu_yingye_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "编辑信息");
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "说明", Color.BLACK);

        dianpuId = getIntent().getIntExtra("dianpuId", 0);
        loadingDialog = new LoadingDialog(mContext);
        commonSelectPicHelper = new CommonSelectPicHelper(this);
        uiDianpuMenmianHelper = new UIDianpuMenmianHelper(this);
        uiDianpuTongzhiHelper = new UIDianpuTongzhiHelper(this);
        uiDianpuFuwuHelper = new UIDianpuFuwuHelper(this);
        guideDianpuSaveHelper = new GuideDianpuSaveHelper(this);

        // The loading dialog stays up until the fetch callback dismisses it.
        showLoadingDialog();
        DianpuPresenter.getDianpuInfo(lifecycleTransformer, dianpuId, new DianpuPresenter.DianpuInfoCallback() {
            @Override
            public void onResult(DianpuInfoEntity entity) {
                dismissLoadingDialog();
                dianpuInfoEntity = entity;
                // showDianpuInfo needs dianpuInfoEntity to be assigned already, so the assignment
                // has to come first. showDianpuType and showDianpuAddress also write their
                // arguments back into the same entity.
                showDianpuInfo();
                showDianpuType(entity.getDianpuType());
                showDianpuAddress(entity.getAddressSelectEntity(), entity.getLocationEntity());
                // The guide appears only after the fetched data is on screen.
                guideDianpuSaveHelper.showGuideView();
            }
        });
    }

    @Override
    protected void onBack() {
        DialogHelper.cancelDianpuModify(mContext, new CommonDialog.MyDialogCallback() {
            @Override
            public void onCallBack(int result) {
                // Only result 2 from the confirm dialog leaves the screen. Any other value keeps
                // the user on the form, with edits intact.
                if (2 == result) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dianpu_address:
                if (null == dianpuInfoEntity) {
                    return;
                }
                // Opens the address picker seeded with the current address and location. Its
                // answer returns through onActivityResult with resultCode 202.
                ActivityHelper.openAddressSelectActivity2(mContext, dianpuInfoEntity.getAddressSelectEntity(), dianpuInfoEntity.getLocationEntity());
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_dianzhu_head:
                // The "partner" type makes uploadPic treat the result as the owner head. The
                // picture helper receives 200 by 200 as its size.
                selectPic("partner", 200, 200);
                break;
            case R.id.iv_dianpu_phone_switch:
                if (null == dianpuInfoEntity) {
                    return;
                }
                // Only 1 counts as shown. Any other stored value, such as 0, flips to 1 and shows
                // the open switch. The entity is updated together with the icon, so submit sends
                // the new value.
                if (1 == dianpuInfoEntity.getTel_display()) {
                    dianpuInfoEntity.setTel_display(0);
                    iv_dianpu_phone_switch.setImageResource(R.drawable.switch_close);
                } else {
                    dianpuInfoEntity.setTel_display(1);
                    iv_dianpu_phone_switch.setImageResource(R.drawable.switch_open);
                }
                break;
            case R.id.ll_dianpu_type_shiti:
                // Type 1 is the physical-store layout (see the comment in showDianpuType). The
                // other option writes 0.
                showDianpuType(1);
                break;
            case R.id.ll_dianpu_type_notshiti:
                showDianpuType(0);
                break;
            case R.id.ll_dianpu_yingye_time:
                selectYingyeShijian();
                break;
            case R.id.tv_right:
                // The title bar's right-hand "说明" button opens a web page built from this
                // explain-URL id, with an empty page title.
                String url = MyUrlConfig.getExplainUrl(1031);
                ActivityHelper.openWebActivity(mContext, "", url);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picture helper can continue once the permissions it requested are
        // granted.
        if (null != commonSelectPicHelper) {
            commonSelectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture helper sees every result first. The branches below then dispatch on
        // resultCode, not on requestCode.
        if (null != commonSelectPicHelper) {
            commonSelectPicHelper.onActivityResult(requestCode, resultCode, data);
        }
        //添加地址
        if (202 == resultCode) {
            // The address picker returns both entities as serializable extras. showDianpuAddress
            // stores them in the entity and refreshes the label.
            AddressSelectEntity addressSelectEntity = (AddressSelectEntity) data.getSerializableExtra("addressSelectEntity");
            LocationEntity locationEntity = (LocationEntity) data.getSerializableExtra("locationEntity");
            showDianpuAddress(addressSelectEntity, locationEntity);
        }
        //添加、修改或删除服务
        else if (203 == resultCode) {
            // isDelete wins over isModify: if both are true, the item is deleted. If neither is
            // true, the returned service is treated as a new item.
            DianpuFuwuEntity dianpuFuwuEntity = (DianpuFuwuEntity) data.getSerializableExtra("dianpuFuwuEntity");
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            boolean isModify = data.getBooleanExtra("isModify", false);
            if (null != uiDianpuFuwuHelper) {
                if (isDelete) {
                    uiDianpuFuwuHelper.deleteFuwuItem(dianpuFuwuEntity);
                } else if (isModify) {
                    uiDianpuFuwuHelper.modifyFuwuItem(dianpuFuwuEntity);
                } else {
                    uiDianpuFuwuHelper.addFuwuItem(dianpuFuwuEntity, false);
                }
            }
        }
    }

    /**
     * Copies the fetched entity into the form views and hands the same entity to the facade,
     * notice and service helpers.
     */
    private void showDianpuInfo() {
        uiDianpuMenmianHelper.showDianpuMenmiantu(dianpuInfoEntity.getDianpuMenmianList());
        et_dianpu_name.setText(dianpuInfoEntity.getDianpuTitle());
        et_dianpu_phone.setText(dianpuInfoEntity.getDianpuTel());
        et_dianpu_yingye_date.setText(dianpuInfoEntity.getBusinessDate());
        tv_dianpu_yingye_time.setText(dianpuInfoEntity.getBusinessTime());
        if (1 == dianpuInfoEntity.getTel_display()) {
            iv_dianpu_phone_switch.setImageResource(R.drawable.switch_open);
        } else {
            iv_dianpu_phone_switch.setImageResource(R.drawable.switch_close);
        }
        String dianpuJianjie = dianpuInfoEntity.getDianpuJianjie();
        // A literal "null" string is skipped as well as an empty one, so the intro field keeps its
        // empty state instead of showing that text.
        if (!TextUtils.isEmpty(dianpuJianjie) && !"null".equals(dianpuJianjie)) {
            et_dianpu_jianjie.setText(dianpuJianjie);
        }
        // Appends a resize query to the stored head URL before loading it. The default head
        // drawable is passed as the fallback image.
        String dianpuHead = dianpuInfoEntity.getDianpuHead() + "?resize=50_50";
        GlideUtil.loadNetImage(mContext, iv_dianzhu_head, dianpuHead, true, R.drawable.default_head_tuzi);
        uiDianpuTongzhiHelper.showDianpuTongzhi(dianpuInfoEntity);
        uiDianpuFuwuHelper.showDianpuFuwu(dianpuInfoEntity);
    }

    /**
     * Stores the type in the entity first, so submit's type-dependent checks see the latest
     * choice. Type 1 shows the address row, the service block and the business-hours row, and
     * labels the head "LOGO". Any other value, for example 0, hides all three and labels it "头像".
     */
    private void showDianpuType(int type) {
        dianpuInfoEntity.setDianpuType(type);

        ImageView iv_dianpu_type_shiti = getView(R.id.iv_dianpu_type_shiti);
        ImageView iv_dianpu_type_notshiti = getView(R.id.iv_dianpu_type_notshiti);
        TextView tv_dianpu_head_show = getView(R.id.tv_dianpu_head_show);
        if (type == 1) {//实体店
            iv_dianpu_type_shiti.setImageResource(R.drawable.icon_select_yes_yellow);
            iv_dianpu_type_notshiti.setImageResource(R.drawable.icon_select_no_white);
            ll_dianpu_address.setVisibility(View.VISIBLE);
            tv_dianpu_address_show.setVisibility(View.VISIBLE);
            tv_dianpu_head_show.setText("LOGO");

            layout_dianpu_fuwu.setVisibility(View.VISIBLE);
            line_dianpu_yingye_time.setVisibility(View.VISIBLE);
            ll_dianpu_yingye_time.setVisibility(View.VISIBLE);
        } else {
            iv_dianpu_type_shiti.setImageResource(R.drawable.icon_select_no_white);
            iv_dianpu_type_notshiti.setImageResource(R.drawable.icon_select_yes_yellow);
            ll_dianpu_address.setVisibility(View.GONE);
            tv_dianpu_address_show.setVisibility(View.GONE);
            tv_dianpu_head_show.setText("头像    ");

            layout_dianpu_fuwu.setVisibility(View.GONE);
            line_dianpu_yingye_time.setVisibility(View.GONE);
            ll_dianpu_yingye_time.setVisibility(View.GONE);
        }
    }

    /**
     * Stores both entities before formatting them, so submit's address check reads the same
     * values. When the formatted address is empty, the label shows the "添加地址" placeholder instead.
     */
    private void showDianpuAddress(AddressSelectEntity addressSelectEntity, LocationEntity locationEntity) {
        dianpuInfoEntity.setAddressSelectEntity(addressSelectEntity);
        dianpuInfoEntity.setLocationEntity(locationEntity);

        TextView tv_dianpu_address = (TextView) findViewById(R.id.tv_dianpu_address);
        String address = UIDianpuHelper.getAddress(addressSelectEntity, locationEntity, true);
        if (TextUtils.isEmpty(address)) {
            tv_dianpu_address.setText("添加地址");
        } else {
            tv_dianpu_address.setText(address);
        }
    }

    /**
     * Joins the start and end getHourRange values with "-". The result goes both to the label and
     * to the entity's business time, which submit sends without a further check.
     */
    private void selectYingyeShijian() {
        if (null == selectHourRangeDialog) {
            selectHourRangeDialog = new SelectHourRangeDialog(mContext);
        }
        selectHourRangeDialog.showDialog(new SelectHourRangeDialog.MyDialogCallback() {
            @Override
            public void onCallBack(SelectHourRangeEntity startHourRangeEntity, SelectHourRangeEntity endHourRangeEntity) {
                String time = startHourRangeEntity.getHourRange() + "-" + endHourRangeEntity.getHourRange();
                tv_dianpu_yingye_time.setText(time);
                dianpuInfoEntity.setBusinessTime(time);
            }
        });
    }

    /**
     * Chain: pick or capture through the helper, show the upload dialog, then decode and
     * Base64-encode on a pool thread, then upload. A failed decode posts back to the main looper,
     * because the dialog and the tip must not be touched from the worker thread.
     */
    public void selectPic(final String type, final int width, final int height) {
        commonSelectPicHelper.checkPermissions(true, width, height, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(final String picPath) {
                //上传文件
                loadingDialog.showDialog("正在上传...");
                // Decoding and encoding the bitmap run off the main thread.
                ThreadPoolUtil.getInstance().runThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ImageUtil.getBitmap(picPath);
                        if (null == bitmap) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissDialog();
                                    MessageTip.show(mContext, null, "上传失败！");
                                }
                            });
                            return;
                        }
                        String base64 = ImageUtil.encodeBitmap(bitmap);
                        uploadPic(base64, type);
                    }
                });
            }
        });
    }

    private void uploadPic(final String base64, final String type) {
        // The dialog is dismissed on both outcomes. On success the type decides the target:
        // "partner" updates the head, "banner" goes to the facade helper, and any other type only
        // shows the tip.
        PublicPresenter.uploadFile(lifecycleTransformer, base64, type, new PublicPresenter.UploadFileCallback2() {
            @Override
            public void onResult(boolean isOk, String picUrl, String picPath) {
                loadingDialog.dismissDialog();
                if (isOk) {
                    MessageTip.show(mContext, null, "上传成功！");
                    if ("partner".equals(type)) {
                        // submit checks this local path, not the URL, to decide whether a head
                        // image exists.
                        dianpuInfoEntity.setDianpuHeadLocal(picPath);
                        dianpuInfoEntity.setDianpuHead(picUrl);
                        GlideUtil.loadNetImage(mContext, iv_dianzhu_head, picUrl, false, R.drawable.solid_00ffffff);
                    } else if ("banner".equals(type)) {
                        uiDianpuMenmianHelper.updateData(picUrl, picPath);
                    }
                } else {
                    MessageTip.show(mContext, null, "上传失败！");
                }
            }
        });
    }

    /**
     * 提交修改
     */
    private void submit() {
        //（1）店铺门面图
        List<DianpuMenmianEntity> dianpuMenmianList = dianpuInfoEntity.getDianpuMenmianList();
        // At least one facade image is required, and the first one must have a local path. A null
        // list, an empty list or an empty path on item 0 all stop here.
        if (null == dianpuMenmianList || 0 == dianpuMenmianList.size() || TextUtils.isEmpty(dianpuMenmianList.get(0).getDianpuMenmianLocal())) {
            MessageTip.show(mContext, null, "请选择店铺门面图");
            return;
        }

        //（2）店铺名称
        dianpuInfoEntity.setDianpuTitle(et_dianpu_name.getText().toString().trim());
        // The title is trimmed before this check, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(dianpuInfoEntity.getDianpuTitle())) {
            MessageTip.show(mContext, null, "请输入店铺名称");
            return;
        }
        // Only the lower length bound is checked in this method. For example, the one-character
        // title "A" is rejected.
        if (dianpuInfoEntity.getDianpuTitle().length() < 2) {
            MessageTip.show(mContext, null, "店铺名称2-8个字");
            return;
        }

        //（3）店主头像
        if (TextUtils.isEmpty(dianpuInfoEntity.getDianpuHeadLocal())) {
            MessageTip.show(mContext, null, "请选择店主头像");
            return;
        }

        //（4）联系方式
        dianpuInfoEntity.setDianpuTel(et_dianpu_phone.getText().toString().trim());
        // The trimmed value is stored before validation, so a rejected number still stays in the
        // entity.
        if (!PublicUtil.isPhoneNum(dianpuInfoEntity.getDianpuTel())) {
            MessageTip.show(mContext, null, "请输入11位手机号码");
            return;
        }

        //（5）营业日期
        dianpuInfoEntity.setBusinessDate(et_dianpu_yingye_date.getText().toString().trim());
        // Only presence is required for the business date. Its format is not checked.
        if (TextUtils.isEmpty(dianpuInfoEntity.getBusinessDate())) {
            MessageTip.show(mContext, null, "请输入营业日期");
            return;
        }

        //（8）店铺地址 实体店显示
        if (1 == dianpuInfoEntity.getDianpuType()) {
            // The address is required only for type 1. The other type skips this check even if an
            // address was set earlier.
            String address = UIDianpuHelper.getAddress(dianpuInfoEntity.getAddressSelectEntity(), dianpuInfoEntity.getLocationEntity(), true);
            if (TextUtils.isEmpty(address)) {
                MessageTip.show(mContext, null, "请选择店铺地址");
                return;
            }
        }

        //（9）店铺简介
        dianpuInfoEntity.setDianpuJianjie(et_dianpu_jianjie.getText().toString().trim());
        if (TextUtils.isEmpty(dianpuInfoEntity.getDianpuJianjie())) {
            MessageTip.show(mContext, null, "请输入店铺简介");
            return;
        }
        // The intro is trimmed first. A 9-character intro fails this check and a 10-character one
        // passes.
        if (dianpuInfoEntity.getDianpuJianjie().length() < 10) {
            MessageTip.show(mContext, null, "店铺简介10-50个字");
            return;
        }

        //（10）店铺通知
        List<String> newTongzhiList = uiDianpuTongzhiHelper.getNewTongzhiList();
        // Notices come from the helper's list, not from the entity. They are written into the
        // entity only after the non-empty check passes.
        if (0 == newTongzhiList.size()) {
            MessageTip.show(mContext, null, "请添加店铺通知");
            return;
        }
        dianpuInfoEntity.setDianpuTongzhiList(newTongzhiList);

        //（11）店铺 服务 实体店显示
        if (1 == dianpuInfoEntity.getDianpuType() && 1 == dianpuInfoEntity.getDianpuFuwuSwitch()) {
            // Services are required only when both the type and the service switch are 1.
            List<DianpuFuwuEntity> dianpuFuwuList = dianpuInfoEntity.getDianpuFuwuList();
            if (null == dianpuFuwuList || 0 == dianpuFuwuList.size()) {
                MessageTip.show(mContext, null, "请添加店铺服务");
                return;
            }
        }

        showLoadingDialogAgain();
        // The whole entity is posted, including values written earlier by the pickers and uploads.
        DianpuPresenter.submitDianpuInfo(lifecycleTransformer, dianpuInfoEntity, new DianpuPresenter.DianpuSubmitCallback() {
            @Override
            public void onResult(boolean isOk) {
                dismissLoadingDialog();
                if (isOk) {
                    MessageTip.show(mContext, null, "保存成功");
                    // The one-second delay leaves the "保存成功" tip visible before the screen
                    // changes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //跳到店铺信息保存成功页面
                            ActivityHelper.openDianpuinfoSaveSuccessActivity(mContext);
                            // This screen finishes after the success screen opens, so going back
                            // from there does not return to the form.
                            finish();
                        }
                    }, 1000);
                } else {
                    MessageTip.show(mContext, null, "保存失败");
                }
            }
        });
    }
}
