/*
 * Hooks for four activity lifecycle events, each handed the Activity it concerns.
 */
package com.pelrano.baseads.callbacks;

import android.app.Activity;

public interface ActivityLifecycleCallback {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
