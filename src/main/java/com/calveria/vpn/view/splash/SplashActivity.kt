/*
 * Entry screen that logs analytics events and routes every user to MainServerActivity. Paid users
 * go there after a 2500 ms delay. Unpaid users are first sent to PremiumActivity with request code
 * 100, and the same delayed navigation runs only when that screen returns.
 */
package com.calveria.vpn.view.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.ItemBindingBase
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.PaymentPrefs.isIabPaid
import com.calveria.vpn.view.home.MainServerActivity
import com.calveria.vpn.view.premium.PremiumActivity
import com.vpn.proxy.master.privacy.security.R

class SplashActivity : BaseActivity() {


    override fun initLayout(savedInstanceState: Bundle?) {
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.splashOnCreate)

        val binding: ItemBindingBase =
            DataBindingUtil.setContentView(this, R.layout.activity_splash)

        if (isIabPaid(this)) {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.splashGoToMain)
            scheduleMainNavigation()
        } else {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.splashGoToPremium)
            val premiumIntent = Intent(this, PremiumActivity::class.java)

            startActivityForResult(premiumIntent, 100)
        }

    }

    /**
     * Handler() uses the calling thread's looper, which is the main thread here.
     */
    private fun scheduleMainNavigation() {
        Handler().postDelayed({
            navigateToMain()
        }, 2500)

    }


    /**
     * Finishing the splash keeps Back on the main screen from returning to it.
     */
    private fun navigateToMain() {
        goToActivity(MainServerActivity::class.java)
        finish()

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result code continues, so leaving PremiumActivity without buying still reaches the
        // main screen.
        if (requestCode == 100) {
           scheduleMainNavigation()
        }
    }
}
