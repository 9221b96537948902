/*
 * Records the IronSource banner wrapper's height under SharedPrefs.tagHeightBanner on its first
 * global layout, then removes itself so the value is written once per loaded banner.
 */
package com.pelrano.baseads.ads;

import android.view.ViewTreeObserver;

import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

class IronSourceHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IronSourceBannerListener bannerListener;

    IronSourceHeightListener(IronSourceBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onGlobalLayout() {
        Logger.log("height banner 2=" + this.bannerListener.layout.getHeight());
        // The height comes from the wrapper RelativeLayout, not the banner view inside it.
        SharedPrefs.getInstance(this.bannerListener.activity).putInt(SharedPrefs.tagHeightBanner, this.bannerListener.layout.getHeight());
        this.bannerListener.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
