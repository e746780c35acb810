/*
 * Displays a mixed list of section headers, offer items, campaign banners and tappable header
 * images in a RecyclerView, choosing one holder kind per item view type. Offer rows are filled by
 * a chain of private bind helpers called from onBindViewHolder. They rebuild reward-rate tags and
 * reviewer avatars on every bind, fill shop text and the bookmark icon, and dim and gray out
 * offers that have ended. The one ColorMatrix filter is shared by every grayed image and icon.
 * User actions go back out through the constructor callbacks or the view model: detail open,
 * bookmark toggle, header tap and campaign end.
 */
package com.walletconnect

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.co.vellera.R
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.utils.DimensionUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersCampaign
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsListItem
import jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemsListUser

/**
 * goDetail receives the offer item id and then its shop id; context may be null, and most helpers
 * then skip the work that needs it.
 */
class VipOffersAdapter(
    val context: Context?,
    private val viewModel: VipOffersViewModel,
    private val goDetail: Function2<Int, Int, Unit>,
    val onCampaignEnded: Function1<VipOffersCampaign, Unit>,
    private val onHeaderClicked: Function1<String, Unit>
) : ListAdapter<VipOffersListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The returned number picks the holder kind in onCreateViewHolder, so each item's viewType
     * must match the subclass that onBindViewHolder casts it to.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    companion object {
        /**
         * Identity is decided by isSameItem, and changed content by equals, so a row is rebound
         * only when its item value differs.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<VipOffersListItem>() {
            override fun areItemsTheSame(oldItem: VipOffersListItem, newItem: VipOffersListItem): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: VipOffersListItem, newItem: VipOffersListItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Glide target that puts a loaded bitmap as the start compound drawable of a reward tag view,
     * grayed out when the offer has ended.
     */
    class TagBitmapTarget(private val view: TextView, private val adapter: VipOffersAdapter, private val grayscale: Boolean) : CustomTarget<Bitmap>() {
        /**
         * On failure every compound drawable is cleared, so the tag shows text only.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        override fun onLoadCleared(drawable: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            val drawable = BitmapDrawable(adapter.context!!.resources, resource)
            drawable.colorFilter = if (grayscale) adapter.grayscaleFilter else null

            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * Saturation 0 removes all colour from whatever the filter is applied to; one instance serves
     * the tag icons, avatars and shop image.
     */
    private val grayscaleFilter = ColorMatrixColorFilter(
        ColorMatrix().apply { setSaturation(0f) }
    )

    /**
     * Converts a single ARGB colour to gray, keeping alpha, for the tag background and text
     * colours that cannot take a filter.
     */
    private fun toGrayscale(rgba: Int): Int {
        val alpha = Color.alpha(rgba)
        val red = Color.red(rgba)
        val green = Color.green(rgba)
        val blue = Color.blue(rgba)
        // Each term is floored by integer division; for white (255,255,255) the terms are 76 + 149
        // + 29 = 254, not 255.
        val averageGrayscale =
            red * 2990 / 10000 + green * 5870 / 10000 + blue * 1140 / 10000
        return Color.argb(alpha, averageGrayscale, averageGrayscale, averageGrayscale)
    }

    /**
     * Styles one reward tag from its alliance's colours and icon, graying the colours when
     * grayscale is set.
     */
    private fun bindRewardRateTag(
        view: TextView,
        text: String,
        alliance: Alliance,
        grayscale: Boolean
    ) {

        if (context == null) {
            return
        }
        // The text is set before the colours are parsed, so a bad colour string still leaves the
        // text in place; parseColor throws on it and the exception is only printed.
        try {
            view.text = text
            val backgroundColor = Color.parseColor(alliance.vipOffersTagBackgroundColor)
            view.backgroundTintList = ColorStateList.valueOf(if (grayscale) toGrayscale(
                backgroundColor
            ) else backgroundColor)

            val textColor = Color.parseColor(alliance.vipOffersTagTextColor)
            view.setTextColor(if (grayscale) toGrayscale(textColor) else textColor)

            // The icon size is 15 by 16 dp converted with screen density, e.g. density 2.0 gives
            // 30 by 32 px; loading is asynchronous and ends in TagBitmapTarget.
            val displayMetrics = context.resources.displayMetrics
            Glide.with(context)
                .asBitmap()
                .load(alliance.iconImage)
                .override((15 * displayMetrics.density).toInt(), (16 * displayMetrics.density).toInt())
                .into(TagBitmapTarget(view, this, grayscale))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Taps on ended offers are ignored; otherwise the detail callback gets the item id and its
     * shop id.
     */
    private fun onItemClick(item: VipOffersItemsListItem, ai: VipOffersAdapter, it: View) {
        // Check if item is ended
        if (item.isEndOfSale == true) {
            return
        }

        ai.goDetail(item.id, item.shop.id)
    }

    /**
     * The icon reflects bookmarkStatus at bind time; the click only asks the view model to toggle
     * and does not change the icon here.
     */
    private fun bindBookmark(binding: VipOffersItemBinding, item: VipOffersItemsListItem) {
        binding.bookmarkIcon.visibility = View.VISIBLE
        if (item.bookmarkStatus) {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark_on)
        } else {
            binding.bookmarkIcon.setImageResource(R.drawable.ic_vip_offers_bookmark)
        }

        binding.bookmarkButton.setOnClickListener {
            viewModel.toggleBookmark(item)
        }
    }

    /**
     * Rebuilds the reward-rate tags at the front of tagsLinearLayout and shows the valid-shop
     * count, using the alliance list held by the application view model.
     */
    private fun bindRewardRates(
        binding: VipOffersItemBinding,
        item: VipOffersItemsListItem,
        grayscale: Boolean
    ) {
        if (context == null) {
            return
        }
        val stock = item.stock
        val unlimitedStock = item.isUnlimitedStock

        val shopCount = item.validShopsCount

        val rewardRates = item.rewardRates ?: emptyList()

        val shopAlliance = item.shop.alliances
        val app = context.applicationContext as SLApplication
        val alliances = app.applicationViewModel.alliances.value

        // Holders are recycled, so tag views from an earlier bind are removed first; toList copies
        // the children so removal does not alter the sequence being iterated.
        binding.tagsLinearLayout
            .children
            .filter(RewardTagPredicate)
            .toList()
            .forEach(binding.tagsLinearLayout::removeView)

        // A rate is kept only when its tag text is non-empty and the alliance list is non-null and
        // holds an alliance with a matching identifier. When the list is null, or no alliance
        // matches, the none check does not yield false, so the rate is dropped. This guarantees
        // that the first lookup below finds a match.
        val filteredItem = rewardRates.filter {
            val tagText = it.tagText
            if (tagText.isNullOrEmpty() || alliances?.none { alliance ->
                    alliance.identifier == it.alliance
                } != false )
                false
            else
                true
        }

        // Each tag is inserted at index 0, so iterate in reverse to keep list order
        for (rewardRate in filteredItem.reversed()) {
            val newView = createRewardRateTextView()
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = dpToPx(8)
            newView.layoutParams = layoutParams
            val tagText = rewardRate.tagText ?: ""
            bindRewardRateTag(
                newView,
                tagText,
                alliances!!.first { it.identifier == rewardRate.alliance },
                grayscale
            )
            // Example: for kept rates [A, B], B is inserted at 0 and then A, giving A, B ahead of
            // the layout's other children.
            binding.tagsLinearLayout.addView(newView, 0)
        }

        // A count of 2 or more shows the text; otherwise INVISIBLE hides it but keeps its space in
        // the layout.
        if (shopCount >= 2) {
            binding.validShopsCountText.text = context.getString(R.string.vip_offers_valid_shop_count, shopCount)
            binding.validShopsCountText.setTextColor(
                ResourcesCompat.getColor(context.resources, R.color.textDarkGray, null)
            )
            binding.validShopsCountText.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(context.resources, R.color.white, null)
            )
            binding.validShopsCountText.visibility = View.VISIBLE
        } else {
            binding.validShopsCountText.visibility = View.INVISIBLE
        }

        // The hidden label is always made invisible for every bound offer.
        binding.hiddenLabel.visibility = View.INVISIBLE
    }

    /**
     * Missing names fall back to fixed placeholder text. Area and genre are joined by an
     * ideographic space, and the distance text, when coordinates and context exist and the text is
     * non-empty, is appended with no separator.
     */
    private fun bindShopInfo(
        binding: VipOffersItemBinding,
        shopName: String?,
        shopAreaName: String?,
        shopGenreName: String?,
        shopLat: Double?,
        shopLng: Double?
    ) {
        binding.shopNameText.text = shopName ?: "no name"
        var shopInfoString = (shopAreaName ?: "no area") + '\u3000' + (shopGenreName ?: "no genre")
        if (shopLat != null && shopLng != null && context != null) {
            val distanceString = SynchroUtils.getDistanceBetweenText(context, shopLat, shopLng)
            if (distanceString.isNotEmpty()) {
                shopInfoString += distanceString
            }
        }
        binding.shopInfoText.text = shopInfoString
    }

    /**
     * Shows reviewer avatars and a review-count label; an empty user list hides both and sets no
     * text.
     */
    private fun bindGoodReviewers(
        binding: VipOffersItemBinding,
        reviewCount: Int,
        goodReviewCount: Int,
        users: List<VipOffersItemsListUser>,
        grayscale: Boolean
    ) {
        if (users.isEmpty()) {
            binding.goodReviewersLabel.visibility = View.GONE
            binding.goodReviewerAvatars.visibility = View.GONE
            return
        } else {
            binding.goodReviewersLabel.visibility = View.VISIBLE
            binding.goodReviewerAvatars.visibility = View.VISIBLE
            // Avatars from a previous bind are cleared before the new ones are added.
            binding.goodReviewerAvatars.removeAllViews()

            if (context == null) {
                return
            }
            // Each avatar is a 20 dp square with 2 dp right padding, circle-cropped by Glide and
            // filtered gray for ended offers.
            for (user in users) {
                val imageView = AppCompatImageView(context!!)
                val width = DimensionUtils.dpToPx(context, 20)
                val height = DimensionUtils.dpToPx(context, 20)
                imageView.layoutParams = LinearLayout.LayoutParams(width, height)
                imageView.setPadding(0, 0, DimensionUtils.dpToPx(context, 2), 0)
                imageView.colorFilter = if (grayscale) grayscaleFilter else null
                GlideApp.with(context!!)
                    .load(user.image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
                binding.goodReviewerAvatars.addView(imageView)
            }
        }

        if (context == null) {
            return
        }

        binding.goodReviewersLabel.visibility = View.VISIBLE

        binding.goodReviewersLabel.text = String.format(
            context.getString(
                R.string.search_want_to_repeat,
                reviewCount,
                goodReviewCount
            )
        )

        val smallText = String.format(
            context.getString(
                R.string.search_want_to_repeat_1,
                reviewCount,
                goodReviewCount
            )
        )

        val noteText = String.format(context.getString(R.string.search_want_to_repeat_2))

        // The label ends as smallText followed by noteText. Only the note part is shrunk to 80%,
        // e.g. a 10-character smallText and a 5-character note put the span on characters 10 to
        // 15.
        val builder = SpannableStringBuilder()
        builder.append(smallText + noteText)
        builder.setSpan(RelativeSizeSpan(0.8f), smallText.length, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.goodReviewersLabel.text = builder
    }

    private fun createRewardRateTextView(): TextView {
        return TextView(context).apply {
            tag = "REWARD_RATE_TAG_TEXT_VIEW_TAG"
            background = ContextCompat.getDrawable(context, R.drawable.vip_offers_list_info_background)
            compoundDrawablePadding = dpToPx(4)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4))
            isSingleLine = true
            setTextColor(ContextCompat.getColor(context, R.color.textDarkGray))
            textSize = 11f
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    /**
     * Passes the header's headerId to the header click callback.
     */
    private fun onHeaderClick(ai: VipOffersAdapter, item: VipOffersListItem.Header, it: View) {
        ai.onHeaderClicked(item.headerId)
    }

    /**
     * View types 0 to 3 map to section header, offer item, campaign banner and header image; any
     * other value falls back to the offer item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SectionHeaderViewHolder.create(parent)
            1 -> VipOffersItemViewHolder.create(parent)
            2 -> AllianceCampaignBannerViewHolder.create(parent)
            3 -> VipOffersHeaderViewHolder.create(parent)
            else -> VipOffersItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding stops when position is past the current list size.
        if (itemCount <= position) return
        when (holder) {
            is VipOffersItemViewHolder -> {
                val item = getItem(position) as VipOffersListItem.Item
                val offersItem: VipOffersItemsListItem = item.item

                holder.binding.bind(offersItem)

                // Ended offers fade every root child except the sales-ended text to half opacity,
                // and the same flag grays tags, shop image and avatars.
                val endOffSale = offersItem.isEndOfSale == true
                for (i in 0 until holder.binding.rootLayout.childCount) {
                    val childView = holder.binding.rootLayout.getChildAt(i)
                    if (childView.id != R.id.sales_ended_text) {
                        childView.alpha = if (endOffSale) 0.5f else 1f
                    }
                }

                // The helpers run on every bind because they remove or reset what a recycled
                // holder showed before.
                bindRewardRates(holder.binding, offersItem, endOffSale)
                bindShopInfo(
                    holder.binding,
                    offersItem.shop.name,
                    offersItem.shop.displayArea,
                    offersItem.shop.genre,
                    offersItem.shop.lat,
                    offersItem.shop.lng
                )

                holder.binding.shopImage.colorFilter = if (endOffSale) grayscaleFilter else null

                bindGoodReviewers(
                    holder.binding,
                    offersItem.shop.reviewCount,
                    offersItem.shop.goodReviewCount,
                    offersItem.shop.goodReviewUsers,
                    endOffSale
                )
                bindBookmark(holder.binding, offersItem)

                // The listener captures offersItem, so a tap acts on the item bound at that
                // moment.
                holder.binding.itemClickView.setOnClickListener {
                    onItemClick(offersItem, this, it)
                }
            }
            is SectionHeaderViewHolder -> {
                val item = getItem(position) as VipOffersListItem.SectionHeader
                holder.binding.title.text = item.title
            }
            is AllianceCampaignBannerViewHolder -> {
                // The banner view receives the campaign, and its end listener is forwarded to the
                // adapter's onCampaignEnded callback.
                val item = getItem(position) as VipOffersListItem.AllianceCampaignBanner
                holder.binding.campaignBanner.campaign = item.campaign
                holder.binding.campaignBanner.onCampaignEndedListener = { onCampaignEnded(it) }
            }
            is VipOffersHeaderViewHolder -> {
                val item = getItem(position) as VipOffersListItem.Header

                holder.binding.headerImage.setImageResource(item.imageRes)
                // The click listener is replaced on each bind so it carries the current header
                // item.
                holder.binding.headerClick.setOnClickListener {
                    onHeaderClick(this, item, it)
                }
            }
        }
    }
}
