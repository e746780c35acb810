/*
 * Drives a RecyclerView shop feed from a list of ShopFeedItem rows, each shown as a top banner
 * image, a recommended card with a large header banner, or a row of two shop cards, with one blank
 * row always added after the list. Card rendering lives in the base holder, which fills the image,
 * name, area, rate, coin icon and want state. A want tap calls the API, writes the new status and
 * count into every matching entry of items, redraws the whole list and, when the shop became
 * wanted, logs analytics and posts an event. Both banner holders share one optional LiveData
 * banner; closing it stores the banner id and posts null, which hides the strip in every observing
 * holder.
 */
package com.walletconnect

import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.AnalyticsEvent2
import com.walletconnect.oh0.AnalyticsKey
import com.walletconnect.oh0.AnalyticsKey2
import com.walletconnect.oh0.AnalyticsValue
import com.walletconnect.oh0.RemoteConfigKey
import com.walletconnect.oh0.RequestCodes
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.feed.FeedShopMemberEntity
import jp.co.vellera.entity.feed.FeedShopMemberWithHeaderEntity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils
import org.json.JSONObject
import jp.co.vellera.utils.LogUtils
import com.amplitude.api.Amplitude as ch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Observer as ux3
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * context is nullable, but want rendering and the want-success analytics require it to be
 * non-null. A null bannerLiveData leaves the banner strips hidden in both banner holders.
 */
class ShopFeedAdapter(
    val context: Context?,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val bannerLiveData: MutableLiveData<BannersEntity.Banner>?
) :
    RecyclerView.Adapter<ShopFeedAdapter.ShopCardViewHolder>() {
    /**
     * Position i shows items[i], and position items.size is the blank row. onWantClick changes
     * entries in place, and any change to the list needs a notify call before it is redrawn.
     */
    var items: MutableList<ShopFeedItem> = arrayListOf()

    /**
     * Returns early for the trailing blank position, which has nothing to bind. Each cast relies
     * on onCreateViewHolder having built the matching holder class for the same view type.
     */
    override fun onBindViewHolder(holder: ShopCardViewHolder, position: Int) {
        if (position >= items.size) return
        when (items[position].type) {
            ShopFeedItem.ViewType.TOP_BANNER_IMAGE -> {
                holder as BannerViewHolder
                holder.bind(items[position].header)
            }
            ShopFeedItem.ViewType.FEED -> {
                holder as FeedViewHolder
                holder.bindFeedPair(items[position].feedLeft, items[position].feedRight)
            }
            ShopFeedItem.ViewType.RECOMMEND -> {
                holder as RecommendViewHolder
                holder.bind(items[position].recommend, items[position].header)
            }
            else -> {}
        }
    }

    /**
     * The viewType comes from getItemViewType as the int value of a ShopFeedItem.ViewType. Any value
     * not matched here, including BOTTOM_BLANK, gets the blank layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopCardViewHolder {
        val holder: ShopCardViewHolder = when (viewType) {
            ShopFeedItem.ViewType.TOP_BANNER_IMAGE.value -> {
                // Banner and pick-up layouts are inflated through data binding so their holders
                // can set binding properties and a lifecycleOwner; the feed and blank layouts are
                // plain inflated views.
                BannerViewHolder(
                    this,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.view_member_shop_feed_top_image,
                        parent,
                        false
                    ),
                    lifecycleOwner,
                    bannerLiveData
                )
            }
            ShopFeedItem.ViewType.RECOMMEND.value -> {
                RecommendViewHolder(
                    this,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.view_member_shop_feed_pick_up,
                        parent,
                        false
                    ),
                    lifecycleOwner,
                    bannerLiveData
                )
            }
            ShopFeedItem.ViewType.FEED.value -> {
                FeedViewHolder(
                    this,
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_member_shop_feed, parent, false)
                )
            }
            else -> {
                ShopCardViewHolder(
                    this,
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_member_shop_feed_bottom_blank, parent, false)
                )
            }
        }
        return holder
    }

    /**
     * With 3 rows the count is 4, and position 3 is the blank row.
     */
    override fun getItemCount(): Int {
        return items.size + 1 // + bottom blank
    }

    /**
     * For example, with 2 rows, positions 0 and 1 return their own row types and position 2
     * returns BOTTOM_BLANK.value.
     */
    override fun getItemViewType(position: Int): Int {
        // bottom blank
        if (position >= items.size) {
            return ShopFeedItem.ViewType.BOTTOM_BLANK.value
        }
        return items[position].type.value
    }

    /**
     * Base holder, also used as is for the blank row. It keeps the adapter so that card rendering
     * can reach bindWantStatus and, through it, the adapter's items.
     */
    open class ShopCardViewHolder(val adapter: ShopFeedAdapter, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Create card view with contents
         */
        fun createCardViewContent(
            view: View,
            feedData: FeedShopMemberEntity?,
            isLarge: Boolean = false
        ) {
            // Set card invisible
            if (feedData == null) {
                // INVISIBLE, unlike GONE, keeps the empty slot's layout space.
                view.visibility = View.INVISIBLE
                return
            } else {
                // Reset to visible because a recycled holder may have been hidden by an earlier
                // bind with null data.
                view.visibility = View.VISIBLE
            }
            // View for new flag
            view.findViewById<MaterialCardView>(R.id.newMemberBadge).visibility =
                if (feedData.is_new_member) View.VISIBLE else View.GONE
            // View on click
            view.setOnClickListener { onShopCardClick(view, feedData, it) }

            val constraintBase = view.findViewById<ConstraintLayout>(R.id.constraint_base)
            // Clones the current constraints and applies them back, so only the image ratio
            // changes. The recommend card passes isLarge and gets an image twice as wide as it is
            // tall, while feed cards stay square.
            ConstraintSet().apply {
                clone(constraintBase)
                // Set aspect ratio of the shop image (width:height)
                setDimensionRatio(R.id.shop_image, if (isLarge) "2:1" else "1:1")
                applyTo(constraintBase)
            }

            // Set shop image
            val shopImage = view.findViewById<ImageView>(R.id.shop_image)
            if (feedData.image.isNullOrEmpty()) {
                shopImage.setImageResource(R.color.lightGray)
            } else {
                // A circular progress drawable shows until the load finishes.
                GlideApp.with(view).load(feedData.image)
                    .placeholder(Utils.getCircularProgressDrawable(view.context))
                    .into(shopImage)
            }

            // Get textview of the shop
            val shopNameTextView = view.findViewById<TextView>(R.id.shop_text)
            val areaGenreTextView = view.findViewById<TextView>(R.id.area_genre_text)
            // Set shop name
            shopNameTextView.text = feedData.name
            // Set shop area
            areaGenreTextView.text = feedData.display_area + " " + feedData.genre

            // Get icon coin and campaign icon
            val memberRateTextView = view.findViewById<TextView>(R.id.member_rate_text)
            val coinImageView = view.findViewById<AppCompatImageView>(R.id.image_coin)
            val campaignImageView = view.findViewById<AppCompatImageView>(R.id.campaign_icon)

            // Set campaign icon
            if (feedData.campaign_icon.isNullOrEmpty()) {
                // GONE removes the campaign icon's space when there is no icon URL.
                campaignImageView.visibility = View.GONE
            } else {
                campaignImageView.visibility = View.VISIBLE
                GlideApp.with(view.context)
                    .load(feedData.campaign_icon)
                    .error(R.drawable.user_icon_default)
                    .into(campaignImageView)
            }

            // Set member rate text
            if (feedData.is_member) {
                // sum_rate is a fraction that is shown as a percentage and truncated by toInt. For
                // example, 0.125 gives 12.5, which is shown as 12, and a missing shop_member gives
                // 0.
                val rate = feedData.shop_member?.sum_rate ?: 0f
                memberRateTextView.text =
                    view.context.getString(
                        R.string.common_rate_return,
                        (rate * 100).toInt()
                    )
            } else {
                // Non-member shops get empty text, so a recycled card does not keep an old rate.
                memberRateTextView.text = ""
            }

            /// Set coin icon
            if (feedData.alliances.isNullOrEmpty()) {
                // With null or empty alliances the default coin icon is used.
                coinImageView.setImageResource(R.drawable.ic_coin)
                // Logic replace coin alliance
            } else {
                // Casts the application context to SLApplication and asks it for an alliance app
                // matching this shop's alliances. A match's icon replaces the coin, and no match
                // falls back to the default coin.
                val app = (view.context.applicationContext as SLApplication).containsAlliances(
                    feedData.alliances
                )
                if (app != null) {
                    GlideApp.with(view.context)
                        .load(app.iconImage)
                        .into(coinImageView)
                } else {
                    coinImageView.setImageResource(R.drawable.ic_coin)
                }
            }

            // The synchro pay logo is hidden on every card, whatever the shop's availability flags
            // are.
            view.findViewById<ImageView>(R.id.synchro_pay_logo).visibility = View.GONE

            // Want count, icon and tap handler are set last, through the adapter, because a want
            // tap updates the adapter's items and redraws the list.
            adapter.bindWantStatus(view, feedData)
        }

        /**
         * Shop card click listener to open shop detail activity
         */
        private fun onShopCardClick(view: View, feedData: FeedShopMemberEntity, clickedView: View) {
            // Logs the timeline tap, then opens ShopDetailActivity with the shop's fields as
            // extras and the timeline as the referrer.
            FireBaseAnalyticsUtils.sendEvent(
                view.context,
                AnalyticsEvent2.ACTION_TIMELINE_CLICK_SHOP_SYC_REWARD
            )
            val intent = Intent(view.context, ShopDetailActivity::class.java)
            intent.putExtra(
                "referrer",
                AnalyticsValue.TIME_LINE.value
            )
            intent.putExtra("shopId", feedData.shop_id)
            intent.putExtra("shopArea", feedData.display_area)
            intent.putExtra("shopGenre", feedData.genre)
            intent.putExtra("shopName", feedData.name)
            intent.putExtra("isMemberShop", feedData.is_member)
            // Synchro pay counts as available only when the flag is set and synchro_pay data is
            // present.
            intent.putExtra(
                "isSynchroPayAvailable",
                feedData.is_synchro_pay_available && feedData.synchro_pay != null
            )
            view.context.startActivity(intent)
        }
    }

    /**
     * Shows one large recommended shop card, a header banner image with an optional link, and the
     * shared closable banner strip.
     */
    class RecommendViewHolder(
        adapter: ShopFeedAdapter,
        val binding: MemberShopFeedPickUpBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val bannerLiveData: MutableLiveData<BannersEntity.Banner>?
    ) : ShopCardViewHolder(adapter, binding.root) {
        private val largeBannerBase: MaterialCardView = binding.largeBannerBase
        private val recommendCard: MaterialCardView = binding.recommendCard
        private val bannerObserver = Observer<BannersEntity.Banner?> { onBannerChanged(it) }

        fun bind(recommendData: FeedShopMemberEntity?, header: FeedShopMemberWithHeaderEntity.Header?) {
            // Giving the binding a lifecycle owner lets LiveData used in its layout expressions
            // update the views.
            binding.lifecycleOwner = lifecycleOwner
            val binding = this.binding
            val locContext = binding.root.context

            // Card view recommend
            val cardView = recommendCard
            // true selects the 2:1 image ratio in createCardViewContent.
            createCardViewContent(cardView, recommendData, true)

            // Nothing is loaded for a null header or an empty image. A click handler is attached
            // only when the url is also non-empty.
            if (header != null && (header.image.isNotEmpty())) {
                GlideApp.with(locContext)
                    .load(header.image)
                    .into(largeBannerBase.findViewById<AppCompatImageView>(R.id.bannerImage))
                if (header.url.isNotEmpty()) {
                    largeBannerBase.setOnClickListener {
                        onLinkClick(locContext, header, it)
                    }
                }
            }

            observeBanner()
        }

        /**
         * Link click opens the header link directly or in the web view
         */
        private fun onLinkClick(
            locContext: Context?,
            header: FeedShopMemberWithHeaderEntity.Header, view: View
        ) {
            if (locContext == null) return
            // URLs that contain the app's domain string are passed to the system as an ACTION_VIEW
            // intent. Any other URL opens inside WebViewActivity through the url extra.
            if (header.url.contains(locContext.getString(R.string.domain))
            ) {
                locContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(header.url)))
            } else {
                with(Intent(locContext, WebViewActivity::class.java)) {
                    putExtra("url", header.url)
                    locContext.startActivity(this)
                }
            }
        }

        private fun observeBanner() {
            // The observer is tied to lifecycleOwner. Each bind passes the same observer, so
            // rebinding does not register it again.
            bannerLiveData?.observe(lifecycleOwner, bannerObserver) ?: run {
                // With no banner LiveData, the strip is hidden and no observer is registered.
                binding.bannerLayout.bannerView.isVisible = false
            }
        }

        private fun onBannerChanged(banner: BannersEntity.Banner?) {
            // A null value means either that there is no banner or that one was just closed. A
            // non-null banner is bound, shown and given its close handler.
            if (banner != null) {
                binding.bannerLayout.bind(banner)
                binding.bannerLayout.bannerView.isVisible = true
                binding.bannerLayout.closeButton.setOnClickListener {
                    onCloseBannerClick(banner, it)
                }
            } else {
                binding.bannerLayout.bannerView.isVisible = false
            }
        }

        private fun onCloseBannerClick(banner: BannersEntity.Banner, view: View) {
            val locContext = binding.root.context
            // Stores the closed banner id, then posts null so that every observer of this LiveData
            // hides the strip. postValue delivers the null on the main thread later, not at once.
            SynchroUtils.saveClosedBanner(locContext, banner.id)
            bannerLiveData?.postValue(null)
        }
    }

    /**
     * Top image holder whose image, link and banner id come from remote config, plus the same
     * closable banner strip as RecommendViewHolder.
     */
    class BannerViewHolder(
        adapter: ShopFeedAdapter,
        val binding: MemberShopFeedTopImageBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val bannerLiveData: MutableLiveData<BannersEntity.Banner>?
    ) : ShopCardViewHolder(adapter, binding.root) {
        private val bannerObserver = Observer<BannersEntity.Banner?> { onBannerChanged(it) }

        fun bind(header: FeedShopMemberWithHeaderEntity.Header?) {
            binding.lifecycleOwner = lifecycleOwner
            val binding = this.binding
            val locContext = binding.root.context

            val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // A zero minimum fetch interval means each bind asks for fresh values instead of
            // reusing an earlier fetch.
            val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            // The listener runs after the fetch completes, not during bind.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                onRemoteConfigFetched(mFirebaseRemoteConfig, locContext, task)
            }

            observeBanner()
        }

        private fun onRemoteConfigFetched(
            mFirebaseRemoteConfig: FirebaseRemoteConfig,
            locContext: Context,
            task: Task<*>
        ) {
            // On a failed fetch nothing is changed and no click handler is set by this bind.
            if (task.isSuccessful) {
                val id: String = mFirebaseRemoteConfig.getString(RemoteConfigKey.MEMBERSHOP_TIMELINE_BANNER_ID.key)
                val image: String =
                    mFirebaseRemoteConfig.getString(RemoteConfigKey.MEMBERSHOP_TIMELINE_BANNER_IMAGE.key)
                val url: String = mFirebaseRemoteConfig.getString(RemoteConfigKey.MEMBERSHOP_TIMELINE_BANNER_URL.key)
                // The binding's url and image change only when both keys are non-empty. For
                // example, an image with an empty url leaves the previous values in place, yet the
                // click handler below is still attached.
                if (url.isNotEmpty() && image.isNotEmpty()) {
                    binding.url = url
                    binding.image = image
                }
                binding.topImage.setOnClickListener {
                    onBannerClick(id, locContext, it)
                }
            }
        }

        /**
         * Banner view click sends the banner click analytics event
         */
        private fun onBannerClick(
            id: String,
            locContext: Context,
            view: View
        ) {
            // The tap only sends the configured banner id under the DETAILS key; nothing is opened
            // from here.
            val args = Bundle()
            args.putString(AnalyticsKey2.DETAILS.key, id)
            FireBaseAnalyticsUtils.sendEvent(
                locContext,
                AnalyticsEvent2.ACTION_BANNER_CLICK_POINT_BANNER,
                args
            )
        }

        private fun observeBanner() {
            // As in the recommend holder, a null LiveData keeps the strip hidden and skips
            // observing.
            bannerLiveData?.observe(lifecycleOwner, bannerObserver) ?: run {
                binding.bannerLayout.bannerView.isVisible = false
            }
        }

        private fun onBannerChanged(banner: BannersEntity.Banner?) {
            if (banner != null) {
                binding.bannerLayout.bind(banner)
                binding.bannerLayout.bannerView.isVisible = true
                binding.bannerLayout.closeButton.setOnClickListener {
                    onCloseBannerClick(banner, it)
                }
            } else {
                binding.bannerLayout.bannerView.isVisible = false
            }
        }

        private fun onCloseBannerClick(banner: BannersEntity.Banner, view: View) {
            val locContext = binding.root.context
            // Both banner holders receive the adapter's one bannerLiveData, so closing here also
            // hides the strip in a RecommendViewHolder.
            SynchroUtils.saveClosedBanner(locContext, banner.id)
            bannerLiveData?.postValue(null)
        }
    }

    /**
     * Two-column row. Either side may be null, and createCardViewContent then makes that card
     * invisible.
     */
    class FeedViewHolder(adapter: ShopFeedAdapter, val view: View) : ShopCardViewHolder(adapter, view) {

        /**
         * Looked up once when the holder is created and reused on every rebind.
         */
        private val leftCard = view.findViewById<View>(R.id.leftCard)
        private val rightCard = view.findViewById<View>(R.id.rightCard)

        fun bindFeedPair(feedLeft: FeedShopMemberEntity?, feedRight: FeedShopMemberEntity?) {
            this.createCardViewContent(leftCard, feedLeft)
            this.createCardViewContent(rightCard, feedRight)
        }
    }

    /**
     * Binding status heart/want state on feed
     */
    private fun bindWantStatus(
        view: View,
        feedData: FeedShopMemberEntity
    ) {
        // want card event
        view.findViewById<AppCompatTextView>(R.id.wantCountText).text = feedData.want_count.toString()
        // Accent color marks a shop the user wants and gray marks one they do not; this needs the
        // adapter's context to be non-null.
        view.findViewById<AppCompatTextView>(R.id.wantCountText).setTextColor(
            ResourcesCompat.getColor(
                context!!.resources,
                if (feedData.want_status) R.color.colorAccent else R.color.textGray,
                null
            )
        )
        view.findViewById<AppCompatImageView>(R.id.wantIcon).setImageResource(
            if (feedData.want_status) {
                R.drawable.ic_want_active
            } else {
                R.drawable.ic_want
            }
        )
        // The handler captures this feedData, but onWantClick updates rows by matching shop_id,
        // not by this object.
        view.findViewById<MaterialCardView>(R.id.wantCard).setOnClickListener {
            this.onWantClick(view, feedData, it)
        }
    }

    /**
     * Handle the want event emit to active/inactive the feed of an item
     *
     * @param view View
     * @param feedData FeedShopMemberEntity
     * @param clickedView View
     */
    private fun onWantClick(view: View, feedData: FeedShopMemberEntity, clickedView: View) {
        // The request runs on a new thread and its result is handled on the main thread, where
        // items is changed and the list is redrawn.
        ApiClient(view.context).wantShop(feedData.shop_id).subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread()).subscribe(object : ux3<StatusEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: StatusEntity) {
                    // Every row showing the same shop_id is updated. For example, a shop shown
                    // both as the recommend card and in a feed pair gets the same status and count
                    // in both places.
                    items.forEachIndexed { i, it ->
                        when (it.type) {
                            ShopFeedItem.ViewType.FEED -> {
                                if (it.feedLeft?.shop_id == feedData.shop_id) {
                                    items[i].feedLeft?.want_status = value.status
                                    items[i].feedLeft?.want_count = value.count
                                }
                                if (it.feedRight?.shop_id == feedData.shop_id) {
                                    items[i].feedRight?.want_status = value.status
                                    items[i].feedRight?.want_count = value.count
                                }
                            }
                            ShopFeedItem.ViewType.RECOMMEND -> {
                                if (it.recommend?.shop_id == feedData.shop_id) {
                                    items[i].recommend?.want_status = value.status
                                    items[i].recommend?.want_count = value.count
                                }
                            }
                            else -> {}
                        }
                    }
                    // Redraws all rows rather than only the changed positions, since one shop can
                    // appear in several rows.
                    notifyDataSetChanged()
                    // rec analytic
                    if (value.status) {
                        // Only a change to wanted logs the Firebase and Amplitude events and posts
                        // WentToGoEvent; removing a want sends nothing.
                        FireBaseAnalyticsUtils.sendEvent(
                            context!!,
                            AnalyticsEvent2.ACTION_PROFILE_BOOKMARK_ALL
                        )
                        // The Amplitude event carries the shop id as the restaurant id and the
                        // timeline as the referrer.
                        val analyticJson = JSONObject()
                        analyticJson.put(
                            AnalyticsKey.RESTAURANT_ID.key,
                            feedData.shop_id
                        )
                        analyticJson.put(
                            AnalyticsKey.REFERRER.key,
                            AnalyticsValue.TIME_LINE.value
                        )
                        ch.getInstance().logEvent(
                            AnalyticsEvent.FAVOURITE_RESTAURANT.value,
                            analyticJson
                        )
                        EventBus.post(WentToGoEvent(RequestCodes.WENT_TO_GO.value))
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors are only logged, and the card keeps its old want state.
                    LogUtils.d(e.toString())
                }

                override fun onComplete() {}
            })
    }
}
