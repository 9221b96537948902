/*
 * Tests the main screen against MainScreenBase's local server: the IP text, consent and profile
 * download, download failure, the disconnect dialog, the no-network dialog, traffic and timer
 * broadcasts, analytics milestones, the daily usage counter, navigation and premium visibility.
 * Most tests open the screen with `openMain`, or with `start` when they set prefs first. They then
 * check views, started activities, analytics events and the VPN core's Testing state.
 */
package com.calveria.vpn.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.AppUtils
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.connectss.StatusConnectActivity
import com.calveria.vpn.view.listcountry.CountryActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.vpn.proxy.master.privacy.security.R
import de.blinkt.openvpn.core.OpenVPNService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

class MainServerActivityTest : MainScreenBase() {

    /**
     * The names of analytics events logged so far, read through the Testing hook.
     */
    private fun events() = FirebaseAnalytics.Testing.events()

    @Test
    fun currentIpComesFromTheIpService() {
        main = openMain()
        // Polls because the IP reply arrives from a worker thread.
        waitFor { text(R.id.tvIpCurrent) == "IP: 10.8.0.1" }
        // The IP lookup is the first request and carries the `format=json` query; profile
        // downloads come later.
        assertEquals("/?format=json", requests.first())
    }

    @Test
    fun connectAsksConsentDownloadsTheFirstCountrysProfileAndReportsConnected() {
        main = openMain()
        // Declining the consent asks no more and leaves "Not Connect".
        main!!.findViewById<View>(R.id.rlConnect).performClick()
        // With no prepare result set, the tap starts the system consent screen for a result.
        val declined = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(declined.intent, Activity.RESULT_CANCELED, null)
        // After a cancel, the screen must not ask again with request code 1.
        assertNotEquals(1, shadowOf(main).nextStartedActivityForResult?.requestCode)
        assertEquals("Not Connect", text(R.id.connection_state))

        main!!.findViewById<View>(R.id.rlConnect).performClick()
        // The state and spinner change before consent is answered.
        assertEquals("Connecting...", text(R.id.connection_state))
        assertEquals(View.VISIBLE, main!!.findViewById<View>(R.id.progressBarHome).visibility)
        val consent = shadowOf(main).nextStartedActivityForResult
        assertEquals(1, consent.requestCode)

        // Cleared before the OK is delivered, so any later prepare check during the connect sees
        // consent as given.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        waitFor { OpenVPNService.Testing.isRunning() }
        ShadowLooper.idleMainLooper()

        // `de` is the first entry in the server list, so its profile is the one downloaded.
        assertTrue(requests.contains("/de.ovpn"))
        // Same text as the served profile, except that the two-space indent before `remote` is
        // gone.
        assertEquals("client\nremote de.vpn.test 1194\n", OpenVPNService.Testing.lastConfig())
        assertEquals("Germany", OpenVPNService.Testing.lastCountry())
        // The credentials come from the list's `user` and `pass` fields.
        assertEquals("u1" to "p1", OpenVPNService.Testing.lastUser() to OpenVPNService.Testing.lastPassword())
        assertEquals("Connected", text(R.id.connection_state))
        assertEquals(R.drawable.connect_on, image(R.id.imvStatusConnect))
        assertEquals(View.GONE, main!!.findViewById<View>(R.id.progressBarHome).visibility)
        assertEquals("Germany", text(R.id.tvCountry))
        assertEquals("Germany", PrefsStore.instance.getSelectedCountry()!!.countryName)
        assertEquals(StatusConnectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The timer ticks off the main thread, so the test polls for it.
        waitFor { text(R.id.tvTime) != "00:00:00" }
        // The event name is the prefix followed by the country code.
        assertTrue(events().contains("log_connect_activity_connected_de"))
    }

    @Test
    fun profileThatCannotBeDownloadedLeavesNotConnect() {
        // Without this entry the server answers 404 for the `de` profile.
        files.remove("/de.ovpn")
        main = openMain()
        ShadowVpnService.setPrepareResult(null)
        main!!.findViewById<View>(R.id.rlConnect).performClick()
        assertEquals("Connecting...", text(R.id.connection_state))
        // Waits for the error event, then idles so the state change posted to the UI is applied.
        waitFor { events().contains("log_connect_connect_error_de") }
        ShadowLooper.idleMainLooper()
        assertEquals("Not Connect", text(R.id.connection_state))
        assertFalse(OpenVPNService.Testing.isRunning())
        // A failed connect opens no status screen.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun disconnectDialogStopsTheVpn() {
        // A paid user skips the premium step inside `openMain`.
        PaymentPrefs.setIabPaid(true, app)
        main = openMain()
        connect(main!!)
        // A second report of the connected state (as after a reconnect) starts one timer only.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("connectionState").putExtra("state", "CONNECTED"))
        ShadowLooper.idleMainLooper()
        waitFor { text(R.id.tvTime) != "00:00:00" }

        // Tapping while connected opens a dialog rather than disconnecting.
        main!!.findViewById<View>(R.id.rlConnect).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The exit choice closes the dialog and leaves the VPN running.
        dialog.findViewById<View>(R.id.llExit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(OpenVPNService.Testing.isRunning())

        main!!.findViewById<View>(R.id.rlConnect).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDisconnect).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(OpenVPNService.Testing.isRunning())
        assertEquals("Not Connect", text(R.id.connection_state))
        assertEquals(R.drawable.connect_off, image(R.id.imvStatusConnect))
        assertEquals("00:00:00", text(R.id.tvTime))
        // Real time passes here so that any timer still running, such as a second one from the
        // duplicate report, would change the text; it must stay at zero.
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertEquals("00:00:00", text(R.id.tvTime))
    }

    @Test
    fun connectWithoutNetworkShowsTheNoInternetDialog() {
        main = openMain()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is the no-internet case.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main!!.findViewById<View>(R.id.rlConnect).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's title and upgrade button carry the no-internet text and OK.
        assertEquals(app.getString(R.string.txt_not_internet), dialog.findViewById<TextView>(R.id.tvTitleTimeFree).text)
        val ok = dialog.findViewById<Button>(R.id.btnUpgrade)
        assertEquals("OK", ok.text)
        assertNull(shadowOf(main).nextStartedActivity)
        ok.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(OpenVPNService.Testing.isRunning())
    }

    @Test
    fun trafficFromTheBroadcastIsShownAndMissingExtrasReadAsZero() {
        PaymentPrefs.setIabPaid(true, app)
        main = openMain()
        connect(main!!)
        // Sends 2048 bytes down and 512 up. After one second of looper time the views show
        // 2048/1024 = 2.0KB and 512B.
        OpenVPNService.Testing.addTraffic(2048, 512)
        idle(1000)
        assertEquals("2.0KB", text(R.id.tvDownloading))
        assertEquals("512B", text(R.id.tvUploading))
        // Accepts 1 to 9 seconds elapsed.
        waitFor { text(R.id.tvTime).matches(Regex("00:00:0[1-9]")) }

        // A report with a state only: the traffic views fall back to "0B"; unknown states change
        // nothing.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("connectionState").putExtra("state", "WAIT"))
        ShadowLooper.idleMainLooper()
        assertEquals("0B", text(R.id.tvDownloading))
        assertEquals("0B", text(R.id.tvUploading))
        assertEquals("Connected", text(R.id.connection_state))
    }

    @Test
    fun connectedTimeMilestonesAreLoggedOnceEach() {
        PaymentPrefs.setIabPaid(true, app)
        main = openMain()
        connect(main!!)
        // Reads the private field by name, so renaming it in the activity makes `getDeclaredField`
        // throw NoSuchFieldException.
        val elapsed = MainServerActivity::class.java.getDeclaredField("elapsedSeconds")
        elapsed.isAccessible = true
        for (minutes in listOf(20, 40, 60)) {
            // Jumps the counter to 1200, 2400 and then 3600 seconds and waits for each milestone's
            // event.
            elapsed.setInt(main, minutes * 60)
            waitFor { events().contains("log_connect_activity_connected_${minutes}m") }
        }
        // Letting the counter run past 3602 gives any repeated milestone log a chance to appear
        // before counting.
        waitFor { elapsed.getInt(main) > 3602 }
        for (minutes in listOf(20, 40, 60)) {
            // Each milestone is logged once without and once with the `_de` country suffix.
            assertEquals(1, events().count { it == "log_connect_activity_connected_${minutes}m" })
            assertEquals(1, events().count { it == "log_connect_activity_connected_${minutes}m_de" })
        }
    }

    @Test
    fun dailyUsageCounterRestartsOnANewDayForUnpaidUsers() {
        val prefs = PrefsStore.instance
        // An old stored day with a 900 counter must reset the counter to 0 on start.
        prefs.setString(AppConstants.dayKey, "2000-01-01")
        prefs.setInt(AppConstants.timerUserKey, 900)
        start(Intent(app, MainServerActivity::class.java))
        assertEquals(0, prefs.getInt(AppConstants.timerUserKey))

        // The same day keeps the counter.
        prefs.setString(AppConstants.dayKey, AppUtils.getCurrentDate())
        prefs.setInt(AppConstants.timerUserKey, 900)
        start(Intent(app, MainServerActivity::class.java))
        assertEquals(900, prefs.getInt(AppConstants.timerUserKey))

        // With no stored day, today's date is written and the counter is kept.
        prefs.setString(AppConstants.dayKey, "")
        start(Intent(app, MainServerActivity::class.java))
        assertEquals(AppUtils.getCurrentDate(), prefs.getString(AppConstants.dayKey))
        assertEquals(900, prefs.getInt(AppConstants.timerUserKey))

        // A paid user keeps the counter even on a new day.
        PaymentPrefs.setIabPaid(true, app)
        prefs.setString(AppConstants.dayKey, "2000-01-01")
        start(Intent(app, MainServerActivity::class.java))
        assertEquals(900, prefs.getInt(AppConstants.timerUserKey))
    }

    @Test
    fun premiumSettingAndCountryEntriesOpenTheirScreens() {
        main = openMain()
        val opened = mapOf(
            R.id.llPremium to PremiumActivity::class.java, R.id.llButtonPremium to PremiumActivity::class.java,
            R.id.llSetting to SettingActivity::class.java
        )
        for ((view, screen) in opened) {
            main!!.findViewById<View>(view).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        main!!.findViewById<View>(R.id.rlSelectCountry).performClick()
        val countries = shadowOf(main).nextStartedActivityForResult
        assertEquals(CountryActivity::class.java.name, countries.intent.component!!.className)
        // CountryActivityTest relies on request code 100 when it hands the picker's result back.
        assertEquals(100, countries.requestCode)
    }

    @Test
    fun premiumEntriesAreHiddenForPaidUsersAlsoAfterAPurchaseEvent() {
        main = openMain()
        assertEquals(View.VISIBLE, main!!.findViewById<View>(R.id.llPremium).visibility)
        // An unpaid user keeps the premium entry after the event, so visibility follows the paid
        // flag rather than the event alone.
        EventBus.getDefault().post(AppException(AppConstants.buyKey))
        assertEquals(View.VISIBLE, main!!.findViewById<View>(R.id.llPremium).visibility)

        PaymentPrefs.setIabPaid(true, app)
        EventBus.getDefault().post(AppException(AppConstants.buyKey))
        // Once paid, the same event hides both premium entries and the banner container.
        for (view in listOf(R.id.llPremium, R.id.llButtonPremium, R.id.frlBanner)) {
            assertEquals(View.GONE, main!!.findViewById<View>(view).visibility)
        }

        // A screen started while paid hides them from the start.
        val paidMain = start(Intent(app, MainServerActivity::class.java)).get()
        assertEquals(View.GONE, paidMain.findViewById<View>(R.id.llPremium).visibility)
        assertEquals(View.GONE, paidMain.findViewById<View>(R.id.llButtonPremium).visibility)
    }
}
