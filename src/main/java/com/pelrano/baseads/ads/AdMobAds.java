/*
 * Keeps one AdMob helper per process and sends every result to an AdDialogListener, skipping each
 * call when the listener is null. For banners, bannerContainers maps a container's view id to the
 * container that last got a banner, so a screen that reuses that id gets the loaded AdView moved
 * over instead of a new request. Full-screen ads are not kept here: the caller holds the ad from
 * onAdLoaded and passes it back to showInterstitial or showAppOpen. Interstitials get their
 * callbacks at load time, while app-open ads get them at show time.
 */
package com.pelrano.baseads.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;
import com.pelrano.baseads.views.AdContainerLayout;

import java.util.HashMap;

/**
 * AdMob banners, interstitials and app-open ads. Banners use the same per-id container registry
 * as FacebookAdManager and IronSourceAdManager. Loaded full-screen ads reach the caller inside
 * ItemData through onAdLoaded, with network "admob" and the ad as payload.
 */
public class AdMobAds {

    /**
     * The singleton holds ViewGroups, which reference their Context, until clearBanners.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdMobAds instance;

    /**
     * Keyed by view id, not by view, so two containers with the same id on different screens share
     * one entry and one AdView. Example: a banner is loaded into container A with id 7; then
     * loadBanner for container B with id 7 moves that AdView into B, and the entry then points at
     * B.
     */
    private HashMap<Integer, ViewGroup> bannerContainers = new HashMap<>();

    /**
     * Lazy creation is not synchronized, so call this from the main thread.
     */
    public static AdMobAds getInstance() {
        if (instance == null)
            instance = new AdMobAds();
        return instance;
    }

    /**
     * container must be non-null, because getId is read first. A banner already shown under this
     * id is moved into container; otherwise a new BANNER-size AdView is requested.
     */
    public void loadBanner(final Activity activity, final ViewGroup container, final String adId, final AdDialogListener listener) {
        // Any exception from the steps below is printed and dropped, and the listener hears
        // nothing in that case.
        try {
            // An AdContainerLayout child (the loading placeholder) does not count as a loaded
            // banner, so that case requests a new ad.
            if (bannerContainers.containsKey(container.getId()) &&
                    bannerContainers.get(container.getId()).getChildCount() > 0 &&
                    !(bannerContainers.get(container.getId()).getChildAt(0) instanceof AdContainerLayout)) {
                // Reached only when the entry's first child is a real ad, so getChildAt(0) below
                // is that AdView.
                ViewGroup containerOld = bannerContainers.get(container.getId());
                try {
                    // For the same instance the ad is already in place.
                    if (!container.equals(containerOld)) {
                        View view = containerOld.getChildAt(0);
                        // The view must leave its old parent before addView.
                        containerOld.removeAllViews();
                        // The new container is emptied too, so the AdView ends up as its only
                        // child. The map then points at it, so the next move for this id takes the
                        // view from here.
                        container.removeAllViews();
                        container.addView(view);
                        bannerContainers.put(container.getId(), container);
                    } else {
                        // Shown again in place: only the loading placeholder added after the ad goes.
                        container.removeViews(1, container.getChildCount() - 1);
                    }
                } catch (Exception e) {
                    // After a failed move the views stay wherever they ended up, and no new ad is
                    // requested.
                    e.printStackTrace();
                }
            } else {
                Logger.log("load new admob banner");
                // Registered before the ad arrives; until onAdLoaded attaches the AdView another
                // call for this id loads again.
                bannerContainers.put(container.getId(), container);

                // The AdView is built on the activity and reaches the container only in
                // onAdLoaded, so the container keeps whatever placeholder it holds until then.
                final AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adId);
                // Banner loads are not passed to the listener's onAdLoaded; only failures and
                // clicks reach it.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Replaces the loading placeholder with the AdView, then records its
                        // height once after the next layout.
                        container.removeAllViews();
                        // addView throws if the view already has a parent, so any earlier parent
                        // gives it up first.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        container.addView(adView);
                        // getHeight is 0 before layout, so the height is read in the first global
                        // layout after the view is added.
                        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Logger.log("height banner 3=" + adView.getHeight());
                                // Each loaded banner overwrites the stored height.
                                SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagHeightBanner, adView.getHeight());
                                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Empties the container and shrinks it to WRAP_CONTENT so no blank banner
                        // slot remains; the caller then tries its next network.
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        container.removeAllViews();
                        // params is null when the container has no layout params yet; then only
                        // the children are removed.
                        if (params != null) {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            try {
                                container.setLayoutParams(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The listener gets only the SDK's message text, not the error code.
                        if (listener != null)
                            listener.onAdFailed(loadAdError.getMessage());
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null)
                            listener.onAdClicked();
                    }
                });
                // One request per call; nothing here retries after a failure.
                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every registered container and forgets every id, so the next load for any id
     * requests a fresh banner.
     */
    public void clearBanners() {
        try {
            // Containers of screens that are already gone are emptied too, which also detaches
            // each AdView from them.
            for (HashMap.Entry<Integer, ViewGroup> entry : bannerContainers.entrySet()) {
                entry.getValue().removeAllViews();
            }
            bannerContainers.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The full-screen callbacks are attached at load time, so the listener given here gets
     * onAdShown(name) when the ad is shown and dismiss when it closes or cannot be shown.
     */
    public void loadInterstitial(Context context, final String adId, final String name, final AdDialogListener listener) {
        try {
            // The listener from this call gets every later show result, because the callback is
            // fixed before the ad is handed out.
            InterstitialAd.load(context, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback("interstitial", name, listener));
                    // The payload is the InterstitialAd itself, typed interstitial_ads, for the
                    // caller to keep and pass to showInterstitial.
                    if (listener != null)
                        listener.onAdLoaded(new ItemData(name, "admob", "interstitial_ads", "", interstitialAd));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (listener != null)
                        listener.onAdFailed(loadAdError.getMessage());
                }
            });
        } catch (Exception e) {
            // A synchronous failure of load is reported the same way as a load error, with the
            // exception message.
            e.printStackTrace();
            if (listener != null)
                listener.onAdFailed(e.getMessage());
        }
    }

    /**
     * With no ad or no activity, dismiss is called at once, so the caller continues as if the ad
     * had been closed. Otherwise results arrive through the callbacks set in loadInterstitial.
     */
    public void showInterstitial(Activity activity, InterstitialAd interstitialAd, AdDialogListener listener) {
        // The listener given here is used only on this no-ad path; show results go to the one
        // given to loadInterstitial.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        } else {
            if (listener != null)
                listener.dismiss();
        }
    }

    /**
     * The loaded app-open ad reaches the caller inside ItemData through onAdLoaded, typed
     * "open_ads".
     */
    public void loadAppOpen(Context context, final String adId, final String name, final AdDialogListener listener) {
        try {
            // No callback is set at load. showAppOpen attaches it, so the listener here hears only
            // the load result.
            AppOpenAd.load(context, adId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    if (listener != null)
                        listener.onAdLoaded(new ItemData(name, "admob", "open_ads", "", appOpenAd));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (listener != null)
                        listener.onAdFailed(loadAdError.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onAdFailed(e.getMessage());
        }
    }

    /**
     * Shows the app-open ad; listener gets onAdShown(key) when it is shown and dismiss when it
     * closes or cannot be shown. With no ad or no activity, dismiss is called at once.
     */
    public void showAppOpen(Activity activity, final String key, AppOpenAd appOpenAd, final AdDialogListener listener) {
        if (appOpenAd == null || activity == null) {
            if (listener != null)
                listener.dismiss();
            return;
        }
        // Set on every show, replacing any earlier callback, so results go to this call's listener
        // and onAdShown carries key.
        appOpenAd.setFullScreenContentCallback(fullScreenCallback("app open", key, listener));
        appOpenAd.show(activity);
    }

    /**
     * The full-screen callbacks of an interstitial or app-open ad (kind names it in the log):
     * listener gets onAdShown(name) when it is shown, dismiss when it closes or cannot be shown,
     * and onAdClicked on a click.
     */
    private static FullScreenContentCallback fullScreenCallback(final String kind, final String name, final AdDialogListener listener) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null)
                    listener.onAdShown(name);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Only dismissal is logged, with kind telling the two ad types apart.
                Logger.log("AdMob " + kind + " dismissed");
                if (listener != null)
                    listener.dismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure ends like a close. adError is not passed on, so the listener
                // cannot tell the two apart.
                if (listener != null)
                    listener.dismiss();
            }

            @Override
            public void onAdClicked() {
                if (listener != null)
                    listener.onAdClicked();
            }
        };
    }
}
