/*
 * Checks that the process's Application is MyApplication and that the launcher entry opens
 * PolicyActivity.
 */
package com.calveria.vpn

import com.calveria.vpn.view.policy.PolicyActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun launcherScreenOpensThroughTheApplication() {
        assertTrue(app is MyApplication)
        assertTrue(launchApp().get() is PolicyActivity)
    }
}
