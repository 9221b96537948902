/*
 * Shared base for the ad tests. It builds ad config JSON for SharedPrefs, starts the main screen,
 * and advances the main looper either for a fixed time or until a condition holds. After each test
 * it turns off the failNextLoads switch on the three ad SDK classes and clears the
 * remoteconfig.file system property, so no forced failure or served config carries into the next
 * test.
 */
package com.calveria.vpn.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.calveria.vpn.AppTest
import com.calveria.vpn.view.home.MainServerActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSource
import com.pelrano.baseads.util.SharedPrefs
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Base of the ads library tests: stored ad configs and the stand-ins' fail hooks. */
abstract class AdsTest : AppTest() {
    @After
    fun resetAdsStandIns() {
        MobileAds.failNextLoads = false
        AudienceNetworkAds.failNextLoads = false
        IronSource.failNextLoads = false
        System.clearProperty("remoteconfig.file")
    }

    protected val prefs: SharedPrefs get() = SharedPrefs.getInstance(app)

    /** A placement of an ad config: its networks in order. */
    protected fun placement(param: String, vararg nets: String, timing: String = "") =
        """{"status":1,"param_ads":"$param"$timing,"ads":[""" +
            nets.joinToString(",") { """{"id":"unit-$it","type_net":"$it"}""" } + "]}"

    /**
     * Wraps the given placement strings in an info_ads array; with no arguments the array is
     * empty. For example, config(placement("pos_1", "admob")) gives
     * {"status":1,"info_ads":[{"status":1,"param_ads":"pos_1","ads":[{"id":"unit-admob","type_net":"admob"}]}]}.
     * placement() splices its timing text straight after param_ads, so that text must start with a
     * comma.
     */
    protected fun config(vararg placements: String) = """{"status":1,"info_ads":[${placements.joinToString(",")}]}"""

    protected fun startMain(): ActivityController<Activity> = start(Intent(app, MainServerActivity::class.java))

    protected fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds (work on RxJava's io thread posts back to it). */
    protected fun idleUntil(done: () -> Boolean) {
        // Caps the wait at five seconds of wall-clock time. If the condition never comes true, the
        // loop simply ends and the caller's next assertion fails, instead of the test hanging.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The short sleep gives the background thread time to finish and post back between
            // looper drains.
            Thread.sleep(5)
        }
    }

    /**
     * Current time in whole seconds as an Int, the unit the prefs timestamps use. Tests accept a
     * stamp when now() minus it falls in 0..5.
     */
    protected fun now() = (System.currentTimeMillis() / 1000).toInt()
}
