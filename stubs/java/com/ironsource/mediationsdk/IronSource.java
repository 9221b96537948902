// Stand-in for ironSource mediation's IronSource facade (com.ironsource.sdk:mediationsdk), which is
// not served here. Banners load a plain placeholder, interstitials report ready/opened/closed, all
// on the main Looper. No network traffic.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    /**
     * Test hook: while true, every ironSource load (banner, interstitial) fails with an
     * IronSourceError instead of loading. Default false.
     */
    public static boolean failNextLoads = false;

    public enum AD_UNIT {
        BANNER,
        INTERSTITIAL
    }

    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady = false;

    private IronSource() {
    }

    /**
     * Ignores the app key and ad units; ironSource starts its SDK here.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        // Nothing to set up in the stand-in.
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        final boolean fail = failNextLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                banner.finishLoad(fail);
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Requests nothing; readiness follows failNextLoads as read at this call.
     */
    public static void loadInterstitial() {
        final boolean fail = failNextLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = !fail;
                if (interstitialListener == null) return;
                if (fail) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show (stand-in)"));
                } else {
                    interstitialListener.onInterstitialAdReady();
                }
            }
        });
    }

    /**
     * Displays nothing: opened, show-succeeded and closed are posted back to back, where
     * ironSource reports closed only when the user dismisses the ad.
     */
    public static void showInterstitial() {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialListener != null)
                        interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show (stand-in)"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdOpened();
                    interstitialListener.onInterstitialAdShowSucceeded();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) interstitialListener.onInterstitialAdClosed();
            }
        });
    }
}
