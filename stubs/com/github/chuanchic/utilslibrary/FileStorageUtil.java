/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * the app's folders for its files, images and downloaded apks, under the app's external files
 * folder (its internal files folder when there is none). Every folder path ends with a
 * separator and is created before it is returned.
 */
package com.github.chuanchic.utilslibrary;

import android.content.Context;

import java.io.File;

public class FileStorageUtil {

    /**
     * 应用目录：根目录/appName/
     */
    public static String getAppDir(Context context, String appName) {
        String res = rootDir(context) + appName + File.separator;
        mkdirs(res);
        return res;
    }

    /**
     * 图片目录：应用目录/image/
     */
    public static String getImageDir(Context context, String appName) {
        String res = getAppDir(context, appName) + "image" + File.separator;
        mkdirs(res);
        return res;
    }

    /**
     * 安装包下载目录：应用目录/apk/
     */
    public static String getApkDownloadDir(Context context, String appName) {
        String res = getAppDir(context, appName) + "apk" + File.separator;
        mkdirs(res);
        return res;
    }

    /**
     * 新图片文件（还不存在），以当前时间命名
     */
    public static File getImage(Context context, String appName) {
        return new File(getImageDir(context, appName), System.currentTimeMillis() + ".jpg");
    }

    public static void mkdirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private static String rootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
