/*
 * Shows recommended shops as square tiles in a horizontal RecyclerView and opens the shop detail
 * screen when a tile is tapped. The adapter extends ListAdapter with an id-based diff callback,
 * but its item count and binding both read its own mutable `items` property, so callers change
 * what is shown by assigning that property. onCreateViewHolder builds a FeedShopViewHolder for
 * each row. bind attaches the data, sizes the tile from the screen width and wires the click.
 * SpacingDecoration spaces the tiles using the same base margin dimension.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.webapi.appApi.FeedApi

class FeedRecommendAdapter2(
    private val context: Context?,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<FeedApi.FeedRecommendListData, FeedRecommendAdapter2.FeedShopViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same when their ids are equal, and their contents are compared with
         * ==, so equals decides whether a matched row is rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<FeedApi.FeedRecommendListData>() {
            override fun areItemsTheSame(
                oldItem: FeedApi.FeedRecommendListData,
                newItem: FeedApi.FeedRecommendListData
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FeedApi.FeedRecommendListData,
                newItem: FeedApi.FeedRecommendListData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class FeedShopViewHolder(
        private val binding: FeedRecommendItemBindingBase,
        private val context: Context?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup, context: Context?): FeedShopViewHolder {
                // The row is inflated with attachToRoot false because the RecyclerView attaches
                // the view itself.
                val itemBinding: FeedRecommendItemBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_shop_list_item,
                    parent,
                    false
                )
                return FeedShopViewHolder(itemBinding, context)
            }
        }

        fun bind(item: FeedApi.FeedRecommendListData) {
            binding.setItem(item)

            // The context must be an Activity here, because the screen width comes from its window
            // manager.
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

            val baseMargin = context.resources.getDimensionPixelSize(R.dimen.feed_recommend_base_margin)

            // Two base margins on each side are subtracted, then the rest is divided so about 2.25
            // tiles fit across. For example, with a width of 1080 px and a margin of 16 px, (1080
            // - 64) / 2.25 = 451.5, which truncates to 451 px.
            val length = (((displayMetrics.widthPixels - (baseMargin * 4)) / 2.25).toInt())

            // Width and height are set to the same length, so every tile is square.
            binding.shopView.layoutParams.width = length
            binding.shopView.layoutParams.height = length

            // The listener is replaced on each bind, so a recycled holder always opens the shop it
            // is currently showing.
            binding.shopView.setOnClickListener { view ->
                onShopClick(item, view)
            }
        }

        private fun onShopClick(item: FeedApi.FeedRecommendListData, view: View) {
            // A null context ends the click without navigating. Any non-null context must be an
            // Activity.
            val activityContext = context as Activity? ?: return
            // The analytics event is sent before the detail screen starts.
            FireBaseAnalyticsUtils.sendEvent(activityContext, AnalyticsConstants.AnalyticsEvent2.ACTION_TIMELINE_CLICK_SHOP_HOME)
            val intent = Intent(context, ShopDetailActivity::class.java).apply {
                putExtra("referrer", "TimeLine")
                // The shop id is passed as a Long, alongside the shop name and a fixed referrer.
                putExtra("shopId", item.id.toLong())
                putExtra("shopName", item.name)
            }
            activityContext.startActivity(intent)
        }
    }

    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        companion object {
            /**
             * It reads the same dimension that bind uses to size the tiles, so spacing and tile
             * size stay consistent.
             */
            fun createDecoration(context: Context): SpacingDecoration {
                val spacing = context.resources.getDimensionPixelSize(R.dimen.feed_recommend_base_margin)
                return SpacingDecoration(spacing)
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With a spacing of 16, the first tile gets 32 on the left and 16 on the right, and
            // every later tile gets only 16 on the right.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = spacing * 2
                outRect.right = spacing
            } else {
                outRect.right = spacing
            }
        }
    }

    var items: List<FeedApi.FeedRecommendListData> = ArrayList()

    /**
     * All rows use a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedShopViewHolder {
        return FeedShopViewHolder.create(parent, context)
    }

    override fun onBindViewHolder(holder: FeedShopViewHolder, position: Int) {
        // A position beyond the end of `items` leaves the holder unbound.
        if (position >= items.size) {
            return
        }

        holder.bind(items[position])
    }
}
