// Stand-in for Google Mobile Ads' InterstitialAd. load() answers on the main Looper (or fails
// while MobileAds.failNextLoads is set); show() reports shown then dismissed, once per ad.
// No network. Both come from FullScreenAd, which AppOpenAd shares.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    /**
     * Ignores all but the callback; Google Mobile Ads requests an ad for the unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        load(new InterstitialAd(), loadCallback);
    }
}
