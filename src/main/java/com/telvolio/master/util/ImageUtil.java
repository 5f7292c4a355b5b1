/*
 * Saves a remote image to the device. The url overload shows a loading dialog and downloads the
 * image through GlideUtil. On success it closes the dialog, passes the bitmap to the bitmap
 * overload, and sends the report entity. On failure it only closes the dialog. The bitmap overload
 * writes a JPEG as a FileProxy job, then returns to the UI thread to register the file with the
 * media store and show a message.
 */
package com.telvolio.master.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chuanchic.utilslibrary.threadutil.FileProxy;
import com.github.chuanchic.utilslibrary.threadutil.SingleThreadProxy;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.model.entity.ReportEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.activity.BaseActivity;

import java.io.File;

public class ImageUtil extends com.github.chuanchic.utilslibrary.ImageUtil {

    public static void saveBitmap(BaseActivity activity, String url, Bitmap bitmap) {
        FileProxy.getInstance().addProxyRunnable(new SingleThreadProxy.ProxyRunnable() {
            @Override
            public void run() {
                // If any input is missing, nothing is written and no message is shown.
                if (activity != null
                        && !TextUtils.isEmpty(url)
                        && bitmap != null) {
                    // The subfolder name is a fixed literal passed to the inherited getImageDir.
                    String dir = FileStorageUtil.getImageDir(activity, "家庭康管师");
                    // The file name is the MD5 of the url, so the same url always maps to the same
                    // file, whatever the bitmap content.
                    String fileName = MD5Util.md5(url) + ".jpeg";
                    File file = new File(dir, fileName);
                    // Written at quality 100; the final boolean argument is passed through to the
                    // library saver as is.
                    com.github.chuanchic.utilslibrary.ImageUtil.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG,
                            100, false);
                    if (activity != null) {
                        // The media-store update runs only after the write in this job has
                        // finished, and it runs on the UI thread together with the message.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.github.chuanchic.utilslibrary.ImageUtil.updateMediaStore(activity, file);
                                MessageTip.show(activity, null, "已保存图片到手机相册！");
                            }
                        });
                    }
                }
            }
        });
    }

    public static void saveBitmap(BaseActivity activity, String url, ReportEntity reportEntity) {
        // The dialog is shown before the download starts, and both Glide callbacks dismiss it.
        activity.showLoadingDialogAgain();
        GlideUtil.downloadBitmap(activity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (activity != null) {
                    activity.dismissLoadingDialog();
                    saveBitmap(activity, url, bitmap);
                    // The report is sent only after a successful download, once the save job has
                    // been queued but before it has finished.
                    PublicPresenter.report(reportEntity);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (activity != null) {
                    activity.dismissLoadingDialog();
                }
            }
        });
    }
}
