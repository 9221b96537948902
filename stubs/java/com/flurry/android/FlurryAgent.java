// Stand-in for com.flurry.android.FlurryAgent (the Flurry SDK is not served here). Only what the
// app calls: new Builder().withCaptureUncaughtExceptions(..).withIncludeBackgroundSessionsInMetrics(..)
// .withPerformanceMetrics(..).build(context, apiKey) and logEvent(String).
// Nothing is sent anywhere. As with Flurry, an event logged before build() is dropped; after it,
// each event name is kept in a static list. Test-only hooks: FlurryAgent.Testing.events(),
// FlurryAgent.Testing.apiKey() (null until build()), FlurryAgent.Testing.reset().
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {

    private static final List<String> EVENTS = new ArrayList<>();
    private static String apiKey;

    private FlurryAgent() {
    }

    /**
     * Returns nothing here, whereas Flurry's logEvent returns a FlurryEventRecordStatus, so code
     * that reads that result does not compile against this stub.
     */
    public static void logEvent(String eventId) {
        synchronized (EVENTS) {
            if (apiKey != null) {
                EVENTS.add(eventId);
            }
        }
    }

    /**
     * The three settings are only stored: no crash capture, background sessions or performance
     * metrics follow, unlike Flurry.
     */
    public static class Builder {
        private boolean captureUncaughtExceptions;
        private boolean includeBackgroundSessions;
        private int performanceMetrics;

        public Builder() {
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            this.captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            this.includeBackgroundSessions = include;
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            this.performanceMetrics = metrics;
            return this;
        }

        /** Starts the agent with the given API key. */
        public void build(Context context, String key) {
            if (context == null) {
                throw new NullPointerException("context");
            }
            if (key == null || key.trim().isEmpty()) {
                throw new IllegalArgumentException("API key not specified");
            }
            synchronized (EVENTS) {
                apiKey = key;
            }
        }
    }

    /** Test-only hooks. */
    public static final class Testing {
        private Testing() {
        }

        /** Names of the events logged since the agent was built, oldest first (a copy). */
        public static List<String> events() {
            synchronized (EVENTS) {
                return new ArrayList<>(EVENTS);
            }
        }

        /** The API key given to Builder.build, or null while the agent is not started. */
        public static String apiKey() {
            synchronized (EVENTS) {
                return apiKey;
            }
        }

        /** Forgets the events and the start. */
        public static void reset() {
            synchronized (EVENTS) {
                EVENTS.clear();
                apiKey = null;
            }
        }
    }
}
