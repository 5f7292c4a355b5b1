/*
 * Checks that the photo screen, opened for type 2, shows the tongue prompt, captures one preview
 * frame and returns the saved file's path.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.helper.face.camera.ICameraControl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;

public class ImageDetectActivityTest extends AppTestSupport {

    @Test
    public void aTongueFrameIsSavedAndItsPathReturned() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back camera at id 0 so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        ImageDetectActivity detect = start(ImageDetectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageDetectActivity.class).putExtra("imageDetectType", 2));
        assertEquals("请伸出舌头对准图案拍照", ((TextView) detect.findViewById(R.id.tv_tip)).getText().toString());
        idle();
        detect.findViewById(R.id.rl_take_picture).performClick();
        // cameraControl is private, so it is read by reflection to reach the opened Camera.
        Field control = ImageDetectActivity.class.getDeclaredField("cameraControl");
        control.setAccessible(true);
        Camera camera = ((ICameraControl) control.get(detect)).getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A zeroed frame sized for the preview at 12 bits per pixel, width × height × 3 / 2; a 640
        // × 480 preview would give 460800 bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        detect.findViewById(R.id.tv_confirm).performClick();

        // The screen answers with result code 200, not RESULT_OK, and its result extra names a
        // file that exists.
        assertEquals(200, shadowOf(detect).getResultCode());
        assertTrue(new File(shadowOf(detect).getResultIntent().getStringExtra("result")).isFile());
        assertTrue(detect.isFinishing());
    }
}
