/*
 * Keeps at most one activity-lifecycle adapter registered on the Application and passes its events
 * to an ActivityLifecycleCallback. Start and stop events reach the listener as its resumed and
 * paused calls, and the platform's own resume, pause and save-state events are dropped.
 * Registering again removes the earlier adapter first.
 */
package com.pelrano.baseads.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelrano.baseads.callbacks.ActivityLifecycleCallback;

public final class ApplicationLifecycleRegistrar {
    private static ApplicationLifecycleRegistrar instance;
    private final Application application;
    private Application.ActivityLifecycleCallbacks callbacks;

    private ApplicationLifecycleRegistrar(Application application) {
        this.application = application;
    }

    /**
     * The Application from the first call is kept, and arguments to later calls are ignored.
     */
    public static ApplicationLifecycleRegistrar getInstance(Application application) {
        if (instance == null) {
            instance = new ApplicationLifecycleRegistrar(application);
        }
        return instance;
    }

    /**
     * Replaces an adapter registered earlier, so one listener gets each event once.
     */
    public void registerCallbacks(ActivityLifecycleCallback listener) {
        unregisterCallbacks();
        // The adapter is stored in callbacks so that unregisterCallbacks can find and remove it.
        application.registerActivityLifecycleCallbacks(callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (callbacks == null) {
                    // The adapter is recorded when it is registered, so this holds only after
                    // unregisterCallbacks, which has removed it already.
                    callbacks = this;
                }
                if (listener != null) listener.onActivityCreated(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (listener != null) listener.onActivityDestroyed(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (listener != null) listener.onActivityResumed(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (listener != null) listener.onActivityPaused(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    /**
     * Safe to call with nothing registered, and registerCallbacks calls it every time.
     */
    public void unregisterCallbacks() {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }
}
