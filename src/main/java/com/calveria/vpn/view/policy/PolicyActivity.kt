/*
 * Shows the policy screen until the user accepts it. Acceptance is stored under isFirstKey, and on
 * later launches the screen forwards straight to the splash. Closing without accepting stores
 * nothing, so the screen appears again next time.
 */
package com.calveria.vpn.view.policy

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.PolicyBindingBase
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.splash.SplashActivity
import com.calveria.vpn.view.webview.PrivacyActivity
import com.vpn.proxy.master.privacy.security.R

class PolicyActivity : BaseActivity() {
    private lateinit var binding: PolicyBindingBase

    // region - Navigation
    private fun navigateToSplash() {
        goToActivity(SplashActivity::class.java)
        // Finishing here means Back from the splash cannot return to the policy screen.
        finish()
    }
// endregion

    override fun initLayout(savedInstanceState: Bundle?) {
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.policyOnCreate)

        // Data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy)

        // Compared with true, so both null (never stored) and false show the policy screen.
        val isFirst = PrefsStore.instance.getBoolean(AppConstants.isFirstKey)
        if (isFirst == true) {
            navigateToSplash()
            // Returning early skips the click wiring, since this activity is already finishing.
            return
        }

    // Event handlers
        binding.llExit.setOnClickListener { view ->
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.policyClickClose)
            // Closes without setting isFirstKey, so the policy is shown again on the next launch.
            finish()
        }
        // The flag is written before navigating, so a restart after this point goes straight to
        // the splash.
        binding.btnPolicy.setOnClickListener { view ->
            PrefsStore.instance.setBoolean(AppConstants.isFirstKey, true)
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.policyClickAccept)
            navigateToSplash()
        }
        binding.tvLinkPolicy.setOnClickListener { view ->
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.policyClickLink)
            // The privacy page opens on top without finishing this screen, so Back returns here.
            goToActivity(PrivacyActivity::class.java)
        }
    }

    /**
     * Adds nothing beyond the base class's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
