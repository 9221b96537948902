/*
 * Loads, and later shows, one full-screen ad at app start, acting as its own ad listener.
 * requestOpenAds reads the stored config and passes it to handleOpenAdConfig, which picks the
 * first enabled placement, checks the time since first launch or last show, and calls loadOpenAd.
 * loadOpenAd requests from IronSource, Facebook or AdMob with this object as listener. onAdLoaded
 * caches the result by placement name and onAdFailed tries the next entry, and completeListener is
 * told when a round resolves. showOpenAd later looks up the cached ad and hands it to its network.
 * index, currentPlacement, activity and completeListener are shared across these steps, so
 * loadOpenAd needs handleOpenAdConfig to have run first.
 */
package com.pelrano.baseads.display;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelrano.baseads.ads.AdMobAds;
import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.ads.IronSourceAdManager;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.callbacks.CompletionListener;
import com.pelrano.baseads.remote.model.AdItem;
import com.pelrano.baseads.remote.model.AdsConfig;
import com.pelrano.baseads.remote.model.ServerResponse;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

import java.util.HashMap;

public class OpenAds implements AdDialogListener {

    @SuppressLint("StaticFieldLeak")
    private static OpenAds instance;
    /**
     * Position of the entry being tried in currentPlacement's ads. handleOpenAdConfig resets it to
     * 0, and onAdFailed advances it through loadOpenAd.
     */
    public int index = 0;
    private AdsConfig currentPlacement;
    /**
     * Set by requestOpenAds and called when a round resolves: a load, a show, the last entry
     * failing, or loading being skipped by the timing rules.
     */
    private CompletionListener completeListener;
    /**
     * The singleton keeps the last Activity passed to handleOpenAdConfig here.
     */
    private Activity activity;
    /**
     * Keyed by ItemData.getName(), the placement name. Lookups use the placement's paramAds, and
     * onAdShown removes the entry it names.
     */
    HashMap<String, ItemData> loadedAds = new HashMap<>();

    public static OpenAds getInstance() {
        if (instance == null) {
            instance = new OpenAds();
        }
        return instance;
    }

    private void removeLoadedAd(String key) {
        if (this.loadedAds != null) {
            this.loadedAds.remove(key);
        }

    }

    /**
     * The first item stored under a name is kept; a later item with the same name is ignored until
     * onAdShown removes the entry. A null item throws inside the try and is printed.
     */
    private void storeLoadedAd(ItemData data) {
        try {
            if (this.loadedAds != null) {
                if (!this.loadedAds.containsKey(data.getName())) {
                    this.loadedAds.put(data.getName(), data);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example with three entries: a failure at index 1 loads index 2, while a failure at index 2
     * finds 3 < 3 false and signals completion. A missing placement or ads list also just signals
     * completion.
     */
    @Override
    public void onAdFailed(String message) {
        try {
            if (currentPlacement != null) {
                if (currentPlacement.getAds() != null) {
                    if (index + 1 < currentPlacement.getAds().size()) {
                        loadOpenAd(activity, index + 1);
                    } else {
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    }
                } else {
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            } else {
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShown(String name) {
        try {
            Logger.log("ads open kakakaak "+name);
            // The last-show time is stored under one shared key whatever name is reported, and
            // handleOpenAdConfig compares against it on the next round.
            SharedPrefs.getInstance(activity).putInt(SharedPrefs.tagLastShowOpenAds, CommonUtils.currentTimeSeconds());
            // Removing the entry lets the next loadOpenAd for this placement make a fresh request.
            removeLoadedAd(name);
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(ItemData data) {
        try {
            // Also reached from loadOpenAd with an already cached item. storeLoadedAd then leaves
            // the map unchanged, and only completion is signalled.
            storeLoadedAd(data);
            Logger.log("loaded open ads");
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The guard compares the field this.index, still holding its previous value, not the
     * parameter. Callers keep the parameter in range; onAdFailed checks index + 1 against the
     * size. A null currentPlacement throws, and it is printed without completion.
     */
    public void loadOpenAd(Activity act, int index) {
        try {
            if (currentPlacement.getAds().size() > 0) {
                if (this.index < currentPlacement.getAds().size()) {
                    // Set before the request so onAdFailed advances from this entry.
                    this.index = index;
                    String paramAds;
                    String adId;
                    AdItem adItem = currentPlacement.getAds().get(index);
                    adId = adItem.getId();
                    paramAds = currentPlacement.getParamAds();
                    // If this placement is already cached, no request is made. onAdLoaded
                    // re-reports the cached item, which also signals completion.
                    if (loadedAds != null && !loadedAds.containsKey(paramAds)) {
                        if (!adItem.getTypeNet().equalsIgnoreCase("")) {
                            // The switch matches exact lowercase names, unlike the
                            // case-insensitive checks elsewhere. An empty or unmatched type makes
                            // no request and gets no callback, so completeListener is not called
                            // on this path.
                            switch(adItem.getTypeNet()) {
                                case "ironsrc":
                                    IronSourceAdManager.getInstance().loadInterstitial(act, adId, paramAds, this);
                                    break;
                                case "fan":
                                    FacebookAdManager.getInstance().loadInterstitial(act, adId, paramAds, this);
                                    break;
                                case "admob":
                                    // AdMob entries load either an interstitial or an app-open ad,
                                    // depending on typeAds, using the application context.
                                    // showOpenAd reads the same format from the cached ItemData to
                                    // choose how to show it.
                                    if ("interstitial_ads".equalsIgnoreCase(adItem.getTypeAds())) {
                                        AdMobAds.getInstance().loadInterstitial(act.getApplicationContext(), adId, paramAds, this);
                                    } else {
                                        AdMobAds.getInstance().loadAppOpen(act.getApplicationContext(), adId, paramAds, this);
                                    }
                                    break;
                            }
                        }
                    } else {
                        // Already loaded for this placement
                        onAdLoaded(loadedAds.get(paramAds));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets completeListener first so every later branch, including the exception path, can signal
     * it. The stored config is cast to ServerResponse, and a missing config completes at once.
     */
    public void requestOpenAds(Activity act, CompletionListener callback) {
        try {
            this.completeListener = callback;
            ServerResponse configOpenAds = (ServerResponse) SharedPrefs.getInstance(act).getAdsConfig(SharedPrefs.tagJsonOpenAds);
            if (configOpenAds != null) {
                Logger.log("start process config ads");
                if (configOpenAds != null) {
                    handleOpenAdConfig(act, configOpenAds);
                } else if (completeListener != null) {
                    completeListener.onComplete();
                }
            } else if (completeListener != null) {
                completeListener.onComplete();
            }
        }catch (Exception e){
            e.printStackTrace();
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }

    public void showDefaultOpenAd(Activity act) {
        // Uses the "default" placement with no caller listener.
        showOpenAd(act, "default", null);
    }

    /**
     * When no ad is cached under placement, nothing happens and no completion is signalled. AdMob
     * shows pass this object as listener, so onAdShown records the time and clears the cache. The
     * Facebook show passes the caller's listener instead, and IronSource is shown without the
     * cached payload.
     */
    public void showOpenAd(Activity act, String placement, AdDialogListener listener) {
        try {
            String adsKey;
            Logger.log("show open ads 3 "+placement);
            if (loadedAds != null) {
                if (loadedAds.containsKey(placement)) {
                    ItemData data = loadedAds.get(placement);
                    Logger.log("show open ads 3.1 "+data.getNetwork());
                    adsKey = data.getNetwork();
                    switch (adsKey) {
                        case "admob":
                            Logger.log("show open ads 5");
                            if (data.getPayload() != null) {
                                if ("interstitial_ads".equalsIgnoreCase(data.getAdFormat())) {
                                    AdMobAds.getInstance().showInterstitial(act, (com.google.android.gms.ads.interstitial.InterstitialAd) data.getPayload(), this);
                                } else {
                                    AdMobAds.getInstance().showAppOpen(act, placement, (AppOpenAd) data.getPayload(), this);
                                }
                            }
                            break;
                        case "fan":
                            Logger.log("show open ads 6");
                            if (data.getPayload() != null) {
                                FacebookAdManager.getInstance().showInterstitial((InterstitialAd) data.getPayload(), listener);
                            }
                            break;
                        case "ironsrc":
                            Logger.log("show open ads 7");
                            IronSourceAdManager.getInstance().showInterstitial();
                            break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }

    /**
     * Can be called directly instead of through requestOpenAds, in which case completeListener is
     * whatever an earlier requestOpenAds set. Exceptions here are printed without signalling
     * completion.
     */
    public void handleOpenAdConfig(Activity act, ServerResponse configOpenAds) {
        try {
            int timeNextShow;
            // Kept for the SharedPrefs writes in onAdShown and for the follow-up loads made by
            // onAdFailed.
            activity = act;
            Logger.log("open ads: status"+configOpenAds.getStatus());
            if (configOpenAds.getStatus() == 1) {
                // A stored 0 is read as no show recorded, which switches to the first-launch rule
                // below.
                timeNextShow = SharedPrefs.getInstance(act).getInt(SharedPrefs.tagLastShowOpenAds);
                int currentTime = CommonUtils.currentTimeSeconds();
                currentPlacement = null;
                for (int i = 0; i < configOpenAds.getAdsList().size(); i++) {
                    if (configOpenAds.getAdsList().get(i).getStatus() == 1) {
                        // The first placement with status 1 wins. If none is enabled,
                        // currentPlacement stays null.
                        currentPlacement = configOpenAds.getAdsList().get(i);
                        Logger.log("Have Open Ads "+timeNextShow);
                        break;
                    }
                }
                if (currentPlacement != null) {
                    index = 0;
                    if (timeNextShow == 0) {
                        int firstOpenTime = SharedPrefs.getInstance(act).getInt(SharedPrefs.tagTimeFirstOpenApp);
                        int timeSinceFirstOpen = currentTime - firstOpenTime;
                        Logger.log("open ads: first open: "+timeSinceFirstOpen+"/"+currentPlacement.getTimeFirst());
                        // Example: first open at 1000, now 1600 and timeFirst 300 give 600 >= 300,
                        // so loading starts. At 1200 the 200 seconds fall short, and completion is
                        // signalled with no load.
                        if (timeSinceFirstOpen >= currentPlacement.getTimeFirst()) {
                            loadOpenAd(act, 0);
                        } else {
                            if (completeListener != null) {
                                completeListener.onComplete();
                            }
                        }
                    } else {
                        timeNextShow = currentTime - timeNextShow;
                        Logger.log("open ads: last open"+timeNextShow+"/"+currentPlacement.getTimeNext());
                        // The test is strictly greater. With the last show at 5000 and timeNext
                        // 300, loading starts from 5301; at 5300 the round just completes.
                        if (timeNextShow > currentPlacement.getTimeNext()) {
                            Logger.log("open ads: last open");
                            loadOpenAd(act, 0);
                        } else {
                            if (completeListener != null) {
                                completeListener.onComplete();
                            }
                        }
                    }
                } else {
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            } else {
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onAdClicked() {

    }
}
