// Stand-in for AVLoadingIndicatorView's com.wang.avi.indicators.BallSpinFadeLoaderIndicator (the
// library is not served here): eight dots on a circle, fading round it. Drawn still (the
// stand-in does not animate).
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {

    private static final int DOTS = 8;

    public BallSpinFadeLoaderIndicator() {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float radius = size / 10f;
        float ring = size / 2f - radius;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // The library animates each dot's scale and alpha; here they stay fixed, from 0.475
            // for the first dot to 1.0.
            float scale = 0.4f + 0.6f * (i + 1) / DOTS;
            paint.setAlpha(Math.round(baseAlpha * scale));
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)),
                    cy + (float) (ring * Math.sin(angle)), radius * scale, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
