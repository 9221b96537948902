// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics does not
// resolve here). Only what the app calls: getInstance(Context), logEvent(String, Bundle).
// Nothing is sent anywhere: each logged event name is kept in a static list that a test reads
// with FirebaseAnalytics.Testing.events() and empties with FirebaseAnalytics.Testing.reset().
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final List<String> EVENTS = new ArrayList<>();
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Keeps only the name: params are dropped and the name is not checked, whereas Firebase
     * Analytics validates event names and uploads events.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (EVENTS) {
            EVENTS.add(name);
        }
    }

    /** Test-only hooks. */
    public static final class Testing {
        private Testing() {
        }

        /** Names of the events logged so far, oldest first (a copy). */
        public static List<String> events() {
            synchronized (EVENTS) {
                return new ArrayList<>(EVENTS);
            }
        }

        public static void reset() {
            synchronized (EVENTS) {
                EVENTS.clear();
            }
        }
    }
}
