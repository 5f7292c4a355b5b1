/*
 * Builds, creates and returns the app's root storage directory path.
 */
package com.telvolio.master.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileStorageUtil extends com.github.chuanchic.utilslibrary.FileStorageUtil {

    /**
     * Uses the external storage root when it is mounted, and otherwise the data directory followed
     * by data and the package name. Either path ends with a separator. The directory is made with
     * the inherited mkdirs before the path is returned.
     */
    public static String getRootDir(Context context) {
        StringBuilder sb = new StringBuilder();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String dirOut = Environment.getExternalStorageDirectory().getAbsolutePath();
            sb.append(dirOut);
            sb.append(File.separator);
        } else {
            String packageName = context.getPackageName();
            String dirIn = Environment.getDataDirectory().getAbsolutePath();
            sb.append(dirIn);
            sb.append(File.separator);
            sb.append("data");
            sb.append(File.separator);
            sb.append(packageName);
            sb.append(File.separator);
        }
        String res = sb.toString();
        mkdirs(res);
        return res;
    }
}
