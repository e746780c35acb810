package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import jp.co.vellera.entity.FeedEntity
import com.walletconnect.oh0 as AnalyticsConstants

/**
 * Pages of the feed tab (FeedTopFragment): one page per feed, the recommended lists for the home
 * feed, the member shop list for the member shop feed, the VIP offers list for the VIP offers feed
 * and a feed list (FeedFragment) for the others.
 * onPageShown runs when a feed list page has shown its first rows (the feed tutorial).
 */
class FeedPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    private val onPageShown: () -> Unit
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var feeds: List<FeedEntity> = listOf()
    /**
     * These stay -1 until setFeeds runs, and are passed unchanged into the pages' arguments.
     */
    private var areaId: Long = -1L
    private var areaTier: Int = -1
    private var vipOffersAvailable: Boolean = false
    private var currentPage: Fragment? = null

    fun getFeeds(): List<FeedEntity> = feeds

    fun setFeeds(feeds: List<FeedEntity>, areaId: Long, areaTier: Int, vipOffersAvailable: Boolean?) {
        this.feeds = feeds
        this.areaId = areaId
        this.areaTier = areaTier
        this.vipOffersAvailable = vipOffersAvailable ?: false
        notifyDataSetChanged()
    }

    /** The feed list page shown now, or null while another kind of page is shown. */
    fun getCurrentPage(): FeedFragment? = currentPage as? FeedFragment

    /**
     * Pages are picked by feed id, not by position. Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * only the page on screen is resumed. FeedFragment's onResume analytics and timeline observer
     * therefore run for that page alone.
     */
    override fun getItem(position: Int): Fragment {
        val feed = feeds[position]
        return when (feed.feed_id) {
            AnalyticsConstants.FeedCategory.HOME.id -> FeedRecommendFragment().apply {
                arguments = Bundle().apply {
                    putLong("areaId", areaId)
                    putInt("areaTier", areaTier)
                }
            }
            AnalyticsConstants.FeedCategory.MEMBER_SHOP.id -> FeedMemberShopFragment()
            AnalyticsConstants.FeedCategory.VIP_OFFERS.id -> VipOffersListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFeedTab", true)
                    putBoolean("is_vip_offers_available", vipOffersAvailable)
                }
            }
            else -> FeedFragment().apply {
                arguments = Bundle().apply {
                    putInt("feedFragmentType", AnalyticsConstants.FeedFragmentType.FEED_CONTENT.c())
                    putBoolean("feedIsShowUserInfo", true)
                    putInt("feedId", feed.feed_id)
                    putLong("areaId", areaId)
                    putInt("areaTier", areaTier)
                    putBoolean("isFeedTab", true)
                }
                // FeedFragment runs this once its first rows are shown, then clears it, so the
                // callback fires at most once per page instance.
                pendingCallback = onPageShown
            }
        }
    }

    /**
     * This is zero before setFeeds, so no page is built until then.
     */
    override fun getCount(): Int = feeds.size

    override fun getPageTitle(position: Int): CharSequence = feeds[position].title

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // A non-Fragment object leaves currentPage null.
        currentPage = `object` as? Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    /** A new feed list rebuilds every page. */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
