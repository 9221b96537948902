/*
 * Drives the app's ad flow from activity lifecycle events. A process-wide instance registers one
 * lifecycle listener at startup. When the launch activity is created, it covers the screen with a
 * touch-blocking splash overlay, requests an app-open ad, and launches the next screen through the
 * given launcher once the ad finishes or a 10-second fallback fires. A count of started activities
 * tells when the app goes to the background and comes back, so that resume ads can be preloaded
 * and shown. Every ad path checks a stored disable flag first, where 1 means ads are off.
 */
package com.pelrano.baseads.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.pelrano.baseads.callbacks.ActivityLifecycleCallback;
import com.pelrano.baseads.callbacks.AdDialogListener;
import com.pelrano.baseads.callbacks.CompletionListener;
import com.pelrano.baseads.callbacks.IntentLauncher;
import com.pelrano.baseads.callbacks.LoadCallback;
import com.pelrano.baseads.callbacks.ProgressListener;
import com.pelrano.baseads.ads.AdMobAds;
import com.pelrano.baseads.ads.FacebookAdManager;
import com.pelrano.baseads.ads.IronSourceAdManager;
import com.pelrano.baseads.display.BannerAds;
import com.pelrano.baseads.display.InterstitialAds;
import com.pelrano.baseads.display.NativeBannerAds;
import com.pelrano.baseads.display.OpenAds;
import com.pelrano.baseads.display.ResumeAds;
import com.pelrano.baseads.display.ShowCounter;
import com.pelrano.baseads.remote.loader.RemoteConfigLoader;
import com.pelrano.baseads.remote.model.AccountResponse;
import com.pelrano.baseads.remote.model.PremiumResponse;
import com.pelrano.baseads.remote.model.ServerResponse;
import com.pelrano.baseads.remote.model.SessionResponse;
import com.pelrano.baseads.remote.model.UpdateInfo;
import com.pelrano.baseads.util.CommonUtils;
import com.pelrano.baseads.util.ItemData;
import com.pelrano.baseads.util.Logger;
import com.pelrano.baseads.util.SharedPrefs;
import com.pelrano.baseads.util.UpdateDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class AdManager {
    /**
     * Set when an ad activity is the last to stop, so the next return to the foreground shows no
     * resume ad; the flag is consumed by that return or cleared on any destroy.
     */
    public boolean skipResumeAds = false;
    /**
     * Set once an open-ad request starts, so the second showOpenAds call (after the server fetch)
     * does not request again; cleared only by resetState or by destroying the key activity.
     */
    boolean openAdLoading = false;
    Activity currentActivity;
    /**
     * Holds activities between start and stop, plus a created activity before its first start;
     * empty means the app is in the background.
     */
    ArrayList<Activity> startedActivities = new ArrayList<>();
    /**
     * True from the key activity's creation until the next screen is launched; whichever open-ad
     * path reaches it first clears it, so the other path launches nothing.
     */
    boolean pendingOpenAd = false;
    Activity pendingActivity;
    /**
     * The splash overlay and the content view that holds it; both are set or nulled together, and
     * removal code checks both before touching them.
     */
    ViewGroup splashView, splashParent;
    /**
     * Waiters from whenServerReady that have not yet received code 1.
     */
    private ArrayList<ProgressListener> listeners = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;

    /**
     * Starts the AdMob and Audience Network SDKs; init calls this only when ads were enabled at
     * startup.
     */
    private void initSdks(Application app) {
        Logger.log("init lib");
        MobileAds.initialize(app);
        AudienceNetworkAds.initialize(app);
        // With logging on, the SDKs also run in test mode and the messaging token is logged.
        if (Logger.enabled) {
            FirebaseApp.initializeApp(app);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    Logger.log("token sms=" + task.getResult());
                }
            });
            AdSettings.setTestMode(true);
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("3C7F35FEF0CFFA07D5716FFB967E47DA")).build());
        }
    }

    /**
     * Requests the open ad and launches the next screen through the launcher, with result code 1
     * if an ad request was made and 0 otherwise. Every launch path also notifies server waiters,
     * schedules an interstitial load for currentId, and removes the splash after a short delay.
     */
    final void showOpenAds(final Activity activity, final IntentLauncher launcher, final String currentId) {
        Logger.log("process open ads");

        try {
            // Does nothing while a request is in flight or when no activity is started.
            if (!openAdLoading && startedActivities.size() > 0) {
                ServerResponse conf = (ServerResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonOpenAds);
                // Needs both a stored open-ad config and ads enabled (flag 0).
                boolean valid = conf != null && SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0;
                if (valid) {
                    openAdLoading = true;
                    // Starts two paths at once: this completion callback and the 10-second
                    // fallback below. Example: if the ad completes at 3 s, the completion path
                    // launches and clears pendingOpenAd, and the fallback at 10 s then finds it
                    // false and does nothing.
                    OpenAds.getInstance().requestOpenAds(activity, new CompletionListener() {
                        @Override
                        public void onComplete() {
                            try {
                                Logger.log("loading open ads 1: " + pendingOpenAd);
                                if (pendingOpenAd) {
                                    Intent intent = pendingActivity != null ? pendingActivity.getIntent() : null;
                                    launcher.startActivityForResult(intent, 1);
                                    notifyListeners(1);

                                    InterstitialAds.getInstance().scheduleLoad(activity, currentId);
                                    // The splash stays 1.5 s after the launch, so it still covers
                                    // the screen while the next activity appears.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (splashParent != null && splashView != null) {
                                                Logger.log("remove splashview 1");
                                                splashParent.removeView(splashView);
                                                splashView = null;
                                                splashParent = null;
                                            }
                                        }
                                    }, 1500);
                                    pendingOpenAd = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // fall back if the open ad has not finished loading in time
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 10 s after the request whether or not the ad loaded, so a slow
                            // or failed ad does not keep the user on the splash.
                            Logger.log("success loading ads 2: " + pendingOpenAd);
                            if (pendingOpenAd) {
                                Intent intent = pendingActivity != null ? pendingActivity.getIntent() : null;
                                launcher.startActivityForResult(intent, 1);
                                notifyListeners(1);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (splashParent != null && splashView != null) {
                                            Logger.log("remove splashview 2");
                                            splashParent.removeView(splashView);
                                            splashView = null;
                                            splashParent = null;
                                        }
                                    }
                                }, 1000);
                                pendingOpenAd = false;
                                InterstitialAds.getInstance().scheduleLoad(activity, currentId);
                            }
                        }
                    }, 10000);
                } else {
                    // config not available yet: check again later
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retry after 10 s for when the config had not arrived. In this branch
                            // the launch happens only when the ad request completes.
                            ServerResponse conf = (ServerResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonOpenAds);
                            boolean valid = conf != null && SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0;
                            if (valid) {
                                openAdLoading = true;
                                OpenAds.getInstance().requestOpenAds(activity, new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        try {
                                            Logger.log("loading open ads 1: " + pendingOpenAd);
                                            if (pendingOpenAd) {
                                                Intent intent = pendingActivity != null ? pendingActivity.getIntent() : null;
                                                launcher.startActivityForResult(intent, 1);
                                                notifyListeners(1);

                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (splashParent != null && splashView != null) {
                                                            Logger.log("remove splashview 3");
                                                            splashParent.removeView(splashView);
                                                            splashView = null;
                                                            splashParent = null;
                                                        }
                                                    }
                                                }, 1000);
                                                pendingOpenAd = false;
                                                InterstitialAds.getInstance().scheduleLoad(activity, currentId);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Still no config or ads disabled: launch with code 0. Code 0
                                // leaves the server waiters in the list.
                                if (pendingOpenAd) {
                                    Intent intent = pendingActivity != null ? pendingActivity.getIntent() : null;
                                    launcher.startActivityForResult(intent, 0);
                                    notifyListeners(0);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (splashParent != null && splashView != null) {
                                                Logger.log("remove splashview 4");
                                                splashParent.removeView(splashView);
                                                splashView = null;
                                                splashParent = null;
                                            }
                                        }
                                    }, 1000);
                                    pendingOpenAd = false;
                                    InterstitialAds.getInstance().scheduleLoad(activity, currentId);
                                }
                            }
                        }
                    }, 10000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the listener at once with code 1 if the interstitial config is already stored.
     * Otherwise the listener is kept until notifyListeners(1), which the open-ad launch paths
     * call.
     */
    private void whenServerReady(Context context, @NotNull ProgressListener progressListener) {
        try {
            listeners.add(progressListener);
            AccountResponse interstitialConfig = (AccountResponse) SharedPrefs.getInstance(context).getAdsConfig(SharedPrefs.tagJsonInterstitialAds);
            if (interstitialConfig != null) {
                progressListener.onProgress(1);
                listeners.remove(progressListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update dialog when the remote version code is above the installed one. Example:
     * installed 12 and remote 15 shows it; remote 0 or no stored info skips the check.
     */
    final void checkAppUpdate(Activity splashActivity) {
        Logger.log("check update 0 ");
        UpdateInfo updateInfo = SharedPrefs.getInstance(splashActivity).getUpdateConfig();
        Logger.log("check update 1 " + updateInfo);
        if (updateInfo != null && updateInfo.getVersionCode() > 0) {
            try {
                int versionCode = splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0).versionCode;
                Logger.log("check update 2 " + versionCode + " : " + updateInfo.getVersionCode());
                if (versionCode < updateInfo.getVersionCode()) {
                    Logger.log("check update 2 ");
                    String packageName = updateInfo.getPackageName();
                    // An empty package name in the config means this app's own package.
                    if (packageName.equalsIgnoreCase("")) {
                        packageName = splashActivity.getPackageName();
                    }
                    Logger.log("check update 3 " + packageName);
                    UpdateDialog.showUpdateDialog(splashActivity,
                            updateInfo.getTitle(),
                            updateInfo.getMessage(),
                            updateInfo.getImportant(), packageName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created lazily on first call and reused for the process.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Fetches the remote config only when the stored minimum gap has passed, and otherwise reports
     * 0 at once. Example: last fetch at 1000 s, now 1500 s, minimum 3600 s gives diff 500, which
     * is not above 3600, so there is no fetch. The listener gets the fetch's error code in the
     * other case.
     */
    final void awaitServerConfig(Activity activity, ProgressListener progressListener) {
        try {
            int current = CommonUtils.currentTimeSeconds();
            int lastFetchTime = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagTimeLastFetchRemoteConfig);
            int minTimeFetch = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagTimeMinFetchRemoteConfig);
            int diff = current - lastFetchTime;
            Logger.log("waiting request sv: " + diff + "/" + minTimeFetch);
            if (diff > minTimeFetch) {
                RemoteConfigLoader.fetchRemoteConfig(activity, new LoadCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        progressListener.onProgress(errorCode);
                    }
                });
            } else progressListener.onProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A listener that gets 1 is dropped, as in whenServerReady; the others wait for a later call.
     */
    final void notifyListeners(int code) {
        // Loops over a copy because code 1 removes entries during the loop; removing from the list
        // being iterated would throw ConcurrentModificationException.
        for (ProgressListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(code);
            if (code == 1) listeners.remove(listener);
        }
    }

    /**
     * Shows only when the flag is not 1. After the ad is dismissed, the next interstitial for the
     * same id is scheduled.
     */
    public void showInterstitialAd(final Activity activity, final String currentId) {
        boolean disabled = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 1;
        if (!disabled) {
            InterstitialAds.getInstance().showAd(activity, currentId, new AdDialogListener() {
                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onAdLoaded(ItemData itemData) {

                }

                @Override
                public void onAdShown(String name) {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void dismiss() {
                    InterstitialAds.getInstance().scheduleLoad(activity, currentId);
                }
            });
        }

    }


    /**
     * Uses whichever activity last reported a create or start, and does nothing before the first
     * one.
     */
    public void showPendingOpenAd() {
        Logger.log("show open ads 1 " + currentActivity);
        if (currentActivity != null &&
                SharedPrefs.getInstance(currentActivity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
            Logger.log("show open ads 2");
            OpenAds.getInstance().showDefaultOpenAd(currentActivity);
        }
    }

    /**
     * Waits for code 1 from whenServerReady, then checks the banner config and the disable flag
     * again, because either may change while it waits.
     */
    public void showBannerAd(Activity activity, ViewGroup viewGroup, String currentId) {
        whenServerReady(activity, new ProgressListener() {
            @Override
            public void onProgress(int code) {
                if (code == 1) {
                    try {
                        SessionResponse bannerConfig = (SessionResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonBannerAds);

                        if (bannerConfig != null && SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                            Logger.log("add Banner");
                            BannerAds.getInstance().showBannerAds(activity, bannerConfig, viewGroup, currentId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as showBannerAd, using the native banner config.
     */
    public void showNativeBannerAd(Activity activity, ViewGroup viewGroup, String currentId) {
        whenServerReady(activity, new ProgressListener() {
            @Override
            public void onProgress(int code) {
                if (code == 1) {
                    try {
                        PremiumResponse nativeBannerConfig = (PremiumResponse) SharedPrefs.getInstance(activity).getAdsConfig(SharedPrefs.tagJsonNativeBannerAds);

                        Logger.log("add Native Banner 1" + nativeBannerConfig);
                        if (nativeBannerConfig != null && SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                            Logger.log("add Native Banner 2");
                            NativeBannerAds.getInstance().showNativeBannerAds(activity, nativeBannerConfig, viewGroup, currentId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * For any activity that is not an AdMob, IronSource or Audience Network ad screen, schedules
     * an interstitial load keyed by the activity's class name.
     */
    public void dismissAdsForActivity(Activity activity) {
        boolean isAdActivity = activity instanceof AdActivity || activity instanceof InterstitialActivity || activity instanceof AudienceNetworkActivity;
        if (!isAdActivity) {
            InterstitialAds.getInstance().scheduleLoad(activity, activity.getComponentName().getClassName());
        }
    }

    /**
     * Destroys the banners of all three networks and clears the open-ad and splash state, so the
     * next key-activity creation starts over.
     */
    public void resetState() {
        Logger.log("ondestroy all");
        AdMobAds.getInstance().clearBanners();
        FacebookAdManager.getInstance().destroyBanners();
        IronSourceAdManager.getInstance().clearBanners();
        openAdLoading = false;
        currentActivity = null;
        startedActivities.clear();
        pendingOpenAd = false;
        splashView = null;
        splashParent = null;
    }

    /**
     * Sets up analytics, records the first-open time, registers the lifecycle listener and starts
     * the ad SDKs. keyActivity is the launch screen, matched by simple class name and ignoring
     * case.
     */
    public void init(
            final Application app,
            String flurryKey,
            final Class<?> keyActivity,
            final IntentLauncher launcher
    ) {
        // init flurry
        if (!Logger.enabled) {
            // Flurry runs only when logging is off.
            new FlurryAgent.Builder()
                    .withCaptureUncaughtExceptions(true)
                    .withIncludeBackgroundSessionsInMetrics(true)
                    .withPerformanceMetrics(FlurryPerformance.ALL)
                    .build(app, flurryKey);
        }

        // A stored 0 is read as never opened, so the first-open time is written once.
        int firstOpen = SharedPrefs.getInstance(app).getInt(SharedPrefs.tagTimeFirstOpenApp);
        if (firstOpen == 0) {
            SharedPrefs.getInstance(app).putInt(SharedPrefs.tagTimeFirstOpenApp, CommonUtils.currentTimeSeconds());
        }

        // With no network, no lifecycle listener is registered and no SDK is started for this
        // process, so none of the ad flow runs.
        if (!CommonUtils.isNetworkAvailable(app)) return;

        // The registrar sends onStart as onActivityResumed and onStop as onActivityPaused, so the
        // two methods below track started activities rather than resumed ones.
        ApplicationLifecycleRegistrar.getInstance(app).registerCallbacks(new ActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity) {
                try {
                    currentActivity = activity;
                    Logger.log("oncreate Activity: " + activity);

                    // Counted at creation so showOpenAds, called below before any start, sees a
                    // non-empty list; the contains check keeps the later start from adding it
                    // twice.
                    if (!startedActivities.contains(activity)) startedActivities.add(activity);
                    if (activity.getClass().getSimpleName().equalsIgnoreCase(keyActivity.getSimpleName())) {

                        // With ads disabled, only the server refresh and the update check run, and
                        // the listener is removed, so no lifecycle events are handled for the rest
                        // of the process.
                        if (SharedPrefs.getInstance(app).getInt(SharedPrefs.tagStatusDisableAds) == 1) {
                            awaitServerConfig(activity, new ProgressListener() {
                                @Override
                                public void onProgress(int code) {
                                    checkAppUpdate(activity);
                                }
                            });
                            try {
                                ApplicationLifecycleRegistrar.getInstance(app).unregisterCallbacks();
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            return;
                        } else {
                            pendingOpenAd = true;
                            pendingActivity = activity;
                        }
                        // An existing overlay means the key activity was created again; the
                        // overlay is taken down instead of building a new one.
                        if (splashView != null && splashParent != null) {
                            if (splashView.getParent() != null) {
                                //remove
                                try {
                                    splashParent.removeView(splashView);
                                    splashView = null;
                                    splashParent = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            int disableAds = SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds);
                            if (disableAds == 1) return;
                            splashParent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                            // The splash layout resource id is inflated as the overlay; 0 builds
                            // no overlay.
                            int splashLayoutId = ShowCounter.getInstance().getSplashLayoutId();
                            if (splashLayoutId != 0) {
                                Logger.log("splash view 1 : ");
                                splashView = (ViewGroup) LayoutInflater.from(activity).inflate(splashLayoutId, null, false);
                            }
                            //turn off touch
                            //show splash view to interrupt user
                            if (splashView != null) splashView.setOnTouchListener(new View.OnTouchListener() {
                                // Returning true consumes every touch, so the screen under the
                                // splash cannot be used while it shows.
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            if (SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {

                                try {
                                    Logger.log("add view : " + splashView);
                                    // Attached 100 ms later, after a detach if it is already
                                    // attached. With layout id 0 splashView is null, and the
                                    // exceptions that follow are caught and only printed.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (splashView.getParent() != null) {
                                                    splashParent.removeView(splashView);
                                                }
                                            } catch (Exception e) {
                                                try {
                                                    e.printStackTrace();
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                    return;
                                                }
                                            }
                                            try {
                                                splashParent.addView(splashView);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                Logger.log("process ads : " + splashView);
                                // First attempt uses the config already stored. The second
                                // attempt, after the server answers, has effect only if the first
                                // made no request, because openAdLoading blocks it otherwise.
                                showOpenAds(activity, launcher, keyActivity.getSimpleName());
                                awaitServerConfig(activity, new ProgressListener() {
                                    @Override
                                    public void onProgress(int code) {
                                        try {
                                            Logger.log("on complete request server : " + code);
                                            checkAppUpdate(activity);
                                            showOpenAds(activity, launcher, keyActivity.getSimpleName());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Ads are off, so the next screen opens at once with code 0 and
                                // the state is cleared.
                                Intent intent = pendingActivity != null ? pendingActivity.getIntent() : null;
                                launcher.startActivityForResult(intent, 0);
                                resetState();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // On start: the overlay is kept above content the activity adds.
                currentActivity = activity;
                if (splashView != null) splashView.bringToFront();
                // An empty list means every activity had stopped, so this start is a return from
                // the background and may show a resume ad.
                if (startedActivities.size() == 0 &&
                        SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                    Logger.log("show resume ads " + activity);
                    boolean isAdActivity = activity instanceof AdActivity ||
                            activity instanceof InterstitialActivity ||
                            activity instanceof AudienceNetworkActivity;
                    // Returning from an ad screen, or with the skip flag set, shows nothing. The
                    // flag is used once, and this early return also leaves the activity out of
                    // startedActivities.
                    if (isAdActivity || skipResumeAds) {
                        if (skipResumeAds) skipResumeAds = false;
                        return;
                    } else {
                        Logger.log("show resume ads 2");
                        ResumeAds.getInstance().showDefaultAd(activity);
                    }
                }
                if (!startedActivities.contains(activity)) startedActivities.add(activity);
                Logger.log("onStart Activity " + activity.getClass().getSimpleName());

                // The key activity is skipped because its interstitial is scheduled by the open-ad
                // flow.
                if (!activity.getClass().getSimpleName().equalsIgnoreCase(keyActivity.getSimpleName())) {

                    dismissAdsForActivity(activity);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // On stop: when the last started activity stops, the app is in the background and
                // tryResume is called with a null callback.
                if (startedActivities != null)
                    startedActivities.remove(activity);

                Logger.log("onStop: " + startedActivities.size());
                if (startedActivities != null && startedActivities.size() == 0 &&
                        SharedPrefs.getInstance(activity).getInt(SharedPrefs.tagStatusDisableAds) == 0) {
                    Logger.log("load resume ads: ");
                    boolean isAdActivity = activity instanceof AdActivity ||
                            activity instanceof InterstitialActivity ||
                            activity instanceof AudienceNetworkActivity;
                    // An ad screen stopping last sets the flag, so the next start shows no resume
                    // ad on top of it.
                    if (isAdActivity) {
                        skipResumeAds = true;
                    }
                    ResumeAds.getInstance().tryResume(activity, null);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any destroy clears the skip flag. Destroying the key activity also ends the
                // open-ad cycle.
                skipResumeAds = false;
                if (activity.getClass().getSimpleName().equalsIgnoreCase(keyActivity.getSimpleName())) {
                    openAdLoading = false;
                    resetState();
                }

                boolean isAdActivity = activity instanceof AdActivity ||
                        activity instanceof InterstitialActivity ||
                        activity instanceof AudienceNetworkActivity;
                if (isAdActivity) skipResumeAds = false;
            }
        });

        // Uses the flag as stored at startup; enabling ads later through setAdsState does not
        // start the SDKs.
        if (SharedPrefs.getInstance(app).getInt(SharedPrefs.tagStatusDisableAds) == 0)
            initSdks(app);
    }

    /**
     * Stores the flag that every ad path reads. Setting it to 1 also destroys the banners already
     * shown.
     */
    public void setAdsState(Context context, int status) {
        SharedPrefs.getInstance(context).putInt(SharedPrefs.tagStatusDisableAds, status);
        if (status == 1) {
            AdMobAds.getInstance().clearBanners();
            FacebookAdManager.getInstance().destroyBanners();
            IronSourceAdManager.getInstance().clearBanners();
        }
    }
}
