/*
 * Loads IronSource banners and interstitials. loadBanner keeps one container per view id: a
 * container already holding a delivered banner hands it to the requested container, otherwise the
 * SDK is initialised for banners and a banner inside a centred RelativeLayout wrapper is loaded,
 * with IronSourceBannerListener moving the wrapper into the container when it arrives.
 * Interstitials load through one SDK-wide listener, and showInterstitial shows whatever the SDK
 * has ready.
 */
package com.pelrano.baseads.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.views.AdContainerLayout;

import java.util.HashMap;

public class IronSourceAdManager {

    /**
     * Created lazily, so bannerContainers keeps its entries across calls until clearBanners.
     */
    @SuppressLint("StaticFieldLeak")
    private static IronSourceAdManager instance;

    private HashMap<Integer, ViewGroup> bannerContainers = new HashMap<>();

    public static IronSourceAdManager getInstance() {
        if (instance == null)
            instance = new IronSourceAdManager();
        return instance;
    }

    public void loadBanner(final Activity activity, final ViewGroup container, final String appKey, final AdDialogListener listener) {
        // A null container throws at getId below and is caught here, so nothing loads and the
        // listener is not called.
        try {
            // Same reuse rule as FacebookAdManager.loadBanner: the id must map to a container
            // whose first child is not an AdContainerLayout.
            if (bannerContainers.containsKey(container.getId()) &&
                    bannerContainers.get(container.getId()).getChildCount() > 0 &&
                    !(bannerContainers.get(container.getId()).getChildAt(0) instanceof AdContainerLayout)) {
                ViewGroup containerOld = bannerContainers.get(container.getId());
                try {
                    // A new container instance with the same id takes the wrapper from the old
                    // one; for the same instance, children after index 0 are removed, so 2
                    // children leaves 1.
                    if (!container.equals(containerOld)) {
                        View view = containerOld.getChildAt(0);
                        containerOld.removeAllViews();
                        container.removeAllViews();
                        container.addView(view);
                        bannerContainers.put(container.getId(), container);
                    } else {
                        // Shown again in place: only the loading placeholder added after the ad goes.
                        container.removeViews(1, container.getChildCount() - 1);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                bannerContainers.put(container.getId(), container);
                // Initialisation runs on each new banner load, before createBanner.
                IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER);
                final RelativeLayout bannerWrapper = new RelativeLayout(activity);
                bannerWrapper.setGravity(Gravity.CENTER);
                LayoutParams wrapperParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE, enabling CENTER_IN_PARENT.
                wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                final IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
                bannerLayout.setLayoutParams(wrapperParams);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                // Index 0 makes the banner the wrapper's first child, laid out with these params.
                bannerWrapper.addView(bannerLayout, 0, layoutParams);

                // The listener gets the wrapper rather than the banner, so on load the whole
                // centred wrapper moves into the container and its height is the one recorded.
                bannerLayout.setBannerListener(new IronSourceBannerListener(this,container, bannerWrapper, activity, listener, appKey));
                IronSource.loadBanner(bannerLayout);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties and forgets every tracked container, so the next loadBanner for any id loads a new
     * banner.
     */
    public void clearBanners(){
        for (HashMap.Entry<Integer, ViewGroup> entry: bannerContainers.entrySet()){
            entry.getValue().removeAllViews();
        }
        bannerContainers.clear();
    }

    /**
     * No ad object is passed; the SDK shows the interstitial it has loaded.
     */
    public void showInterstitial() {
        IronSource.showInterstitial();
    }

    public void loadInterstitial(Activity activity, String appKey, final String name, final AdDialogListener listener) {
        try {
            com.ironsource.mediationsdk.d.a.i(activity);
            IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
            // Setting the listener replaces the SDK's previous one, so only the latest call's name
            // and listener receive events.
            IronSource.setInterstitialListener(new InterstitialListener() {
                // ItemData carries no Ad because the SDK holds the loaded interstitial itself.
                @Override
                public void onInterstitialAdReady() {
                    if (listener != null)
                        listener.onAdLoaded(new ItemData(name, "ironsrc", "interstitial_ads", "", null));
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    listener.onAdFailed(ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    Logger.log("Ironsource onInterstitialAdClosed");
                    listener.dismiss();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                // A failed show is reported as dismiss, so the caller continues as after a close.
                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    listener.dismiss();
                }

                @Override
                public void onInterstitialAdClicked() {
                    listener.onAdClicked();
                }
            });
            IronSource.loadInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures reach the caller through onAdFailed with the exception text.
            listener.onAdFailed(e.getMessage());
        }
    }

}
