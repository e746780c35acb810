/*
 * Lists credit cards in a RecyclerView through ListAdapter. DiffUtil first matches rows by cardId
 * and then compares whole cards. Each bound row hands its card to data binding and routes taps on
 * the card view and on the action button to the two constructor callbacks.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi

class CreditCardAdapter(
    private val onClicked: (card: WalletUserVt4gCreditCardsApi.CreditCard) -> Unit,
    private val onEditButtonClicked: (card: WalletUserVt4gCreditCardsApi.CreditCard) -> Unit,
) : ListAdapter<WalletUserVt4gCreditCardsApi.CreditCard, CreditCardAdapter.CreditCardViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WalletUserVt4gCreditCardsApi.CreditCard>() {
            override fun areItemsTheSame(
                oldItem: WalletUserVt4gCreditCardsApi.CreditCard,
                newItem: WalletUserVt4gCreditCardsApi.CreditCard
            ): Boolean {
                // A matching cardId marks the same row, so changed fields update that row instead
                // of removing it and adding a new one.
                return (oldItem.cardId == newItem.cardId)
            }

            override fun areContentsTheSame(
                oldItem: WalletUserVt4gCreditCardsApi.CreditCard,
                newItem: WalletUserVt4gCreditCardsApi.CreditCard
            ): Boolean {
                // This uses the card's equals; when it returns false, the matched row is rebound.
                return oldItem == newItem
            }
        }
    }

    class CreditCardViewHolder(
        val binding: CreditCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): CreditCardViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The row is inflated against the parent for layout params but not attached, since
                // RecyclerView attaches it itself.
                val binding =
                    DataBindingUtil.inflate<CreditCardBinding>(
                        layoutInflater,
                        R.layout.item_credit_card_list,
                        parent,
                        false
                    )
                return CreditCardViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        val card = getItem(position)
        holder.binding.creditCard = card
        // Listeners are set again on every bind, so a recycled holder reports the card it
        // currently shows.
        holder.binding.cardView.setOnClickListener {
            onClicked(card)
        }
        holder.binding.actionButton.setOnClickListener {
            onEditButtonClicked(card)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        return CreditCardViewHolder.from(parent)
    }
}
