/*
 * Opens a package's web store page from an activity, and prints and drops any failure, such as no
 * app taking the link, instead of throwing.
 */
package com.pelrano.baseads.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the given package (the update dialog's target).
 */
public class UrlOpener {

    public static void open(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
