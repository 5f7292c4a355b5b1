/*
 * Small working replacement of the glide helper library (com.github.glidelibrary): loads
 * pictures (network URLs, local files, drawables, GIFs) into ImageViews and downloads bitmaps,
 * handing each request to Glide 4.9.0. The placeholder is shown while loading and when the
 * load fails (0 means none). isSkipCache loads afresh, bypassing Glide's memory and disk
 * caches (the app passes true where a picture may just have been replaced).
 */
package com.github.glidelibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sunfusheng.GlideImageView;
import com.sunfusheng.progress.CircleProgressView;
import com.sunfusheng.progress.OnProgressListener;

import java.io.File;

public class GlideUtil {

    /**
     * 网络图片
     */
    public static void loadNetImage(Context context, ImageView imageView, String url, boolean isSkipCache, int placeholderId) {
        Glide.with(context)
                .load(url)
                .apply(createOptions(isSkipCache, placeholderId))
                .into(imageView);
    }

    /**
     * 本地图片文件
     */
    public static void loadLocalImage(Context context, ImageView imageView, String path, boolean isSkipCache, int placeholderId) {
        Glide.with(context)
                .load(new File(path))
                .apply(createOptions(isSkipCache, placeholderId))
                .into(imageView);
    }

    /**
     * 本地资源图片
     */
    public static void loadLocalDrawable(Context context, ImageView imageView, int resId, boolean isSkipCache, int placeholderId) {
        Glide.with(context)
                .load(resId)
                .apply(createOptions(isSkipCache, placeholderId))
                .into(imageView);
    }

    /**
     * 本地资源GIF
     */
    public static void loadLocalGif(Context context, ImageView imageView, int resId, boolean isSkipCache, int placeholderId) {
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(createOptions(isSkipCache, placeholderId))
                .into(imageView);
    }

    /**
     * 网络GIF
     */
    public static void loadNetGif(Context context, ImageView imageView, String url, boolean isSkipCache, int placeholderId) {
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(createOptions(isSkipCache, placeholderId))
                .into(imageView);
    }

    /**
     * 下载图片，结果交给target（主线程）
     */
    public static void downloadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * 网络图片，进度控件显示加载进度，加载结束（成功或失败）后隐藏. The picture goes through
     * GlideImageView.load, which always uses Glide's caches, so isSkipCache (false at the app's one
     * call) is not applied here.
     */
    public static void loadWithProgress(GlideImageView imageView, final CircleProgressView progressView, String url, boolean isSkipCache) {
        progressView.setVisibility(View.VISIBLE);
        imageView.load(url, 0, new OnProgressListener() {
            @Override
            public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                progressView.setProgress(percentage);
                if (isComplete) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    private static RequestOptions createOptions(boolean isSkipCache, int placeholderId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(placeholderId);
        if (isSkipCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }
}
