/*
 * Gson model for update data: package name, version code, an importance value, and a title and
 * message.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    @SerializedName("package_name")
    private String packageName = "";

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("is_important")
    private int important;

    @SerializedName("title")
    private String title = "";

    @SerializedName("message")
    private String message = "";

    public int getImportant() {
        return important;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
