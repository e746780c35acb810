/*
 * Shows a feed list of review rows, campaign header images and closable banners through a
 * DiffUtil-backed ListAdapter. Each FeedItem's viewType picks the holder in onCreateViewHolder (0,
 * 1 or 2), and onBindViewHolder casts the item to the subtype that holder expects, so viewType and
 * subtype must agree. Header taps open the url in WebViewActivity and banner close taps go to the
 * caller's callback. The first review row bound schedules the optional tutorial callback to run
 * after its layout.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.view.FeedView
import jp.co.vellera.R.id as ViewIds

/**
 * フィードのアダプター
 */
class FeedAdapter(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val onBannerCloseButtonClicked: (bannerId: String) -> Unit,
    private val shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity>,
    private val isFeedTab: Boolean,
    private val feedId: Int,
    private val isShowUserInfoView: Boolean,
    private val showTutorialCallback: ((FeedView) -> Unit)?,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Set on the first review-row bind even when showTutorialCallback is null, so the tutorial is
     * scheduled at most once per adapter instance.
     */
    private var tutorialShown = false

    class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without feed_view fail when the holder is created rather than on
         * first bind.
         */
        val feedView: FeedView = view.findViewById<FeedView>(ViewIds.feed_view)!!
    }

    class BannerViewHolder(val binding: ItemFeedBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): BannerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil
                    .inflate<ItemFeedBannerBinding>(layoutInflater, R.layout.item_feed_banner, parent, false)
                return BannerViewHolder(binding)
            }
        }
    }

    class CampaignHeaderViewHolder(val binding: ItemFeedCampaignHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): CampaignHeaderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil
                    .inflate<ItemFeedCampaignHeaderBinding>(
                        layoutInflater,
                        R.layout.item_feed_campaign_header,
                        parent,
                        false
                    )
                return CampaignHeaderViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is what onCreateViewHolder receives as viewType.
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CampaignHeaderViewHolder -> {
                // Relies on viewType 1 being a FeedHeaderItem; any other item type here throws
                // ClassCastException.
                val campaignHeader = (item as FeedItem.FeedHeaderItem).header
                holder.binding.imageView.setOnClickListener {
                    openUrl(campaignHeader.url)
                }
                // Glide needs a non-null context; a null one throws here.
                GlideApp.with(context!!)
                    .load(campaignHeader.image)
                    .into(holder.binding.imageView)
            }
            is BannerViewHolder -> {
                val banner = (item as FeedItem.BannerItem).banner
                holder.binding.bannerView.bind(banner)
                // The adapter does not remove the banner itself; it only passes the banner id to
                // the caller.
                holder.binding.bannerView.closeButton.setOnClickListener {
                    onBannerCloseButtonClicked(banner.id)
                }
                // Set on every bind, so a recycled holder always shows its container.
                holder.binding.bannerView.container.visibility = View.VISIBLE
            }
            is FeedViewHolder -> {
                // FeedView.bindReview: the user header is its search-screen part; the shop info
                // (isFeedFragment) stays on in every feed list.
                holder.feedView.bindReview(
                    lifecycleOwner = lifecycleOwner,
                    fragmentManager = fragmentManager,
                    shopReviewsEntity = (item as FeedItem.ReviewItem).review,
                    shopReviewsEntityLiveData = shopReviewsEntityLiveData,
                    isSearchScreen = isShowUserInfoView,
                )
                if (!tutorialShown) {
                    tutorialShown = true
                    showTutorialCallback?.let { showTutorialCallback ->
                        var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
                        // 1回のみ実行
                        val listenerDoMethod = {
                            showTutorialCallback(holder.feedView)
                            holder.feedView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                        }
                        // The lambda reads listener when it runs, which is after this assignment,
                        // so it removes this same listener and the callback fires on one layout
                        // pass only.
                        listener = ViewTreeObserver.OnGlobalLayoutListener { listenerDoMethod() }
                        holder.feedView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 is a review row, 1 a campaign header and 2 a banner; any other viewType throws.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.list_feed, parent, false)
                FeedViewHolder(view)
            }
            1 -> CampaignHeaderViewHolder.create(parent)
            2 -> BannerViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }

    private fun openUrl(url: String?) {
        // A null url does nothing; a null context throws before the activity starts.
        if (url != null) {
            val intent = Intent(context!!, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Kept in the companion, so one stateless callback instance serves every adapter.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                // Identity comes from isSameItem. Content comes from equals, so FeedItem equality
                // decides whether a row is rebound.
                return newItem.isSameItem(oldItem)
            }

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
