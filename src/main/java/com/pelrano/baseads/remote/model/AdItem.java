/*
 * Gson model for one ad entry: id, show percent, network type and ad type.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

public class AdItem {

    @SerializedName("id")
    private String id;

    /**
     * Read as an int, so it is 0 when the JSON omits the key.
     */
    @SerializedName("percent_show")
    private int percentShow;

    @SerializedName("type_net")
    private String typeNet = "";

    @SerializedName("type_ads")
    private String typeAds = "";

    public String getId() {
        return id;
    }

    public int getPercentShow() {
        return percentShow;
    }

    public String getTypeAds() {
        return typeAds;
    }

    public String getTypeNet() {
        return typeNet;
    }
}
