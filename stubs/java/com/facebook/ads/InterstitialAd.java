// Stand-in for Facebook Audience Network's InterstitialAd. A load reports onAdLoaded on the main
// Looper (or onError while AudienceNetworkAds.failNextLoads is set); show() reports displayed then
// dismissed, once per load. No network. The load comes from LoadableAd, which NativeBannerAd shares.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No destroy() here and no onLoggingImpression, unlike Audience Network's InterstitialAd.
 */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    private boolean loaded = false;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void onLoaded() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
