/*
 * Shows the free countries from the server config that SharedPrefs holds, as a vertical list.
 * Tapping a row logs an analytics event, hands the chosen country back to the host activity as a
 * RESULT_OK extra, and closes it. onCreateView assigns the lateinit binding, so it has to run
 * before initView touches the RecyclerView. Filtering happens once, in initView.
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
import com.calveria.vpn.binding.CountryFreeBinding
import com.calveria.vpn.util.AnalyticsEvents
import com.calveria.vpn.util.AppConstants
import com.calveria.vpn.view.listcountry.CountryActivity
import com.calveria.vpn.view.listcountry.CountryAdapter
import com.pelrano.baseads.remote.model.CountryInfo
import com.pelrano.baseads.util.Logger
import com.pelrano.baseads.util.SharedPrefs

class CountryListFragment : BaseFragment() {

    private lateinit var binding: CountryFreeBinding
    private var countryAdapter: CountryAdapter? = null
    /**
     * Cleared before each refill, so running initView again replaces the rows instead of appending
     * to them.
     */
    private var countries: MutableList<CountryInfo> = mutableListOf()

    companion object {
        fun newInstance(): CountryListFragment {
            return CountryListFragment()
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val linearLayoutManager = LinearLayoutManager(lifecycleActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rcvCountryFree.layoutManager = linearLayoutManager
        // The adapter starts with an empty list and only gets its rows later, from updateItems.
        countryAdapter = CountryAdapter(
            ArrayList(),
            lifecycleActivity,
            object : CountryAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int, country: CountryInfo) {
                    AnalyticsEvents.trackEvent(
                        lifecycleActivity,
                        AnalyticsEvents.countryClickItemFree + "_" + country.countryCode
                    )
                    val intent = Intent().apply {
                        putExtra(AppConstants.clickItemKey, country)
                    }
                    // Both calls are skipped if the fragment is no longer attached to an activity.
                    lifecycleActivity?.setResult(Activity.RESULT_OK, intent)
                    lifecycleActivity?.finish()
                }
            })
        binding.rcvCountryFree.adapter = countryAdapter

        try {
            // A null config skips the whole block, and the adapter keeps its empty list.
            val loginResponse = SharedPrefs.getInstance(lifecycleActivity?.applicationContext).serverVpnConfig
            countries.clear()
            if (loginResponse != null) {
                Logger.log("severVpn :$loginResponse")
                // When isStatus is false the adapter is never updated, so nothing is listed.
                if (loginResponse.isStatus) {
                    val countryInfos = loginResponse.dataCountry
                    if (countryInfos != null && countryInfos.size > 0) {
                        for (countryInfo in countryInfos) {
                            // Keeps only entries whose isPro() is false: a config with 5
                            // countries, 2 of them pro, lists 3.
                            if (!countryInfo.isPro()) {
                                countries.add(countryInfo)
                            }
                        }
                    }
                    // The host must be a CountryActivity. Any other host makes this cast throw,
                    // the catch below handles it, and the filtered list never reaches the adapter.
                    val countryActivity = lifecycleActivity as CountryActivity
                    // Passes the host activity's current country name along with the filtered
                    // list, with false as the third argument.
                    countryAdapter?.updateItems(countries, countryActivity.getCountryName(), false)
                }
            }
        } catch (e: Exception) {
            // Any failure is only printed, and the adapter keeps whatever it held before.
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CountryFreeBinding.inflate(inflater, container, false)
        return binding.root
    }
}
