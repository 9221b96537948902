/*
 * Lists the pro countries from the stored server config. A tap is gated on purchase state: paid
 * users get the country returned as a RESULT_OK extra and the activity closes, while unpaid users
 * are sent to PremiumActivity. Unlike the free list, loadCountries is public, can be called again
 * to refresh, and always pushes its result to the adapter. That includes an empty list when the
 * config is missing or has failed status. The current selection comes from PrefsStore, not from
 * the host activity.
 */
package com.calveria.vpn.view.listcountry.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calveria.vpn.base.BaseFragment
import com.calveria.vpn.binding.FragmentCountryProBase
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.util.PrefsStore
import com.calveria.vpn.view.listcountry.CountryAdapter
import com.calveria.vpn.view.premium.PremiumActivity
import com.pelrano.baseads.remote.model.CountryInfo
import com.pelrano.baseads.util.Logger
import com.pelrano.baseads.util.SharedPrefs

class CountryPickerFragment : BaseFragment() {

    private lateinit var binding: FragmentCountryProBase
    private var countryAdapter: CountryAdapter? = null
    /**
     * loadCountries clears this at the start of every call, so reloading replaces the rows.
     */
    private var countries: MutableList<CountryInfo> = mutableListOf()

    companion object {
        fun newInstance(): CountryPickerFragment {
            return CountryPickerFragment()
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val linearLayoutManager = LinearLayoutManager(lifecycleActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        countryAdapter = CountryAdapter(
            ArrayList(),
            lifecycleActivity,
            object : CountryAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int, country: CountryInfo) {
                    // Every tap logs this event before the payment check, so a paid tap logs two
                    // events: this one and the Buy event below.
                    AnalyticsEvents.trackEvent(lifecycleActivity, AnalyticsEvents.countryClickItemPro + "_" + country.countryCode)
                    // isIabPaid alone decides whether the country is returned or the premium
                    // screen opens.
                    if (PaymentPrefs.isIabPaid(lifecycleActivity)) {
                        AnalyticsEvents.trackEvent(
                            lifecycleActivity,
                            AnalyticsEvents.countryClickItemProBuy + "_" + country.countryCode
                        )
                        val intent = Intent().apply {
                            putExtra(AppConstants.clickItemKey, country)
                        }
                        lifecycleActivity?.setResult(Activity.RESULT_OK, intent)
                        lifecycleActivity?.finish()
                    } else {
                        // For unpaid users the picker activity stays open and no result is set, so
                        // after returning from PremiumActivity the user is still on this list.
                        goToActivity(PremiumActivity::class.java)
                    }
                }
            }
        )
        binding.recyclerView.adapter = countryAdapter

        // Runs after the adapter is attached, so updateItems inside loadCountries has an adapter
        // to fill.
        loadCountries()
    }

    /**
     * Rebuilds the pro-country list from SharedPrefs and hands it to the adapter along with the
     * saved selection. It is safe to call repeatedly because the list is cleared first.
     */
    fun loadCountries() {
        try {
            // Reads through the fragment's context. A null config leaves the list empty, and that
            // empty list still goes to the adapter below.
            val loginResponse = SharedPrefs.getInstance(context).serverVpnConfig
            countries.clear()
            if (loginResponse != null) {
                Logger.log("severVpn :$loginResponse")
                val countryInfos = loginResponse.dataCountry
                // The status flag, a non-null country list and a non-empty country list must all
                // hold; if any fails, zero rows are shown.
                if (loginResponse.isStatus && countryInfos != null && countryInfos.size > 0) {
                    for (countryInfo in countryInfos) {
                        // The opposite filter from the free list: only entries whose isPro() is
                        // true are kept.
                        if (countryInfo.isPro()) {
                            countries.add(countryInfo)
                        }
                    }
                }
            }

            // If no country has been saved, a null name is passed and the adapter gets no
            // current-country name.
            val currentCountry = PrefsStore.instance.getSelectedCountry()
            countryAdapter?.updateItems(countries, currentCountry?.countryName, true)
        } catch (e: Exception) {
            // Failures are only printed, and the adapter keeps its previous rows.
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCountryProBase.inflate(inflater, container, false)
        return binding.root
    }
}
