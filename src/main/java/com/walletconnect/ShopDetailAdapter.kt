/*
 * Drives a RecyclerView that shows a shop's detail page as a list of typed rows: a member reward
 * header, a reward-rate row, a map, image tabs, a banner, photo pairs, a review header and review
 * feed entries, ending with a blank row. setItems supplies the ShopDetailItem list.
 * getItemViewType maps each item's type to a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts that holder back and passes it the item's per-type data.
 * Click handlers in the holders start other activities or call callbacks carried in the item data.
 * A shared ShopReviewsEntity LiveData, observed from construction, updates or removes the feed
 * rows whose review_id matches.
 */
package com.walletconnect

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import java.sql.Timestamp
import java.text.SimpleDateFormat
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.review.ReviewDetailActivity
import jp.co.vellera.shop.ShopEditActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

/**
 * The constructor arguments are kept for the adapter's lifetime. context inflates most rows.
 * lifecycleOwner, fragmentManager and shopReviewsEntityLiveData are handed to feed holders,
 * fragmentManager also goes to map holders, and lifecycleOwner scopes the review observer.
 */
class ShopDetailAdapter(
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity>,
        val fragmentManager: FragmentManager) : RecyclerView.Adapter<ShopDetailAdapter.BlankViewHolder>()
{
    /**
     * Only setItems replaces this list, and it keeps the list object it was given rather than a
     * copy, so the caller and the adapter share it. onReviewChanged later removes from it or edits
     * it in place.
     */
    var items: MutableList<ShopDetailItem> = ArrayList()
        private set

    /**
     * Registering here means the observer exists as soon as the adapter is built, before any items
     * are set. A change delivered while items is empty matches nothing.
     */
    init {
        observeReviews()
    }

    /**
     * Base of every holder; used directly for the trailing blank row and any unmatched view type,
     * and never bound with data.
     */
    open class BlankViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class MemberTopViewHolder(view: View) : BlankViewHolder(view) {
        private val avatarView = view.findViewById<CircleImageView>(R.id.avatar)
        private val titleView = view.findViewById<AppCompatTextView>(R.id.title)
        private val timeView = view.findViewById<AppCompatTextView>(R.id.time)

        /**
         * Fills the avatar, a title with the reward rate highlighted and an optional deadline
         * line, and forwards row taps to the item's onClick.
         */
        fun bind(memberTopData: ShopDetailItem.MemberTopData) {
            // With an empty URL no load is started and the avatar view is left unchanged.
            if (memberTopData.avatarUrl.isNotEmpty()) {
                GlideApp.with(itemView.context)
                        .load(memberTopData.avatarUrl)
                        .error(R.drawable.user_icon_default)
                        .into(avatarView)
            }
            // rewardRate is a fraction, so 0.05 becomes 5 before formatting; the full-width
            // percent sign is then appended.
            val rateString = "${PercentFormat.format(memberTopData.rewardRate * 100)}％"
            val text = itemView.context.getString(R.string.member_shop_reward_rate_message_template, rateString)
            // The rate text is located inside the filled template so that only that substring gets
            // the primary color; with rateString "5％" found at index 10, the span covers 10 to 12.
            val index = text.indexOf(rateString)
            titleView.text = SpannableString(text).apply {
                setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)),
                        index, index + rateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // A timestamp of exactly 0.0 means there is no deadline, and the line is hidden.
            if (memberTopData.timestamp == 0.0) {
                timeView.visibility = View.GONE
            } else {
                timeView.visibility = View.VISIBLE
                // The value is in seconds; multiplying by 1000 gives the milliseconds Timestamp
                // takes, e.g. 1700000000.0 becomes 1700000000000.
                val timestamp = Timestamp((memberTopData.timestamp * 1000).toLong())
                val timeText = SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleUtils.getCurrentLocale(itemView.context)).format(timestamp)
                timeView.text = itemView.context.getString(R.string.common_limited_time, timeText)
            }

            itemView.setOnClickListener { memberTopData.onClick() }
        }
    }

    /**
     * Uses data binding rather than findViewById lookups.
     */
    class RewardRateViewHolder(val binding: SynchroPayRewardRateBinding) : BlankViewHolder(binding.root) {
        companion object {
            /**
             * Inflates without attaching to parent, as RecyclerView requires, and wraps the
             * generated binding.
             */
            fun create(parent: ViewGroup): RewardRateViewHolder {
                return RewardRateViewHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.view_shop_detail_synchro_pay_reward_rate,
                        parent,
                        false
                ))
            }
        }

        fun bind(rewardRateData: ShopDetailItem.RewardRateData) {
            val rateText = binding.rateText
            // Binding this row always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * Each holder owns its own MapView and drives that view's lifecycle itself, so the map starts
     * loading when the holder is built, not when it is bound.
     */
    class MapViewHolder(view: View, val fragmentManager: FragmentManager) : BlankViewHolder(view), OnMapReadyCallback {
        private var mapData: ShopDetailItem.MapData? = null

        private val overlayImage = view.findViewById<AppCompatImageView>(R.id.overlayImage)
        private val mapView = view.findViewById<MapView>(R.id.map)
        private val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)

        private val cardView = view.findViewById<MaterialCardView>(R.id.cardView)
        private val infoLayout = view.findViewById<ConstraintLayout>(R.id.infoLayout)
        private val actionButton = view.findViewById<MaterialButton>(R.id.actionButton)

        init {
            // The MapView needs its lifecycle calls forwarded, so it is created with no saved
            // state and resumed here; getMapAsync then delivers the map to onMapReady on this
            // holder.
            mapView.onCreate(null)
            mapView.onResume()
            mapView.getMapAsync(this)
        }

        /**
         * Stores mapData for onMapReady and wires the touch and click handling; the map camera is
         * not moved here.
         */
        fun bind(mapData: ShopDetailItem.MapData) {
            this.mapData = mapData

            // Keeps the scrolling parent from taking over touches while the map is dragged
            overlayImage.setOnTouchListener { view, event ->
                when (event.action) {
                    // DOWN and MOVE return false so the event still reaches the map underneath
                    // while the parent is told not to intercept. UP hands interception back and
                    // consumes the event.
                    MotionEvent.ACTION_DOWN -> {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    else -> true
                }
            }

            // With no reviews the info panel stays hidden and none of its listeners are set.
            if (mapData.reviewCount == 0) {
                infoLayout.visibility = View.GONE
            } else {
                infoLayout.visibility = View.VISIBLE
                // Tapping the card hides the panel until the row is bound again.
                cardView.setOnClickListener {
                    infoLayout.visibility = View.GONE
                }
                animationView.setOnClickListener {
                    animationView.playAnimation()
                }

                actionButton.setOnClickListener {
                    // Logged-out users are sent to registration through the hosting BaseActivity;
                    // if the context does not resolve to one, the tap does nothing.
                    if (!(itemView.context.applicationContext as SLApplication).account.isLoggedIn()) {
                        val activity = it.context.findActivity() as? BaseActivity
                        activity?.startRegistration()
                    } else {
                        // Logged-in users open the shop editor with this row's shopId.
                        itemView.context.startActivity(Intent(itemView.context, ShopEditActivity::class.java).apply {
                            putExtra("shopId", mapData.shopId)
                        })
                    }
                }
            }
        }

        /**
         * The lint warning is suppressed because the fine-location permission is checked right
         * before the my-location layer is enabled.
         */
        @SuppressLint("MissingPermission")
        override fun onMapReady(googleMap: GoogleMap) {
            googleMap.apply {
                isIndoorEnabled = false
                uiSettings.isTiltGesturesEnabled = false
                if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isMyLocationEnabled = true
                }
                // The camera first jumps to the location stored in Settings at zoom 0, the
                // whole-world level, so the map has a position even when the shop has no
                // coordinates.
                val position = CameraPosition.Builder()
                        .target(LatLng(Settings.getLatitude(itemView.context), Settings.getLongitude(itemView.context)))
                        .zoom(0f)
                        .build()
                moveCamera(CameraUpdateFactory.newCameraPosition(position))
                // This step needs mapData already stored by bind and a non-null latLng; otherwise
                // only the initial camera move applies.
                mapData?.latLng?.also { latLng ->
                    addMarker(MarkerOptions()
                            .position(latLng)
                            .title(mapData?.name))
                    val cameraPosition = CameraPosition.Builder()
                            .target(latLng)
                            .zoom(15f)
                            .build()
                    animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
            }
        }
    }

    class PostTabViewHolder(view: View) : BlankViewHolder(view) {
        private val shopTab = view.findViewById<TextView>(R.id.shopImageTab)
        private val interiorTab = view.findViewById<TextView>(R.id.interiorImageTab)

        /**
         * The click listeners only report the chosen TabType through tab.onClick. The highlight
         * changes only when the row is bound again with a new tab.type.
         */
        fun bind(tab: ShopDetailItem.TabData) {
            val primaryColor = ResourcesCompat.getColor(itemView.context.resources, R.color.colorPrimary, null)
            val darkColor = ResourcesCompat.getColor(itemView.context.resources, R.color.textDarkGray, null)
            interiorTab.setOnClickListener {
                tab.onClick(ShopDetailItem.TabType.INTERIOR_IMAGE)
            }
            shopTab.setOnClickListener {
                tab.onClick(ShopDetailItem.TabType.SHOP_IMAGE)
            }
            // The selected tab gets the primary color and the other tab dark gray; any other type
            // leaves both colors as they were.
            when (tab.type) {
                ShopDetailItem.TabType.INTERIOR_IMAGE -> {
                    interiorTab.setTextColor(primaryColor)
                    shopTab.setTextColor(darkColor)
                }
                ShopDetailItem.TabType.SHOP_IMAGE -> {
                    shopTab.setTextColor(primaryColor)
                    interiorTab.setTextColor(darkColor)
                }
                else -> {}
            }
        }
    }

    class BannerViewHolder(view: View) : BlankViewHolder(view) {
        private val card = view.findViewById<MaterialCardView>(R.id.card)
        private val text = view.findViewById<TextView>(R.id.text)

        fun bind(banner: ShopDetailItem.BannerData) {
            // The count is followed directly by the common_people string, e.g. count 12 gives "12"
            // plus that text.
            text.text = "${banner.count}${itemView.context.getString(R.string.common_people)}"
            card.setOnClickListener {
                itemView.context.startActivity(Intent(itemView.context, WebViewActivity::class.java).apply {
                    // The page URL is base_url with web_url_member_shop appended.
                    putExtra("url", itemView.context.getString(R.string.base_url) + itemView.context.getString(R.string.web_url_member_shop))
                })
            }
        }
    }

    class PhotosViewHolder(view: View) : BlankViewHolder(view) {
        private val layout = view.findViewById<ConstraintLayout>(R.id.layout)
        private val photoView = view.findViewById<AppCompatImageView>(R.id.photo)
        private val label = view.findViewById<TextView>(R.id.label)
        private val firstPhoto = view.findViewById<AppCompatImageView>(R.id.firstPhoto)
        private val secondPhoto = view.findViewById<AppCompatImageView>(R.id.secondPhoto)

        /**
         * An item is either a label row (isLabel), which shows the header layout and hides both
         * photos, or a pair row that shows up to two review photos side by side.
         */
        fun bind(photo: ShopDetailItem.PhotoData) {
            // Opens the same member-shop web page as the banner.
            photoView.setOnClickListener {
                itemView.context.startActivity(Intent(itemView.context, WebViewActivity::class.java).apply {
                    putExtra("url", itemView.context.getString(R.string.base_url) + itemView.context.getString(R.string.web_url_member_shop))
                })
            }
            if (photo.isLabel) {
                layout.visibility = View.VISIBLE
                // On the shop-image tab the text label is hidden and the header image appears only
                // when labelVisible is set; other tabs show the text label instead.
                if (photo.tabType == ShopDetailItem.TabType.SHOP_IMAGE) {
                    label.visibility = View.GONE
                    photoView.visibility = if (photo.labelVisible) View.VISIBLE else View.GONE
                } else {
                    photoView.visibility = View.GONE
                    label.visibility = View.VISIBLE
                }
                firstPhoto.visibility = View.GONE
                secondPhoto.visibility = View.GONE
            } else {
                firstPhoto.visibility = View.VISIBLE
                secondPhoto.visibility = View.VISIBLE
                layout.visibility = View.GONE

                // A photo is loaded and made clickable only when its URL is present.
                if (!photo.firstUrl.isNullOrEmpty()) {
                    GlideApp.with(itemView.context)
                            .load(photo.firstUrl)
                            .error(R.drawable.user_icon_default)
                            .into(firstPhoto)
                    firstPhoto.setOnClickListener {
                        // A tap does nothing when the photo carries no review ID.
                        photo.firstReviewId?.also {
                            openReview(it.toLong())
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the slot's space, so a lone photo stays in
                    // its own column.
                    firstPhoto.visibility = View.INVISIBLE
                }
                if (!photo.secondUrl.isNullOrEmpty()) {
                    GlideApp.with(itemView.context)
                            .load(photo.secondUrl)
                            .error(R.drawable.user_icon_default)
                            .into(secondPhoto)
                    secondPhoto.setOnClickListener {
                        photo.secondReviewId?.also {
                            openReview(it.toLong())
                        }
                    }
                } else {
                    secondPhoto.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * IDs of zero or less start nothing.
         */
        fun openReview(reviewId: Long) {
            if (reviewId > 0) {
                itemView.context.startActivity(Intent(itemView.context, ReviewDetailActivity::class.java).apply {
                    putExtra("reviewId", reviewId)
                })
            }
        }
    }

    /**
     * Each view type comes from ShopDetailItem.ItemType.viewType(), the same mapping
     * getItemViewType uses, so the holder class created here matches the casts in
     * onBindViewHolder. BLANK and any unlisted type get the blank bottom layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlankViewHolder {
        return when (viewType) {
            ShopDetailItem.ItemType.MEMBER_TOP.viewType() -> MemberTopViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_member_top, parent, false))
            ShopDetailItem.ItemType.SYNCHRO_PAY_REWARD_RATE.viewType() -> RewardRateViewHolder.create(parent)
            ShopDetailItem.ItemType.MAP.viewType() -> MapViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_map, parent, false), fragmentManager)
            ShopDetailItem.ItemType.POST_TAB.viewType() -> PostTabViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_post_tab, parent, false))
            ShopDetailItem.ItemType.BANNER.viewType() -> BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_banner, parent, false))
            ShopDetailItem.ItemType.PHOTOS.viewType() -> PhotosViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_photos, parent, false))
            // onBindViewHolder has no branch for review headers, so nothing is bound to them after
            // creation.
            ShopDetailItem.ItemType.REVIEW_HEADER.viewType() -> ReviewHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_review_header, parent, false))
            // Feed holders also receive the shared LiveData and this adapter.
            ShopDetailItem.ItemType.FEED.viewType() -> ShopReviewsViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.list_feed, parent, false),
                    lifecycleOwner,
                    fragmentManager,
                    shopReviewsEntityLiveData,
                    this
            )
            else -> BlankViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shop_detail_bottom_blank, parent, false))
        }
    }

    /**
     * Each branch casts the holder to the class created for that type and needs the matching data
     * field to be non-null; a missing field throws at the !!.
     */
    override fun onBindViewHolder(holder: BlankViewHolder, position: Int) {
        when (items[position].type) {
            ShopDetailItem.ItemType.MEMBER_TOP -> (holder as MemberTopViewHolder).bind(items[position].memberTopData!!)
            ShopDetailItem.ItemType.SYNCHRO_PAY_REWARD_RATE -> (holder as RewardRateViewHolder).bind(items[position].rewardRateData!!)
            ShopDetailItem.ItemType.MAP -> (holder as MapViewHolder).bind(items[position].mapData!!)
            ShopDetailItem.ItemType.POST_TAB -> (holder as PostTabViewHolder).bind(items[position].tabData!!)
            ShopDetailItem.ItemType.BANNER -> (holder as BannerViewHolder).bind(items[position].bannerData!!)
            ShopDetailItem.ItemType.PHOTOS -> (holder as PhotosViewHolder).bind(items[position].photoData!!)
            ShopDetailItem.ItemType.FEED -> (holder as ShopReviewsViewHolder).bindShopReviews(items[position].reviewEntity!!)
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Derived from the item's type, so creation and binding agree for every position.
        return items[position].type.viewType()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Drops any blank rows from the list and appends a single blank row at the end
    fun setItems(itemList: MutableList<ShopDetailItem>) {
        // Indexes are collected first so that nothing is removed from the list while
        // forEachIndexed is still walking it.
        val blankItemIndexList = ArrayList<Int>()
        itemList.forEachIndexed { index, shopDetailItem ->
            if (shopDetailItem.type == ShopDetailItem.ItemType.BLANK) {
                blankItemIndexList.add(index)
            }
        }
        // Removal runs from the highest index down. For blanks at 1 and 3, removing 3 and then 1
        // hits both, while removing 1 first would shift the second blank to index 2.
        blankItemIndexList.asReversed().forEach {
            itemList.removeAt(it)
        }
        itemList.add(ShopDetailItem(ShopDetailItem.ItemType.BLANK))
        items = itemList
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * Called once from init. Each call registers another observer, and LiveData drops the observer
     * when lifecycleOwner is destroyed.
     */
    fun observeReviews() {
        shopReviewsEntityLiveData.observe(lifecycleOwner, Observer { onReviewChanged(it) })
    }

    private fun onReviewChanged(entity: ShopReviewsEntity) {
        // Scans from the last index down so that removing a row does not shift rows still to be
        // visited; with matches at 2 and 5, row 5 is handled first, then row 2. Every matching
        // feed row is handled, not just the first.
        items.indices.reversed().forEach { i ->
            val item = items[i]
            if (item.type == ShopDetailItem.ItemType.FEED) {
                item.reviewEntity?.also {
                    if (it.review_id == entity.review_id) {
                        // isDeleteFlag is compared with true, so null counts as not deleted and
                        // the row is updated instead.
                        if (entity.isDeleteFlag == true) {
                            items.removeAt(i)
                            notifyItemRemoved(i)
                        } else {
                            items[i].reviewEntity = entity
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }
}
