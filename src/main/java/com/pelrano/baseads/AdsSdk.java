/*
 * Entry point that sets up crash handling and then ad management. The crash step runs only when
 * the Application is a VpnSdkApplication, and an exception there is caught and printed, so
 * AdManager.init still runs with the same arguments afterwards.
 */
package com.pelrano.baseads;

import android.app.Activity;
import android.app.Application;

import com.pelrano.baseads.callbacks.IntentLauncher;
import com.pelrano.baseads.lifecycle.AdManager;

public class AdsSdk {
    public static AdManager getAdsManager() {
        return AdManager.getInstance();
    }

    public static void init(Application application, String flurryKey, Class<? extends Activity> keyActivity,
                            IntentLauncher resultCallback) {

        if (application instanceof VpnSdkApplication) {
            try {
                // init crash handler callback
                ((VpnSdkApplication) application).setupCrashHandler(keyActivity, resultCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getAdsManager().init(application, flurryKey, keyActivity, resultCallback);
    }
}
