package com.telvolio.master.helper.face.camera;

import android.hardware.Camera;

import com.telvolio.master.helper.face.PreviewView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Camera of the guided picture screen: shows the preview in a PreviewView and hands back one
 * preview frame as the picture.
 */
public interface ICameraControl {

    interface OnTakePictureCallback {
        /**
         * The frame in the camera's preview format and size (see Camera.Parameters); the preview
         * is stopped until the caller starts it again.
         */
        void onPictureTaken(byte[] bytes);
    }

    /**
     * Camera.CameraInfo facing: 0 back, 1 front.
     */
    void setCameraFacing(int cameraFacing);

    void setPreviewView(PreviewView previewView);

    /**
     * Orientation of the screen: 0 portrait, 90 landscape.
     */
    void setDisplayOrientation(int displayOrientation);

    void start();

    void stop();

    void takePicture(OnTakePictureCallback callback);

    Camera getCamera();

    int getCameraId();

    /**
     * True from a capture until the caller sets it back to false (retake).
     */
    AtomicBoolean getTakingPicture();
}
