/*
 * Abstract binding base for the item layout; its constructor takes the four mapped views and
 * forwards only the component, root and observable-field count to ViewDataBinding.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imageView,
        com.airbnb.lottie.LottieAnimationView loadingHome,
        android.widget.TextView tvDes,
        android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
