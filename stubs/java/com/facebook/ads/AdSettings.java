// Stand-in for Facebook Audience Network's AdSettings.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
        // The stand-in serves placeholders only, so test mode changes nothing.
    }
}
