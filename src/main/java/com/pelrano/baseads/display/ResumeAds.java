/*
 * Loads and shows the ad used when the app resumes, holding one shared cache and the state of the
 * current load attempt. tryResume reads the stored config, and processResumeStatus picks the
 * "default" config and checks the time since the last show, or since the first app open. loadAdAt
 * then walks that config's ad units from index 0 through adListener, which moves to the next unit
 * on a failure. A skipped check, a load and a failure on the last unit each end in the
 * CompletionListener's onComplete when one is set, so the caller can carry on. showDefaultAd and
 * showAdByKey later show a cached ad, and the shown callback stamps the time and removes the
 * entry.
 */
package com.pelrano.baseads.display;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelrano.baseads.ads.AdMobAds;
import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.ads.IronSourceAdManager;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.callbacks.CompletionListener;
import com.pelrano.baseads.remote.model.AdItem;
import com.pelrano.baseads.remote.model.AdsConfig;
import com.pelrano.baseads.remote.model.ProfileResponse;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

import java.util.HashMap;

/**
 * Singleton; activity, listener, adConfig and index describe the current attempt and are
 * overwritten by every tryResume, so overlapping attempts share them.
 */
public class ResumeAds {
    @SuppressLint("StaticFieldLeak")
    private static ResumeAds instance;
    /**
     * Set by processResumeStatus and used by adListener for retries and for saving the show time.
     */
    private Activity activity;
    private CompletionListener listener;
    /**
     * The chosen "default" config, reset to null at the start of each status-1 check.
     */
    private AdsConfig adConfig;
    /**
     * Cached ads keyed by ItemData name. The first ad cached for a key is kept until it is removed
     * after being shown.
     */
    HashMap<String, ItemData> loadedAds = new HashMap<>();

    /**
     * The unit currently being loaded; onAdFailed reads it to pick the next one.
     */
    public int index = 0;

    private void removeLoadedAd(String key) {
        if (loadedAds != null) {
            loadedAds.remove(key);
        }
    }

    public static ResumeAds getInstance() {
        if (instance == null) {
            instance = new ResumeAds();
        }
        return instance;
    }

    /**
     * Only status 1 enables resume ads, and only the first config whose paramAds is "default" is
     * used. Every path that does not load calls onComplete, an exception too.
     */
    private void processResumeStatus(Activity activity, ProfileResponse resumeConfig) {
        try {
            this.activity = activity;
            Logger.log("resume ads: status: " + resumeConfig.getStatus());
            if (resumeConfig.getStatus() == 1) {
                int lastOpen = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagLastShowResumeAds);
                int currentTime = CommonUtils.currentTimeSeconds();
                // Resetting first keeps a config from an earlier call from being reused when the
                // new list has no "default" entry.
                adConfig = null;
                for (AdsConfig config : resumeConfig.getAdsList()) {
                    // A null paramAds throws here, and the catch below still calls onComplete.
                    if (config.getParamAds().equalsIgnoreCase("default")) {
                        adConfig = config;
                        Logger.log("Have resume Ads " + lastOpen);
                        break;
                    }
                }

                if (adConfig != null) {
                    // Each qualifying attempt restarts from the first ad unit.
                    index = 0;
                    // Never shown before: measure the delay from the first app start instead
                    if (lastOpen == 0) {
                        int firstOpenTime = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagTimeFirstOpenApp);
                        int timeDiff = currentTime - firstOpenTime;
                        Logger.log("resume ads: first open: " + timeDiff + "/" + adConfig.getTimeFirst());
                        // Inclusive. Example: first open at 1000, now 1030 and timeFirst 30 gives
                        // timeDiff 30 >= 30, so it loads.
                        if (timeDiff >= adConfig.getTimeFirst()) {
                            loadAdAt(activity, 0);
                        } else {
                            if (listener != null)
                                listener.onComplete();
                        }
                    } else {
                        int timeDiff = currentTime - lastOpen;
                        Logger.log("resume ads: last open" + timeDiff + "/" + adConfig.getTimeNext());
                        // Example: last shown at 2000, now 2250 and timeNext 300 gives 250 < 300,
                        // so onComplete runs with no load.
                        if (timeDiff >= adConfig.getTimeNext()) {
                            Logger.log("resume ads: last open");
                            loadAdAt(activity, 0);
                        } else {
                            if (listener != null)
                                listener.onComplete();
                        }
                    }
                } else {
                    if (listener != null)
                        listener.onComplete();
                }
            } else {
                if (listener != null)
                    listener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onComplete();
        }
    }

    /**
     * Duplicates are ignored, so an ad already cached for a name is never replaced.
     */
    private void cacheLoadedAd(ItemData data) {
        try {
            if (loadedAds != null) {
                if (!loadedAds.containsKey(data.getName())) {
                    loadedAds.put(data.getName(), data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener shared by every load and show in this class. It reads the fields above, so it
     * acts on whichever attempt set them last.
     */
    private AdDialogListener adListener = new AdDialogListener() {
        @Override
        public void onAdFailed(String message) {
            try {
                // Loading failed: fall back to the next configured ad unit, if any
                if (adConfig != null) {
                    // Example: with 3 units, a failure at index 1 loads unit 2, and a failure at
                    // index 2 finds 3 not < 3 and completes.
                    if (adConfig.getAds() != null && index + 1 < adConfig.getAds().size()) {
                        loadAdAt(activity, index + 1);
                        return;
                    }
                }

                if (listener != null)
                    listener.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdShown(String name) {
            try {
                Logger.log("ads open kakakaak "+name);
                // One time stamp for all resume ads, read by processResumeStatus for its timeNext
                // check.
                SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagLastShowResumeAds, CommonUtils.currentTimeSeconds());
                removeLoadedAd(name);
                if (listener != null)
                    listener.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded(ItemData data) {
            try {
                Logger.log("loaded resume ads");
                // Also reached from the cache-hit branch of loadAdAt. onComplete here tells the
                // caller an ad is ready, and a later show calls onComplete again.
                cacheLoadedAd(data);
                if (listener != null) {
                    listener.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void dismiss() {

        }

        @Override
        public void onAdClicked() {

        }
    };

    /**
     * Network names in the switch are matched exactly and case-sensitively; other values, an empty
     * list and a failure move on like a failed load.
     */
    public void loadAdAt(Activity activity, int firstIndex) {
        try {
            if (adConfig.getAds().size() > 0 && index < adConfig.getAds().size()) {
                // index is updated before the unit is read, so a failure callback knows which unit
                // failed.
                index = firstIndex;
                AdItem adItem = adConfig.getAds().get(firstIndex);
                String adId = adItem.getId();
                String paramAds = adConfig.getParamAds();

                // The check is by paramAds while cacheLoadedAd stores by ItemData name, so a hit
                // needs the two to be equal.
                if (loadedAds != null && !loadedAds.containsKey(paramAds)) {
                    if (!adItem.getTypeNet().equalsIgnoreCase("")) {
                        switch (adItem.getTypeNet()) {
                            case "admob":
                                // typeAds "interstitial_ads" (any case) loads an interstitial; any
                                // other value loads an app-open ad. AdMob is given the application
                                // context.
                                if ("interstitial_ads".equalsIgnoreCase(adItem.getTypeAds())) {
                                    AdMobAds.getInstance().loadInterstitial(activity.getApplicationContext(), adId, paramAds, adListener);
                                } else {
                                    Logger.log("resume ads load ads now");
                                    AdMobAds.getInstance().loadAppOpen(activity.getApplicationContext(), adId, paramAds, adListener);
                                }
                                break;
                            case "ironsrc":
                                IronSourceAdManager.getInstance().loadInterstitial(activity, adId, paramAds, adListener);
                                break;
                            case "fan":
                                FacebookAdManager.getInstance().loadInterstitial(activity, adId, paramAds, adListener);
                                break;
                            default:
                                // An unknown network counts as a failure, so the next unit is
                                // tried.
                                adListener.onAdFailed(adItem.getTypeNet());
                        }
                    } else {
                        adListener.onAdFailed("");
                    }
                } else {
                    Logger.log("load roi load hoai");
                    // An ad is already cached, so it is reported as loaded without a network
                    // request and the caller still gets onComplete.
                    adListener.onAdLoaded(loadedAds.get(paramAds));
                }
            } else {
                adListener.onAdFailed("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception message may be null; it is only passed on as the failure reason, and
            // the index-based fallback still applies.
            adListener.onAdFailed(ex.getMessage());
        }
    }

    public void tryResume(Activity activity, CompletionListener listener) {
        try {
            // The listener is stored first, so every branch of this and processResumeStatus can
            // report completion to it.
            this.listener = listener;
            ProfileResponse resumeConfig = (ProfileResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonResumeAds);
            if (resumeConfig != null) {
                processResumeStatus(activity, resumeConfig);
            } else {
                Logger.log("not found resume ads");
                if (listener != null)
                    listener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onComplete();
        }
    }

    public void showDefaultAd(Activity activity) {
        showAdByKey(activity, "default");
    }

    /**
     * Shows the ad cached under key. For AdMob, getAdFormat holds the ad type and selects the
     * payload cast; a null payload shows nothing.
     */
    public void showAdByKey(Activity activity, String key) {
        try {
            if (loadedAds != null) {
                // A missing key shows nothing and gives no callback.
                if (loadedAds.containsKey(key)) {
                    ItemData itemData = loadedAds.get(key);
                    switch (itemData.getNetwork()) {
                        case "admob":
                            if (itemData.getPayload() != null) {
                                if ("interstitial_ads".equalsIgnoreCase(itemData.getAdFormat())) {
                                    AdMobAds.getInstance().showInterstitial(activity, (com.google.android.gms.ads.interstitial.InterstitialAd) itemData.getPayload(), adListener);
                                } else {
                                    AdMobAds.getInstance().showAppOpen(activity, key, (AppOpenAd) itemData.getPayload(), adListener);
                                }
                            }
                            break;
                        case "ironsrc":
                            // ironSource shows from its manager's own state; no payload or
                            // adListener is passed.
                            IronSourceAdManager.getInstance().showInterstitial();
                            break;
                        case "fan":
                            if (itemData.getPayload() != null) {
                                FacebookAdManager.getInstance().showInterstitial((com.facebook.ads.InterstitialAd) itemData.getPayload(), adListener);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
