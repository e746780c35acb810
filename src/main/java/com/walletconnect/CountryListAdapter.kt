/*
 * Shows a list of countries, each row with the bean's emoji and its name translated by
 * SynchroUtils into the current language from LocaleUtils. Tapping a row passes its bean to
 * listener.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.R.id as ViewIds
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils

class CountryListAdapter(private val context: Context?): RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    var listener: OnCountrySelectedListener? = null
    /**
     * Read on each bind and for the item count; one row per entry, in list order.
     */
    var countries: List<CountryDetailBean> = listOf()

    class CountryViewHolder(view: View): RecyclerView.ViewHolder(view){
        val container: LinearLayout = view.findViewById(ViewIds.countryRow)
        val emojiText: TextView = view.findViewById(ViewIds.countryEmoji)
        val nameText: TextView = view.findViewById(ViewIds.countryName)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val bean = countries[position]
        holder.emojiText.text = bean.emoji
        // The text shown is the localized result, not bean.name itself.
        holder.nameText.text = SynchroUtils.getCountryName(bean.name, LocaleUtils.getCurrentLanguage(context))

        // The click handler is attached only if a listener exists at bind time, so a listener set
        // later reaches rows only once they are bound again.
        listener?.let {
            holder.container.setOnClickListener { _ ->
                it.onCountrySelected(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.list_select_country, parent, false
        )
        return CountryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(bean: CountryDetailBean)
    }
}
