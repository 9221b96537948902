/*
 * Wraps the private SharedPreferences file "VPN" behind a single shared instance. The companion
 * creates that instance when it initializes, and the init block stores the preferences handle in
 * the companion. Each getter returns a default or null, and each setter does nothing, when that
 * handle is null. The selected country is kept as Gson JSON, and writes use apply, so they reach
 * disk asynchronously.
 */
package com.calveria.vpn.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.calveria.vpn.MyApplication
import com.pelrano.baseads.remote.model.CountryInfo

class PrefsStore private constructor() {

    private val prefsName = "VPN"

    companion object {
        /**
         * Shared by every instance and reassigned each time one is constructed.
         */
        private var prefs: SharedPreferences? = null
        /**
         * Created when the companion initializes; if the app context is not ready then, prefs
         * stays null.
         */
        var instance = PrefsStore()
            get() {
                if (field == null) {
                    field = PrefsStore()
                }
                return field
            }
            private set
    }

    init {
        val context = MyApplication.getAppContext()
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context?.getSharedPreferences(prefsName, 0)
    }

    fun getBoolean(key: String): Boolean? {
        // A missing key gives false; null comes back only when prefs is null.
        return prefs?.getBoolean(key, false)
    }

    fun getSelectedCountry(): CountryInfo? {
        var country: CountryInfo? = null
        try {
            val jsonString = prefs?.getString(AppConstants.selectedCountryKey, null)
            if (jsonString != null) {
                val gson = Gson()
                country = gson.fromJson(jsonString, CountryInfo::class.java)

            }
        } catch (e: Exception) {
            // Parse errors are printed and null is returned.
            e.printStackTrace()
        }

        return country
    }

    fun getInt(key: String): Int {
        // -1 stands for both a missing key and unavailable preferences.
        return prefs?.getInt(key, -1) ?: -1
    }

    fun getString(key: String): String? {
        // A missing key gives "", while unavailable preferences give null.
        return prefs?.getString(key, "")
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun setSelectedCountry(country: CountryInfo?) {
        val gson = Gson()
        // A null country is serialized as "null", which reads back as null in getSelectedCountry.
        val jsonString = gson.toJson(country)
        prefs?.edit()?.putString(AppConstants.selectedCountryKey, jsonString)?.apply()
    }

    fun setInt(key: String, value: Int?) {
        // A null value is ignored, and any stored value is kept.
        if (value != null){
            prefs?.edit()?.putInt(key, value)?.apply()
        }
    }

    fun setString(key: String, value: String?) {
        // Putting a null string through the editor removes the key.
        prefs?.edit()?.putString(key, value)?.apply()
    }

}
