/*
 * Covers banners and native banners on the main, settings and status screens. storeBannerConfigs
 * writes the configs. Each test then starts screens, runs the looper, and checks which view class
 * fills the container and what heights end up in prefs. Forcing failures through failNextLoads
 * shows the networks being tried in the order the placement lists them. With the disable flag set,
 * or type_ads emptied, the containers must stay empty.
 */
package com.calveria.vpn.ads

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.calveria.vpn.view.connectss.StatusConnectActivity
import com.calveria.vpn.view.home.MainServerActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.display.InterstitialAds
import com.pelrano.baseads.util.SharedPrefs
import com.pelrano.baseads.views.AdContainerLayout
import com.vpn.proxy.master.privacy.security.R
import com.wang.avi.AVLoadingIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Banners and native banners on the app's screens. */
class BannerAdsTest : AdsTest() {

    /**
     * A null typeAds leaves type_ads unwritten, which these tests pair with a native banner on the
     * settings screen; "1" gives a regular banner there. The interstitial config has no
     * placements. Banner placement pos_1 tries admob, fan, then ironsrc. Native banner placement
     * "setting" uses fan only.
     */
    private fun storeBannerConfigs(typeAds: String?) {
        if (typeAds != null) prefs.putString(SharedPrefs.tagJsonTypeAds, typeAds)
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config())
        prefs.putString(SharedPrefs.tagJsonBannerAds, config(placement("pos_1", "admob", "fan", "ironsrc")))
        prefs.putString(SharedPrefs.tagJsonNativeBannerAds, config(placement("setting", "fan")))
    }

    @Test
    fun bannerShowsLoadingThenTheAdOnTheMainScreenAndStoresItsHeight() {
        storeBannerConfigs("1")
        // Only create() is called at first, so the frame should show the loading container with
        // its spinner. The AdMob AdView must replace it once the screen is visible and 100 ms have
        // run.
        val main = Robolectric.buildActivity(MainServerActivity::class.java).create()
        val frame = main.get().findViewById<ViewGroup>(R.id.frlBanner)
        val loading = frame.getChildAt(0) as AdContainerLayout
        assertEquals(View.VISIBLE, (loading.getChildAt(0) as AVLoadingIndicatorView).visibility)

        main.start().resume().visible()
        idleFor(100)
        assertTrue(frame.getChildAt(0) is com.google.android.gms.ads.AdView)
        assertTrue(prefs.getInt(SharedPrefs.tagHeightBanner) > 0)
    }

    @Test
    fun nativeBannerShowsOnTheSettingsScreenAndStoresItsHeight() {
        storeBannerConfigs(null)
        val setting = start(Intent(app, SettingActivity::class.java)).get()
        idleFor(100)
        val ad = setting.findViewById<ViewGroup>(R.id.frlBannerSetting).getChildAt(0) as NativeAdLayout
        val height = prefs.getInt(SharedPrefs.tagHeightNativeBanner)
        assertEquals(ad.height, height)
        // The stored height must match the ad view and fall between 1 and half the screen height;
        // a layout stretched to the full screen would fail this bound.
        assertTrue("one row, not the screen: $height", height in 1 until app.resources.displayMetrics.heightPixels / 2)
        assertTrue(setting.findViewById<View>(R.id.llFeedback).height > 0)

        // The same screen opened again takes over the loaded ad.
        val again = start(Intent(app, SettingActivity::class.java)).get()
        idleFor(100)
        // The second settings screen gets the very same NativeAdLayout object, moved over rather
        // than loaded again.
        assertSame(ad, again.findViewById<ViewGroup>(R.id.frlBannerSetting).getChildAt(0))
    }

    @Test
    fun aBannerShownAgainInItsContainerKeepsTheAdAndDropsTheLoadingView() {
        storeBannerConfigs("1")
        // Each network is tried alone. Calling showBannerAd again on a container that already
        // shows the ad must leave one child, the same view, with the loading view gone.
        for (net in listOf("admob", "fan", "ironsrc")) {
            prefs.putString(SharedPrefs.tagJsonBannerAds, config(placement("pos_1", net)))
            val main = startMain().get()
            idleFor(100)
            val frame = main.findViewById<ViewGroup>(R.id.frlBanner)
            val ad = frame.getChildAt(0)
            AdsSdk.getAdsManager().showBannerAd(main, frame, "pos_1")
            idleFor(100)
            assertEquals(net, 1, frame.childCount)
            assertSame(net, ad, frame.getChildAt(0))
        }
    }

    @Test
    fun aFailedNetworkFallsThroughToTheNextInOrder() {
        storeBannerConfigs("1")
        MobileAds.failNextLoads = true
        val setting = start(Intent(app, SettingActivity::class.java)).get()
        // AdMob is forced to fail, so settings is expected to get Audience Network's AdView, the
        // second network in pos_1.
        assertTrue(setting.findViewById<ViewGroup>(R.id.frlBannerSetting).getChildAt(0) is com.facebook.ads.AdView)

        AudienceNetworkAds.failNextLoads = true
        val status = start(Intent(app, StatusConnectActivity::class.java)).get()
        val wrapper = status.findViewById<ViewGroup>(R.id.frlStatusConnect).getChildAt(0) as ViewGroup
        // Both AdMob and Audience Network now fail, so ironsrc is used. Its IronSourceBannerLayout
        // sits inside a wrapper ViewGroup, not directly in the frame.
        assertTrue(wrapper.getChildAt(0) is IronSourceBannerLayout)
    }

    @Test
    fun nothingShowsOrLoadsWhileAdsAreDisabled() {
        // The interstitial placement and a first open 100 s ago would otherwise allow an
        // interstitial load. The disable flag is 1 for both screens, and the second screen also
        // sees an empty type_ads. The 600 ms idle gives any load time to happen before checking
        // that none did.
        storeBannerConfigs("1")
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config(placement("default", "admob")))
        prefs.putInt(SharedPrefs.tagTimeFirstOpenApp, now() - 100)
        prefs.putInt(SharedPrefs.tagStatusDisableAds, 1)
        val banner = start(Intent(app, SettingActivity::class.java)).get()
        prefs.putString(SharedPrefs.tagJsonTypeAds, "")
        val nativeBanner = start(Intent(app, SettingActivity::class.java)).get()
        idleFor(600)
        for (screen in listOf(banner, nativeBanner))
            assertEquals(0, screen.findViewById<ViewGroup>(R.id.frlBannerSetting).childCount)
        assertTrue(InterstitialAds.getInstance().loadedAds.isEmpty())
    }
}
