// Stand-in for the ironSource SDK class the code calls as com.ironsource.mediationsdk.d.a
// (IronSourceAdManager.loadInterstitial calls a.i(activity) before IronSource.init). Name carried
// as called; the stand-in needs no activity, so it does nothing.
package com.ironsource.mediationsdk.d;

import android.app.Activity;

public class a {
    private a() {
    }

    public static void i(Activity activity) {
    }
}
