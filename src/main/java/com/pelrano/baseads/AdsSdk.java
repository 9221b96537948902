package com.pelrano.baseads;

import android.app.Activity;
import android.app.Application;

import com.pelrano.baseads.callbacks.IntentLauncher;
import com.pelrano.baseads.lifecycle.AdManager;

public class AdsSdk {
    public static AdManager getAdsManager() {
        return AdManager.getInstance();
    }

    /**
     * The crash handler is set up only when the application is a VpnSdkApplication.
     */
    public static void init(Application application, String gson, Class<? extends Activity> defaultErrorActivity,
                            IntentLauncher resultCallback) {

        if (application instanceof VpnSdkApplication) {
            try {
                // init crash handler callback
                ((VpnSdkApplication) application).setupCrashHandler(defaultErrorActivity, resultCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always runs, even if crash setup failed or was skipped.
        getAdsManager().init(application, gson, defaultErrorActivity, resultCallback);
    }
}
