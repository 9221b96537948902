/*
 * Checks what MyApplication.onCreate leaves behind by reading the Flurry key, the stored
 * first-open time, the ads library's activity callbacks on the Application and the crash handler's
 * target. restartApp runs onCreate again on the same Application object, so registered callbacks
 * build up across restarts while preferences stay.
 */
package com.calveria.vpn

import android.app.Application
import android.net.ConnectivityManager
import com.calveria.vpn.view.home.MainServerActivity
import com.flurry.android.FlurryAgent
import com.google.android.gms.ads.MobileAds
import com.pelrano.baseads.util.SharedPrefs
import com.pelrano.baseads.view.CustomErrorActivity
import crash.handler.core.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** What MyApplication.onCreate sets up through AdsSdk.init before any screen exists. */
class ApplicationStartTest : AppTest() {

    /** The ads library's activity callbacks that the Application holds. */
    private fun adCallbacks(): Int {
        // mActivityLifecycleCallbacks is Application's private list. Counting only classes under
        // com.pelrano.baseads leaves out callbacks that other libraries register.
        val field = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
        field.isAccessible = true
        return (field.get(app) as List<*>).count { it!!.javaClass.name.startsWith("com.pelrano.baseads") }
    }

    /** Starts the process again: the singletons are dropped, the stored preferences stay. */
    private fun restartApp() {
        clearSingletons()
        // Cleared by hand so the next check sees only what this onCreate did.
        MobileAds.initialized = false
        (app as MyApplication).onCreate()
    }

    private fun firstOpen() = SharedPrefs.getInstance(app).getInt(SharedPrefs.tagTimeFirstOpenApp)

    @Test
    fun startConfiguresCrashHandlerFlurryFirstOpenAndActivityCallbacks() {
        assertEquals("YOUR_APP_KEY", FlurryAgent.Testing.apiKey())
        assertTrue(firstOpen() > 0)
        assertEquals(1, adCallbacks())

        // Calling the default handler directly acts as an uncaught crash. The crash handler must
        // then start CustomErrorActivity with MainServerActivity as the class to restart.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(CustomErrorActivity::class.java.name, crash.component!!.className)
        assertEquals(MainServerActivity::class.java.name,
            crash.getStringExtra(CrashHandler.EXTRA_RESTART_ACTIVITY))
    }

    @Test
    fun laterStartsKeepFirstOpenAndFollowAdsStateAndNetwork() {
        SharedPrefs.getInstance(app).putInt(SharedPrefs.tagTimeFirstOpenApp, 1000)
        restartApp()
        assertEquals(1000, firstOpen())
        assertTrue(MobileAds.initialized)
        // The count grows by one per online start, because the same Application keeps its earlier
        // callbacks: 1 after the first start, 2 here, 3 with ads disabled, and still 3 offline,
        // where none are added.
        assertEquals(2, adCallbacks())

        // ads turned off (a paid user): callbacks still come, no ad SDK starts
        SharedPrefs.getInstance(app).putInt(SharedPrefs.tagStatusDisableAds, 1)
        restartApp()
        assertFalse(MobileAds.initialized)
        assertEquals(3, adCallbacks())

        // offline: neither callbacks nor SDKs, Flurry and the first-open time all the same
        SharedPrefs.getInstance(app).putInt(SharedPrefs.tagStatusDisableAds, 0)
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        restartApp()
        assertFalse(MobileAds.initialized)
        assertEquals(3, adCallbacks())
        assertEquals("YOUR_APP_KEY", FlurryAgent.Testing.apiKey())
        assertEquals(1000, firstOpen())
    }
}
