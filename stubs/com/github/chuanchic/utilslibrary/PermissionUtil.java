/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * runtime permission checks. checkPermissions asks for the missing ones (the answer comes to
 * the activity's onRequestPermissionsResult) and returns true only when none is missing.
 */
package com.github.chuanchic.utilslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 是否已有该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 全部已有返回true；否则申请没有的权限并返回false
     */
    public static boolean checkPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> deniedList = getDeniedPermissions(activity, permissions);
        if (deniedList.size() == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 还没有的权限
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
     * 申请结果中被拒绝的权限 (one without an answer, as when the request was cancelled, counts as
     * denied)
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
}
