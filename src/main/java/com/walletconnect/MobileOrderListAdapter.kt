/*
 * Renders mobile-order offers as RecyclerView rows, dimming, graying and labelling each row from
 * the offer's sale state, stock, sales count and dates. Lists submitted to the ListAdapter are
 * compared by DIFF_CALLBACK, and onCreateViewHolder builds holders for view type 1.
 * onBindViewHolder fills each binding and hands shop text and bookmark state to helpers. A tap
 * reaches goDetail through onItemClicked unless the sale has ended, and each row's countdown
 * starts when it is attached to the window.
 */
package com.walletconnect

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ListItem as MobileOrderListItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.vellera.R
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.appApi.MobileOrderApi

class MobileOrderListAdapter(private val context: Context?, private val goDetail: (Int, Int) -> Unit) : ListAdapter<MobileOrderListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Shared zero-saturation filter that turns the item image and limited icon gray for ended
     * sales; it is reset to null otherwise, so recycled rows get their colour back.
     */
    private val grayscaleFilter = ColorMatrixColorFilter(ColorMatrix().apply {
        setSaturation(0f)
    })
    /**
     * Parses API timestamps that carry a numeric zone offset such as +0900, using the default
     * locale because none is given.
     */
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    private val locale = LocaleUtils.getCurrentLocale(context)
    /**
     * Japanese shows month/day without leading zeros plus the time, English pads both to two
     * digits, and any other language gets a short date with no time.
     */
    private val displayDateFormat = when (locale.language) {
        "ja" -> SimpleDateFormat("M/d HH:mm", locale)
        "en" -> SimpleDateFormat("MM/dd HH:mm", locale)
        else -> DateFormat.getDateInstance(DateFormat.SHORT, locale)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MobileOrderListItem>() {
            // Rows are matched by isSameItem and compared by equals, so a changed field rebinds
            // the same row instead of replacing it.
            override fun areItemsTheSame(oldItem: MobileOrderListItem, newItem: MobileOrderListItem): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: MobileOrderListItem, newItem: MobileOrderListItem): Boolean {
                return oldItem == newItem
            }
        }

        private fun onItemClicked(item: MobileOrderApi.MobileOrderItem, adapter: MobileOrderListAdapter, view: View) {
            // Ended sales ignore taps; otherwise goDetail receives the item id first and then the
            // shop id.
            if (item.isEndOfSale == true) {
                return
            }

            adapter.goDetail.invoke(item.id, item.shop.id)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Only MobileOrderViewHolder holders are accepted, and the item is cast to ListItem.Item, so
     * other types throw. Properties are set for both sale states because holders are recycled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder !is MobileOrderViewHolder) {
            throw RuntimeException()
        }
        val item = getItem(i)
        val vipOffer = (item as MobileOrderListItem.Item).item
        val binding = holder.binding
        binding.setItem(vipOffer)

        // The flag is nullable, and only an explicit true marks the sale as ended.
        val isEndOfSale = vipOffer.isEndOfSale == true

        // Every child except the sales-ended text fades to half opacity when the sale has ended;
        // return@apply skips just that one child.
        for (childIndex in 0 until binding.contentLayout.childCount) {
            binding.contentLayout.getChildAt(childIndex).apply {
                if (id == R.id.sales_ended_text) {
                    return@apply
                }
                alpha = if (isEndOfSale) 0.5f else 1f
            }
        }
        bindShopInfo(binding, vipOffer.shop.name, vipOffer.shop.displayArea, vipOffer.shop.genre, vipOffer.shop.lat, vipOffer.shop.lng)

        binding.itemImage.colorFilter = if (isEndOfSale) grayscaleFilter else null

        bindBookmarkState(binding, vipOffer)
        binding.itemLayout.setOnClickListener {
            onItemClicked(vipOffer, this, it)
        }
        binding.limitedIcon.visibility = if (vipOffer.isDisplayLimitedIcon) View.VISIBLE else View.GONE
        binding.limitedIcon.colorFilter = if (isEndOfSale) grayscaleFilter else null
        binding.limitedCountText.visibility = if (vipOffer.isDisplayLimitedIcon) View.VISIBLE else View.GONE
        // Without a context the method stops here, leaving the limited count, remaining time,
        // labels, quantity, sold count and period texts unchanged.
        val context = context ?: return
        binding.limitedCountText.text = String.format(context.getString(R.string.limited_count_template), vipOffer.limitedQuantity)

        val endDateTime = apiDateFormat.parse(vipOffer.endAt)
        binding.remainingTimeView.endDate = endDateTime
        // The difference is in milliseconds: the limit 10_000_000 * 36 is 360,000,000 ms, which is
        // 100 hours. A null end date gives a large negative value, which passes the check.
        val remainedSeconds = (endDateTime?.time ?: 0L) - Date().time
        val isDisplayRemainingTime = vipOffer.isDisplayRemainingTime && !isEndOfSale && remainedSeconds < (10_000_000 * 36)
        binding.remainingTimeView.visibility = if (isDisplayRemainingTime) View.VISIBLE else View.GONE

        binding.newLabel.visibility = if (vipOffer.isNewItem) View.VISIBLE else View.GONE
        binding.highlightText.setTextColor(ContextCompat.getColor(context, if (isEndOfSale) R.color.gray else R.color.colorPrimary))
        binding.remainingQuantityCard.visibility = if (vipOffer.isDisplayRemainingQuantity) View.VISIBLE else View.GONE
        binding.remainingQuantityCard.setCardBackgroundColor(ContextCompat.getColor(context, if (isEndOfSale) R.color.gray else R.color.colorPrimary))
        val remainingItemCountString = String.format(context.getString(R.string.remained_count_template), vipOffer.stock)
        val stockText = vipOffer.stock.toString()
        // indexOf finds the first occurrence of the stock digits. For example, if the formatted
        // text were "Left 12 items" with stock 12, the span would cover indices 5 to 7 and enlarge
        // "12" by 1.33.
        val amountIndex: Int = remainingItemCountString.indexOf(stockText)
        // 残り数の数字部分の文字サイズを変更
        binding.remainingQuantityText.text = SpannableString(remainingItemCountString).apply {
            setSpan(RelativeSizeSpan(1.33f), amountIndex, amountIndex + stockText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.sellingWellLabel.visibility = if (vipOffer.isSellingWellItem) View.VISIBLE else View.GONE
        val soldItemCountString = String.format(context.getString(R.string.sold_count_template), vipOffer.sellingWellItemCount)
        val soldAmount = vipOffer.sellingWellItemCount.toString()
        // The sold count uses the same first-occurrence lookup as the stock text.
        val soldAmountIndex: Int = soldItemCountString.indexOf(soldAmount)
        // 販売数の数字部分の文字サイズを変更
        binding.soldCountText.text = SpannableString(soldItemCountString).apply {
            setSpan(RelativeSizeSpan(1.33f), soldAmountIndex, soldAmountIndex + soldAmount.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.soldCountText.setTextColor(ContextCompat.getColor(context, if (isEndOfSale) R.color.gray else R.color.colorPrimary))

        // A null parse result leaves that side of the period empty.
        val startDate = apiDateFormat.parse(vipOffer.startAt)?.let { displayDateFormat.format(it) }
        val endDate = apiDateFormat.parse(vipOffer.endAt)?.let { displayDateFormat.format(it) }
        binding.sellingPeriodText.text = String.format(context.getString(R.string.selling_period_template), startDate ?: "", endDate ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns each item's viewType, so any value other than 1 throws here.
        return when (viewType) {
            1 -> MobileOrderViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }

    private fun noOpClick(view: View) {}

    private fun bindBookmarkState(binding: MobileOrderItemBinding, item: MobileOrderApi.MobileOrderItem) {
        // INVISIBLE keeps the icon's layout space. The early return skips setting the bookmark
        // button listener, so the button keeps whatever listener an earlier bind set.
        if (item.isMobileOrder) {
            // 非表示
            binding.bookmarkIcon.visibility = View.INVISIBLE
            return
        }

        // Other items show the on or off drawable according to bookmarkStatus, and the button gets
        // a listener that makes it clickable but does nothing.
        binding.bookmarkIcon.visibility = View.VISIBLE
        if (item.bookmarkStatus) {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark_on)
        } else {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark)
        }

        // 何もしないクリックイベントを設定する
        binding.bookmarkButton.setOnClickListener(this::noOpClick)
    }

    private fun bindShopInfo(binding: MobileOrderItemBinding, name: String?, area: String?, genre: String?, lat: Double?, lng: Double?) {
        binding.shopNameText.text = name ?: "no name"

        // Area and genre are joined by a full-width space, and each has its own placeholder when
        // null.
        var text = "${area ?: "no area"}　${genre ?: "no genre"}"
        // 位置情報がとれる場合は、位置情報と距離を計算して表示
        if (lat != null && lng != null) {
            // The distance is appended only when both coordinates and the context exist and
            // SynchroUtils returns non-empty text.
            if (context != null) {
                val distanceBetweenText = SynchroUtils.getDistanceBetweenText(context, lat, lng)
                if (distanceBetweenText.isNotEmpty()) {
                    text += distanceBetweenText
                }
            }
        }

        binding.shopInfoText.text = text
    }

    /**
     * The countdown restarts on every attach, including rows scrolled back into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is MobileOrderViewHolder) {
            holder.binding.remainingTimeView.startCountdown()
        }
    }
}
