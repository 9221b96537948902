/*
 * RecyclerView adapter that binds a list of CountryInfo to rows and checks the row whose name
 * equals the filter. It hides the VIP badge unless showSelection is set and reports taps through
 * OnItemSelectedListener. updateItems refills the list in place and redraws every row.
 */
package com.calveria.vpn.view.listcountry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calveria.vpn.binding.ItemCountryBase
import com.calveria.vpn.util.PaymentPrefs
import com.pelrano.baseads.remote.model.CountryInfo

class CountryAdapter(
    items: MutableList<CountryInfo>,
    private var context: Context?,
    private var listener: OnItemSelectedListener
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    /**
     * The constructor's list is held without copying, so updateItems clearing and refilling it
     * also changes the caller's list.
     */
    private var items: MutableList<CountryInfo>? = items
    private var showSelection: Boolean = false
    private var filter: String? = null

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = items?.get(position)
        holder.binding.country = country
        // Only the row whose name equals the non-empty filter is checked.
        holder.binding.radioSelect.isChecked = !filter.isNullOrEmpty() && filter == country?.countryName
        // The badge is only ever hidden here, never made visible again.
        if (!showSelection) holder.binding.vipImage.visibility = View.GONE
        holder.itemView.setOnClickListener {
            country?.let {
                // The listener fires on every tap, but the tapped row is checked immediately only
                // for paid users; other rows keep their state until the next rebind.
                listener.onItemSelected(position, it)
                if(PaymentPrefs.isIabPaid(context)) {
                    holder.binding.radioSelect.isChecked = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ItemCountryBase.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CountryViewHolder(binding)
    }

    fun updateItems(items: MutableList<CountryInfo>, filter: String?, showSelection: Boolean) {
        this.items?.clear()
        this.items?.addAll(items)
        this.filter = filter
        this.showSelection = showSelection
        notifyDataSetChanged()
    }

    override fun getItemCount() = items!!.size

    class CountryViewHolder(val binding: ItemCountryBase) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, country: CountryInfo)
    }
}
