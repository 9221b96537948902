// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads), which
// cannot be resolved here. No network traffic.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Test hook: while true, every Google ad load (banner, interstitial, app open) fails with a
     * LoadAdError instead of loading. Default false.
     */
    public static boolean failNextLoads = false;

    /** Test hook: set by initialize(); a test clears it to watch a later start. */
    public static boolean initialized = false;

    private MobileAds() {
    }

    /**
     * Starts nothing, unlike Google Mobile Ads; it only sets initialized.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
