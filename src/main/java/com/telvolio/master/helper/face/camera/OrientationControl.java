package com.telvolio.master.helper.face.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Turning of camera frames for the current screen rotation.
 */
public class OrientationControl {

    /**
     * Degrees the screen is turned from its natural orientation.
     */
    private static int getDisplayDegrees(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Degrees to turn a captured frame of this camera clockwise so it is upright on the screen.
     */
    public static int getRotation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        } else {
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Value for Camera.setDisplayOrientation so the preview is upright on the screen (the front
     * camera's preview is mirrored by the system).
     */
    public static int getDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        } else {
            return (info.orientation - degrees + 360) % 360;
        }
    }
}
