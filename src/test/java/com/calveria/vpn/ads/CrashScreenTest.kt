/*
 * Throws on a fresh thread so the app's uncaught-exception handler starts CustomErrorActivity. The
 * test then re-registers the crash handler with a launcher that records sendEvent calls, opens the
 * crash screen, and checks its reported event, the three texts it shows, and that its restart
 * button opens MainServerActivity and finishes.
 */
package com.calveria.vpn.ads

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calveria.vpn.AppTest
import com.calveria.vpn.view.home.MainServerActivity
import com.pelrano.baseads.VpnSdkApplication
import com.pelrano.baseads.callbacks.IntentLauncher
import com.pelrano.baseads.view.CustomErrorActivity
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** An uncaught crash opens the crash screen, which reports it and restarts the launch activity. */
class CrashScreenTest : AppTest() {

    /**
     * Flattens the view tree depth-first with each parent before its children, so TextViews come
     * out in layout order. The indices 0, 1 and 2 below depend on that order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun anUncaughtCrashOpensTheCrashScreenWhichRestartsTheApp() {
        val crashing = Thread { throw IllegalStateException("boom") }
        crashing.start()
        // join() makes sure the thread, and so the handler's activity start, has finished before
        // the started intent is read.
        crashing.join()
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(CustomErrorActivity::class.java.name, crash.component!!.className)

        // The app's own launcher (AdLogCallback) only logs; a recording one shows what it is handed.
        val reported = mutableListOf<String>()
        (app as VpnSdkApplication).setupCrashHandler(MainServerActivity::class.java, object : IntentLauncher {
            override fun startActivityForResult(intent: Intent, requestCode: Int) {}
            // Records the event name and its refer text in pairs. The test expects the name to be
            // the exception's toString and the refer text to contain its message.
            override fun sendEvent(eventName: String, eventRefer: String) {
                reported += listOf(eventName, eventRefer)
            }
        })
        // The recording handler is registered before the crash screen starts, so the report it
        // sends on start reaches the list.
        val screen = start(crash).get()
        assertEquals("java.lang.IllegalStateException: boom", reported[0])
        assertTrue(reported[1].contains("boom"))

        val shown = views(screen.findViewById(android.R.id.content)).filterIsInstance<TextView>()
        assertEquals(app.getString(R.string.error_occurred), shown[0].text)
        assertEquals(app.getString(R.string.restart_app), shown[1].text)
        assertTrue(shown[2].text.contains("IllegalStateException: boom"))
        (shown[1] as Button).performClick()
        // The restart button must start the launch activity given to setupCrashHandler and finish
        // the crash screen.
        assertEquals(MainServerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
