/*
 * Drives the self-added health-manager section of the config screen, keeping its views and
 * `activity.customInfo` in step. The constructor finds every view, so it has to run after the
 * activity has set its content view. `showUI` fills the views from `customInfo` and adds listeners
 * that write each edit back into that same entity. Picking this section marks `customInfo`
 * selected, clears the selection on `activity.tuijianList` and asks `uiKangguanshiPingtaiHelper`
 * to redraw. Tapping the head image runs pick, then upload, then stores the returned attachment on
 * `customInfo`.
 */
package com.telvolio.master.helper.uihelper;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.KangguanshiInfoEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.KangguanshiConfigActivity;
import com.telvolio.master.view.dialog.LoadingDialog;
import com.telvolio.master.view.widget.SolveEditTextScrollClash;

/**
 * 康管师配置页中自主添加康管师部分的界面
 */
public class UIKangguanshiZizhuHelper {
    private KangguanshiConfigActivity activity;

    public UIKangguanshiZizhuHelper(KangguanshiConfigActivity activity) {
        this.activity = activity;
        commonSelectPicHelper = new CommonSelectPicHelper(this.activity);
        loadingDialog = new LoadingDialog(activity);
        tv_zizhu_title = (TextView) activity.findViewById(R.id.tv_zizhu_title);
        ll_zizhu_container = (LinearLayout) activity.findViewById(R.id.ll_zizhu_container);
        iv_zizhu_select = (ImageView) activity.findViewById(R.id.iv_zizhu_select);
        ll_zizhu_head = activity.findViewById(R.id.ll_zizhu_head);
        iv_zizhu_head = (ImageView) activity.findViewById(R.id.iv_zizhu_head);
        et_zizhu_name = (EditText) activity.findViewById(R.id.et_zizhu_name);
        et_zizhu_touxian = (EditText) activity.findViewById(R.id.et_zizhu_touxian);
        et_zizhu_jianjie = (EditText) activity.findViewById(R.id.et_zizhu_jianjie);
    }

    private LoadingDialog loadingDialog;
    public CommonSelectPicHelper commonSelectPicHelper;

    private TextView tv_zizhu_title;
    private LinearLayout ll_zizhu_container;
    private ImageView iv_zizhu_select;
    private View ll_zizhu_head;
    private ImageView iv_zizhu_head;
    private EditText et_zizhu_name;
    private EditText et_zizhu_touxian;
    private EditText et_zizhu_jianjie;

    public void showUI() {
        // The listeners below keep a reference to this entity object. If `activity.customInfo` is
        // replaced after `showUI`, they still update the old object.
        final KangguanshiInfoEntity entity = activity.customInfo;
        // With no entity, the method returns before the title and container are made visible. They
        // keep whatever visibility the layout gives them.
        if (entity == null) {
            return;
        }
        tv_zizhu_title.setVisibility(View.VISIBLE);
        ll_zizhu_container.setVisibility(View.VISIBLE);
        ll_zizhu_container.setOnClickListener(new View.OnClickListener() {//自主添加
            @Override
            public void onClick(View v) {
                // The only change made here is from unselected to selected. Tapping the section
                // while it is already selected does nothing, so this section cannot be deselected
                // from here.
                if (!entity.isSelect()) {
                    entity.setSelect(true);
                    updateSelect();
                    //取消平台推荐选择
                    if (activity.tuijianList != null) {
                        for (KangguanshiInfoEntity item : activity.tuijianList) {
                            if (item != null) item.setSelect(false);
                        }
                        //更新
                        activity.uiKangguanshiPingtaiHelper.updateSelect();
                    }
                }
            }
        });
        // Sets the icon to match the entity's current flag before any tap happens.
        updateSelect();//自主添加
        // When the entity has no avatar URL, the gray add icon stays as the placeholder.
        GlideUtil.loadNetImage(activity, iv_zizhu_head, entity.getAvatar(), false, R.drawable.icon_add_gray);
        // The texts are set before the watchers are attached, so the initial fill does not write
        // trimmed values back into the entity.
        et_zizhu_name.setText(entity.getName());
        et_zizhu_touxian.setText(entity.getSocial_position());
        et_zizhu_jianjie.setText(entity.getIntroduction());
        ll_zizhu_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUserHead();
            }
        });
        et_zizhu_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed text while the field keeps what was typed. For example, " Li
                // " in the field is saved as "Li".
                entity.setName(et_zizhu_name.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_zizhu_touxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                entity.setSocial_position(et_zizhu_touxian.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_zizhu_jianjie.setOnTouchListener(new SolveEditTextScrollClash(et_zizhu_jianjie));
        et_zizhu_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                entity.setIntroduction(et_zizhu_jianjie.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 更新选择状态
     */
    public void updateSelect() {
        // Reads `customInfo` fresh on each call, so the platform helper can call this after
        // changing selections. A null entity shows the unselected icon.
        KangguanshiInfoEntity entity = activity.customInfo;
        if (entity != null && entity.isSelect()) {
            iv_zizhu_select.setImageResource(R.drawable.icon_select_yes_yellow);
        } else {
            iv_zizhu_select.setImageResource(R.drawable.icon_select_no_gray);
        }
    }

    /**
     * 选择用户、医生头像
     */
    private void selectUserHead() {
        // The callback receives the path of the chosen picture. Nothing here runs if no picture
        // comes back.
        commonSelectPicHelper.checkPermissions(true, 200, 200, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(String imagePath) {
                // If the path cannot be decoded into a bitmap, the upload is skipped and no
                // message is shown.
                Bitmap bitmap = ImageUtil.getBitmap(imagePath);
                if (bitmap != null) {
                    submitUserHead(bitmap);
                }
            }
        });
    }

    /**
     * 提交头像
     */
    private void submitUserHead(Bitmap bitmap) {
        // The loading dialog is dismissed first thing in the callback, on both success and
        // failure.
        loadingDialog.showDialog("正在上传...");
        // Sends the encoded bitmap under the "doctor" category. The lifecycle transformer ties the
        // request to the activity.
        PublicPresenter.uploadFile(((KangguanshiConfigActivity) activity).lifecycleTransformer, ImageUtil.encodeBitmap(bitmap), "doctor", new PublicPresenter.UploadFileCallback2() {

            @Override
            public void onResult(boolean result, String attachment, String attachment_local) {
                loadingDialog.dismissDialog();
                if (result) {
                    MessageTip.show(activity, null, "上传头像成功！");
                    // Both the remote and the local attachment are saved on the entity. The image
                    // view is then reloaded from the remote attachment, with a transparent
                    // placeholder instead of the add icon.
                    activity.customInfo.setAvatar(attachment);
                    activity.customInfo.setAvatar_local(attachment_local);
                    GlideUtil.loadNetImage(activity, iv_zizhu_head, attachment, false,R.drawable.solid_00ffffff);
                } else {
                    MessageTip.show(activity, null, "上传头像失败！");
                }
            }
        });
    }
}
