/*
 * Failure cleanup for an IronSource banner, posted to the main thread by IronSourceBannerListener:
 * it empties the banner wrapper and collapses the container to wrap-content with no children.
 */
package com.pelrano.baseads.ads;

import android.view.ViewGroup;

class BannerFailRunnable implements Runnable {
    final IronSourceBannerListener bannerListener;

    BannerFailRunnable(IronSourceBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void run() {
        // The wrapper is dereferenced without a check, so it must be non-null; only the container
        // may be null.
        this.bannerListener.layout.removeAllViews();
        if (this.bannerListener.container != null) {
            ViewGroup.LayoutParams params = this.bannerListener.container.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.bannerListener.container.removeAllViews();
            try {
                this.bannerListener.container.setLayoutParams(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
