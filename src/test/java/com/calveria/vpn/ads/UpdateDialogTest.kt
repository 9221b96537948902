/*
 * Checks the update dialog from two sources. The first test serves the update through a fetch.
 * dialogFor reads it from stored prefs with the fetch interval not yet passed. The installed
 * version is 1. An is_important of 1 hides the exit row and makes the dialog non-cancelable. The
 * update button opens the Play Store page for the app's own package.
 */
package com.calveria.vpn.ads

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A configured version above the installed one (1) opens the update dialog on the key activity. */
class UpdateDialogTest : AdsTest() {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * package_name is left empty in every case.
     */
    private fun update(version: Int, important: Int) =
        """{"version_code":$version,"is_important":$important,"title":"New version","message":"Please update","package_name":""}"""

    @Test
    fun aNewerEnforcedVersionShowsTheDialogWhoseButtonOpensTheStore() {
        val file = File(folder.root, "remote.json")
        file.writeText(JSONObject().put("update", update(2, 1)).toString())
        System.setProperty("remoteconfig.file", file.path)
        val main = startMain().get()
        // The dialog appears only after the background fetch posts back, so the looper is driven
        // until one exists.
        idleUntil { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("New version", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Please update", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.llExit).visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The config's package_name is empty, so the store link is expected to use the app's own
        // package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
    }

    /** Each case comes from the stored config, inside the fetch interval (no fetch). */
    private fun dialogFor(update: String): Dialog? {
        // reset() drops dialogs left from earlier calls, so a null result means this start showed
        // none. The last fetch is stamped now against a 600 s minimum, so the stored config is
        // used without a fetch.
        ShadowDialog.reset()
        prefs.putString(SharedPrefs.tagJsonUpdate, update)
        prefs.putInt(SharedPrefs.tagTimeMinFetchRemoteConfig, 600)
        prefs.putInt(SharedPrefs.tagTimeLastFetchRemoteConfig, now())
        startMain()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun onlyAVersionAboveTheInstalledOneAsksAndOnlyImportant1Enforces() {
        // Version 1 equals the installed one and 0 is below it, so neither shows a dialog. Version
        // 2 with is_important 0 shows a dialog with the exit row visible that can be cancelled.
        assertNull(dialogFor(update(1, 1)))
        assertNull(dialogFor(update(0, 1)))
        val optional = dialogFor(update(2, 0))!!
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.llExit).visibility)
        assertTrue(shadowOf(optional).isCancelable)
    }
}
