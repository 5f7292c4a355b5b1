/*
 * Small working replacement of GlideImageView: an ImageView that loads an image URL into itself
 * through Glide and reports the loading to an OnProgressListener (0 % when it starts, 100 % and
 * complete when the image is there or the load failed; Glide tells no bytes in between).
 */
package com.sunfusheng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.progress.OnProgressListener;

public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url, int placeholder, final OnProgressListener onProgressListener) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(false, 0, 0, 0);
        }
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(true, 100, 0, 0);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(true, 100, 0, 0);
                        }
                        return false;
                    }
                })
                .into(this);
    }
}
