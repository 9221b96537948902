/*
 * Fills three banner containers, each from a different network, then checks that a purchase
 * empties them all. Banner placement pos_1 lists admob, fan and ironsrc in that order. Failing
 * AdMob before the settings screen, and then Audience Network before the status screen, pushes
 * each later screen one network further down the list. The purchase comes from PremiumActivity
 * through BillingClient's testing hook. After 100 ms of looper time the disable-ads flag must be 1
 * and every container empty.
 */
package com.calveria.vpn.ads

import android.content.Intent
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import com.calveria.vpn.view.connectss.StatusConnectActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The premium purchase calls setAdsState(1), which disables ads and clears every banner. */
class AdsStateTest : AdsTest() {

    @Test
    fun aPurchaseDisablesAdsAndClearsTheBanners() {
        prefs.putString(SharedPrefs.tagJsonTypeAds, "1")
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, config())
        prefs.putString(SharedPrefs.tagJsonBannerAds, config(placement("pos_1", "admob", "fan", "ironsrc")))
        val admob = startMain().get().findViewById<ViewGroup>(R.id.frlBanner)
        // Set after the main screen has loaded, so only the screens started afterwards fall
        // through. The flag stays set until AdsTest's @After, so the status screen also skips
        // AdMob.
        MobileAds.failNextLoads = true
        val fan = start(Intent(app, SettingActivity::class.java)).get().findViewById<ViewGroup>(R.id.frlBannerSetting)
        AudienceNetworkAds.failNextLoads = true
        val ironSource = start(Intent(app, StatusConnectActivity::class.java)).get()
            .findViewById<ViewGroup>(R.id.frlStatusConnect)
        // Each container must hold exactly one ad view before the purchase, so the drop to 0 after
        // it means the banners were cleared.
        assertEquals(listOf(1, 1, 1), listOf(admob, fan, ironSource).map { it.childCount })

        start(Intent(app, PremiumActivity::class.java))
        BillingClient.Testing.deliverPurchase("token-1")
        idleFor(100)
        assertEquals(1, prefs.getInt(SharedPrefs.tagStatusDisableAds))
        assertEquals(listOf(0, 0, 0), listOf(admob, fan, ironSource).map { it.childCount })
    }
}
