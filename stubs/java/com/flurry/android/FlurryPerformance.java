// Stand-in for com.flurry.android.FlurryPerformance (the Flurry SDK is not served here).
// Only the constant the app passes to FlurryAgent.Builder.withPerformanceMetrics.
package com.flurry.android;

public final class FlurryPerformance {

    public static final int ALL = 0xFF;

    private FlurryPerformance() {
    }
}
