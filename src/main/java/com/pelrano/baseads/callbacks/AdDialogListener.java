package com.pelrano.baseads.callbacks;

import com.pelrano.baseads.util.ItemData;

/**
 * Callbacks an ad dialog uses to report its state and pass work back.
 */
public interface AdDialogListener {
    void onShown();

    void showMessage(String message);

    void dismiss();

    void loadAd(String s);

    void showAd(ItemData itemData);
}
