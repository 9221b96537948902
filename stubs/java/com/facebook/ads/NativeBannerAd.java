// Stand-in for Facebook Audience Network's NativeBannerAd. A load reports onAdLoaded on the main
// Looper (or onError while AudienceNetworkAds.failNextLoads is set) with fixed placeholder texts;
// the registered views report clicks. No network. The load comes from LoadableAd, which
// InterstitialAd shares.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd extends LoadableAd<NativeAdListener> {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /**
     * The icon view only gets a solid colour here, whereas Audience Network puts the ad's icon
     * image there, and no onLoggingImpression ever follows.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> views) {
        unregisterView();
        if (iconView != null) iconView.setBackgroundColor(Color.rgb(24, 119, 242));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeBannerAd.this);
            }
        };
        for (View view : views) {
            view.setOnClickListener(click);
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
