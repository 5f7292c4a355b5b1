package com.telvolio.master.util;

import android.Manifest;

/**
 * 运行时权限: the library's checks, with the permissions the app asks for at start.
 */
public class PermissionUtil extends com.github.chuanchic.utilslibrary.PermissionUtil {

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
}
