/*
 * Gson model for one ad placement: a status, two timing values, parameter and screen strings, and
 * a list of AdItem entries.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdsConfig  {
 

    @SerializedName("status")
    private int status;

    @SerializedName("time_first")
    private int timeFirst;

    @SerializedName("time_next")
    private int timeNext;

    @SerializedName("param_ads")
    private String paramAds = "";

    /**
     * Initialised to an empty list, so getAds can be iterated even when the JSON has no ads key,
     * though an explicit null would replace it.
     */
    @SerializedName("ads")
    private List<AdItem> ads = new ArrayList<>();

    @SerializedName("screen_show")
    private String screenShow = "";

    @SerializedName("screen_load")
    private String screenLoad = "";

    public List<AdItem> getAds() {
        return ads;
    }

    public String getParamAds() {
        return paramAds;
    }

    public String getScreenLoad() {
        return screenLoad;
    }

    public String getScreenShow() {
        return screenShow;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeFirst() {
        return timeFirst;
    }

    public int getTimeNext() {
        return timeNext;
    }
 
}
