/*
 * Pulls Firebase Remote Config and copies its string entries into SharedPrefs so later code can
 * read them without a fetch. fetchRemoteConfig starts a fetch-and-activate with no minimum
 * interval, and whichever of its three task listeners gets there first either hands off to
 * applyConfig or reports failure. applyConfig writes each non-empty key on an IO thread, then on
 * the main thread stamps the fetch time and calls the LoadCallback. The callback gets 0 on every
 * path, so callers learn only that loading has ended.
 */
package com.pelrano.baseads.remote.loader;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelrano.baseads.callbacks.LoadCallback;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RemoteConfigLoader {

    /**
     * Needs an Activity because the last listener is bound to it. The callback may be null, in
     * which case the outcome is only logged.
     */
    public static void fetchRemoteConfig(Activity activity, LoadCallback callback) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Logger.log("fetch firebase start 1");
        // With an interval of 0, each call goes to the server instead of reusing a cached fetch.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        Logger.log("fetch firebase start 2");
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        Logger.log("fetch firebase start 3");

        // all three listeners race; only the first one applies or reports the result
        final boolean[] isComplete = {false};
        // fetchAndActivate fetches the values and makes them active in one task. The flag is a
        // one-element array because lambdas can only capture effectively final locals.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(
                        task -> {
                            Logger.log("fetch onComplete firebase 1: " );
                            // Task listeners run on the main thread, so this check-and-set needs
                            // no lock. The first listener to get here takes the result, and later
                            // ones do nothing.
                            if (!isComplete[0]) {
                                isComplete[0] = true;
                                try {
                                    // Values are copied out only when the task succeeded, meaning
                                    // the fetched config is now active.
                                    if (task.isSuccessful()) {
                                        applyConfig(activity, firebaseRemoteConfig, callback);
                                    } else {
                                        Logger.log("fetch firebase fail");
                                        if (callback != null) {
                                            callback.onResult(0);
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception from applyConfig or the callback is printed and
                                    // swallowed, and the flag stays set, so no other listener
                                    // retries.
                                    e.printStackTrace();
                                }
                            }
                        })
                .addOnFailureListener(e -> {
                    Logger.log("fetch fail firebase: " + e.getMessage());
                    // A completion listener reports the failure too; the flag lets only one through.
                    if (!isComplete[0]) {
                        isComplete[0] = true;
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                })
                .addOnCompleteListener(
                        activity,
                        task -> {
                            // Same steps as the first listener, but registered with the activity,
                            // so Tasks removes it when that activity stops.
                            Logger.log("fetch onComplete firebase 2: " );
                            if (!isComplete[0]) {
                                isComplete[0] = true;
                                try {
                                    if (task.isSuccessful()) {
                                        applyConfig(activity, firebaseRemoteConfig, callback);
                                    } else {
                                        Logger.log("fetch firebase fail");
                                        if (callback != null) {
                                            callback.onResult(0);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Copies each known key from the currently active config into SharedPrefs off the main thread,
     * then notifies callback. It does not fetch, so calling it directly re-saves whatever values
     * are already active.
     */
    public static void applyConfig(Context context, FirebaseRemoteConfig firebaseRemoteConfig, LoadCallback callback) {

        // The Observable emits no items and only completes, which signals that every write has
        // been done.
        Observable.create(new ObservableOnSubscribe<String>() {

            // Each key has its own try block, so a failure on one key still lets the others be
            // written.
            private void saveConfig(FirebaseRemoteConfig remoteConfig) {
                try {
                    // Firebase returns an empty string for a key with no value, so a missing key
                    // fails the check below and the earlier stored value is kept.
                    String jsonOpenAds = remoteConfig.getString("open_ads");
                    Logger.log("open ads = " + jsonOpenAds);

                    // Empty values are skipped rather than written, so sending an empty string
                    // cannot clear a stored entry.
                    if (jsonOpenAds != null && !jsonOpenAds.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonOpenAds, jsonOpenAds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String jsonSuperSale = remoteConfig.getString("super_sale");
                    Logger.log("super sale = " + jsonSuperSale);

                    if (jsonSuperSale != null && !jsonSuperSale.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonSuperSale, jsonSuperSale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String serverVpn = remoteConfig.getString("server_vpn");
                    if (serverVpn != null && !serverVpn.equalsIgnoreCase("")) {
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonServerVpn, serverVpn);
                        Logger.log("server_vpn = " + serverVpn);
                    }
                } catch (Exception e) {
                    Logger.log("server_vpn e= " + e.toString());
                    e.printStackTrace();
                }
                try {
                    String jsonTypeAds = remoteConfig.getString("type_ads");
                    if (jsonTypeAds != null && !jsonTypeAds.equalsIgnoreCase("")) {
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonTypeAds, jsonTypeAds);
                        Logger.log("type_ads = " + jsonTypeAds);
                    }
                } catch (Exception e) {
                    Logger.log("type_ads e= " + e.toString());
                    e.printStackTrace();
                }
                try {
                    String jsonGift = remoteConfig.getString("gift");
                    Logger.log("gif ads = " + jsonGift);

                    if (jsonGift != null && !jsonGift.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonGift, jsonGift);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The ad keys below follow one pattern: each remote key maps to its own
                // SharedPrefs tag and is written only when non-empty.
                try {
                    String json = remoteConfig.getString("interstitial_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonInterstitialAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String json = remoteConfig.getString("native_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonNativeAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String json = remoteConfig.getString("native_banner_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonNativeBannerAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String json = remoteConfig.getString("banner_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonBannerAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String json = remoteConfig.getString("videorewarded_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonVideoRewardedAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String json = remoteConfig.getString("resume_ads");
                    if (json != null && !json.equalsIgnoreCase(""))
                        SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonResumeAds, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String timeFetchRemoteConfig = remoteConfig.getString("time_fetch_remote_config");
                    if (timeFetchRemoteConfig != null && !timeFetchRemoteConfig.equalsIgnoreCase("")) {
                        try {
                            // For example, "3600" is stored as the int 3600, while "1h" throws
                            // NumberFormatException, which is printed, and the old value stays.
                            int time = Integer.parseInt(timeFetchRemoteConfig);

                            SharedPrefs.getInstance(context).putInt(SharedPrefs.tagTimeMinFetchRemoteConfig, time);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The update entry is saved as raw text and is not parsed here.
                    String json = remoteConfig.getString("update");
                    if (json != null && !json.equalsIgnoreCase("")) {
                        try {
                            Logger.log("update = " + json);
                            SharedPrefs.getInstance(context).putString(SharedPrefs.tagJsonUpdate, json);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // This runs on the IO scheduler chosen below, so the SharedPrefs writes stay off
                // the main thread.
                saveConfig(firebaseRemoteConfig);
                // Completing without calling onNext sends control straight to the observer's
                // onComplete on the main thread.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // The Disposable is not kept, so nothing here can cancel the chain once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {

                    }

                    // saveConfig catches each Exception itself. Anything that still arrives here
                    // is dropped, and callback is not invoked.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.log("Request onComplete");
                        // The timestamp is written after all keys are saved, so a stored time
                        // means a full save pass has finished.
                        SharedPrefs.getInstance(context).putInt(SharedPrefs.tagTimeLastFetchRemoteConfig, CommonUtils.currentTimeSeconds());

                        if (callback != null) {
                            // This runs on the main thread after the timestamp is written, so the
                            // receiver can read SharedPrefs and see the new values.
                            callback.onResult(0);
                        }
                    }
                });
    }
}
