/*
 * Keeps one shared cache of loaded interstitial ads and runs both their loading and their showing.
 * processLoad reads the stored interstitial config and, after 500 ms on the main thread,
 * loadEligibleAds picks each active config whose screen matches and whose waiting time has passed.
 * For each such config, loadAdAt tries its ad units in order and moves to the next unit on a
 * percentage miss or a load failure. Ads that load reach loadedAds through a per-request listener.
 * showAd later picks one by label, or else the "default" key, shows it through the matching
 * network and passes shown and dismiss events to the listener it stored.
 */
package com.pelrano.baseads.display;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelrano.baseads.ads.AdMobAds;
import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.ads.IronSourceAdManager;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.remote.model.AccountResponse;
import com.pelrano.baseads.remote.model.AdItem;
import com.pelrano.baseads.remote.model.AdsConfig;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Singleton reached through getInstance, so the cache and listener below are shared by every
 * caller in the process.
 */
public class InterstitialAds {
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAds instance;
    /**
     * Keyed by ItemData name and filled by cacheLoadedAd. showAd searches it, and a shown ad's
     * entry is removed in onAdShown.
     */
    public HashMap<String, ItemData> loadedAds = new HashMap<>();
    /**
     * Holds each distinct screenShow value that loadAdAt has seen, without duplicates.
     */
    ArrayList<String> requestedScreens = new ArrayList<>();
    /**
     * Set on every showAd call; the load listeners forward onAdShown and dismiss here, so events
     * reach whoever called showAd last.
     */
    private AdDialogListener listener;

    private void removeLoadedAd(String key) {
        try {
            loadedAds.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static InterstitialAds getInstance() {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }

    /**
     * The first ad cached under a name wins and a later load with the same name is dropped. Null
     * data throws inside the try and is only printed.
     */
    private void cacheLoadedAd(ItemData data) {
        try {
            Logger.log("setloaded: " + data.getName());

            if (!loadedAds.containsKey(data.getName())) {
                loadedAds.put(data.getName(), data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries ad unit firstIndex and recurses with firstIndex + 1 on a skip or failure; once the
     * index reaches the list size the guard below ends the chain without any callback.
     */
    public void loadAdAt(Activity activity, AdsConfig config, int firstIndex) {
        try {
            if (config.getAds().size() > 0 && firstIndex < config.getAds().size()) {
                AdItem adItem = config.getAds().get(firstIndex);
                String adId = adItem.getId();
                String paramAds = config.getParamAds();

                String screenShow = config.getScreenShow();

                if (!requestedScreens.contains(screenShow)) {
                    requestedScreens.add(screenShow);
                }

                // Percentage gate: skip this ad unit unless the random roll falls within its share
                Random random = new Random();
                // Example: percentShow 30 with roll 45 skips to the next unit, while a roll of 30
                // or less loads. A percentShow of 0 or below never skips.
                int randomNumber = random.nextInt(100);
                if (adItem.getPercentShow() > 0 && adItem.getPercentShow() < randomNumber) {
                    Logger.log("khong du dieu kien: " + adItem.getPercentShow());
                    loadAdAt(activity, config, firstIndex + 1);
                    return;
                }

                Logger.log("interstitial loading 1: " + paramAds);
                // A fresh listener per request captures activity, config and firstIndex, so a
                // failure can retry exactly the next unit of this config.
                AdDialogListener listener = new AdDialogListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        Logger.log("error interstitial ads=" + msg);
                        loadAdAt(activity, config, firstIndex + 1);
                    }

                    @Override
                    public void onAdShown(String name) {
                        Logger.log("open here: " + SharedPrefs.tagLastShowInterstitialBy + name);
                        // Keyed by name, while loadEligibleAds reads it by paramAds, so the two
                        // must match for timeNext to apply.
                        SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagLastShowInterstitialBy + name, CommonUtils.currentTimeSeconds());
                        // Dropping the entry after it is shown stops showAd from offering the same
                        // ad object again.
                        removeLoadedAd(name);
                        if (InterstitialAds.this.listener != null)
                            InterstitialAds.this.listener.onAdShown(name);
                    }

                    @Override
                    public void onAdLoaded(ItemData data) {
                        Logger.log("interstitial loaded:" + data);
                        cacheLoadedAd(data);
                    }

                    @Override
                    public void dismiss() {
                        if (InterstitialAds.this.listener != null)
                            InterstitialAds.this.listener.dismiss();
                    }

                    @Override
                    public void onAdClicked() {

                    }
                };
                // This check uses paramAds while cacheLoadedAd stores under data.getName(), so it
                // only finds a cached ad when the two strings are equal.
                if (!loadedAds.containsKey(paramAds)) {
                    Logger.log("interstitial loading 2");
                    // Matching is exact and case-sensitive. An unmatched network starts no load
                    // and no retry, and a null type throws into the catch below.
                    switch (adItem.getTypeNet()) {
                        case "admob":
                            AdMobAds.getInstance().loadInterstitial(activity, adId, paramAds, listener);
                            break;
                        case "ironsrc":
                            Logger.log("interstitial loading 3");
                            IronSourceAdManager.getInstance().loadInterstitial(activity, adId, paramAds, listener);
                            break;
                        case "fan":
                            FacebookAdManager.getInstance().loadInterstitial(activity, adId, paramAds, listener);
                            break;
                    }
                } else {
                    Logger.log("interstitial loading 2 loaded roi ma");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as processLoad with fromNew false, so both the stored config and the disable flag
     * decide whether loading is scheduled.
     */
    public void scheduleLoad(Activity activity, String screenShouldLoad) {
        processLoad(activity, screenShouldLoad, false);
    }

    public void processLoad(Activity activity, String screenShouldLoad, boolean fromNew) {
        try {
            AccountResponse interstitialConfig = (AccountResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonInterstitialAds);
            Logger.log("process interstitial ads 1");
            // && binds tighter than ||, so fromNew true bypasses both the null check and the
            // disable flag.
            if (interstitialConfig != null && SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0 || fromNew) {
                Logger.log("process interstitial ads 2");
                // The config is read now but only used when the posted task runs 500 ms later on
                // the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadEligibleAds(activity, interstitialConfig, screenShouldLoad);
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs account status 1. A config qualifies when its status is 1 and either side's screen
     * value is null or empty, or the two match ignoring case. Every qualifying config starts its
     * own loadAdAt chain.
     */
    public void loadEligibleAds(Activity activity, AccountResponse interstitialConfig, String screenShouldLoad) {
        try {
            if (interstitialConfig.getStatus() == 1) {
                for (AdsConfig config : interstitialConfig.getAdsList()) {
                    if (config.getStatus() == 1 && (screenShouldLoad == null || screenShouldLoad.equals("") || config.getScreenLoad() == null || config.getScreenLoad().equals("") || screenShouldLoad.equalsIgnoreCase(config.getScreenLoad()))) {
                        // The last-show time is read per paramAds, so each config keeps its own
                        // timeNext interval.
                        int lastOpen = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagLastShowInterstitialBy + config.getParamAds());
                        int currentTime = CommonUtils.currentTimeSeconds();
                        int timeDiff = currentTime - lastOpen;

                        Logger.log("time load interstitial ads = " + timeDiff + "/" + config.getTimeNext());
                        // Never shown before: measure the delay from the first app start instead
                        if (lastOpen == 0) {
                            int firstOpenTime = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagTimeFirstOpenApp);

                            int timeSinceFirstOpen = currentTime - firstOpenTime;
                            // The comparison is strict. Example: with timeFirst 60, an app first
                            // opened 60 seconds ago does not load, but 61 seconds does.
                            if (timeSinceFirstOpen > config.getTimeFirst()) {
                                Logger.log("interstitial ads: load first " + config.getParamAds());
                                loadAdAt(activity, config, 0);
                            }
                        } else if (timeDiff > config.getTimeNext()) {
                            Logger.log("interstitial ads: load next " + config.getParamAds());
                            loadAdAt(activity, config, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores listener before anything else, so the load listeners' shown and dismiss events go to
     * this caller.
     */
    public void showAd(Activity activity, String screenOpen, AdDialogListener listener) {
        try {
            this.listener = listener;
            Logger.log("show full ads 1");
            // Prefer an ad labelled for this screen, otherwise fall back to the "default" one
            ItemData itemData = null;
            // A label match breaks at once, and the "default" key is only a fallback that a later
            // label match overrides. HashMap iteration order is unspecified, so when several ads
            // carry the same label, which one is picked is not fixed.
            for (Map.Entry<String, ItemData> entry : loadedAds.entrySet()) {
                ItemData data = entry.getValue();
                Logger.log("value ads interstitial: " + entry.getKey());
                if (data.getLabel() != null && data.getLabel().equalsIgnoreCase(screenOpen)) {
                    itemData = data;
                    break;
                } else if (entry.getKey().equals("default")) {
                    itemData = data;
                }
            }

            // getName on a null itemData throws here. The inner catch keeps it from reaching the
            // outer catch and calling dismiss twice.
            try {
                Logger.log("show full ads 2 " + itemData.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With nothing cached, dismiss is called straight away so the caller can move on
            // without an ad.
            if (itemData != null) {
                switch (itemData.getNetwork()) {
                    case "admob":
                        if (itemData.getPayload() != null) {
                            AdMobAds.getInstance().showInterstitial(activity, (com.google.android.gms.ads.interstitial.InterstitialAd) itemData.getPayload(), listener);
                        } else {
                            listener.dismiss();
                        }
                        break;
                    case "ironsrc":
                        // ironSource shows from its manager's own state with no payload and no
                        // listener passed from here.
                        IronSourceAdManager.getInstance().showInterstitial();
                        break;
                    case "fan":
                        if (itemData.getPayload() != null) {
                            FacebookAdManager.getInstance().showInterstitial((com.facebook.ads.InterstitialAd) itemData.getPayload(), listener);
                        } else {
                            listener.dismiss();
                        }
                        break;
                }
            } else {
                listener.dismiss();
            }
        } catch (Exception e) {
            // On any failure dismiss is called, so the caller is not left waiting for an ad that
            // will never close.
            e.printStackTrace();
            listener.dismiss();
        }
    }
}
