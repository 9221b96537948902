/*
 * Launches the app and clicks the policy accept button. Both analytics libraries' testing
 * recorders must then hold exactly the policy create and accept events, in that order.
 */
package com.calveria.vpn.ads

import android.view.View
import com.calveria.vpn.AppTest
import com.calveria.vpn.util.AnalyticsEvents
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The screens' tracked events reach Firebase Analytics and Flurry. */
class AnalyticsTest : AppTest() {

    @Test
    fun trackedEventsReachFirebaseAndFlurry() {
        launchApp().get().findViewById<View>(R.id.btnPolicy).performClick()
        val tracked = listOf(AnalyticsEvents.policyOnCreate, AnalyticsEvents.policyClickAccept)
        // The comparison is on the whole list, so any extra event, or the two events in the other
        // order, fails it.
        assertEquals(tracked, FirebaseAnalytics.Testing.events())
        assertEquals(tracked, FlurryAgent.Testing.events())
    }
}
