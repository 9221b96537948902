/*
 * Drives the post-connect screen under Robolectric. Each test writes prefs first, opens the screen
 * with open(), then clicks views and checks text, images, toasts, dialogs and started intents.
 * open() runs a second of main-looper time after start, so work the screen posts with a delay has
 * run before any check. submit() sets the rating bar and clicks submit. The second test switches
 * the paid flag between opens and watches whether the interstitial's last-show stamp is written.
 */
package com.calveria.vpn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.calveria.vpn.feedback.FeedbackDialog
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.connectss.StatusConnectActivity
import com.google.gson.Gson
import com.pelrano.baseads.remote.model.CountryInfo
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The screen unpaid users see after connecting. */
class StatusConnectTest : AppTest() {

    /**
     * Starts the screen through AppTest's start, then runs one second of queued and delayed
     * main-looper work. Ad loads and other posted work therefore land before the caller reads
     * views or prefs.
     */
    private fun open(): Activity {
        val activity = start(Intent(app, StatusConnectActivity::class.java)).get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    private fun submit(activity: Activity, stars: Float) {
        activity.findViewById<RatingBar>(R.id.ratingBar).rating = stars
        activity.findViewById<View>(R.id.btn_dialog_rate_submit).performClick()
        // Drains the main looper so the toast, dialog or store intent that the click posts can be
        // seen by the next assertion.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTheSavedCountryAndSubmitGoesByStars() {
        PrefsStore.instance.setSelectedCountry(
            Gson().fromJson("""{"country_code":"jp","name_country":"Japan"}""", CountryInfo::class.java))
        val activity = open()
        assertEquals("Japan", activity.findViewById<TextView>(R.id.tvNameCountry).text)
        assertEquals(R.drawable.jp,
            shadowOf(activity.findViewById<ImageView>(R.id.imvCountry).drawable).createdFromResId)

        // The ratings tried are 0, 2 and 4 stars. Zero stars should only show the "Not Empty"
        // toast. Two stars should open a FeedbackDialog and leave the screen open. Four stars
        // should start the store intent and finish the screen.
        submit(activity, 0f)
        assertEquals("Not Empty", ShadowToast.getTextOfLatestToast())
        submit(activity, 2f)
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)

        submit(activity, 4f)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(activity.isFinishing)

        // A fresh instance is needed because the first one is already finishing; its back control
        // must finish it as well.
        val other = open()
        other.findViewById<View>(R.id.llBack).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun unpaidUsersGetTheInterstitialAndNativeBanner() {
        val prefs = SharedPrefs.getInstance(app)
        prefs.putString(SharedPrefs.tagJsonInterstitialAds, """{"status":1,"info_ads":[{"status":1,
            "time_first":-1,"time_next":3600,"param_ads":"default","ads":[{"id":"i","type_net":"admob"}]}]}""")
        prefs.putString(SharedPrefs.tagJsonNativeBannerAds, """{"status":1,"info_ads":[{"status":1,
            "param_ads":"status_connect","ads":[{"id":"n","type_net":"fan"}]}]}""")
        // The interstitial placement is "default", so its last-show time is kept under
        // tagLastShowInterstitialBy plus that name.
        val shown = SharedPrefs.tagLastShowInterstitialBy + "default"

        val first = open()
        assertTrue(first.findViewById<ViewGroup>(R.id.frlStatusConnect).childCount > 0)

        PaymentPrefs.setIabPaid(true, app)
        open()
        // The stamp is still 0 here, so neither the first unpaid open nor this paid open recorded
        // an interstitial show. Only the next unpaid open is expected to write one.
        assertEquals(0, prefs.getInt(shown))

        PaymentPrefs.setIabPaid(false, app)
        open()
        assertNotEquals(0, prefs.getInt(shown))
    }
}
