/*
 * Starts an Intent for a result and forwards a named event.
 */
package com.pelrano.baseads.callbacks;

import android.content.Intent;

public interface IntentLauncher {
    void startActivityForResult(Intent intent, int requestCode);

    void sendEvent(String eventName, String eventRefer);
}
