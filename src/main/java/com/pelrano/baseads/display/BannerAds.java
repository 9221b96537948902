/*
 * Shows a banner ad inside a caller-supplied container by trying a placement's ad entries in
 * order. showBannerAds filters the session response by its status, the stored disable flag and the
 * placement tag, then starts loadBanner at entry 0. loadBanner may skip an entry by chance, adds a
 * loading placeholder to the container, and hands the request to the IronSource, Facebook or AdMob
 * manager. The listener it passes moves on to the next entry when the request fails. Once the
 * index runs past the list, the container is hidden.
 */
package com.pelrano.baseads.display;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.pelrano.baseads.ads.AdMobAds;
import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.ads.IronSourceAdManager;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.remote.model.AdItem;
import com.pelrano.baseads.remote.model.AdsConfig;
import com.pelrano.baseads.remote.model.SessionResponse;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;
import com.pelrano.baseads.views.AdContainerLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

import java.util.Random;

public class BannerAds {
    private static BannerAds instance;
    /**
     * Overwritten by every loadBanner call, so a manager gets the listener current at its call.
     * Each listener captures its own index, activity, config and container.
     */
    private AdDialogListener callback;

    public static BannerAds getInstance() {
        if (instance == null) {
            instance = new BannerAds();
        }
        return instance;
    }

    /**
     * Recursive over adConfig's entries. It either skips straight to index + 1 or makes one
     * request whose failure callback continues at index + 1. An empty list, or an index at or past
     * the end, ends the chain by hiding container.
     */
    private void loadBanner(final Activity activity, final AdsConfig adConfig, final ViewGroup container, final int index) {
        Logger.log("add Banner 3");
        if (adConfig.getAds().size() > 0 && index < adConfig.getAds().size()) {
            String adId;
            String type;
            AdItem adItem = adConfig.getAds().get(index);
            adId = adItem.getId();
            type = adItem.getTypeNet();
            Random random = new Random();
            int randomNumber = random.nextInt(100);
            // Skip this network at random according to its show percentage
            if (adItem.getPercentShow() > 0) {
                // randomNumber is 0..99. With percentShow 30 the entry is kept for draws 0 to 30
                // (31 in 100) and skipped for 31 to 99. A percentShow of 0 or less, or of 99 or
                // more, never skips.
                if (adItem.getPercentShow() < randomNumber) {
                    loadBanner(activity, adConfig, container, index + 1);
                    return;
                }
            }
            callback = new AdDialogListener() {
                @Override
                public void onAdFailed(String message) {
                    // Moves on only while another entry exists. When the last entry fails, nothing
                    // further runs, and the placeholder and container are left as they are.
                    if (index + 1 < adConfig.getAds().size()) {
                        Logger.log("add Banner 7 " + message);
                        loadBanner(activity, adConfig, container, index + 1);
                    }
                }

                @Override
                public void onAdShown(String name) {
                    // Stores the current time in seconds under the interstitial prefix plus the
                    // reported placement name.
                    SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagLastShowInterstitialBy + name, CommonUtils.currentTimeSeconds());
                }

                @Override
                public void onAdLoaded(ItemData data) {

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void dismiss() {

                }
            };
            try {

                AdSize adSize = AdSize.BANNER_HEIGHT_50;
                // The spinner is a square whose side is the banner size's height, centred in the
                // placeholder.
                RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(adSize.getHeight(), adSize.getHeight());
                progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                AVLoadingIndicatorView loadMe = new AVLoadingIndicatorView(activity);
                loadMe.setId(View.generateViewId());
                loadMe.setIndicatorColor(Color.parseColor("#20B09F"));
                RelativeLayout customContainer = new AdContainerLayout(activity);
                loadMe.setLayoutParams(progressBarParam);
                loadMe.setIndicator(new BallSpinFadeLoaderIndicator());
                customContainer.addView(loadMe);
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // A positive height stored under tagHeightBanner overrides the banner size's
                // height; a stored value of 0 or less falls back to adSize.getHeight().
                if(SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagHeightBanner) > 0){
                    contentParams.height = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagHeightBanner);
                    Logger.log("height banner 1="+contentParams.height);
                }else{
                    contentParams.height= adSize.getHeight();
                    Logger.log("height banner 2="+contentParams.height);
                }
                customContainer.setLayoutParams(contentParams);
                // The placeholder is added to container before the network request, so the manager
                // receives a container that already holds it. An exception while building it is
                // printed, and the request still goes ahead.
                container.addView(customContainer);
                loadMe.show();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Type matching ignores case. Any other type gets a placeholder but no request, so no
            // callback follows and the chain stops at this entry.
            if (type.equalsIgnoreCase("ironsrc")) {
                Logger.log("add Banner 4");
                IronSourceAdManager.getInstance().loadBanner(activity, container, adId, callback);
            } else if (type.equalsIgnoreCase("fan")) {
                Logger.log("add Banner 5");
                FacebookAdManager.getInstance().loadBanner(activity, container, adId, callback);
            } else if (type.equalsIgnoreCase("admob")) {
                Logger.log("add Banner 6");
                AdMobAds.getInstance().loadBanner(activity, container, adId, callback);
            }
        } else {
            try {
                container.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * A null tag becomes "default". Nothing starts unless the response status is 1 and the stored
     * disable flag is 0. Every placement whose paramAds matches tag (ignoring case) and whose
     * status is 1 starts its own chain from entry 0 into the same container. Exceptions, such as
     * from a null ads list, are printed and swallowed.
     */
    public void showBannerAds(Activity activity, SessionResponse response, ViewGroup container, String tag) {
        if (tag == null) {
            tag = "default";
        }
        try {
            if (response != null && response.getStatus() == 1) {
                if (SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                    for (int i = 0; i < response.getAdsList().size(); i++) {
                        if (response.getAdsList().get(i).getParamAds().equalsIgnoreCase(tag)) {
                            if (response.getAdsList().get(i).getStatus() == 1) {
                                loadBanner(activity, response.getAdsList().get(i), container, 0);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
