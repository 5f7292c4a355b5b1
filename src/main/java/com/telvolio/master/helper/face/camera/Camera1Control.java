package com.telvolio.master.helper.face.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.telvolio.master.helper.face.PreviewView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ICameraControl on android.hardware.Camera. The preview runs in the PreviewView's TextureView
 * in NV21; takePicture hands back the next preview frame and stops the preview on it, so the
 * screen shows the picture that was taken until the caller starts the preview again.
 */
public class Camera1Control implements ICameraControl {

    /**
     * The largest preview frame used, by the longer side.
     */
    private static final int MAX_PREVIEW_SIZE = 1920;

    private Context context;
    private Camera camera;
    private int cameraId;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int displayOrientation = 0;
    private PreviewView previewView;
    private SurfaceTexture surfaceTexture;
    private AtomicBoolean takingPicture = new AtomicBoolean(false);

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            startPreview();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            surfaceTexture = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public Camera1Control(Context context) {
        this.context = context;
    }

    @Override
    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    @Override
    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
        TextureView textureView = previewView.getTextureView();
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        if (textureView.isAvailable()) {
            surfaceTexture = textureView.getSurfaceTexture();
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    /**
     * Opens the camera of the chosen facing and starts the preview as soon as the texture is
     * there. A camera that cannot be opened (no permission, in use) leaves getCamera() null.
     */
    @Override
    public void start() {
        if (camera != null) {
            return;
        }
        takingPicture.set(false);
        try {
            cameraId = findCameraId(cameraFacing);
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = getBestPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            if (context instanceof Activity) {
                camera.setDisplayOrientation(OrientationControl.getDisplayOrientation((Activity) context, cameraId));
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (previewView != null && size != null) {
                // The sensor frame is landscape; in portrait it is shown turned, so its sides
                // swap.
                if (displayOrientation == 0) {
                    previewView.setFrameSize(size.height, size.width);
                } else {
                    previewView.setFrameSize(size.width, size.height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (camera == null || surfaceTexture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes the next preview frame. Ignored while a picture is already taken and not yet
     * released through getTakingPicture().set(false).
     */
    @Override
    public void takePicture(final OnTakePictureCallback callback) {
        if (camera == null || !takingPicture.compareAndSet(false, true)) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                camera.stopPreview();
                if (callback != null) {
                    callback.onPictureTaken(data);
                }
            }
        });
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public AtomicBoolean getTakingPicture() {
        return takingPicture;
    }

    /**
     * Id of the first camera with this facing, or 0 (the default camera) when there is none.
     */
    private int findCameraId(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The largest supported size whose longer side is at most MAX_PREVIEW_SIZE.
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) > MAX_PREVIEW_SIZE) {
                continue;
            }
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
