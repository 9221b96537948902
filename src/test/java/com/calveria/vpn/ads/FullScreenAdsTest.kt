/*
 * Covers the full-screen ads: the open ad shown from the main screen, interstitials gated by
 * placement timing and screen_load, and the resume ad shown after returning from the background.
 * Tests write configs and first-open times into prefs, start screens, run the looper for set
 * times, and check the last-show stamps or the keys of InterstitialAds' loaded map. Timestamps are
 * whole seconds, so "shown" means the stamp is within 5 s of now().
 */
package com.calveria.vpn.ads

import android.content.Intent
import com.calveria.vpn.view.listcountry.CountryActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.pelrano.baseads.display.InterstitialAds
import com.pelrano.baseads.display.OpenAds
import com.pelrano.baseads.display.ResumeAds
import com.pelrano.baseads.util.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The open ad on the key activity, interstitials per screen, the resume ad. */
class FullScreenAdsTest : AdsTest() {
    /**
     * Placement names, such as "default", of the interstitials currently loaded and not yet shown.
     */
    private val loadedInterstitials get() = InterstitialAds.getInstance().loadedAds.keys

    @Test
    fun theOpenAdLoadsOnTheKeyActivityAndTheLauncherShowsIt() {
        prefs.putString(SharedPrefs.tagJsonOpenAds, config(placement("default", "admob")))
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config(placement("default", "fan")))
        // A first open 100 s ago clears any first-open wait.
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 100)
        startMain()
        // The open ad must be stamped during startMain itself. The interstitial must be loaded
        // only after 500 ms of looper time.
        assertTrue(now() - prefs.getInt(SharedPrefs.tagLastShowOpenAds) in 0..5)
        idleFor(500)
        assertEquals(setOf("default"), loadedInterstitials)
    }

    @Test
    fun anOpenAdUnitOfTypeInterstitialIsShownAsAnInterstitial() {
        // This unit declares type_ads "interstitial_ads", and its show is still expected to stamp
        // the open-ad time.
        val unit = """{"status":1,"param_ads":"default","ads":[{"id":"unit","type_net":"admob","type_ads":"interstitial_ads"}]}"""
        prefs.putString(SharedPrefs.tagJsonOpenAds, config(unit))
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 100)
        startMain()
        assertTrue(now() - prefs.getInt(SharedPrefs.tagLastShowOpenAds) in 0..5)
    }

    @Test
    fun openAndResumeAdsReportCompletionWhenNothingCanLoad() {
        // One completion comes from requestOpenAds with no open-ad config. Three more come from
        // tryResume under three resume configs: an empty ads list, an empty type_net, and an
        // unknown type_net. Every path must call back, 1 + 3 = 4.
        val screen = start(Intent(app, SettingActivity::class.java)).get()
        var completed = 0
        OpenAds.getInstance().requestOpenAds(screen) { completed++ }
        for (ads in listOf("", """{"id":"u","type_net":""}""", """{"id":"u","type_net":"other"}""")) {
            prefs.putString(SharedPrefs.tagJsonResumeAds, config("""{"status":1,"param_ads":"default","ads":[$ads]}"""))
            ResumeAds.getInstance().tryResume(screen) { completed++ }
        }
        assertEquals(4, completed)
    }

    @Test
    fun withoutAnOpenAdTheFallbackGoesOnAfter10Seconds() {
        // The open placement has no networks. The interstitial is still unloaded at 9.9 s and
        // loaded by 10.6 s, so the fallback fires at about 10 s.
        prefs.putString(SharedPrefs.tagJsonOpenAds, config(placement("default")))
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config(placement("default", "admob")))
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 100)
        startMain()
        idleFor(9900)
        assertTrue(loadedInterstitials.isEmpty())
        idleFor(700)
        assertEquals(setOf("default"), loadedInterstitials)
    }

    @Test
    fun theInterstitialLoadsForItsScreenAndShowsThereOnce() {
        // time_first is 60 and the first open was 100 s ago, so only screen_load holds the load
        // back. Settings loads nothing, the first CountryActivity loads "default", and the second
        // shows it, stamps it and removes it from the map.
        val timing = ""","time_first":60,"time_next":3600,"screen_load":"CountryActivity""""
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config(placement("default", "admob", timing = timing)))
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 100)
        start(Intent(app, SettingActivity::class.java))
        idleFor(600)
        assertTrue(loadedInterstitials.isEmpty())

        start(Intent(app, CountryActivity::class.java))
        idleFor(600)
        assertEquals(setOf("default"), loadedInterstitials)

        start(Intent(app, CountryActivity::class.java))
        idleFor(600)
        assertTrue(now() - prefs.getInt(SharedPrefs.tagLastShowInterstitialBy + "default") in 0..5)
        assertTrue(loadedInterstitials.isEmpty())
    }

    @Test
    fun interstitialWaitsTimeFirstAfterTheFirstOpen() {
        // time_first 60 against a first open 30 s ago blocks the load. At 61 s it passes.
        val timing = ""","time_first":60,"time_next":0"""
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config(placement("default", "admob", timing = timing)))
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 30)
        start(Intent(app, SettingActivity::class.java))
        idleFor(600)
        assertTrue(loadedInterstitials.isEmpty())

        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 61)
        start(Intent(app, SettingActivity::class.java))
        idleFor(600)
        assertEquals(setOf("default"), loadedInterstitials)
    }

    @Test
    fun theResumeAdShowsOnReturnFromTheBackground() {
        prefs.putString(SharedPrefs.tagJsonResumeAds, config(placement("default", "admob")))
        val screen = start(Intent(app, SettingActivity::class.java))
        // pause/stop followed by restart/resume mimics leaving and returning to the app, which is
        // when the resume ad shows.
        screen.pause().stop()
        idleFor(100)
        screen.restart().resume()
        idleFor(100)
        assertTrue(now() - prefs.getInt(SharedPrefs.tagLastShowResumeAds) in 0..5)
    }

    @Test
    fun theResumeAdWaitsTimeFirstAfterTheFirstOpen() {
        // With time_first 3600, the first return must leave the resume stamp at 0. After the first
        // open is moved back 3600 s, the same cycle must write it.
        val timing = ""","time_first":3600"""
        prefs.putString(SharedPrefs.tagJsonResumeAds, config(placement("default", "admob", timing = timing)))
        val screen = start(Intent(app, SettingActivity::class.java))
        screen.pause().stop()
        idleFor(100)
        screen.restart().resume()
        idleFor(100)
        assertEquals(0, prefs.getInt(SharedPrefs.tagLastShowResumeAds))

        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 3600)
        screen.pause().stop()
        idleFor(100)
        screen.restart().resume()
        idleFor(100)
        assertFalse(prefs.getInt(SharedPrefs.tagLastShowResumeAds) == 0)
    }
}
