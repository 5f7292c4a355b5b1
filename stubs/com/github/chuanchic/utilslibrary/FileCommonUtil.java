/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * writes a string to a file (UTF-8) and clears the app's cache folders.
 */
package com.github.chuanchic.utilslibrary;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileCommonUtil {

    /**
     * 写入文件（覆盖原内容）
     */
    public static void writeFileString(String content, File file) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除缓存：应用的内部和外部缓存目录里的内容，以及另外给出的目录（可为null）里的内容
     */
    public static void cleanAppCache(Context context, String... dirs) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (dirs != null) {
            for (String dir : dirs) {
                deleteContents(new File(dir));
            }
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
