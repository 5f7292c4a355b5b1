/*
 * Edits one shop service entry (image, name, duration and price) and hands it back to the calling
 * screen as an activity result instead of saving it itself. initData reads an optional serialized
 * entity from the intent. When none is passed, the screen is in add mode with a fresh entity given
 * the passed id count; otherwise it is in modify mode with the fields prefilled and the delete
 * button shown. The price watcher, the duration popup and the image upload each write straight
 * into the shared dianpuFuwuEntity, and submit checks what remains before returning it. Permission
 * and activity results are forwarded to the picture helper so its picking flow can finish.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.github.chuanchic.utilslibrary.threadutil.ThreadPoolUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.CommonSelectEntity;
import com.telvolio.master.model.entity.DianpuFuwuEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.adapter.SingleTypeSingleSelectAdapter;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.popup.SingleTypeSingleSelectPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺服务添加
 */
public class DianpuFuwuAddActivity extends BaseActivity {

    private View layout_parent;
    private View blackTranslucenceCoverLayer;

    private View rl_img_click;
    private ImageView iv_img_show;
    private TextView tv_upload_img;
    private EditText et_fuwu_name;
    private View ll_fuwu_shichang_click;
    private TextView tv_fuwu_shichang;
    private EditText et_fuwu_price;
    private TextView tv_delete;
    private TextView tv_ok;

    /**
     * Assigned in initData and then mutated by the watcher, the popup callback, the upload
     * callback and submit; the same object is returned in the result intent.
     */
    private DianpuFuwuEntity dianpuFuwuEntity;//服务实体
    /**
     * True only when an entity arrived through the intent; sent back as the isModify extra so the
     * receiver can tell an edit from a new entry.
     */
    private boolean isModify;//是否修改


    private LoadingDialog loadingDialog;
    private CommonSelectPicHelper commonSelectPicHelper;//选择图片帮助类
    private SingleTypeSingleSelectPopup shichangPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_fuwu_add);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        layout_parent = getView(R.id.layout_parent);
        blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
        rl_img_click = getView(R.id.rl_img_click);
        iv_img_show = (ImageView) findViewById(R.id.iv_img_show);
        tv_upload_img = (TextView) getView(R.id.tv_upload_img);
        et_fuwu_name = (EditText) findViewById(R.id.et_fuwu_name);
        ll_fuwu_shichang_click = getView(R.id.ll_fuwu_shichang_click);
        tv_fuwu_shichang = (TextView) findViewById(R.id.tv_fuwu_shichang);
        et_fuwu_price = (EditText) getView(R.id.et_fuwu_price);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        rl_img_click.setOnClickListener(this);
        ll_fuwu_shichang_click.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        // Validates every edit and copies the text into the entity only when all checks pass. Each
        // rejecting branch calls setText, which fires this watcher again with the corrected text.
        et_fuwu_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = et_fuwu_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    return;
                }
                // A leading dot is dropped: ".5" becomes "5", and length - 1 puts the cursor at
                // the end of the shortened text.
                if (price.startsWith(".")) {
                    et_fuwu_price.setText(price.substring(1));
                    et_fuwu_price.setSelection(price.length() - 1);
                    return;
                }

                // firstIndex > 0 holds here because a leading dot was already removed. Two dots,
                // e.g. "12.3.4" (first 2, last 4), restore the last accepted price from the
                // entity.
                int firstIndex = price.indexOf(".");
                int lastIndex = price.lastIndexOf(".");
                if (firstIndex > 0 && lastIndex > 0 && firstIndex != lastIndex) {
                    String oldPrice = dianpuFuwuEntity.getSale_price();
                    et_fuwu_price.setText(oldPrice);
                    et_fuwu_price.setSelection(oldPrice.length());
                    return;
                }

                // Values above the cap, e.g. "10000", also restore the last accepted price and
                // show a tip.
                double numPrice = Double.parseDouble(price);
                if (numPrice > 9999.99) {
                    String oldPrice = dianpuFuwuEntity.getSale_price();
                    et_fuwu_price.setText(oldPrice);
                    et_fuwu_price.setSelection(oldPrice.length());
                    MessageTip.show(mContext, null, "价格不能超过9999.99");
                    return;
                }

                // Caps the fraction at two digits: for "12.345", lastIndex is 2 and sub ".345" has
                // length 4 > 3, so the text becomes substring(0, 5) = "12.34".
                if (lastIndex > 0) {
                    String sub = price.substring(lastIndex);
                    if (sub.length() > 3) {
                        String sub2 = price.substring(0, lastIndex + 3);
                        et_fuwu_price.setText(sub2);
                        et_fuwu_price.setSelection(sub2.length());
                        return;
                    }
                }

                // Reached only by text that passed every check, so the entity always holds the
                // last accepted price that the rejecting branches fall back to.
                dianpuFuwuEntity.setSale_price(price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {

        loadingDialog = new LoadingDialog(mContext);
        commonSelectPicHelper = new CommonSelectPicHelper(this);

        dianpuFuwuEntity = (DianpuFuwuEntity) getIntent().getSerializableExtra("dianpuFuwuEntity");
        // Defaults to -1 when the extra is absent; used only as the id of a newly created entity.
        int dianpuFuwuIdCount = getIntent().getIntExtra("dianpuFuwuIdCount", -1);
        if (dianpuFuwuEntity == null) {
            dianpuFuwuEntity = new DianpuFuwuEntity();
            dianpuFuwuEntity.setId(dianpuFuwuIdCount);

            TitleLayoutHelper.setYellowStyle(mContext, "店铺服务添加");
            tv_upload_img.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            isModify = false;
        } else {
            TitleLayoutHelper.setYellowStyle(mContext, "店铺服务修改");
            tv_upload_img.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            // The resize query asks for the same 750x385 size that the picker and the preview
            // layout use.
            GlideUtil.loadNetImage(mContext, iv_img_show, dianpuFuwuEntity.getImage() + "?resize=750_385", false, R.drawable.solid_00ffffff);
            et_fuwu_name.setText(dianpuFuwuEntity.getName());
            tv_fuwu_shichang.setText(dianpuFuwuEntity.getService_duration());
            et_fuwu_price.setText(dianpuFuwuEntity.getSale_price());
            isModify = true;
        }

        // The preview is screen width minus 20dp, and its height keeps the 750:385 ratio. For
        // example, on a 1080px screen at density 3, width = 1080 - 60 = 1020 and height = 1020 *
        // 385 / 750 = 523 (integer division).
        int width = PixelsUtil.getWidthPixels(mContext) - PixelsUtil.dip2px(mContext, 20);
        int height = width * 385 / 750;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        iv_img_show.setLayoutParams(layoutParams);


    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_img_click://图片选择
                // The same type string is sent with the upload and compared in uploadPic before
                // the URL is stored.
                selectPic("partner_service");
                break;
            case R.id.ll_fuwu_shichang_click://选择服务时长
                selectShichang();
                break;

            case R.id.tv_ok://确定
                submit();
                break;

            case R.id.tv_delete://删除
                delete();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (commonSelectPicHelper != null) {
            commonSelectPicHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commonSelectPicHelper != null) {
            commonSelectPicHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void selectPic(final String type) {
        // The 750 and 385 match the ratio used for the preview size and the resize query.
        commonSelectPicHelper.checkPermissions(true, 750, 385, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(final String picPath) {
                loadingDialog.showDialog("正在上传...");
                // Decoding and encoding run on a pool thread, off the UI thread. When decoding
                // yields null, nothing is uploaded and the loading dialog is closed.
                ThreadPoolUtil.getInstance().runThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ImageUtil.getBitmap(picPath);
                        if (bitmap != null) {
                            String encode = ImageUtil.encodeBitmap(bitmap);
                            uploadPic(encode, type);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissDialog();
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    private void uploadPic(String encode, final String type) {
        // Runs after the pool-thread encode. The dialog is always dismissed. On failure the entity
        // keeps its previous image, so submit still rejects a new entry that has no image.
        PublicPresenter.uploadFile(lifecycleTransformer, encode, type, new PublicPresenter.UploadFileCallback2() {
            @Override
            public void onResult(boolean uploadSuccess, String url, String firstImgLocal) {
                // Closes the dialog opened in selectPic, whether the upload succeeded or failed.
                loadingDialog.dismissDialog();
                if (uploadSuccess) {
                    MessageTip.show(mContext, null, "上传成功！");
                    if ("partner_service".equals(type)) {
                        dianpuFuwuEntity.setImage(url);
                        dianpuFuwuEntity.setImage_local(firstImgLocal);
                        GlideUtil.loadNetImage(mContext, iv_img_show, url + "?resize=750_385", true, R.drawable.solid_00ffffff);
                    }
                } else {
                    MessageTip.show(mContext, null, "上传失败！");
                }
            }
        });
    }

    private void selectShichang() {
        // The popup is created once and reused, while the duration list is rebuilt on each open.
        if (shichangPopup == null) {
            shichangPopup = new SingleTypeSingleSelectPopup(mContext, blackTranslucenceCoverLayer);
        }
        shichangPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0,
                getShichangList(),
                new SingleTypeSingleSelectAdapter.OnItemClickCallback() {
                    @Override
                    public void onItemClick(CommonSelectEntity entity) {
                        shichangPopup.dismissPop();
                        // Stores the label (e.g. "30分钟") in both the entity and the text view.
                        // submit reads the text view again.
                        dianpuFuwuEntity.setService_duration(entity.getName());
                        tv_fuwu_shichang.setText(entity.getName());
                    }
                });
    }

    //获取服务时长
    private List<CommonSelectEntity> getShichangList() {
        // Steps 5 through 180 by 5, giving 36 entries: "5分钟", "10分钟", up to "180分钟".
        List<CommonSelectEntity> list = new ArrayList<>();
        for (int i = 5; i <= 180; i = i + 5) {
            CommonSelectEntity entity = new CommonSelectEntity();
            String text = i + "分钟";
            entity.setName(text);
            list.add(entity);
        }
        return list;
    }

    //确定
    private void submit() {
        // Checks run in order, and the first failure shows a tip and stops. The image is checked
        // on the entity because only a successful upload sets it.
        if (TextUtils.isEmpty(dianpuFuwuEntity.getImage())) {
            MessageTip.show(mContext, null, "请上传图片");
            return;
        }

        String name = et_fuwu_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageTip.show(mContext, null, "请输入服务名称");
            return;
        }
        dianpuFuwuEntity.setName(name);

        String shichang = tv_fuwu_shichang.getText().toString().trim();
        // Accepts only values ending in 分钟, i.e. labels produced by getShichangList, such as
        // "30分钟".
        if (TextUtils.isEmpty(shichang) || !shichang.endsWith("分钟")) {
            MessageTip.show(mContext, null, "请选择服务时长");
            return;
        }
        dianpuFuwuEntity.setService_duration(shichang);

        // The price itself is not copied here. It relies on the watcher having stored the last
        // accepted value.
        String price = et_fuwu_price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            MessageTip.show(mContext, null, "请输入服务价格");
            return;
        }
        // A trailing dot such as "12." passes the watcher (sub "." has length 1) and is rejected
        // only here.
        if (price.endsWith(".")) {
            MessageTip.show(mContext, null, "服务价格非法");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("dianpuFuwuEntity", dianpuFuwuEntity);
        intent.putExtra("isModify", isModify);
        // Result code 203 is shared with delete, so the receiver tells the cases apart by the
        // isModify and isDelete extras.
        setResult(203, intent);
        finish();

    }

    //删除
    private void delete() {
        // Returns the entity as it is, without the submit checks.
        Intent intent = new Intent();
        intent.putExtra("dianpuFuwuEntity", dianpuFuwuEntity);
        intent.putExtra("isDelete", true);
        setResult(203, intent);
        finish();
    }

}
