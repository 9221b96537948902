package com.pelrano.baseads.display;

import android.annotation.SuppressLint;

/**
 * Singleton holding the splash overlay's layout resource id. splashLayoutId has no writer in this
 * class, so getSplashLayoutId returns 0 and no overlay is built.
 */
public final class ShowCounter {

    @SuppressLint("StaticFieldLeak")
    private static ShowCounter instance;
    private int splashLayoutId = 0;

    public static ShowCounter getInstance() {
        if (instance == null) {
            instance = new ShowCounter();
        }
        return instance;
    }

    public int getSplashLayoutId() {
        return splashLayoutId;
    }
}
