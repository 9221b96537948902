/*
 * Sends named analytics events to both Firebase Analytics and Flurry, and holds the event names as
 * strings in the companion object. Callers pass one of these names, grouped by screen prefix, to
 * trackEvent, which writes the name to the log before sending it. Events carry no parameters. Any
 * failure inside trackEvent is caught and printed, so tracking never throws to the caller.
 */
package com.calveria.vpn.util

import android.content.Context
import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelrano.baseads.util.Logger

open class AnalyticsEvents {
    companion object {

        fun trackEvent(context: Context?, event: String) {
            try {
                Logger.log("Tracking: $event")
                // A null context makes the !! throw a NullPointerException, which the catch below
                // swallows, so neither service receives the event.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                // The empty Bundle means Firebase receives only the event name, with no
                // parameters.
                firebaseAnalytics.logEvent(event, Bundle())
                // Flurry is called after Firebase, so an exception from the Firebase calls also
                // skips the Flurry event.
                FlurryAgent.logEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * These are plain vals rather than const, so Java code reads them through the companion's
         * getters.
         */
        val countryClickItemFree = "country_activity_on_click_item_free"
        val countryClickItemPro = "country_activity_on_click_item_pro"
        val countryClickItemProBuy = "country_activity_on_click_item_pro_buy"

        val connectActivityConnected = "log_connect_activity_connected"
        val connectActivityDisconnected = "log_connect_activity_disconnected"
        val connectActivityConnecting = "log_connect_activity_connecting"

        val connectActivityStartConnect = "log_connect_activity_start_connect"
        val connectActivityConnectAbove20s = "log_connect_activity_connect_above_20s"

        val connectActivityConnected20m = "log_connect_activity_connected_20m"
        val connectActivityConnected40m = "log_connect_activity_connected_40m"
        val connectActivityConnected60m = "log_connect_activity_connected_60m"

        val connectError = "log_connect_connect_error"

        val splashOnCreate = "splash_activity_on_create"
        val splashGoToMain = "splash_activity_go_to_main"
        val splashGoToPremium = "splash_activity_go_to_premium"

        val premiumOnCreate = "premium_activity_on_create"
        val premiumInitSuccess = "premium_activity_init_success"
        val premiumDisconnect = "premium_activity_disconnect"
        val premiumClickMonth = "premium_activity_click_month"
        val premiumClickYear = "premium_activity_click_year"
        val premiumClickOneTime = "premium_activity_click_one_time"
        /**
         * Holds the same string as premiumClickOneTime, so either name is recorded as the same
         * event.
         */
        val premiumClickOneTimeDup = "premium_activity_click_one_time"
        val premiumClickClose = "premium_activity_click_close"

        val policyOnCreate = "policy_activity_on_create"
        val policyClickClose = "policy_activity_click_close"
        val policyClickAccept = "policy_activity_click_accept"
        val policyClickLink = "policy_activity_click_link"

        val mainOnCreate = "main_activity_on_create"
        val mainClickSelectCountry = "main_activity_on_click_select_country"
        val mainClickConnect = "main_activity_on_click_connect"
        val mainClickButtonPremium = "main_activity_on_click_button_premium"
        val mainClickIconPremium = "main_activity_on_click_icon_premium"
        val mainClickIconSetting = "main_activity_on_click_icon_setting"
        val mainClickDisconnected = "main_activity_on_click_disconnected"
        val mainShowDialogNoInternet = "main_activity_show_dialog_not_internet"

        val countryOnCreate = "country_activity_on_create"
        val countryClickClose = "country_activity_on_click_close"
        val countryClickPremium = "country_activity_on_click_premium"
    }
}
