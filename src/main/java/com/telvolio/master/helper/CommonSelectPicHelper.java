/*
 * Collects one picture path for a BaseActivity and hands it to an OnPicCallback. checkPermissions
 * stores the crop options and callback, then shows the camera/album chooser once the three
 * permissions pass, immediately or later through onRequestPermissionsResult. The host activity
 * forwards onActivityResult: album results (104) resolve the URI to a path, camera results (105)
 * reuse the file path saved when the camera was opened, and both go to cropImage. That method
 * either starts cropping, which returns on 106, or delivers the path directly. The callback and
 * stored path are cleared after one delivery.
 */
package com.telvolio.master.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.github.chuanchic.utilslibrary.FileStorageUtil;
import com.github.chuanchic.utilslibrary.PermissionUtil;
import com.github.chuanchic.utilslibrary.UriUtil;
import com.telvolio.master.R;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.dialog.SelectPicDialog;

import java.io.File;
import java.util.List;

public class CommonSelectPicHelper {

    private BaseActivity activity;
    private SelectPicDialog selectPicDialog;

    private String selectFilePath;

    /**
     * Zero or negative values, as set by the two-argument checkPermissions, make cropImage open
     * the cropper without a target size.
     */
    private int reqWidth;
    private int reqHeight;

    public CommonSelectPicHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 是否裁剪
     */
    private boolean isCrop = true;

    public void checkPermissions(boolean isCrop, OnPicCallback onPicCallback) {
        // Passes 0 for both sizes, so any crop runs without a requested width and height.
        checkPermissions(isCrop, 0, 0, onPicCallback);
    }

    private OnPicCallback onPicCallback;

    /**
     *
     * @param isCrop 是否裁剪
     * @param reqWidth 新图片宽度
     * @param reqHeight 新图片高度
     * @param onPicCallback 图片路径回调
     */
    public void checkPermissions(boolean isCrop, int reqWidth, int reqHeight, OnPicCallback onPicCallback) {
        this.isCrop = isCrop;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.onPicCallback = onPicCallback;

        // The picker opens immediately only when PermissionUtil.checkPermissions returns true for
        // request code 100; otherwise it waits for onRequestPermissionsResult.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

        if (PermissionUtil.checkPermissions(activity, 100, perms)) {
            selectPic();
        }

    }

    private void selectPic() {
        if (selectPicDialog == null) {
            selectPicDialog = new SelectPicDialog(activity);
        }
        selectPicDialog.showDialog(new SelectPicDialog.MyDialogInterface() {
            @Override
            public void dialogCallBack(int i) {
                if (i == 1) {//拍照
                    File fileWorkout = FileStorageUtil.getImage(activity, "家庭康管师");
                    // The camera path is saved before the camera starts because the 105 result
                    // carries no data and cropImage reads this field.
                    selectFilePath = fileWorkout.getAbsolutePath();
                    ActivityHelper.photoByCarema(activity, fileWorkout);
                } else if (i == 2) {//相册
                    ActivityHelper.selectByAlbum(activity);
                }
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> deniedPermissionList = PermissionUtil.getDeniedPermissions(permissions, grantResults);
        // The picker reopens only when no permission in the result was denied; any denial shows a
        // toast instead.
        if (deniedPermissionList.size() == 0) {//没有失败的权限
            selectPic();
        } else {
            HandleToast.show(activity, R.string.permission_denied);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        String path;
        Uri selectedImage;
        switch (requestCode) {
            case 104://相册
                if (intent != null && intent.getData() != null) {
                    selectedImage = intent.getData();
                    // The album URI is turned into a file path here, so cropImage can check that
                    // the file exists.
                    selectFilePath = UriUtil.parseUri(activity, selectedImage);
                    cropImage();
                }
                break;
            case 105://拍照
                // Relies on selectFilePath saved in selectPic when the camera was opened.
                cropImage();
                break;
            case 106://裁剪
                if (intent != null) {
                    path = intent.getStringExtra("result");
                    if (!TextUtils.isEmpty(path)) {
                        if (onPicCallback != null) {
                            onPicCallback.onResult(path);
                            // Clearing the callback after use makes a repeated 106 result a no-op
                            // until checkPermissions sets a new callback.
                            onPicCallback = null;
                            selectFilePath = null;
                        }
                    }
                }
                break;
        }
    }

    private void cropImage() {
        if (!TextUtils.isEmpty(selectFilePath)) {
            if (new File(selectFilePath).exists()) {
                // Nothing happens when the path is empty or the file does not exist, and the
                // callback stays set.
                if (isCrop) {
                    // Both sizes must be positive to request them; a 300 by 0 request crops
                    // without size.
                    if (reqWidth > 0 && reqHeight > 0) {
                        ActivityHelper.openImageCropActivity(activity, selectFilePath, reqWidth, reqHeight);
                    } else {
                        ActivityHelper.openImageCropActivity(activity, selectFilePath);
                    }
                } else {
                    if (onPicCallback != null) {
                        onPicCallback.onResult(selectFilePath);
                        onPicCallback = null;
                        selectFilePath = null;
                    }
                }
            }
        }
    }


    public interface OnPicCallback {
        //图片路径回调
        void onResult(String path);
    }
}
