/*
 * Shows shop cards and loading rows in a RecyclerView. The view type of each row comes from the
 * index of its entry in items: 0 inflates a data-bound card row and 1 a loading row, and any other
 * value throws. A bound card row draws its card and passes row clicks to onItemClickListener.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class CardListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter is plain, so a newly assigned list appears only after the adapter is notified of
     * the change.
     */
    var items: List<i83> = emptyList()
    var onItemClickListener: ((View, ShopStatusApi.ShopStatusCard) -> Unit)? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> CardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_member_shop_card, parent, false))
        1 -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member_shop_card_list_loading, parent, false))
        else -> throw RuntimeException()
    }
    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = items[position].index
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardViewHolder -> {
                // Only view type 0 creates a CardViewHolder, so a type-0 entry that is not an
                // i83.a fails this cast.
                val card = (items[position] as i83.a).card
                holder.binding.cardView.bindCard(card)
                // The listener is read at click time, so one assigned after binding still gets
                // clicks; while it is null, clicks do nothing.
                holder.binding.root.setOnClickListener { onItemClickListener?.invoke(it, card) }
            }
            is LoadingViewHolder -> {}
        }
    }

    class CardViewHolder(val binding: ItemMemberShopCardBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(val view: View) : RecyclerView.ViewHolder(view as ViewGroup)
}
