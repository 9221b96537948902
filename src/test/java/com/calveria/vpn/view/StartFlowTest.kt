/*
 * Walks the start of the app. The launcher policy screen stores consent and opens the splash. Its
 * link opens the privacy page. The splash either routes an unpaid user through PremiumActivity for
 * a result or waits for a paid user, then opens the main screen. Started intents are read from
 * Robolectric's queue. started() takes the next one off it, so each check sees only what came
 * after the previous one.
 */
package com.calveria.vpn.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.calveria.vpn.AppTest
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.home.MainServerActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.splash.SplashActivity
import com.calveria.vpn.view.webview.PrivacyActivity
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The policy screen (launcher), the privacy page and the splash. */
class StartFlowTest : AppTest() {

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Class name of the next started activity, or null if none was started. Reading it takes it
     * off the queue.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Launches the app and accepts the policy; returns the splash that opens. */
    private fun acceptPolicy(): Activity {
        // followStarted, from AppTest, starts the activity the policy screen launched, which here
        // is the splash.
        val policy = launchApp().get()
        policy.click(R.id.btnPolicy)
        return followStarted(policy).get()
    }

    @Test
    fun acceptStoresConsentAndOpensSplash() {
        val policy = launchApp().get()
        policy.click(R.id.btnPolicy)
        // Accepting sets isFirstKey to true, which later starts use to skip the policy.
        assertEquals(true, PrefsStore.instance.getBoolean(AppConstants.isFirstKey))
        assertEquals(SplashActivity::class.java.name, started(policy))
        assertTrue(policy.isFinishing)
    }

    @Test
    fun closeStoresNothingAndAcceptedPolicySkipsToSplash() {
        val policy = launchApp().get()
        policy.click(R.id.llExit)
        assertTrue(policy.isFinishing)
        // Closing leaves consent false and starts nothing.
        assertEquals(false, PrefsStore.instance.getBoolean(AppConstants.isFirstKey))
        assertNull(started(policy))

        // once accepted, a later start goes straight on to the splash
        PrefsStore.instance.setBoolean(AppConstants.isFirstKey, true)
        // With consent stored, the policy screen forwards to the splash and finishes at once.
        val again = launchApp().get()
        assertEquals(SplashActivity::class.java.name, started(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun privacyPageLoadsPolicyAndBackCloses() {
        val policy = launchApp().get()
        policy.click(R.id.tvLinkPolicy)
        // peek leaves the intent on the queue, so followStarted can still start the privacy page.
        assertEquals(PrivacyActivity::class.java.name,
            shadowOf(policy).peekNextStartedActivity().component!!.className)
        val privacy = followStarted(policy).get()
        val webView = privacy.findViewById<WebView>(R.id.webView)
        assertEquals(AppConstants.policyUrl, shadowOf(webView).lastLoadedUrl)
        privacy.click(R.id.llBack)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun unpaidSplashShowsPremiumThenMainWhenItReturns() {
        val splash = acceptPolicy()
        // An unpaid user's splash starts PremiumActivity for result with request code 100. The
        // queue is cleared so later started() calls see only what follows.
        val forResult = shadowOf(splash).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals(100, forResult.requestCode)
        shadowOf(splash).clearNextStartedActivities()

        val premium = start(forResult.intent).get()
        premium.click(R.id.llExit)
        assertTrue(premium.isFinishing)
        // Exiting premium sets result code 100, the same number as the request code.
        assertEquals(100, shadowOf(premium).resultCode)

        // The premium result goes back to the splash. The main screen must not start by 2400 ms
        // but must by 2500 ms, and the splash then finishes.
        shadowOf(splash).receiveResult(forResult.intent, shadowOf(premium).resultCode, null)
        idle(2400)
        assertNull(started(splash))
        idle(100)
        assertEquals(MainServerActivity::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun paidSplashOpensMainAfterTwoAndAHalfSeconds() {
        // A paid user skips PremiumActivity. The splash starts nothing at first and opens the main
        // screen after 2500 ms.
        PaymentPrefs.setIabPaid(true, app)
        val splash = acceptPolicy()
        assertNull(started(splash))
        assertFalse(splash.isFinishing)
        idle(2500)
        assertEquals(MainServerActivity::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }
}
