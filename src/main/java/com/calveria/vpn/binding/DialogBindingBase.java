/*
 * Abstract binding base whose constructor takes a layout's two buttons, exit row and two text
 * views, yet hands only the component, root and field count to ViewDataBinding.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnConnect,
        android.widget.Button btnUpgrade,
        android.widget.LinearLayout llExit, android.widget.TextView textView, android.widget.TextView tvTimeUseFree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
