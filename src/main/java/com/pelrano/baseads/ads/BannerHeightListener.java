/*
 * After the first layout pass of a loaded Facebook banner, stores the AdView's measured height
 * under SharedPrefs.tagHeightBanner and then unregisters itself so later layouts do not overwrite
 * it.
 */
package com.pelrano.baseads.ads;

import android.view.ViewTreeObserver;

import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

class BannerHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BannerAdListener bannerListener;

    BannerHeightListener(BannerAdListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onGlobalLayout() {
        Logger.log("height banner 1=" + this.bannerListener.adView.getHeight());
        // IronSourceHeightListener writes the same key, so whichever banner lays out last sets the
        // value.
        SharedPrefs.getInstance(this.bannerListener.activity).putInt(SharedPrefs.tagHeightBanner, this.bannerListener.adView.getHeight());
        this.bannerListener.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
