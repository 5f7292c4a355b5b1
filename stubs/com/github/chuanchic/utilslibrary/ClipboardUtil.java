/*
 * Small working replacement of the chuanchic utils library (com.github.chuanchic.utilslibrary):
 * puts a text on the system clipboard.
 */
package com.github.chuanchic.utilslibrary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
