/*
 * Country selection screen with two ViewPager2 tabs: position 0 holds CountryPickerFragment and
 * position 1 holds CountryListFragment, labelled by tabTitles. initLayout registers with EventBus,
 * keeps the country name passed in the intent extra, shows ads to non-paying users and hides the
 * premium entry once paid. AppException events delivered on the main thread re-check the paid
 * state, so the premium entry disappears after a purchase without recreating the screen. onDestroy
 * unregisters from EventBus.
 */
package com.calveria.vpn.view.listcountry

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.calveria.vpn.base.BaseActivity
import com.calveria.vpn.binding.ActivityCountryBase
import com.calveria.vpn.exception.AppException
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.view.listcountry.fragment.CountryListFragment
import com.calveria.vpn.view.listcountry.fragment.CountryPickerFragment
import com.calveria.vpn.view.premium.PremiumActivity
import com.pelrano.baseads.AdsSdk
import com.pelrano.baseads.util.SharedPrefs
import com.vpn.proxy.master.privacy.security.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CountryActivity : BaseActivity() {
    private lateinit var binding: ActivityCountryBase

    /**
     * The order matters: index 0 labels the tab whose fragment is created for position 0.
     */
    private val tabTitles = arrayOf("Country Special", "Country Free")

    private fun setupViewPager() {
        try {
            binding.viewPager.adapter =
                object : FragmentStateAdapter(this) {
                    override fun getItemCount(): Int {
                        // Taken from tabTitles, so tabTitles[position] stays in bounds.
                        return tabTitles.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return if (position == 0) CountryPickerFragment.newInstance()
                        else CountryListFragment.newInstance()
                    }
                }
            // attach must come after the adapter is set, because the mediator reads the adapter's
            // item count to build the tabs.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                binding.viewPager.currentItem = tab.position
                tab.text = tabTitles[position]
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initLayout(savedInstanceState: Bundle?) {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Log Analytics
        AnalyticsEvents.trackEvent(this, AnalyticsEvents.countryOnCreate)

        countryName = intent.getStringExtra(AppConstants.pushCountryKey)
        if (!PaymentPrefs.isIabPaid(this)) {
            AdsSdk.getAdsManager().showInterstitialAd(this, CountryActivity::class.java.simpleName)
        }
        // binding is assigned only here, so setupViewPager and every later binding access must
        // follow this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country)
        binding.backLayout.setOnClickListener(View.OnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.countryClickClose)
            finish()
        })
        // Paid users never see the premium entry; for others, a tap opens PremiumActivity.
        if(PaymentPrefs.isIabPaid(this)) binding.premiumLayout.visibility = View.GONE
        binding.premiumLayout.setOnClickListener(View.OnClickListener {
            AnalyticsEvents.trackEvent(this, AnalyticsEvents.countryClickPremium)
            goToActivity(PremiumActivity::class.java)
        })
        setupViewPager()
        val typeAds = SharedPrefs.getInstance(this).getString(SharedPrefs.tagJsonTypeAds)

        // Same ad-type rule as elsewhere: "1" means a banner, and anything else, including null,
        // means a native banner.
        if (typeAds == "1") {
            AdsSdk.getAdsManager().showBannerAd(this, binding.bannerFrame, "pos_1")
        } else {
            AdsSdk.getAdsManager().showNativeBannerAd(this, binding.bannerFrame, AppConstants.defaultValue)
        }
    }

    private var countryName: String? = null

    /**
     * Returns "" when no extra was passed, although the declared return type stays nullable.
     */
    fun getCountryName(): String? { return countryName ?: "" }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's payload is ignored; any post, even a null one, triggers the re-check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: AppException?) {
        if(PaymentPrefs.isIabPaid(this)) binding.premiumLayout.visibility = View.GONE
    }
}
