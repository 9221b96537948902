// Stand-in helper, not a Facebook Audience Network class: what the InterstitialAd and NativeBannerAd
// stand-ins share. A load reports onAdLoaded on the main Looper (or onError while
// AudienceNetworkAds.failNextLoads is set) to the listener of the latest load. No network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class LoadableAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        final boolean fail = AudienceNetworkAds.failNextLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (listener != null) listener.onError(LoadableAd.this, new AdError(1001, "No fill (stand-in)"));
                    return;
                }
                onLoaded();
                if (listener != null) listener.onAdLoaded(LoadableAd.this);
            }
        });
    }

    /** What a successful load sets in the ad before its listener hears of it. */
    void onLoaded() {
    }
}
