/*
 * Stores strings, ints and booleans in a single private SharedPreferences file and reads them
 * back, parsing some stored JSON into response models with Gson. Every key is stored under md5(key
 * + salt + package name), so stored names are 32 hex characters that differ per app, and a value
 * can only be found again through the same tag string. getInstance keeps the first instance it
 * creates. The context is static and replaced by each constructor call, so all instances read and
 * write through the most recently supplied context.
 */
package com.pelrano.baseads.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrano.baseads.remote.model.AccountResponse;
import com.pelrano.baseads.remote.model.ConfigResponse;
import com.pelrano.baseads.remote.model.LoginResponse;
import com.pelrano.baseads.remote.model.PremiumResponse;
import com.pelrano.baseads.remote.model.ProfileResponse;
import com.pelrano.baseads.remote.model.ServerResponse;
import com.pelrano.baseads.remote.model.SessionResponse;
import com.pelrano.baseads.remote.model.UpdateInfo;

import java.lang.reflect.Type;

public class SharedPrefs {
    private static SharedPrefs instance = null;
    /**
     * This field is static and shared by all instances, so a direct new SharedPrefs(...) also
     * changes the context the singleton uses.
     */
    private static Context context;
    private static String salt = "DFGDFGDFGDFGDFG";
    private static String prefName = "BASEADS_SHAREF";

    public static String tagLastShowOpenAds = "TAG_LAST_SHOW_OPEN_ADS";
    public static String tagLastShowResumeAds = "TAG_LAST_SHOW_RESUME_ADS";
    public static String tagLastShowInterstitialBy = "TAG_LAST_SHOW_INTERSTITIAL_BY_";
    /**
     * Time in seconds of the last completed remote-config fetch. It keeps the same string value as
     * tagLastShowInterstitialBy, so both share entries.
     */
    public static String tagTimeLastFetchRemoteConfig = "TAG_LAST_SHOW_INTERSTITIAL_BY_";

    public static String tagTimeFirstOpenApp = "TAG_TIME_FIRST_OPEN_APP";
    public static String tagTimeFirstResumeApp = "TAG_TIME_FIRST_RESUME_APP";

    public static String tagStatusDisableAds = "TAG_STATUS_DISABLE_ADS";

    public static String tagHeightNativeBanner = "TAG_HEIGHT_NATIVE_BANNER";
    public static String tagHeightBanner = "TAG_HEIGHT_BANNER";
    public static String tagTimeMinFetchRemoteConfig = "TAG_TIME_MIN_FETCH_REMOTE_CONFIG";

    public static String tagJsonOpenAds = "TAG_JSON_OPEN_ADS";

    public static String tagJsonServerVpn = "TAG_JSON_SERVER_VPN";

    public static String tagJsonTypeAds = "TAG_JSON_TYPE_ADS";

    public static String tagJsonInterstitialAds = "TAG_JSON_INTERSTITIAL_ADS";
    public static String tagJsonBannerAds = "TAG_JSON_BANNER_ADS";
    public static String tagJsonNativeAds = "TAG_JSON_NATIVE_ADS";
    public static String tagJsonNativeBannerAds = "TAG_JSON_NATIVE_BANNER_ADS";
    public static String tagJsonResumeAds = "TAG_JSON_RESUME_ADS";
    public static String tagJsonVideoRewardedAds = "TAG_JSON_VIDEOREWARDED_ADS";
    public static String tagJsonUpdate = "TAG_JSON_UPDATE";
    public static String tagJsonSuperSale = "TAG_JSON_SUPER_SALE";
    public static String tagJsonGift = "TAG_JSON_GIFT";

    public SharedPrefs(Context con) {
        context = con;
    }

    public static SharedPrefs getInstance(Context con) {
        // Only the first call's context builds the instance, and later arguments are ignored here.
        // A direct constructor call can still replace the static context.
        if (instance == null)
            instance = new SharedPrefs(con);
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(CommonUtils.md5(key + salt + context.getPackageName()), value);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putInt(CommonUtils.md5(key + salt + context.getPackageName()), value);
        editor.apply();
    }

    public void putString(String key, String value) {
        // Unlike putBoolean and putInt, this method catches and prints exceptions, so a failed
        // write is silent to the caller.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putString(CommonUtils.md5(key + salt + context.getPackageName()), value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String data = "";
        try {
            // A missing key gives "". An entry of another type throws ClassCastException, which is
            // caught and also leaves "".
            data = prefs.getString(CommonUtils.md5(key + salt + context.getPackageName()), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This guard turns a null into "", so callers always get a non-null string.
        if (data == null)
            data = "";
        return data;
    }

    public int getInt(String key) {
        int data = 0;
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            // Missing keys and entries of another type both give 0, so these cases cannot be told
            // apart from a stored zero.
            data = prefs.getInt(CommonUtils.md5(key + salt + context.getPackageName()), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return data;
    }

    public ConfigResponse getAdsConfig(String key) {
        ConfigResponse adsConfig = null;
        try {
            String data = getString(key);
            // The Gson target type is chosen from the tag, compared case-insensitively. For tags
            // not in this chain, such as tagJsonTypeAds or tagJsonUpdate, type stays null.
            Type type = null;
            if (key.equalsIgnoreCase(tagJsonOpenAds)) {
                type = new TypeToken<ServerResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonSuperSale)) {
                type = new TypeToken<ConfigResponse>() {
                }.getType();

            } else if (key.equalsIgnoreCase(tagJsonServerVpn)) {
                type = new TypeToken<LoginResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonGift)) {
                type = new TypeToken<ConfigResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonBannerAds)) {
                type = new TypeToken<SessionResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonInterstitialAds)) {
                type = new TypeToken<AccountResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonNativeAds)) {
                type = new TypeToken<ConfigResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonNativeBannerAds)) {
                type = new TypeToken<PremiumResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonResumeAds)) {
                type = new TypeToken<ProfileResponse>() {
                }.getType();
            } else if (key.equalsIgnoreCase(tagJsonVideoRewardedAds)) {
                type = new TypeToken<ConfigResponse>() {
                }.getType();
            }
            // Empty or missing data skips parsing and returns null. Otherwise the result is
            // implicitly cast to ConfigResponse, and a JSON syntax error or a ClassCastException
            // from that cast is caught and also yields null.
            if (data != null && !data.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                adsConfig = gson.fromJson(data, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsConfig;
    }

    public UpdateInfo getUpdateConfig() {
        UpdateInfo updateInfo = null;
        // Unlike getAdsConfig, nothing here catches Gson errors, so malformed stored JSON throws
        // to the caller.
        String data = getString(tagJsonUpdate);
        if (data != null && !data.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            updateInfo = gson.fromJson(data, new TypeToken<UpdateInfo>() {
            }.getType());
        }
        return updateInfo;
    }

    public LoginResponse getServerVpnConfig() {
        LoginResponse serverConfig = null;
        // Reads the same entry that getAdsConfig parses as LoginResponse for tagJsonServerVpn, but
        // without exception handling.
        String data = getString(tagJsonServerVpn);
        if (data != null && !data.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            serverConfig = gson.fromJson(data, new TypeToken<LoginResponse>() {
            }.getType());
        }
        return serverConfig;
    }
}
