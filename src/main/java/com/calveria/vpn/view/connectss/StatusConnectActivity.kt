/*
 * Rating screen shown after connecting: the user picks stars, low ratings open the feedback dialog
 * and high ratings send the user to the store listing. Non-paying users get an interstitial on
 * creation. A stored ad-type string chooses between a banner and a native banner. The header shows
 * the flag and name of the saved country.
 */
package com.calveria.vpn.view.connectss

import android.os.Bundle
import android.widget.RatingBar
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.RateBindingBase
import com.calveria.vpn.dialog.StoreUtils
import com.calveria.vpn.feedback.FeedbackDialog
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.AppUtils
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R

class StatusConnectActivity : BaseActivity() {
    /**
     * Starts at 5, so submitting without touching the bar takes the store path.
     */
    private var rating: Int = 5
    private lateinit var binding: RateBindingBase

    /**
     * Left empty because the layout is bound in onCreate.
     */
    override fun initLayout(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dùng DataBindingUtil setContentView
        binding = DataBindingUtil.setContentView(this, R.layout.activity_status_connect)

        if (!PaymentPrefs.isIabPaid(this)) {
            AdsSdk.getAdsManager().showInterstitialAd(this, StatusConnectActivity::class.java.simpleName)
        }

        // Fractional stars are truncated, so 3.5 becomes 3 and opens feedback.
        binding.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, newRating, fromUser ->
                this.rating = newRating.toInt()
            }

        binding.btnSubmit.setOnClickListener {
            if (this.rating == 0) {
                Toast.makeText(this, "Not Empty", Toast.LENGTH_SHORT).show()
            } else if (this.rating == 1 || this.rating == 2 || this.rating == 3) {
                FeedbackDialog(this).show()
            } else {
                if (rating > 3) {
                    StoreUtils.openStore(this, this.packageName)
                    finish()
                }
            }
        }

        binding.llBack.setOnClickListener {
            finish()
        }

        val typeAds = SharedPrefs.getInstance(this).getString(SharedPrefs.tagJsonTypeAds)

        // Any value other than "1", including null when nothing is stored, selects the native
        // banner.
        if (typeAds == "1") {
            AdsSdk.getAdsManager()
                .showBannerAd(this, binding.frlStatusConnect, "pos_1")
        } else {
            AdsSdk.getAdsManager()
                .showNativeBannerAd(this, binding.frlStatusConnect, AppConstants.statusConnectKey)
        }

        val savedCountry = PrefsStore.instance.getSelectedCountry()
        // With no saved country, the country views keep their layout defaults.
        savedCountry?.let {
            AppUtils.setImageFromDrawable(binding.imvCountry, it.countryCode)
            binding.tvNameCountry.text = it.countryName
        }
    }
}
