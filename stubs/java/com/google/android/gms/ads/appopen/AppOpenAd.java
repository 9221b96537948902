// Stand-in for Google Mobile Ads' AppOpenAd. load() answers on the main Looper (or fails while
// MobileAds.failNextLoads is set); show() reports shown then dismissed, once per ad. No network.
// Both come from FullScreenAd, which InterstitialAd shares.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    private AppOpenAd() {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /**
     * Ignores context, ad unit id and request; Google Mobile Ads requests an ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback loadCallback) {
        load(new AppOpenAd(), loadCallback);
    }
}
