// Stand-in helper, not a Google Mobile Ads class: what the full-screen ad stand-ins (appopen.AppOpenAd,
// interstitial.InterstitialAd) share. load() answers on the main Looper (or fails while
// MobileAds.failNextLoads is set); show() reports shown then dismissed, once per ad. No network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    protected FullScreenAd() {
    }

    /** Hands ad to loadCallback on the main Looper, or a LoadAdError while failNextLoads is set. */
    protected static <T extends FullScreenAd> void load(final T ad, final AdLoadCallback<T> loadCallback) {
        final boolean fail = MobileAds.failNextLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill (stand-in)"));
                } else {
                    loadCallback.onAdLoaded(ad);
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and nothing is displayed: shown and then dismissed are posted back
     * to back on the main Looper, whereas Google Mobile Ads reports dismissed only when the user
     * closes the ad.
     */
    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown (stand-in)"));
                } else {
                    callback.onAdShowedFullScreenContent();
                }
            }
        });
        if (!again) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
