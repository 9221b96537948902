/*
 * Abstract data-binding base whose constructor takes a disconnect button, image view, exit row and
 * two text views, and passes the component, root and field count up to ViewDataBinding.
 */
package com.calveria.vpn.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnDisconnect, ImageView imageView2, LinearLayout llExit, TextView textView, TextView tvNameDevice) {
        super(bindingComponent, root, localFieldCount);
    }

}
