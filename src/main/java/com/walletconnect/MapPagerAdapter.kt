/*
 * Pages a card for each shop in shops and keeps the cards in step with two LiveData streams of
 * shop updates. instantiateItem inflates a card, binds it to its entry and tags it with its
 * position, and each call also swaps in a fresh pair of observers tied to that container. When an
 * update arrives, the entries with a matching shop_id are replaced or patched, and any attached
 * card found by its position tag is rebound. Returning POSITION_NONE makes the pager rebuild every
 * page on notifyDataSetChanged.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import jp.co.vellera.R
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.view.MapItemCardView
import jp.co.vellera.R.id as ViewIds

class MapPagerAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val onShopNameClicked: (entity: SearchShopEntity) -> Unit,
    private val searchShopEntityLiveData: MutableLiveData<SearchShopEntity>,
    private val shopEntityLiveData: MutableLiveData<ShopEntity>
) :
    PagerAdapter() {
    /**
     * Public and mutable; after changing it, callers must call notifyDataSetChanged so the count
     * and pages follow.
     */
    var shops = mutableListOf<SearchShopEntity>()
    /**
     * Only the latest observers are kept, so each can be removed before a new pair is registered.
     */
    private var searchShopObserver: Observer<SearchShopEntity>? = null
    private var shopObserver: Observer<ShopEntity>? = null

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return shops.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.list_map_item, container, false)
        container.addView(view)
        view.findViewById<MapItemCardView>(ViewIds.mapItemCardView).bind(
            onShopNameClicked, fragmentManager, shops[position],
            searchShopEntityLiveData,
        )
        // The update handlers look cards up by this position tag, so the entry at index 2 is
        // rebound through the card tagged 2.
        view.findViewById<MapItemCardView>(ViewIds.mapItemCardView).tag = position

        observeLiveData(container)

        return view
    }

    private fun observeLiveData(container: ViewGroup) {
        // Removing the previous pair first keeps observers from piling up, since instantiateItem
        // runs for every page.
        searchShopObserver?.let { searchShopEntityLiveData.removeObserver(it) }
        shopObserver?.let { shopEntityLiveData.removeObserver(it) }
        searchShopObserver = Observer<SearchShopEntity> { entity ->
            onSearchShopUpdated(container, entity)
        }.also { searchShopEntityLiveData.observe(lifecycleOwner, it) }
        shopObserver = Observer<ShopEntity> { entity ->
            onShopUpdated(container, entity)
        }.also { shopEntityLiveData.observe(lifecycleOwner, it) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun onSearchShopUpdated(container: ViewGroup, searchShopEntity: SearchShopEntity) {
        shops.forEachIndexed { index, shopEntity ->
            if (shopEntity.shop.shop_id == searchShopEntity.shop.shop_id) {
                shops[index] = searchShopEntity

                // findViewWithTag returns null when no card with that tag is in the container, so
                // only cards that are present get rebound.
                container.findViewWithTag<MapItemCardView>(index)?.bind(
                    onShopNameClicked,
                    fragmentManager,
                    searchShopEntity,
                    searchShopEntityLiveData
                )
            }
        }
    }

    private fun onShopUpdated(container: ViewGroup, shopEntity: ShopEntity) {
        shops.forEachIndexed { index, searchShopEntity ->
            if (searchShopEntity.shop.shop_id == shopEntity.shop_id) {
                // Patches the existing entry in place instead of replacing it; only want_count and
                // want_status are taken from the ShopEntity.
                searchShopEntity.want_count = shopEntity.want_count
                searchShopEntity.shop.want_status = shopEntity.want_status
                container.findViewWithTag<MapItemCardView>(index)?.bind(
                    onShopNameClicked,
                    fragmentManager,
                    searchShopEntity,
                    searchShopEntityLiveData
                )
            }
        }
    }

}
