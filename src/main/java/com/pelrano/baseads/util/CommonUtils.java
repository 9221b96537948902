/*
 * Static helpers for epoch seconds, network state, MD5 hex digests and the system screen width.
 * They share no state.
 */
package com.pelrano.baseads.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class CommonUtils {
    public static int currentTimeSeconds() {
        long time = Calendar.getInstance().getTimeInMillis() / 1000;
        // intValue keeps the low 32 bits, so the value is exact up to 2147483647 seconds and wraps
        // to a negative number past that.
        return Long.valueOf(time).intValue();
    }


    public static boolean isNetworkAvailable(Context context) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true only if an active network exists and reports itself both available and
            // connected. No service, no active network or any exception gives false.
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static String md5(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte part : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255, giving "ff", and
                // byte 10 gives "a", which the loop pads to "0a". The digest is therefore 32
                // lowercase hex characters.
                StringBuilder hex = new StringBuilder(Integer.toHexString(0xFF & part));
                while (hex.length() < 2) hex.insert(0, "0");
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

}
