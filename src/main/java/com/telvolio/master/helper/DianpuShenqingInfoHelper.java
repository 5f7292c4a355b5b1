/*
 * Builds the first step of a three-step application form inside the activity's ll_container,
 * uploads a picked image, and validates and submits the form. showUI inflates the layout, marks
 * step one in the progress row, shows the menmian images through UIDianpuMenmianHelper, and binds
 * the head image area to selectPic with type "partner". selectPic gets a picture through the
 * activity's commonSelectPicHelper, decodes and encodes it on a pool thread, and passes it to
 * uploadPic. uploadPic stores the returned url and local path in activity.dianpuShenqingEntity, or
 * hands them to uiDianpuMenmianHelper for "banner". submit checks the fields in order and, on
 * server success, sets curTab to 1 and switches to dianpuShenqingResultHelper.
 */
package com.telvolio.master.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.chuanchic.utilslibrary.PublicUtil;
import com.github.chuanchic.utilslibrary.threadutil.ThreadPoolUtil;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.uihelper.UIDianpuMenmianHelper;
import com.telvolio.master.presenter.DianpuPresenter;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.DianpuShenqingActivity;
import com.telvolio.master.view.widget.OnSingleClickListener;

public class DianpuShenqingInfoHelper {
    private DianpuShenqingActivity activity;
    private LinearLayout ll_container;
    private LayoutInflater inflater;
    private UIDianpuMenmianHelper uiDianpuMenmianHelper;

    /**
     * ll_container is looked up from the activity here, so the activity's content view must
     * already be set when this helper is constructed; the UIDianpuMenmianHelper created here is
     * reused by every showUI call.
     */
    public DianpuShenqingInfoHelper(DianpuShenqingActivity activity) {
        this.activity = activity;
        ll_container = activity.findViewById(R.id.ll_container);
        inflater = LayoutInflater.from(activity);
        uiDianpuMenmianHelper = new UIDianpuMenmianHelper(activity);
    }

    public void showUI() {
        // Clearing first keeps only one step layout in the container, because the result helper
        // inflates into the same ll_container.
        ll_container.removeAllViews();
        View rootView = inflater.inflate(R.layout.layout_dianpu_shenqing_info, null);
        ll_container.addView(rootView);
        showProgress();
        // activity.dianpuShenqingEntity must be non-null before showUI runs, since its menmian
        // list is read here.
        uiDianpuMenmianHelper.showDianpuMenmiantu(activity.dianpuShenqingEntity.getDianpuMenmianList());

        // Finding the view through the activity works only because rootView was already added to
        // ll_container above.
        ImageView ivDianzhuHead = activity.findViewById(R.id.iv_dianzhu_head);
        String dianpuHead = activity.dianpuShenqingEntity.getDianpuHead();
        GlideUtil.loadNetImage(activity, ivDianzhuHead, dianpuHead, false, R.drawable.solid_00ffffff);
        rootView.findViewById(R.id.ll_dianzhu_head).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // "partner" selects the head branch in uploadPic, and 200 by 200 are passed on to
                // checkPermissions as the width and height.
                selectPic("partner", 200, 200);
            }
        });
    }

    /**
     * Marks step one as current: a filled background with white text, while steps two and three
     * get the outlined background with brown text.
     */
    private void showProgress() {
        TextView tvProgress1 = activity.findViewById(R.id.tv_progress_1);
        TextView tvProgress2 = activity.findViewById(R.id.tv_progress_2);
        TextView tvProgress3 = activity.findViewById(R.id.tv_progress_3);
        tvProgress1.setBackgroundResource(R.drawable.solid_d0a46b_corners_all50);
        tvProgress1.setTextColor(0xFFFFFFFF);
        tvProgress2.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tvProgress2.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));
        tvProgress3.setBackgroundResource(R.drawable.solid_white_stroke_d0a46b_08_corners_all50);
        tvProgress3.setTextColor(activity.getResources().getColor(R.color.brown_text_d0a46b));
    }

    //图片部分
    public void selectPic(String type, int width, int height) {
        activity.commonSelectPicHelper.checkPermissions(true, width, height, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(final String picPath) {
                // The dialog is shown before the work moves off this thread, and each path
                // dismisses it: here when decoding fails, or in uploadPic's callback.
                activity.loadingDialog.showDialog("正在上传...");
                ThreadPoolUtil.getInstance().runThread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding and encoding run on a pool thread, so uploadPic is also called
                        // from that thread.
                        Bitmap bitmap = ImageUtil.getBitmap(picPath);
                        if (bitmap != null) {
                            String encoded = ImageUtil.encodeBitmap(bitmap);
                            uploadPic(encoded, type);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.loadingDialog.dismissDialog();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void uploadPic(String encoded, final String type) {
        PublicPresenter.uploadFile(((DianpuShenqingActivity) activity).lifecycleTransformer, encoded, type, new PublicPresenter.UploadFileCallback2() {
            @Override
            public void onResult(boolean success, final String url, final String localPath) {
                // The dialog is dismissed first, whether the upload succeeded or failed.
                activity.loadingDialog.dismissDialog();
                if (success) {
                    MessageTip.show(activity, null, "上传成功！");
                    if ("partner".equals(type)) {
                        // The local path saved here is what submit checks for the logo, so the
                        // logo counts as chosen only after a successful upload.
                        activity.dianpuShenqingEntity.setDianpuHeadLocal(localPath);
                        activity.dianpuShenqingEntity.setDianpuHead(url);
                        ImageView ivDianzhuHead = activity.findViewById(R.id.iv_dianzhu_head);
                        GlideUtil.loadNetImage(activity, ivDianzhuHead, url, false, R.drawable.solid_00ffffff);
                    } else if ("banner".equals(type)) {
                        // Banner results go to uiDianpuMenmianHelper.updateData, which holds the
                        // menmian images.
                        uiDianpuMenmianHelper.updateData(url, localPath);
                    }
                } else {
                    MessageTip.show(activity, null, "上传失败！");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a tip; values that already
     * passed stay written to the entity. For example, name "A" has length 1 after trimming and
     * fails the minimum of 2.
     */
    public void submit() {
        EditText et_dianpu_name = activity.findViewById(R.id.et_dianpu_name);
        String name = et_dianpu_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageTip.show(activity, null, "请输入店铺名称");
            return;
        }
        // Length is counted after trimming, so "  ab " becomes "ab" and passes.
        if (name.length() < 2) {
            MessageTip.show(activity, null, "店铺名称最少2个字");
            return;
        }
        activity.dianpuShenqingEntity.setDianpuTitle(name);

        //logo
        String dianpuHeadLocal = activity.dianpuShenqingEntity.getDianpuHeadLocal();
        if (TextUtils.isEmpty(dianpuHeadLocal)) {
            MessageTip.show(activity, null, "请选择店铺LOGO");
            return;
        }

        EditText et_dianpu_phone = activity.findViewById(R.id.et_dianpu_phone);
        String phone = et_dianpu_phone.getText().toString().trim();
        // Phone validity, including an empty string, is decided by PublicUtil.isPhoneNum.
        if (!PublicUtil.isPhoneNum(phone)) {
            MessageTip.show(activity, null, "请输入合法的联系电话");
            return;
        }
        activity.dianpuShenqingEntity.setDianpuTel(phone);

        EditText et_dianpu_jianjie = activity.findViewById(R.id.et_dianpu_jianjie);
        String jianjie = et_dianpu_jianjie.getText().toString().trim();
        if (TextUtils.isEmpty(jianjie)) {
            MessageTip.show(activity, null, "请输入店铺简介");
            return;
        }
        // A 9-character jianjie is rejected and a 10-character one is accepted.
        if (jianjie.length() < 10) {
            MessageTip.show(activity, null, "店铺简介最少10个字");
            return;
        }
        activity.dianpuShenqingEntity.setDianpuJianjie(jianjie);

        activity.showLoadingDialog();
        // The whole entity is sent, including the head url and the menmian data gathered earlier.
        DianpuPresenter.dianpuShenqing(((DianpuShenqingActivity) activity).lifecycleTransformer, activity.dianpuShenqingEntity, new DianpuPresenter.OperationCallback() {
            @Override
            public void onResult(boolean success, String message) {
                activity.dismissLoadingDialog();
                if (success) {
                    // curTab 1 records that the activity is now on the result step, and showUI
                    // replaces this form in the container.
                    activity.curTab = 1;
                    activity.dianpuShenqingResultHelper.showUI();
                } else {
                    MessageTip.show(activity, null, message);
                }
            }
        });
    }
}
