/*
 * Shows the coupons tab's rows from a list that starts empty and is swapped whole by setCoupons.
 * Each row is inflated from item_coupon_list. Binding fills the three text views from the coupon
 * at that position. The click listener is read at tap time and gets the tapped row view together
 * with the coupon.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity

/**
 * The coupons tab's rows: each coupon's title, issuing shop and end date; a tap goes to the
 * listener with the row's view (for the shared-element transition) and the coupon.
 */
class CouponAdapter(private val context: Context) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    /**
     * Empty until setCoupons is called, so getItemCount is 0 until then.
     */
    private var coupons: List<ShopCouponEntity> = emptyList()
    private var onCouponClick: ((View, ShopCouponEntity) -> Unit)? = null

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.coupon_title_text)
        val shopNameText: TextView = view.findViewById(R.id.coupon_shop_name_text)
        val endDateText: TextView = view.findViewById(R.id.coupon_end_date_text)
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller refreshes the
     * adapter after calling it.
     */
    fun setCoupons(list: List<ShopCouponEntity>) {
        coupons = list
    }

    fun setOnCouponClickListener(listener: (View, ShopCouponEntity) -> Unit) {
        onCouponClick = listener
    }

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.titleText.text = coupon.detail.title
        holder.shopNameText.text = coupon.issuingShop.name
        // endDate fills the format argument of the coupon_list_expiration_date_prefix string.
        holder.endDateText.text = context.getString(R.string.coupon_list_expiration_date_prefix, coupon.endDate)
        // it is the tapped itemView, so the caller receives the row's own view for the transition.
        holder.itemView.setOnClickListener { onCouponClick?.invoke(it, coupon) }
    }
}
