/*
 * Shows a camera preview (facing 0) with a guide mask chosen by the "imageDetectType" extra,
 * captures a frame, lets the user confirm or retake it, and returns the saved JPEG path. The
 * camera first starts once the mask has been laid out; it is stopped in onStop and started again
 * in onRestart. A capture stores the raw frame in takeBytes and switches to the confirm controls.
 * Cancel clears the frame and resumes the preview, while confirm converts the frame to JPEG,
 * rotates it, saves it and finishes with result code 200 and the path under "result". The back key
 * finishes with code 0 and an empty "result".
 */
package com.telvolio.master.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.FileStorageUtil;
import com.github.chuanchic.utilslibrary.ImageUtil;
import com.jaeger.library.StatusBarUtil;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.face.PreviewView;
import com.telvolio.master.helper.face.camera.Camera1Control;
import com.telvolio.master.helper.face.camera.ICameraControl;
import com.telvolio.master.helper.face.camera.OrientationControl;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片诊断页面，包括：人脸、舌头正面、舌头背面
 */

public class ImageDetectActivity extends AppCompatActivity {
    private Context mContext;
    private PreviewView previewView;
    private ICameraControl cameraControl;
    private RelativeLayout rl_preview_container;
    private View rl_take_picture;
    private View ll_confirm_picture;
    private RelativeLayout rl_result_container;
    private ImageView iv_result_preview;
    private TextView tv_tip;
    private ImageView iv_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detected);
        mContext = this;
        previewView = (PreviewView) findViewById(R.id.texture_view);
        rl_preview_container = (RelativeLayout) findViewById(R.id.rl_preview_container);
        rl_take_picture = findViewById(R.id.rl_take_picture);
        ll_confirm_picture = findViewById(R.id.ll_confirm_picture);
        rl_result_container = (RelativeLayout) findViewById(R.id.rl_result_container);
        iv_result_preview = (ImageView) findViewById(R.id.iv_result_preview);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        iv_mask = (ImageView) findViewById(R.id.iv_mask);
        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, 0xFF000000, 0);
        StatusBarUtil.setDarkMode(this);
        ImageView iv_picture_example = (ImageView) findViewById(R.id.iv_picture_example);
        TextView tv_picture_example = (TextView) findViewById(R.id.tv_picture_example);
        // Types 1, 2 and 3 set the tip, mask and example for the face, tongue front and tongue
        // back; any other value, including the default 0, keeps the layout's own content.
        switch (getIntent().getIntExtra("imageDetectType", 0)) {
            case 1: // 人脸
                tv_tip.setText("请将脸对准图案拍照");
                iv_mask.setImageResource(R.drawable.image_detect_face_mask);
                iv_picture_example.setImageResource(R.drawable.icon_face);
                tv_picture_example.setText("面部示例图");
                break;
            case 2: // 舌头正面
                tv_tip.setText("请伸出舌头对准图案拍照");
                iv_mask.setImageResource(R.drawable.image_detect_tongue_font_mask);
                iv_picture_example.setImageResource(R.drawable.icon_tongue_front);
                tv_picture_example.setText("舌上示例图");
                break;
            case 3: // 舌头背面
                tv_tip.setText("请将舌尖抵住上牙龈对准图案拍照");
                iv_mask.setImageResource(R.drawable.image_detect_tongue_back_mask);
                iv_picture_example.setImageResource(R.drawable.icon_tongue_back);
                tv_picture_example.setText("舌下示例图");
                break;
        }
        View rl_picture_example = findViewById(R.id.rl_picture_example);
        rl_picture_example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cameraControl = new Camera1Control(mContext);
        cameraControl.setCameraFacing(0);
        cameraControl.setPreviewView(previewView);
        // Portrait uses display orientation 0 and fits the preview to the width; every other
        // orientation uses 90 and fits to the height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cameraControl.setDisplayOrientation(0);
            previewView.setScaleType(PreviewView.ScaleType.FIT_WIDTH);
        } else {
            cameraControl.setDisplayOrientation(90);
            previewView.setScaleType(PreviewView.ScaleType.FIT_HEIGHT);
        }
        iv_mask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before starting the camera, so the start happens
                // only on the first layout pass and not on later ones.
                iv_mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                cameraControl.start();
            }
        });
        rl_take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraControl.takePicture(new ICameraControl.OnTakePictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] bytes) {
                        // The frame is kept until the user confirms or cancels; the capture
                        // controls are hidden meanwhile, so the button cannot be pressed again.
                        takeBytes = bytes;
                        showConfirmPicUI();
                    }
                });
            }
        });

        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes a capture: drops the stored frame, restores the capture controls and
                // mask, restarts the camera preview, and clears the control's taking-picture flag.
                takeBytes = null;
                showTakkePicUI();
                cameraControl.getCamera().startPreview();
                cameraControl.getTakingPicture().set(false);
            }
        });
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processPicture();
            }
        });
    }

    private void showTakkePicUI() {
        rl_take_picture.setVisibility(View.VISIBLE);
        ll_confirm_picture.setVisibility(View.GONE);
        tv_tip.setVisibility(View.VISIBLE);
        iv_mask.setVisibility(View.VISIBLE);
    }

    private void showConfirmPicUI() {
        rl_take_picture.setVisibility(View.GONE);
        ll_confirm_picture.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.GONE);
        iv_mask.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The matching start is in onRestart, which is not called on first launch; the first start
        // comes from the layout listener in init instead.
        cameraControl.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        cameraControl.start();
    }

    /**
     * Raw frame from the last capture. The take-picture callback sets it, cancel and a successful
     * save clear it, and saveBitmap reads it.
     */
    private byte[] takeBytes;

    private void processPicture() {
        saveBitmap();
    }

    /**
     * The stored bytes are read as a preview frame whose size and format come from the camera's
     * current preview parameters, so they must match those parameters at confirm time. The whole
     * frame is compressed to JPEG at quality 100 and decoded back into a Bitmap. It is then
     * rotated by OrientationControl.getRotation for the current camera id when that angle is
     * nonzero.
     */
    private void saveBitmap() {
        try {
            Camera.Parameters parameters = cameraControl.getCamera().getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int format = parameters.getPreviewFormat();
            YuvImage image = new YuvImage(takeBytes, format, size.width, size.height, null);
            int width = image.getWidth();
            int height = image.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(rect, 100, stream);
            byte[] jpegData = stream.toByteArray();
            stream.close();
            // size() stays valid after close, because closing a ByteArrayOutputStream has no
            // effect, and it equals jpegData.length.
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, stream.size());
            int cameraId = this.cameraControl.getCameraId();
            int orientation = OrientationControl.getRotation((Activity) mContext, cameraId);
            if (orientation != 0) {
                bitmap = ImageUtil.rotaingBitmap(bitmap, orientation);
            }
            File image1 = FileStorageUtil.getImage(MyApplication.INSTANCE, "家庭康管师");
            // The bitmap is written as JPEG at quality 100 and then recycled, so only the file
            // path leaves this method.
            ImageUtil.saveBitmap(bitmap, image1, Bitmap.CompressFormat.JPEG, 100);
            bitmap.recycle();
            takeBytes = null;
            Intent intent = new Intent();
            intent.putExtra("result", image1.getAbsolutePath());
            setResult(200, intent);
            finish();
        } catch (Exception e) {
            // Any failure in conversion, rotation or writing is only printed; the activity stays
            // open on the confirm controls, and takeBytes is kept.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns code 0 with an empty "result" and consumes the event; all other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("result", "");
            setResult(0, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
