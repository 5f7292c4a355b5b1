/*
 * Lets the user crop a picture loaded from the path in the "path" extra and hands the saved crop
 * back to the caller. initData reads the extras and queues the image decode on the zoom view. When
 * both requested dimensions are positive, it also makes the zoom view and the border view compute
 * the same vertical padding from the reqWidth:reqHeight ratio. Tapping the right button clips and
 * scales the image on a pool thread and saves it, then finishes on the UI thread with result code
 * 200 and the file path under "result". Back finishes with code 0 and an empty "result".
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.github.chuanchic.utilslibrary.FileStorageUtil;
import com.github.chuanchic.utilslibrary.ImageUtil;
import com.github.chuanchic.utilslibrary.threadutil.ThreadPoolUtil;
import com.jaeger.library.StatusBarUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.view.widget.ClipBorderImageView;
import com.telvolio.master.view.widget.ClipZoomImageView;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.io.File;

/**
 * 图片裁剪界面
 */
public class ImageCropActivity extends BaseActivity {
    /**
     * Read from the "path" extra and used only by createClipZoomImg to decode and rotate the
     * source image.
     */
    private String path;
    /**
     * Requested output size from the extras, 0 when absent; the crop-frame padding is installed
     * only when both are positive.
     */
    private int reqWidth;
    private int reqHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_left).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBack();
            }
        });
        findViewById(R.id.rl_right).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(final View v) {
                // The output file is obtained on the UI thread before the work is queued, so the
                // worker and the UI callback share the same path.
                final File imgFile = FileStorageUtil.getImage(MyApplication.INSTANCE, "家庭康管师");
                final ClipZoomImageView iv_clip_zoom_img = (ClipZoomImageView) findViewById(R.id.iv_clip_zoom_img);
                ThreadPoolUtil.getInstance().runThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clipping, scaling and saving run on the pool thread; only setting the
                        // result and finishing are posted back with runOnUiThread.
                        final Bitmap zoomBitmap = ImageUtil.zoomBitmap(iv_clip_zoom_img.clip(), reqWidth, reqHeight);
                        ImageUtil.saveBitmap(zoomBitmap, imgFile);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("result", imgFile.getAbsolutePath());
                                setResult(200, intent);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("path");
        reqWidth = getIntent().getIntExtra("reqWidth", 0);
        reqHeight = getIntent().getIntExtra("reqHeight", 0);
        StatusBarUtil.setColor(this, 0xFFF6C643, 0);
        StatusBarUtil.setDarkMode(this);

        final ClipZoomImageView iv_clip_zoom_img = (ClipZoomImageView) findViewById(R.id.iv_clip_zoom_img);
        // Decoding is posted to the view's queue, so it runs on the UI thread after onCreate
        // returns; a null bitmap from a failed decode leaves the view empty.
        iv_clip_zoom_img.post(new Runnable() {
            @Override
            public void run() {
                Bitmap clipZoomImg = createClipZoomImg();
                if (clipZoomImg != null) iv_clip_zoom_img.setImageBitmap(clipZoomImg);
            }
        });

        if (reqWidth > 0 && reqHeight > 0) {
            iv_clip_zoom_img.setVerticalPaddingInterface(new ClipZoomImageView.VerticalPaddingInterface() {
                @Override
                public void setVerticalPadding() {
                    // The crop frame height follows the requested ratio. With width 1080,
                    // mHorizontalPadding 40, reqWidth 4 and reqHeight 3, zoomWidth is 1000 and
                    // zoomHeight is 750, and a view 1500 high gets mVerticalPadding (1500 - 750) /
                    // 2 = 375. Integer division truncates each step.
                    int width = iv_clip_zoom_img.getWidth();
                    int zoomWidth = width - 2 * iv_clip_zoom_img.mHorizontalPadding;
                    int zoomHeight = zoomWidth * reqHeight / reqWidth;
                    int i = iv_clip_zoom_img.getHeight() - zoomHeight;
                    iv_clip_zoom_img.mVerticalPadding = i / 2;
                }
            });
            final ClipBorderImageView iv_clip_border_img = (ClipBorderImageView) findViewById(R.id.iv_clip_border_img);
            // Same formula as the zoom view, so the drawn border matches the clipped region when
            // both views share size and horizontal padding.
            iv_clip_border_img.setVerticalPaddingInterface(new ClipBorderImageView.VerticalPaddingInterface() {
                @Override
                public void setVerticalPadding() {
                    int width = iv_clip_border_img.getWidth();
                    int zoomWidth = width - 2 * iv_clip_border_img.mHorizontalPadding;
                    int zoomHeight = zoomWidth * reqHeight / reqWidth;
                    int i = iv_clip_border_img.getHeight() - zoomHeight;
                    iv_clip_border_img.mVerticalPadding = i / 2;
                }
            });
        }
    }

    private Bitmap createClipZoomImg() {
        Bitmap clipZoomImg = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // The first decode with inJustDecodeBounds only fills the image dimensions into op, so
            // the sample size is chosen before any pixels are allocated.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, op);
            op.inSampleSize = ImageUtil.computeSampleSize(op, -1, 1024 * 1024);
            op.inJustDecodeBounds = false;
            clipZoomImg = BitmapFactory.decodeFile(path, op);
            // Rotation is applied only for a positive stored degree. Every exception is swallowed;
            // if one occurs after the decode, the unrotated bitmap already assigned is still
            // returned.
            int readPictureDegree = ImageUtil.readPictureDegree(path);
            if (readPictureDegree > 0) {
                clipZoomImg = ImageUtil.rotaingBitmap(clipZoomImg, readPictureDegree);
            }
        } catch (Exception e) {
        }
        return clipZoomImg;
    }

    @Override
    protected void onBack() {
        Intent intent = new Intent();
        intent.putExtra("result", "");
        setResult(0, intent);
        finish();
    }
}
