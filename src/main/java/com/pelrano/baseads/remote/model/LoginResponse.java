/*
 * Gson model for a login reply: a boolean status, user and pass strings, and a list of
 * CountryInfo.
 */
package com.pelrano.baseads.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("user")
    private String user;

    @SerializedName("pass")
    private String pass;

    @SerializedName("data_country")
    private ArrayList<CountryInfo> dataCountry;

    public ArrayList<CountryInfo> getDataCountry() {
        return dataCountry;
    }

    public String getPass() {
        return pass;
    }

    public String getUser() {
        return user;
    }

    public boolean isStatus() {
        return status;
    }
}
