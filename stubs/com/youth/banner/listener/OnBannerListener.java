/*
 * Small working replacement of the banner library's OnBannerListener: told the position of the
 * page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
