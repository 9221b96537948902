/*
 * Serves remote values from a JSON file named by the remoteconfig.file system property, which
 * AdsTest clears after each test, then starts the main screen. The fetch finishes off the main
 * thread, so tests wait with idleUntil. Tests check that each remote key lands in its SharedPrefs
 * tag as a string, that the fetch interval is stored, and that no fetch happens while the last one
 * is newer than that interval.
 */
package com.calveria.vpn.ads

import com.pelrano.baseads.util.SharedPrefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The key activity fetches Remote Config into SharedPrefs, at most once per minimum interval. */
class RemoteConfigTest : AdsTest() {
    @get:Rule
    val folder = TemporaryFolder()

    private fun serve(values: JSONObject) {
        val file = File(folder.root, "remote.json")
        file.writeText(values.toString())
        // AdsTest clears this property in @After, so the served file never reaches a later test.
        System.setProperty("remoteconfig.file", file.path)
    }

    @Test
    fun theKeyActivityFetchesEachKnownKeyAndStampsTheFetchTime() {
        val ads = config(placement("default", "admob"))
        val values = JSONObject()
            .put("open_ads", ads).put("interstitial_ads", ads).put("banner_ads", ads)
            .put("native_banner_ads", ads).put("resume_ads", ads).put("type_ads", "1")
            .put("server_vpn", """{"status":true,"data_country":[]}""")
            .put("update", """{"version_code":0}""").put("time_fetch_remote_config", 600)
            .put("native_ads", ads).put("videorewarded_ads", ads).put("super_sale", ads).put("gift", ads)
        serve(values)
        startMain()
        // The fetch-time stamp is read as the sign that the fetch has finished and its values are
        // stored.
        idleUntil { prefs.getInt(SharedPrefs.tagTimeLastFetchRemoteConfig) > 0 }

        // Each key is stored verbatim under its own tag; the key name is the assertion message, so
        // a failure names the mismatched key.
        for ((key, tag) in listOf(
            "open_ads" to SharedPrefs.tagJsonOpenAds, "interstitial_ads" to SharedPrefs.tagJsonInterstitialAds,
            "banner_ads" to SharedPrefs.tagJsonBannerAds, "native_banner_ads" to SharedPrefs.tagJsonNativeBannerAds,
            "resume_ads" to SharedPrefs.tagJsonResumeAds, "type_ads" to SharedPrefs.tagJsonTypeAds,
            "server_vpn" to SharedPrefs.tagJsonServerVpn, "update" to SharedPrefs.tagJsonUpdate,
            "native_ads" to SharedPrefs.tagJsonNativeAds, "videorewarded_ads" to SharedPrefs.tagJsonVideoRewardedAds,
            "super_sale" to SharedPrefs.tagJsonSuperSale, "gift" to SharedPrefs.tagJsonGift
        )) assertEquals(key, values.getString(key), prefs.getString(tag))
        // These four tags must also parse as ad configs whose first placement is "default".
        for (tag in listOf(SharedPrefs.tagJsonNativeAds, SharedPrefs.tagJsonVideoRewardedAds, SharedPrefs.tagJsonSuperSale, SharedPrefs.tagJsonGift))
            assertEquals(tag, "default", prefs.getAdsConfig(tag).adsList[0].paramAds)
        // time_fetch_remote_config becomes the minimum interval between fetches, in seconds.
        assertEquals(600, prefs.getInt(SharedPrefs.tagTimeMinFetchRemoteConfig))
        assertTrue(now() - prefs.getInt(SharedPrefs.tagTimeLastFetchRemoteConfig) in 0..5)
    }

    @Test
    fun aFailedFetchIsReportedOnce() {
        // No remoteconfig.file is set here. The stored update has version 2, above the installed
        // 1. Exactly one dialog must have been shown.
        prefs.putString(SharedPrefs.tagJsonUpdate, """{"version_code":2,"title":"New version","package_name":""}""")
        startMain()
        idleFor(100)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun noFetchInsideTheMinimumInterval() {
        serve(JSONObject().put("type_ads", "1"))
        prefs.putInt(SharedPrefs.tagTimeMinFetchRemoteConfig, 600)
        // 590 s since the last fetch is under the 600 s minimum, so no fetch may happen. The sleep
        // gives any background fetch time to write before the check.
        prefs.putInt(SharedPrefs.tagTimeLastFetchRemoteConfig, now() - 590)
        startMain()
        Thread.sleep(200)
        idleFor(100)
        assertEquals("", prefs.getString(SharedPrefs.tagJsonTypeAds))

        // 610 s is past the minimum, so this start must fetch and store type_ads.
        prefs.putInt(SharedPrefs.tagTimeLastFetchRemoteConfig, now() - 610)
        startMain()
        idleUntil { prefs.getString(SharedPrefs.tagJsonTypeAds) != "" }
        assertEquals("1", prefs.getString(SharedPrefs.tagJsonTypeAds))
    }
}
