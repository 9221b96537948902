/*
 * Dialog base whose onCreate calls initContent and then onInitialized, so subclasses set up their
 * content and views before any later setup runs.
 */
package com.calveria.vpn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        onInitialized();
    }
    protected abstract void onInitialized();
    protected abstract void initContent();
}
