// Stand-in for Facebook Audience Network's AudienceNetworkAds. No network traffic.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Test hook: while true, every Facebook ad load (banner, native banner, interstitial) fails
     * with an AdError instead of loading. Default false.
     */
    public static boolean failNextLoads = false;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Nothing to set up in the stand-in.
    }
}
