/*
 * Small working replacement of the image library's OnProgressListener: told how far the loading
 * of an image has come.
 */
package com.sunfusheng.progress;

public interface OnProgressListener {

    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
