// Stand-in for Facebook Audience Network's AdView (banner). A load puts a plain placeholder ("Ad"
// on a solid colour) into the view and reports to the AdListener on the main Looper. No network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * No destroy() here, unlike Audience Network's AdView, so code that calls it does not compile
 * against this stub.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        final AdListener listener = config.listener;
        final boolean fail = AudienceNetworkAds.failNextLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (listener != null) listener.onError(AdView.this, new AdError(1001, "No fill (stand-in)"));
                    return;
                }
                // onLoggingImpression is never called by this stub, whereas Audience Network
                // reports it when the ad is seen.
                showPlaceholder(listener);
                if (listener != null) listener.onAdLoaded(AdView.this);
            }
        });
    }

    private void showPlaceholder(final AdListener listener) {
        int heightPx = (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(24, 119, 242));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(AdView.this);
            }
        });
        removeAllViews();
        addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
    }
}
