/*
 * Gson envelope holding a status and a list of AdsConfig entries, extended by several response
 * types.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("info_ads")
    private ArrayList<AdsConfig> infoAds = new ArrayList<>();

    public ArrayList<AdsConfig> getAdsList() {
        return infoAds;
    }

    @SerializedName("infor_loading")
    public int getStatus() {
        return status;
    }
}
