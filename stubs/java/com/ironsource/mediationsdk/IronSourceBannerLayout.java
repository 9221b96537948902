// Stand-in for ironSource mediation's IronSourceBannerLayout. IronSource.loadBanner fills it with a
// plain placeholder ("Ad" on a solid colour) and reports to the BannerListener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener bannerListener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /** Called by IronSource.loadBanner on the main Looper. */
    void finishLoad(boolean fail) {
        if (fail) {
            // Every failure here reports code 606 with a fixed message, whereas ironSource reports
            // the error that the load actually hit.
            if (bannerListener != null)
                bannerListener.onBannerAdLoadFailed(new IronSourceError(606, "No fill (stand-in)"));
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(255, 111, 0));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null) bannerListener.onBannerAdClicked();
            }
        });
        removeAllViews();
        addView(placeholder, new FrameLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        if (bannerListener != null) bannerListener.onBannerAdLoaded();
    }
}
