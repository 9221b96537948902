/*
 * Settings screen that binds activity_setting, shows an interstitial and one banner-style ad,
 * wires each row to its click handler and hides premium entry points for paid users. It registers
 * with the default EventBus when the layout is built and unregisters in onDestroy. That lets
 * onMessageEvent re-check the paid flag whenever an AppException event arrives and hide the
 * premium rows and the ad container.
 */
package com.calveria.vpn.view.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.SettingBindingBase
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.feedback.FeedbackDialog
import com.calveria.vpn.rating.RateDialog
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PaymentPrefs.isIabPaid
import com.calveria.vpn.view.premium.PremiumActivity
import com.calveria.vpn.view.webview.PrivacyActivity
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity() {
    /**
     * Assigned in initLayout, then read by the click wiring and by onMessageEvent.
     */
    private lateinit var binding: SettingBindingBase
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The premium banner and the upgrade button both lead to PremiumActivity.
     */
    private fun onPremiumBannerClick(view: View) {
        goToActivity(PremiumActivity::class.java)

    }

    private fun onUpgradeClick(view: View) {
        goToActivity(PremiumActivity::class.java)

    }

    private fun onFeedbackClick(view: View) {
        //start feeback
        FeedbackDialog(this).show()
    }

    private fun onRateClick(view: View) {
        RateDialog(this@SettingActivity).show()
    }

    private fun onShareClick(view: View) {
        shareApp()

    }

    private fun onPrivacyClick(view: View) {
        goToActivity(PrivacyActivity::class.java)
    }

    override fun initLayout(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        // The interstitial is requested only while isIabPaid is false, using the class's simple
        // name as its placement label.
        if (!isIabPaid(this)) {
            AdsSdk.getAdsManager().showInterstitialAd(this,SettingActivity::class.java.simpleName)
        }


        // The stored string picks the ad format for frlBannerSetting. Exactly "1" shows a standard
        // banner under "pos_1". Any other value, or no stored value, shows a native banner under
        // settingKey. Unlike the interstitial, this runs for paid users too.
        val typeAds = SharedPrefs.getInstance(this).getString(
            SharedPrefs.tagJsonTypeAds)
        if (typeAds != null) {
            if (typeAds == "1"){
                AdsSdk.getAdsManager().showBannerAd(this,binding.frlBannerSetting,"pos_1");
            }else{
                AdsSdk.getAdsManager().showNativeBannerAd(this,binding.frlBannerSetting,AppConstants.settingKey);
            }
        }else{
            AdsSdk.getAdsManager().showNativeBannerAd(this,binding.frlBannerSetting,AppConstants.settingKey);
        }

        binding.llBack.setOnClickListener { view -> onBackClick(view) }
        binding.llPremium.setOnClickListener { view -> onPremiumBannerClick(view) }
        binding.llButtonPremium.setOnClickListener { view -> onUpgradeClick(view) }
        binding.llFeedback.setOnClickListener { view -> onFeedbackClick(view) }
        binding.llRate.setOnClickListener { view -> onRateClick(view) }
        binding.llShareApp.setOnClickListener { view -> onShareClick(view) }
        binding.llPrivacy.setOnClickListener { view -> onPrivacyClick(view) }

        // Paid users lose both premium entry points here. The ad container stays visible until
        // onMessageEvent hides it.
        if (isIabPaid(this)){
            binding.llPremium.visibility =View.GONE
            binding.llButtonPremium.visibility =View.GONE
        }


        // Builds the version label, so versionName "1.2.0" becomes "Version 1.2.0". If the package
        // lookup fails, the stack trace is printed and the label keeps its layout default.
        try {
            val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            val version = packageInfo.versionName
            binding.tvVersion.text = "Version $version"

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }



    /**
     * Sends a plain-text share through a chooser titled "Choose one". The subject is the package
     * id string, and the body carries a Play Store link built from the runtime packageName. Any
     * exception is caught and dropped.
     */
    fun shareApp() {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareSubText = "com.vpn.proxy.master.privacy.security"
            val shareBodyText =
                "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=$packageName"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
            startActivity(Intent.createChooser(sharingIntent, "Choose one"))
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Pairs with the register call in initLayout, so the destroyed activity stops receiving
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so views can be touched directly. The event's contents are
     * ignored and only the paid flag is re-checked. Views hidden here are never shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppException?) {
        if (isIabPaid(this)){
            binding.llPremium.visibility =View.GONE
            binding.llButtonPremium.visibility =View.GONE
            binding.frlBannerSetting.visibility =View.GONE

        }
    }

}
