/*
 * Tests the country picker reached from the main screen: its tabs, its free and pro rows with
 * flags and VIP marks, and picking a country. It also checks how the main screen handles the
 * result, and how ads and the premium entry follow the paid state. `openCountries` records the
 * intent that the main screen started for a result, so `returnToMain` can deliver the picker's
 * result against it. `returnToMain` then waits out the stop and the delayed reconnect. `rows`
 * finds each row's data binding and keys it by the name the row shows.
 */
package com.calveria.vpn.view.listcountry

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calveria.vpn.binding.ItemCountryBase
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.home.MainScreenBase
import com.calveria.vpn.view.home.MainServerActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.google.android.material.tabs.TabLayout
import com.pelrano.baseads.lifecycle.AdManager
import com.pelrano.baseads.remote.model.CountryInfo
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import de.blinkt.openvpn.core.OpenVPNService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

class CountryActivityTest : MainScreenBase() {

    /**
     * The intent the main screen started for a result, kept so `returnToMain` can answer it.
     */
    private var request: Intent? = null

    /** Opens the country screen from the main screen's country view, on the given tab. */
    private fun openCountries(tab: Int): Activity {
        main!!.findViewById<View>(R.id.rlSelectCountry).performClick()
        request = shadowOf(main).nextStartedActivityForResult.intent
        // Robolectric only records started activities, so the test launches the picker itself from
        // the recorded intent.
        val countries = start(request!!).get()
        // Tab 0 shows the pro list and tab 1 the free list.
        countries.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        ShadowLooper.idleMainLooper()
        return countries
    }

    /** The list's rows by the country name that each row shows. */
    private fun rows(countries: Activity, list: Int): Map<String, ItemCountryBase> {
        val recycler = countries.findViewById<RecyclerView>(list)
        // Only rows currently attached to the RecyclerView are counted, which covers all of this
        // short list.
        return (0 until recycler.childCount).map { DataBindingUtil.getBinding<ItemCountryBase>(recycler.getChildAt(it))!! }
            .associateBy { ((it.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).let { name -> (name as TextView).text.toString() } }
    }

    /** Hands the picker's result to the main screen: the VPN stops, then reconnects after 1 s. */
    private fun returnToMain(countries: Activity) {
        assertTrue(countries.isFinishing)
        // Passes the picker's result code and intent to the main screen as its activity result.
        shadowOf(main).receiveResult(request, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        ShadowLooper.idleMainLooper()
        // The main screen stops the VPN as soon as the result arrives.
        assertFalse(OpenVPNService.Testing.isRunning())
        assertEquals("Not Connect", text(R.id.connection_state))
        ShadowVpnService.setPrepareResult(null)
        // The reconnect starts after 1 s of looper time; the test then polls until the core runs
        // again.
        idle(1000)
        waitFor { OpenVPNService.Testing.isRunning() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun freeCountryIsReturnedAndTheMainScreenSelectsSavesAndReconnectsToIt() {
        main = openMain()
        connect(main!!)
        assertEquals("Germany", OpenVPNService.Testing.lastCountry())
        var countries = openCountries(1)
        val tabs = countries.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Country Special", "Country Free"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        val free = rows(countries, R.id.rcvCountryFree)
        // `jp` is missing here because `is_pro` puts it in the pro list.
        assertEquals(setOf("Germany", "United States"), free.keys)
        // The flag drawable is chosen by country code, and free rows hide the VIP mark.
        assertEquals(R.drawable.us, shadowOf(free["United States"]!!.flagImage.drawable).createdFromResId)
        assertEquals(View.GONE, free["United States"]!!.vipImage.visibility)

        free["United States"]!!.root.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(countries).resultCode)
        // The choice is returned as a serialized CountryInfo under `clickItemKey`.
        val picked = shadowOf(countries).resultIntent.getSerializableExtra(AppConstants.clickItemKey) as CountryInfo
        assertEquals("United States", picked.countryName)
        returnToMain(countries)

        assertEquals("United States", main!!.findViewById<TextView>(R.id.tvCountry).text)
        assertEquals(R.drawable.us, image(R.id.imvCountry))
        assertEquals("United States", PrefsStore.instance.getSelectedCountry()!!.countryName)
        assertEquals("United States", OpenVPNService.Testing.lastCountry())
        // The reconnect downloaded the newly chosen country's profile.
        assertTrue(requests.contains("/us.ovpn"))

        // The current country is checked when the list opens again.
        countries = openCountries(1)
        val checked = rows(countries, R.id.rcvCountryFree).mapValues { it.value.radioSelect.isChecked }
        // Only the saved country's radio button is checked.
        assertEquals(mapOf("Germany" to false, "United States" to true), checked)
    }

    @Test
    fun proCountryOpensPremiumForUnpaidUsersAndIsReturnedForPaidUsers() {
        main = openMain()
        val countries = openCountries(0)
        val pro = rows(countries, R.id.rcvCountryPro)
        assertEquals(setOf("Japan"), pro.keys)
        assertEquals(View.VISIBLE, pro["Japan"]!!.vipImage.visibility)

        // For an unpaid user, a pro row opens the premium screen and the picker stays open.
        pro["Japan"]!!.root.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(countries).nextStartedActivity.component!!.className)
        assertFalse(countries.isFinishing)

        PaymentPrefs.setIabPaid(true, app)
        // The same row, clicked after paying, is selected and returned like a free one.
        pro["Japan"]!!.root.performClick()
        assertTrue(pro["Japan"]!!.radioSelect.isChecked)
        returnToMain(countries)
        assertEquals("Japan", main!!.findViewById<TextView>(R.id.tvCountry).text)
        assertEquals("Japan", OpenVPNService.Testing.lastCountry())

        val again = openCountries(0)
        // The saved pro country is checked when the list opens again.
        assertTrue(rows(again, R.id.rcvCountryPro)["Japan"]!!.radioSelect.isChecked)
    }

    /**
     * Records each ad call as its kind plus id, then calls through to the base behavior.
     */
    private class RecordingAds : AdManager() {
        val calls = mutableListOf<String>()
        override fun showInterstitialAd(activity: Activity, currentId: String) {
            calls += "interstitial $currentId"
            super.showInterstitialAd(activity, currentId)
        }
        override fun showBannerAd(activity: Activity, viewGroup: ViewGroup, currentId: String) {
            calls += "banner $currentId"
            super.showBannerAd(activity, viewGroup, currentId)
        }
        override fun showNativeBannerAd(activity: Activity, viewGroup: ViewGroup, currentId: String) {
            calls += "native banner $currentId"
            super.showNativeBannerAd(activity, viewGroup, currentId)
        }
    }

    private fun openWithAds(): Pair<Activity, List<String>> {
        val ads = RecordingAds()
        // Swaps the static `instance` field through reflection so the picker's ad calls reach the
        // recorder; the field name must match AdManager's.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, ads)
        return start(Intent(app, CountryActivity::class.java)).get() to ads.calls
    }

    @Test
    fun backPremiumEntryAndAdsFollowThePaidState() {
        var (countries, ads) = openWithAds()
        // The default ad type shows an interstitial named after the screen and a native banner
        // with id `default`.
        assertEquals(listOf("interstitial CountryActivity", "native banner default"), ads)
        countries.findViewById<View>(R.id.llPremium).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(countries).nextStartedActivity.component!!.className)
        PaymentPrefs.setIabPaid(true, app)
        EventBus.getDefault().post(AppException(AppConstants.buyKey))
        assertEquals(View.GONE, countries.findViewById<View>(R.id.llPremium).visibility)
        countries.findViewById<View>(R.id.llBack).performClick()
        assertTrue(countries.isFinishing)

        // Ad type "1" switches the picker to a single banner at `pos_1`. The user is still paid
        // from earlier in this test, so the premium entry starts hidden.
        SharedPrefs.getInstance(app).putString(SharedPrefs.tagJsonTypeAds, "1")
        openWithAds().let { countries = it.first; ads = it.second }
        assertEquals(listOf("banner pos_1"), ads)
        assertEquals(View.GONE, countries.findViewById<View>(R.id.llPremium).visibility)
        assertNull(shadowOf(countries).nextStartedActivity)
    }
}
