/*
 * Keeps two of the web view layout's four views as final public fields, each set once after
 * ViewDataBinding's constructor.
 */
package com.calveria.vpn.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout backButton;
    @NonNull
    public final android.webkit.WebView webView;
    protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout llBack,
        android.widget.LinearLayout llSelect,
        android.widget.RelativeLayout relativeLayout3,
        android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                // The llBack parameter is stored under the name backButton; llSelect and
                // relativeLayout3 are not kept.
                this.backButton = llBack;
                this.webView = webView;
    }
}
