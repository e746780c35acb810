/*
 * Shows a list of ShopCouponEntity rows through data binding and reports the tapped coupon through
 * onClick. ListAdapter diffs each submitted list against the previous one with DIFF_CALLBACK, so
 * only rows that were added, removed, moved or changed are rebound.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.shop_crm.coupon.ShopCouponEntity

/**
 * The coupons given by a member shop, in a horizontal list; a tap hands the coupon to [onClick].
 */
class t83(private val onClick: (ShopCouponEntity) -> Unit) :
    ListAdapter<ShopCouponEntity, t83.CouponViewHolder>(DIFF_CALLBACK) {

    class CouponViewHolder(val binding: ItemMemberShopStatusDetailCouponBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row view itself; attaching it here too
     * would give it a parent before RecyclerView adds it, which fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_member_shop_status_detail_coupon,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.binding.setCoupon(coupon)
        /**
         * The listener captures the coupon of this bind, so a recycled holder reports the coupon
         * it shows now.
         */
        holder.binding.root.setOnClickListener { onClick(coupon) }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShopCouponEntity>() {
            override fun areItemsTheSame(oldItem: ShopCouponEntity, newItem: ShopCouponEntity): Boolean =
                oldItem.uniqueId == newItem.uniqueId

            override fun areContentsTheSame(oldItem: ShopCouponEntity, newItem: ShopCouponEntity): Boolean =
                oldItem == newItem
        }
    }
}
