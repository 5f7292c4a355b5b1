/*
 * Small working replacement of the banner library's ImageLoaderInterface: the app's loader makes
 * the view of one banner page and shows one item in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
