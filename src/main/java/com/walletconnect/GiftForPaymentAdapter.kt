/*
 * Drives a RecyclerView list of gift rows and supporting rows for a payment screen. Each list item
 * reports an integer view type, onCreateViewHolder turns types 1 to 7 into matching holders
 * through per-holder factories, and onBindViewHolder casts the item to the subtype that fits the
 * holder and fills its binding. Clicks are passed to the three constructor callbacks rather than
 * handled here. List updates go through ListAdapter, which compares old and new lists with
 * DIFF_CALLBACK.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * onPromotionCodeButtonClicked receives the typed code text, onSelected receives a gift id or null
 * from the no-ticket row, and onItemClicked receives the gift id from a row's button.
 */
class GiftForPaymentAdapter(
    private val context: Context,
    private val onPromotionCodeButtonClicked: (String) -> Unit,
    private val onSelected: (Int?) -> Unit,
    private val onItemClicked: (Int) -> Unit
) : ListAdapter<MyVelleRaGiftForSynchroPayListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The item's viewType() must return one of the values handled in onCreateViewHolder, 1 to 7,
     * or creating the holder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number here is paired with the item subtype that onBindViewHolder later casts to,
        // so the numbers returned by viewType() and this mapping must agree.
        return when (viewType) {
            1 -> {
                GiftItemViewHolder.FACTORY.create(parent)
            }
            2 -> {
                SectionHeaderViewHolder.FACTORY.create(parent)
            }
            3 -> {
                PromotionCodeViewHolder.FACTORY.create(parent)
            }
            4 -> {
                NoteViewHolder.FACTORY.create(parent)
            }
            5 -> {
                UseNoTicketViewHolder.FACTORY.create(parent)
            }
            6 -> {
                LoadingViewHolder.FACTORY.create(parent)
            }
            7 -> {
                EmptyViewHolder.FACTORY.create(parent)
            }
            else -> {
                // An unknown view type throws a RuntimeException with no message.
                throw RuntimeException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class selects the branch, and each cast assumes that getItem(position) is
        // the subtype matching that holder; if the view type and the item disagree, the cast
        // throws ClassCastException.
        when (holder) {
            is GiftItemViewHolder -> {
                val item = getItem(position) as MyVelleRaGiftForSynchroPayListItem.Item
                val binding = holder.binding
                binding.enabled = item.isEnabled
                binding.giftItem = item.giftItem

                // Only the YEN currency has a branch: it fills discount_template with the discount
                // amount and the yen label, in that argument order; for other values this when
                // does nothing.
                when (item.giftItem.discountCurrency) {
                    WalletUserApi.MyVelleRaGiftItemForPayment.Currency.YEN -> {
                        val currencyLabel = context.getString(R.string.wallet_card_yen)
                        binding.buttonText.text = String.format(
                            context.getString(R.string.discount_template),
                            item.giftItem.discountAmount,
                            currencyLabel
                        )
                    }
                }

                // The limit date is parsed with the app's current locale and must have the form
                // year-month-day, T, time to seconds, and a numeric zone offset such as +0900;
                // text that does not match throws ParseException, and a null parse result sets the
                // description to null.
                binding.descriptionText.text = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    LocaleUtils.getCurrentLocale(context)
                )
                    .parse(item.giftItem.limitDate)?.let {
                        // The parsed date is reformatted in LONG date style using the JVM default
                        // locale, not the locale used for parsing.
                        val dateStr = DateFormat.getDateInstance(DateFormat.LONG).format(it)
                        context.getString(R.string.common_limited_time, dateStr)
                    }

                // Listeners are set on every bind, so a recycled holder always reports the id of
                // the item it is showing now.
                binding.thirdIcon.setOnClickListener {
                    onSelected(item.giftItem.id)
                }
                binding.button.setOnClickListener {
                    onItemClicked(item.giftItem.id)
                }
            }
            is SectionHeaderViewHolder -> {
                val item = getItem(position) as MyVelleRaGiftForSynchroPayListItem.SectionHeader
                holder.binding.apply {
                    sectionTitle.setText(item.title)
                }
            }
            is PromotionCodeViewHolder -> {
                val item = getItem(position) as MyVelleRaGiftForSynchroPayListItem.PromotionCode
                holder.binding.apply {
                    // The input is disabled once a code has been applied, but the apply button
                    // stays clickable and sends whatever text the field holds at click time.
                    promotionCodeInput.isEnabled = !item.isApplied
                    applyButton.setOnClickListener {
                        onPromotionCodeButtonClicked(promotionCodeInput.text.toString())
                    }
                }
            }
            is NoteViewHolder -> {
                val item = getItem(position) as MyVelleRaGiftForSynchroPayListItem.Note
                holder.binding.apply {
                    noteText.setText(item.text)
                }
            }
            is UseNoTicketViewHolder -> {
                val item = getItem(position) as MyVelleRaGiftForSynchroPayListItem.UseNoTicket
                val binding = holder.binding
                // Tapping the image calls the same onSelected callback as a gift row's icon, but
                // passes null instead of a gift id.
                binding.setChecked(item.isChecked)
                binding.image.setOnClickListener { onSelected(null) }
            }
            is LoadingViewHolder -> {
                // Nothing to do
            }
            is EmptyViewHolder -> {
                // Nothing to do
            }
        }

    }

    /**
     * Every holder class owns a factory instance in its companion object; each factory inflates
     * with attachToRoot set to false, because the RecyclerView attaches item views itself.
     */
    class GiftItemViewHolder(val binding: GiftPaymentBinding) : RecyclerView.ViewHolder(binding.root) {
        class GiftItemViewHolderFactory {
            fun create(parent: ViewGroup): GiftItemViewHolder {
                return GiftItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_my_synchro_life_gift_item_for_payment,
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            val FACTORY = GiftItemViewHolderFactory()
        }
    }

    class SectionHeaderViewHolder(val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        class SectionHeaderViewHolderFactory {
            fun create(parent: ViewGroup): SectionHeaderViewHolder {
                return SectionHeaderViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_my_synchro_life_gift_item_for_payment_list_section_header,
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            val FACTORY = SectionHeaderViewHolderFactory()
        }
    }

    class PromotionCodeViewHolder(val binding: PromotionCodeBinding) : RecyclerView.ViewHolder(binding.root) {
        class PromotionCodeViewHolderFactory {
            fun create(parent: ViewGroup): PromotionCodeViewHolder {
                return PromotionCodeViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_my_synchro_life_gift_item_for_payment_list_promotion_code,
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            val FACTORY = PromotionCodeViewHolderFactory()
        }
    }

    class NoteViewHolder(val binding: NoteBinding) : RecyclerView.ViewHolder(binding.root) {
        class NoteViewHolderFactory {
            fun create(parent: ViewGroup): NoteViewHolder {
                return NoteViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_my_synchro_life_gift_item_for_payment_list_note,
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            val FACTORY = NoteViewHolderFactory()
        }
    }

    class UseNoTicketViewHolder(val binding: BooleanCardBinding) : RecyclerView.ViewHolder(binding.root) {
        class UseNoTicketViewHolderFactory {
            fun create(parent: ViewGroup): UseNoTicketViewHolder {
                return UseNoTicketViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_my_synchro_life_gift_item_for_payment_list_use_no_ticket,
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            val FACTORY = UseNoTicketViewHolderFactory()
        }
    }

    /**
     * The loading and empty rows inflate plain layouts without data binding and cast the inflated
     * root to ViewGroup, so each layout's root must be a ViewGroup.
     */
    class LoadingViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        class LoadingViewHolderFactory {
            fun create(parent: ViewGroup): LoadingViewHolder {
                return LoadingViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false) as ViewGroup
                )
            }
        }

        companion object {
            val FACTORY = LoadingViewHolderFactory()
        }
    }

    class EmptyViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        class EmptyViewHolderFactory {
            fun create(parent: ViewGroup): EmptyViewHolder {
                return EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false) as ViewGroup
                )
            }
        }

        companion object {
            val FACTORY = EmptyViewHolderFactory()
        }
    }

    companion object {
        /**
         * areItemsTheSame uses the item's own isSameItem to decide whether two entries are the
         * same row, and areContentsTheSame uses equals, so a row is rebound only when equals
         * reports a change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyVelleRaGiftForSynchroPayListItem>() {
            override fun areItemsTheSame(
                oldItem: MyVelleRaGiftForSynchroPayListItem,
                newItem: MyVelleRaGiftForSynchroPayListItem
            ): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(
                oldItem: MyVelleRaGiftForSynchroPayListItem,
                newItem: MyVelleRaGiftForSynchroPayListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
