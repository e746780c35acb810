/*
 * Keeps its own list of shop entities and shows each one as a list_select_shop row. addItems
 * appends to that list, and clear empties it and redraws everything. onBindViewHolder binds the
 * row's entity and hands taps on two of its views to the single registered OnShopActionListener,
 * one as a click and one as a select.
 */
package com.walletconnect

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.shop.ShopSelectEntity

/**
 * Shops found by the shop picker. A tap on the row opens the shop, the select button picks it.
 */
class ShopSelectAdapter(private val activity: Activity) : RecyclerView.Adapter<ShopSelectAdapter.ViewHolder>() {

    interface OnShopActionListener {
        fun onShopClick(shopSelectEntity: ShopSelectEntity)
        fun onShopSelect(shopSelectEntity: ShopSelectEntity)
    }

    private val shops = ArrayList<ShopSelectEntity>()
    /**
     * Null until setOnShopActionListener is called, and taps before then are dropped by the safe
     * call in onBindViewHolder. Setting it again replaces the previous listener.
     */
    private var listener: OnShopActionListener? = null

    fun setOnShopActionListener(listener: OnShopActionListener) {
        this.listener = listener
    }

    /**
     * Appends a page of results; the caller notifies the change.
     */
    fun addItems(items: List<ShopSelectEntity>) {
        shops.addAll(items)
    }

    fun clear() {
        shops.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: xx2 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.list_select_shop, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shop = shops[position]
        holder.binding.f(shop)
        holder.binding.executePendingBindings()
        // The lambdas read listener when the tap happens, not when the row is bound, so a listener
        // set after rows are shown still gets their taps.
        holder.binding.a.setOnClickListener { listener?.onShopClick(shop) }
        holder.binding.e.setOnClickListener { listener?.onShopSelect(shop) }
    }

    override fun getItemCount(): Int = shops.size

    class ViewHolder(val binding: xx2) : RecyclerView.ViewHolder(binding.root)
}
