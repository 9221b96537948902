/*
 * RelativeLayout subclass adding no behaviour, with only the Context constructor.
 */
package com.pelrano.baseads.views;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdContainerLayout extends RelativeLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
