/*
 * Abstract binding base whose constructor takes the loading layout's progress bar and forwards
 * only the component, root and field count to ViewDataBinding.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {
    protected LoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
