/*
 * Gson model for one country: its code, name, a link string and a pro flag. It is Serializable, so
 * it can be stored in a Bundle.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryInfo implements Serializable {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("link_ovpn")
    private String linkOvpn;

    @SerializedName("name_country")
    private String countryName;

    @SerializedName("is_pro")
    private boolean isPro;

    public String getCountryCode() {
        return countryCode;
    }

    public String getLinkOvpn() {
        return linkOvpn;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isPro() {
        return isPro;
    }
}
