/*
 * Application base that installs MultiDex and links the crash handler to a callback.
 * setupCrashHandler stores the IntentLauncher and applies a CrashHandler config. notifyCallback
 * later pulls a key and value from an Intent and forwards them to that callback.
 */
package com.pelrano.baseads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.pelrano.baseads.callbacks.IntentLauncher;
import com.pelrano.baseads.view.CustomErrorActivity;

import org.jetbrains.annotations.NotNull;

import crash.handler.core.CrashHandler;
import crash.handler.core.config.builder.CrashConfigBuilder;

public class VpnSdkApplication extends Application {

    /**
     * Stays null until setupCrashHandler runs, so earlier notifyCallback calls forward nothing.
     */
    private IntentLauncher resultCallback;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext so the base context is attached first.
        MultiDex.install(this);
    }

    public void notifyCallback(Intent data) {
        try {
            String key = CrashHandler.getKeyFromIntent(data);
            String value = CrashHandler.getValueFromIntent(data);
            if (resultCallback != null) {
                resultCallback.sendEvent(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupCrashHandler(final Class<? extends Activity> launchActivityClass, @NotNull final IntentLauncher resultCallback) {
        try {
            // The callback is stored before the config is built, so it stays set even if a later
            // config step throws and is caught below.
            this.resultCallback = resultCallback;
            CrashConfigBuilder config = CrashConfigBuilder.create();
            config.setEnabled(true);
            config.setShowErrorDetails(true);
            config.setLaunchActivity(launchActivityClass);
            config.setErrorActivity(CustomErrorActivity.class);
            config.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
