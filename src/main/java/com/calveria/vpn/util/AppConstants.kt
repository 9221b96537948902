/*
 * Collects shared string constants in a companion object: SharedPreferences keys read and written
 * through PrefsStore, a bundle extra key, two default-value strings and the policy page address.
 */
package com.calveria.vpn.util

class AppConstants {

    companion object {

        /**
         * Values are non-const vals, so Java callers reach them through companion getters.
         */
        val bundleExtraKey: String = "data"
        /**
         * PrefsStore saves the selected country under this key as a JSON string.
         */
        val selectedCountryKey: String = "KEY_COUNTRY_FREE"
        val clickItemKey = "CLICK_ITEM"
        val isFirstKey = "KEY_IS_FIRST"
        val buyKey = "KEY_BUY"
        val pushCountryKey = "KEY_PUSH_COUNTRY"

        val defaultValue = "default"
        val defaultNewValue = "default_new"

        val statusConnectKey = "status_connect"
        val settingKey = "setting"
        val policyUrl = "https://privacy.example/terms"

        val timerUserKey = "KEY_TIMER_USER"
        val dayKey = "KEY_DAY"
    }
}
