/*
 * Before each test, points the IP lookup at a dead local address and creates PrefsStore. After
 * each test, nulls the static instance fields of the ads library's singletons and the default
 * EventBus, and resets the Testing state of billing, the VPN service and analytics. Tests start
 * screens through launchApp, start or followStarted, which bring an activity to resumed and run
 * the main looper's pending work.
 */
package com.calveria.vpn

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.calveria.vpn.util.PrefsStore
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.core.OpenVPNService
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Base of the app's Robolectric tests. Robolectric makes a new Application (the manifest's
 * MyApplication) for every test but keeps static state between tests, while the app's singletons
 * hold the context of the process they were made in: each test binds them to its own application
 * and clears them afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Read on each access, so it always names the current test's Application.
     */
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun bindSingletons() {
        // The main screen asks the IP service on start: no test reaches an outside host. A closed
        // local port answers at once; tests of the IP job set their own server.
        System.setProperty("ip.service.url", "http://localhost:1/")
        // The private constructor is run through reflection and its result is dropped, so only
        // what the constructor does on creation counts.
        val constructor = PrefsStore::class.java.getDeclaredConstructor()
        constructor.isAccessible = true
        constructor.newInstance()
    }

    @After
    fun clearSingletons() {
        System.clearProperty("ip.service.url")
        for (name in listOf(
            "com.pelrano.baseads.util.SharedPrefs",
            "com.pelrano.baseads.lifecycle.AdManager",
            "com.pelrano.baseads.lifecycle.ApplicationLifecycleRegistrar",
            "com.pelrano.baseads.display.InterstitialAds",
            "com.pelrano.baseads.display.ResumeAds",
            "com.pelrano.baseads.display.OpenAds",
            "com.pelrano.baseads.display.NativeBannerAds",
            "com.pelrano.baseads.display.BannerAds",
            "com.pelrano.baseads.display.ShowCounter",
            "com.pelrano.baseads.ads.AdMobAds",
            "com.pelrano.baseads.ads.FacebookAdManager",
            "com.pelrano.baseads.ads.IronSourceAdManager"
        )) {
            // Each listed class must have a static field named instance, or teardown fails with
            // NoSuchFieldException. As AdMobAds.getInstance shows, a null instance is built again
            // on the next call.
            val field = Class.forName(name).getDeclaredField("instance")
            field.isAccessible = true
            field.set(null, null)
        }
        EventBus.clearCaches()
        // clearCaches drops EventBus's static subscriber-method cache. A null defaultInstance
        // makes getDefault create a new bus that carries no subscribers from earlier tests.
        val default = EventBus::class.java.getDeclaredField("defaultInstance")
        default.isAccessible = true
        default.set(null, null)
        BillingClient.Testing.reset()
        OpenVPNService.Testing.reset()
        FirebaseAnalytics.Testing.reset()
        FlurryAgent.Testing.reset()
    }

    /** Starts the activity that the launcher starts, through the manifest's launcher entry. */
    protected fun launchApp(): ActivityController<Activity> {
        // Fails with a NullPointerException if the manifest has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(launch)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun start(intent: Intent): ActivityController<Activity> {
        // The intent must name its component. setup runs create, start and resume and makes the
        // activity visible; idling the main looper then runs the work the screen posted.
        val controller = Robolectric.buildActivity(
            Class.forName(intent.component!!.className) as Class<Activity>, intent
        ).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** Starts the activity that [from] asked for, as Android would. */
    protected fun followStarted(from: Activity): ActivityController<Activity> =
        start(shadowOf(from).nextStartedActivity!!)
}
