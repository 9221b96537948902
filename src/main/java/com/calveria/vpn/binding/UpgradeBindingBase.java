/*
 * Abstract binding base whose constructor takes the upgrade layout's button, exit row and title
 * text and forwards only the component, root and field count to ViewDataBinding.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UpgradeBindingBase extends ViewDataBinding {
    protected UpgradeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnUpgrade,
        android.widget.LinearLayout llExit,
        android.widget.TextView tvTitleTimeFree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
