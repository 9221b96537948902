package com.pelrano.baseads.display;

import android.annotation.SuppressLint;

/**
 * Singleton. count has no writer in this class, so getCount returns 0.
 */
public final class ShowCounter {

    @SuppressLint("StaticFieldLeak")
    private static ShowCounter instance;
    private int count = 0;

    public static ShowCounter getInstance() {
        if (instance == null) {
            instance = new ShowCounter();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }
}
