// Stand-in for Facebook Audience Network's MediaView (the native ad icon). The code finds it in
// the inflated layout_native_banner_fb, so it has the layout-inflation constructor.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
