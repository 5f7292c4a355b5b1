/*
 * Feedback form that combines text with uploaded pictures. A picture is chosen through
 * CommonSelectPicHelper, decoded and Base64-encoded on a pool thread, then uploaded through the
 * presenter. On a successful upload its URL and file name go to the grid adapter. submit checks
 * the text and sends it together with picList, the same list object the adapter was built with,
 * and closes the screen 1.5 s after success. Permission and activity results are forwarded to the
 * picture helper, and the uploads use their own loading dialog, separate from the base-class
 * dialog that submit uses.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.chuanchic.utilslibrary.threadutil.ThreadPoolUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonSelectPicHelper;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.PicSelectEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.adapter.SelectPicFeedbackAdapter;
import com.telvolio.master.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {


    private EditText et_content;
    private GridView gridView;
    private TextView tv_submit;

    /*helper*/
    private CommonSelectPicHelper commonSelectPicHelper;
    /**
     * Dialog used only for picture uploads; submit uses the base-class loading dialog instead.
     */
    private LoadingDialog loadingDialog;

    // 适配器
    private List<PicSelectEntity> picList = new ArrayList<>();
    /**
     * Created in initData over picList; the upload callback skips the grid update if it is still
     * null.
     */
    private SelectPicFeedbackAdapter selectPicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        et_content = (EditText) findViewById(R.id.et_content);
        gridView = (GridView) findViewById(R.id.gridView);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext, "意见反馈");
        commonSelectPicHelper = new CommonSelectPicHelper(this);
        loadingDialog = new LoadingDialog(mContext);

        // The list starts with one blank entry. The adapter and submitFeedback both receive this
        // same list object, so submit sends whatever the list holds at that moment.
        picList.add(new PicSelectEntity());
        selectPicAdapter = new SelectPicFeedbackAdapter(this, picList);
        gridView.setAdapter(selectPicAdapter);
    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_submit) {
            submit();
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


    /**
     * Permission checks and picking go through the helper, and the callback gets a file path. The
     * upload dialog opens at once and the slow decode and encode run on a pool thread.
     */
    public void selectPic() {
        commonSelectPicHelper.checkPermissions(true, 400, 400, new CommonSelectPicHelper.OnPicCallback() {
            @Override
            public void onResult(final String picPath) {
                loadingDialog.showDialog("正在上传...");
                ThreadPoolUtil.getInstance().runThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ImageUtil.getBitmap(picPath);
                        // If the image cannot be decoded, nothing is uploaded and no message is
                        // shown; the loading dialog is closed.
                        if (bitmap != null) {
                            // The encoded string is passed to uploadPic while still on the worker
                            // thread.
                            String base64 = ImageUtil.encodeBitmap(bitmap);
                            uploadPic(base64);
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

    private void uploadPic(String base64) {
        // 上传图片，成功后给 gridview 添加一个条目，并刷新UI
        PublicPresenter.uploadFile(lifecycleTransformer, base64, "doctor",
                new PublicPresenter.UploadFileCallback2() {
                    @Override
                    public void onResult(boolean isSuccess, String url, String fileName) {
                        // The dialog closes first for both outcomes, then a success or failure
                        // message is shown.
                        loadingDialog.dismissDialog();
                        if (isSuccess) {
                            MessageTip.show(mContext, null, "上传成功！");
                            if (selectPicAdapter != null) {
                                // Only a successful upload adds its URL and file name to the grid.
                                selectPicAdapter.updateDataAndRefreshUI(url, fileName, 6);
                            }
                        } else {
                            MessageTip.show(mContext, null, "上传失败！");
                        }
                    }
                });
    }


    private void submit() {
        // Trimming means input of only spaces counts as empty and gets the first message.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MessageTip.show(mContext, null, "请输入您的反馈意见");
            return;
        }
        // The limit counts UTF-16 characters, so nine Chinese characters fail and ten pass.
        if (content.length() < 10) {
            MessageTip.show(mContext, null, "最少输入10个字");
            return;
        }

        // Uses the base-class dialog, which dismissLoadingDialog below closes for both outcomes.
        showLoadingDialogAgain();
        PublicPresenter.submitFeedback(lifecycleTransformer, content, picList, new PublicPresenter.FeedbackCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                dismissLoadingDialog();
                if (isSuccess) {
                    MessageTip.show(mContext, null, "提交成功");
                    // The 1500 ms delay on the main looper leaves time to read the success message
                    // before finish runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                } else {
                    MessageTip.show(mContext, null, "提交失败");
                }
            }
        });
    }

}
