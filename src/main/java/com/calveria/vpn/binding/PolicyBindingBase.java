package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes three of the policy layout's views under its own field names.
 */
public abstract class PolicyBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView title;
    protected PolicyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button button,
        android.widget.ImageView imageView,
        android.widget.LinearLayout llExit,
        android.widget.TextView textView,
        android.widget.TextView textView2,
        android.widget.TextView tvLinkPolicy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                // container holds the view passed as llExit and title the one passed as
                // tvLinkPolicy, so callers must keep this parameter order.
                this.button = button;
                this.container = llExit;
                this.title = tvLinkPolicy;
    }
}
