/*
 * Tests the premium screen through the billing client's Testing hooks: products are registered up
 * front, purchases are delivered, and response codes are forced. `openPremium` walks policy and
 * splash, then starts the premium intent that the unpaid splash asked for a result with.
 * `Received` listens on the default EventBus so a test can count the AppException posts a purchase
 * triggers.
 */
package com.calveria.vpn.view.premium

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.calveria.vpn.AppTest
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.PaymentPrefs
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The premium screen and its Play Billing purchase, reached from the app's start. */
class PremiumActivityTest : AppTest() {

    /**
     * Once registered on the default EventBus, collects every AppException posted.
     */
    class Received {
        val events = mutableListOf<AppException>()

        @Subscribe
        fun on(event: AppException) {
            events += event
        }
    }

    /** Launch, accept the policy, and open the premium screen the unpaid splash asks for. */
    private fun openPremium(): Activity {
        val policy = launchApp().get()
        policy.findViewById<View>(R.id.btnPolicy).performClick()
        val splash = followStarted(policy).get()
        return start(shadowOf(splash).nextStartedActivityForResult.intent).get()
    }

    private fun addProducts() {
        // Registers each product with its id, its type and its price; the buttons show the name
        // and price as "Onetime Payment - 9.99 EUR".
        BillingClient.Testing.addProduct("iab_onetime", "inapp", "9.99 EUR")
        BillingClient.Testing.addProduct("iab_month", "subs", "2.99 EUR")
        BillingClient.Testing.addProduct("iab_year", "subs", "19.99 EUR")
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun purchaseMakesUserPaidTurnsAdsOffAndCloses() {
        addProducts()
        val premium = openPremium()
        assertEquals("Onetime Payment - 9.99 EUR", premium.findViewById<Button>(R.id.btnOnTime).text)
        assertEquals("Monthly - 2.99 EUR", premium.findViewById<Button>(R.id.btnMonthly).text)
        // The loading view hides once the products have answered.
        assertEquals(View.GONE, premium.findViewById<View>(R.id.loading).visibility)
        // Registered after the screen opens, so only events from the purchase are counted.
        val received = Received().also { EventBus.getDefault().register(it) }

        premium.click(R.id.btnYears)
        assertEquals(listOf("iab_year"), BillingClient.Testing.launchedSkus())
        // Delivers a purchase with this token, then idles so the listener's main-thread work runs.
        BillingClient.Testing.deliverPurchase("token-1")
        ShadowLooper.idleMainLooper()

        assertTrue(PaymentPrefs.isIabPaid(app))
        // The purchase is acknowledged with the same token.
        assertEquals(listOf("token-1"), BillingClient.Testing.acknowledgedTokens())
        // Paying sets the ads-disabled flag to 1.
        assertEquals(1, SharedPrefs.getInstance(app).getInt(SharedPrefs.tagStatusDisableAds))
        assertEquals(1, received.events.size)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun withoutPurchaseUserStaysUnpaid() {
        BillingClient.Testing.addProduct("iab_onetime", "inapp", "9.99 EUR")
        val premium = openPremium()
        premium.click(R.id.btnMonthly) // no such product: no billing flow
        premium.click(R.id.btnOnTime)
        // Only the product that exists started a billing flow.
        assertEquals(listOf("iab_onetime"), BillingClient.Testing.launchedSkus())
        // 30 s of looper time pass with no purchase delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        assertFalse(PaymentPrefs.isIabPaid(app))
        assertEquals(0, SharedPrefs.getInstance(app).getInt(SharedPrefs.tagStatusDisableAds))
        assertFalse(premium.isFinishing)
    }

    @Test
    fun billingErrorsShowToastsAndLoadingHidesAfterEightSeconds() {
        // Every billing call answers BILLING_UNAVAILABLE from here on.
        BillingClient.Testing.answerWith(BillingResponseCode.BILLING_UNAVAILABLE)
        val failed = openPremium()
        // Opening the screen shows two error toasts.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("error ---- ", ShadowToast.getTextOfLatestToast())
        val loading = failed.findViewById<View>(R.id.loading)
        // The loading view is still shown at 7.9 s and hidden at 8.0 s, so it hides on a timer
        // rather than on a billing answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900))
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, loading.visibility)

        // products known, then the billing flow itself answers an error
        BillingClient.Testing.answerWith(BillingResponseCode.OK)
        addProducts()
        // Opens the screen again from the same intent, this time with products available.
        val premium = start(failed.intent).get()
        BillingClient.Testing.answerWith(BillingResponseCode.ITEM_ALREADY_OWNED)
        premium.click(R.id.btnOnTime)
        assertEquals("ITEM_ALREADY_OWNED", ShadowToast.getTextOfLatestToast())
        // A launch that answers an error lists no launched sku.
        assertEquals(emptyList<String>(), BillingClient.Testing.launchedSkus())
        assertFalse(PaymentPrefs.isIabPaid(app))
    }
}
