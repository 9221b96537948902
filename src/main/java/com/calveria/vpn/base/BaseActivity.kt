/*
 * Base for screens. On create it plays a slide-in transition, then passes layout setup to the
 * subclass through initLayout. goToActivity launches another screen with no transition. Back on
 * the task root needs two presses within three seconds to close the screen; elsewhere back closes
 * it with a slide-out transition.
 */
package com.calveria.vpn.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.calveria.vpn.util.AppConstants
import com.vpn.proxy.master.privacy.security.R

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {
    protected val TAG = BaseActivity::class.java.simpleName
    /**
     * True for three seconds after a first back press on the task root.
     */
    private var exitPending = false

    /**
     * The extras bundle goes under the AppConstants.bundleExtraKey key; the receiving screen
     * must read that same key.
     */
    fun goToActivity(activityClass: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, activityClass)
        if (bundle != null) intent.putExtra(
            AppConstants.bundleExtraKey,
            bundle
        )
        startActivity(intent)
        overridePendingTransition(
            0,
            0
        )

    }

    override fun onBackPressed() {
        // Screens that are not the task root just go back; the two-press rule guards only the root
        // screen.
        if (!isTaskRoot) {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.anim_left_to_right_enter,
                R.anim.anim_left_to_right_leave
            )
            return
        }

        if (exitPending) {
            super.onBackPressed()
            overridePendingTransition(
                R.anim.anim_left_to_right_enter,
                R.anim.anim_left_to_right_leave
            )
            return
        }

        // The first press only arms the flag and the posted reset clears it after 3000 ms. A
        // second press at 2 s exits, but one at 4 s arms the flag again.
        exitPending = true

        Handler(Looper.getMainLooper()).postDelayed(
            { exitPending = false },
            3000
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide animation
        overridePendingTransition(
            R.anim.anim_right_to_left_enter,
            R.anim.anim_right_to_left_leave
        )
        // This runs after super.onCreate, so subclasses can call setContentView inside initLayout.
        initLayout(savedInstanceState)
    }


    abstract fun initLayout(savedInstanceState: Bundle?)

}
