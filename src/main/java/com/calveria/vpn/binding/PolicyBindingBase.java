/*
 * Holds the policy layout's button, exit row and link text as final public fields, each set once
 * after ViewDataBinding is initialised.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes three of the policy layout's views.
 */
public abstract class PolicyBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnPolicy;
    @NonNull
    public final android.widget.LinearLayout llExit;
    @NonNull
    public final android.widget.TextView tvLinkPolicy;
    /**
     * The image view and two plain text views are accepted but not stored, so callers can reach
     * only the three fields.
     */
    protected PolicyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnPolicy,
        android.widget.ImageView imageView,
        android.widget.LinearLayout llExit,
        android.widget.TextView textView,
        android.widget.TextView textView2,
        android.widget.TextView tvLinkPolicy
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.btnPolicy = btnPolicy;
                this.llExit = llExit;
                this.tvLinkPolicy = tvLinkPolicy;
    }
}
