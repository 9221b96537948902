/*
 * Listener for an ad dialog's click, failure, dismissal, display and load events.
 */
package com.pelrano.baseads.callbacks;

import com.pelrano.baseads.util.ItemData;

public interface AdDialogListener {
    void onAdClicked();

    void onAdFailed(String message);

    void dismiss();

    void onAdShown(String name);

    void onAdLoaded(ItemData data);
}
