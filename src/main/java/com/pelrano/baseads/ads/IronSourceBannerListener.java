package com.pelrano.baseads.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.pelrano.baseads.callbacks.AdDialogListener;

/**
 * On load it moves the wrapper into the container. On a click it calls onAdClicked. On failure it
 * collapses the container and reports appKey.
 */
class IronSourceBannerListener implements BannerListener {
    final ViewGroup container;
    final RelativeLayout layout;
    final Activity activity;
    final AdDialogListener listener;
    final String appKey;

    IronSourceBannerListener(IronSourceAdManager manager, ViewGroup container, RelativeLayout layout, Activity activity, AdDialogListener listener, String appKey) {
        this.container = container;
        this.layout = layout;
        this.activity = activity;
        this.listener = listener;
        this.appKey = appKey;
    }

    @Override
    public void onBannerAdLoaded() {
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(this.layout);
            this.layout.getViewTreeObserver().addOnGlobalLayoutListener(new IronSourceHeightListener(this));
        }
    }

    @Override
    public void onBannerAdClicked() {
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
    }

    @Override
    public void onBannerAdLeftApplication() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The view changes are posted with runOnUiThread because views must be changed on the main
        // thread. onAdFailed runs on whichever thread delivered this callback.
        this.activity.runOnUiThread(new BannerFailRunnable(this));
        if (this.listener != null) {
            this.listener.onAdFailed(this.appKey);
        }
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }
}
