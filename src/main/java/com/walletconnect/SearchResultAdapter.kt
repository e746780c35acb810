/*
 * Feeds a RecyclerView with a mixed list of shop rows and banner rows, picking each row's layout
 * from the item's view type: 0 builds a shop row and 1 a banner row. Binding a shop row passes the
 * shop plus the shared click callback, lifecycle owner, fragment manager and live data into its
 * SearchView. Binding a banner row wires its close button to report that banner's id. The first
 * shop row also hands its SearchView to the tutorial callback once it is laid out. Lists arrive
 * through submitList and are diffed with DIFF_CALLBACK.
 */
package com.walletconnect

import android.content.Context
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
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.view.SearchView
import jp.co.vellera.R.id as ViewIds

class SearchResultAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val onShopNameClicked: (SearchShopEntity) -> Unit,
    val onBannerCloseButtonClicked: (String) -> Unit,
    val searchShopEntityLiveData: MutableLiveData<SearchShopEntity>,
    val showTutorialCallback: ((SearchView) -> Unit)?
) : ListAdapter<v15, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The returned type must be 0 or 1, because onCreateViewHolder throws for any other value.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopViewHolder -> {
                val item = getItem(position) as v15.b
                val shop = item.shop

                holder.searchView.bind(onShopNameClicked, lifecycleOwner, fragmentManager, shop, searchShopEntityLiveData)

                // The tutorial is shown only for the first shop row, once it has been laid out
                val firstShopPosition = (0..position).firstOrNull { getItemViewType(it) == 0 }
                // The scan finds the first type-0 row from 0 up to this position. For example,
                // with a banner at 0 and shops at 1 and 2, it yields 1, so only position 1
                // qualifies. The scan reruns on every shop bind.
                if (firstShopPosition == position) {
                    showTutorialCallback?.let { callback ->
                        lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
                        listener = ViewTreeObserver.OnGlobalLayoutListener {
                            callback(holder.searchView)
                            // Removing the listener after the first layout pass makes the callback
                            // run once per bind, not on every later layout.
                            holder.searchView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                        }
                        holder.searchView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }
                }
            }
            is BannerViewHolder -> {
                val item = getItem(position) as v15.a
                val banner: BannersEntity.Banner = item.banner

                holder.binding.item.bind(banner)
                holder.binding.item.closeButton.setOnClickListener {
                    onBannerCloseButtonClicked(banner.id)
                }
                // Visibility is set on every bind, so a recycled holder shows the banner whatever
                // its earlier visibility was.
                holder.binding.item.bannerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_search_result_list, parent, false)
                ShopViewHolder(view)
            }
            1 -> {
                BannerViewHolder.Factory.create(parent)
            }
            else -> throw RuntimeException()
        }
    }

    class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the inflated layout has no search_view.
         */
        val searchView: SearchView = view.findViewById(ViewIds.search_view)!!
    }

    class BannerViewHolder(val binding: ItemFeedBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): BannerViewHolder {
                val binding = DataBindingUtil.inflate<ItemFeedBannerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_banner,
                    parent,
                    false
                )
                return BannerViewHolder(binding)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<v15>() {
            // Identity comes from isSameItem, and areContentsTheSame then uses equals, so a
            // matching item that compares equal is not rebound.
            override fun areItemsTheSame(oldItem: v15, newItem: v15) = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: v15, newItem: v15) = oldItem == newItem
        }
    }
}
