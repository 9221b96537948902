/*
 * Drives a Facebook banner load: on success it replaces the container's children with the AdView
 * and attaches a one-shot height recorder, and on error it collapses and empties the container
 * before passing the error message to the AdDialogListener. FacebookAdManager.loadBanner builds it
 * with the same AdView it loads, and BannerHeightListener reads adView and activity from its
 * fields.
 */
package com.pelrano.baseads.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.pelrano.baseads.callbacks.AdDialogListener;

class BannerAdListener implements AdListener {
    final ViewGroup container;
    final AdDialogListener listener;
    final AdView adView;
    final Activity activity;

    BannerAdListener(FacebookAdManager manager, ViewGroup container, AdDialogListener listener, AdView adView, Activity activity) {
        this.container = container;
        this.listener = listener;
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A null container skips the view changes, but the failure is still reported below.
        if (this.container != null) {
            ViewGroup.LayoutParams params = this.container.getLayoutParams();
            // Wrap-content in both directions lets the empty slot shrink instead of keeping the
            // banner's space.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.container.removeAllViews();
            try {
                this.container.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.listener != null) {
            this.listener.onAdFailed(adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(this.adView);
            // Success is not reported to the AdDialogListener; only the laid-out height is
            // recorded, once.
            this.adView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerHeightListener(this));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
