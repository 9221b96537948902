/*
 * Drives SettingActivity and its dialogs through real clicks on view ids, idling the main looper
 * after each click so posted work finishes before the asserts. Started activities are read from
 * the Robolectric shadows, and each read takes the next queued intent. Dialogs are found as the
 * latest one shown. Purchase state changes come from PaymentPrefs together with a posted
 * AppException event.
 */
package com.calveria.vpn

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.feedback.FeedbackDialog
import com.calveria.vpn.rating.RateDialog
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.view.home.MainServerActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.setting.SettingActivity
import com.calveria.vpn.view.webview.PrivacyActivity
import com.pelrano.baseads.util.CommonUtils
import com.vpn.proxy.master.privacy.security.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen and the feedback and rating dialogs it opens. */
class SettingsTest : AppTest() {

    /**
     * Each call starts a new SettingActivity directly, not through the main screen.
     */
    private fun settings(): Activity = start(Intent(app, SettingActivity::class.java)).get()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start. When
     * none is queued, the component read throws a NullPointerException.
     */
    private fun startedClass(activity: Activity) =
        shadowOf(activity).nextStartedActivity.component!!.className

    /** Opens a dialog from the settings row [row] and returns it. */
    private fun openDialog(activity: Activity, row: Int): Dialog {
        click(activity, row)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun mainScreenSettingsEntryOpensSettingsWhoseEntriesLeadOn() {
        val main = start(Intent(app, MainServerActivity::class.java)).get()
        click(main, R.id.llSetting)
        val settings = followStarted(main).get()
        assertTrue(settings is SettingActivity)

        assertEquals("Version 1.0", settings.findViewById<TextView>(R.id.tvVersion).text)
        // Each click's started intent is taken before the next click, so every row is matched to
        // its own screen.
        for ((row, screen) in listOf(R.id.llPremium to PremiumActivity::class.java,
                R.id.llButtonPremium to PremiumActivity::class.java, R.id.llPrivacy to PrivacyActivity::class.java)) {
            click(settings, row)
            assertEquals(screen.name, startedClass(settings))
        }
        // Both rows open a dialog rather than an activity, and getLatestDialog returns the one the
        // click just showed.
        assertTrue(openDialog(settings, R.id.llFeedback) is FeedbackDialog)
        assertTrue(openDialog(settings, R.id.llRate) is RateDialog)

        click(settings, R.id.llShareApp)
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose text holds the web
        // store link for this package.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=${app.packageName}"))

        // The back row finishes the screen.
        click(settings, R.id.llBack)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun paidUsersLosePremiumEntriesAndTheAdFrameAfterAPurchaseEvent() {
        // KEY_BUY before any purchase leaves the premium row and the banner frame visible. After
        // setIabPaid(true), the same event hides both premium rows and the frame on the open
        // screen.
        val unpaid = settings()
        EventBus.getDefault().post(AppException("KEY_BUY"))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.llPremium).visibility)
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.frlBannerSetting).visibility)

        PaymentPrefs.setIabPaid(true, app)
        EventBus.getDefault().post(AppException("KEY_BUY"))
        ShadowLooper.idleMainLooper()
        for (id in listOf(R.id.llPremium, R.id.llButtonPremium, R.id.frlBannerSetting)) {
            assertEquals(View.GONE, unpaid.findViewById<View>(id).visibility)
        }

        // A screen created after payment hides the premium rows from the start, without any event.
        val paid = settings()
        assertEquals(View.GONE, paid.findViewById<View>(R.id.llPremium).visibility)
        assertEquals(View.GONE, paid.findViewById<View>(R.id.llButtonPremium).visibility)
    }

    @Test
    fun feedbackMailsTheTextWithSignatureAndVersionCodeOnlyWhenNotEmpty() {
        val activity = settings()
        val dialog = openDialog(activity, R.id.llFeedback)
        // An empty message keeps the dialog open and starts nothing.
        click(dialog, R.id.btn_dialog_feedback_send)
        assertTrue(dialog.isShowing)
        assertEquals(null, shadowOf(app).nextStartedActivity)

        dialog.findViewById<EditText>(R.id.edt_dialog_rate_feedback_title).setText("Slow in Japan")
        click(dialog, R.id.btn_dialog_feedback_send)
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The mail body is the typed text, then a blank line, then the signature with the version
        // code.
        assertEquals("Slow in Japan\n\nSent from Calveria VPN, version code 1",
            mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(app.getString(R.string.thank_share), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // llExit closes the dialog without sending.
        val again = openDialog(activity, R.id.llFeedback)
        click(again, R.id.llExit)
        assertFalse(again.isShowing)
    }

    @Test
    fun rateSubmitGoesByStarsAndIsRemembered() {
        val activity = settings()
        val rate = openDialog(activity, R.id.llRate)
        // With zero stars, a toast shows and the dialog stays open.
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 0f
        click(rate, R.id.btn_dialog_rate_submit)
        assertEquals("Not Empty", ShadowToast.getTextOfLatestToast())
        assertTrue(rate.isShowing)

        // Three stars closes the dialog, opens the feedback dialog and stores the rated flag.
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        click(rate, R.id.btn_dialog_rate_submit)
        assertFalse(rate.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The flag is read straight from the preferences file under its hashed key, not through a
        // library accessor.
        val rated = app.getSharedPreferences("BASEADS_SHAREF", 0)
            .getBoolean(CommonUtils.md5("RATED" + "DFGDFGDFGDFGDFG" + app.packageName), false)
        assertTrue(rated)

        // With the bar left untouched, submit opens the store through the market link, in the form
        // StoreUtils.openStore builds, and closes the dialog.
        val stars = openDialog(activity, R.id.llRate)
        click(stars, R.id.btn_dialog_rate_submit)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertFalse(stars.isShowing)

        val exit = openDialog(activity, R.id.llRate)
        click(exit, R.id.llExit)
        assertFalse(exit.isShowing)
    }
}
