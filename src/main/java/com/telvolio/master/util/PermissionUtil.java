package com.telvolio.master.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * Asked for on the splash screen: phone state, storage, camera and calls (callPhone and
     * photoByCarema only check these, they don't ask).
     */
    public static final String[] ALL_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };

    /**
     * 是否已有该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions not granted yet.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * The permissions denied in a permission result (one without an answer, as when the request
     * was cancelled, counts as denied).
     */
    public static List<String> getDeniedPermissions(String[] permissions, int[] grantResults) {
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        return deniedList;
    }

    /**
     * True when every permission is granted. Otherwise asks for the missing ones (the answer
     * comes to the activity's onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean checkPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> deniedList = getDeniedPermissions(activity, permissions);
        if (deniedList.size() == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
        return false;
    }
}
