/*
 * Shows a RecyclerView list with one header row followed by one row per shop from the list given
 * to setShops. Adapter positions are offset by one throughout: position 0 is the header and
 * position n maps to shops[n - 1]. At construction the adapter observes two LiveData sources; each
 * emitted entity is matched by shop_id against the loaded shops, and only matching rows are
 * refreshed. The header reads its count and message from SharedPreferences, while shop rows hand
 * their entity and the search LiveData to a NewMemberShopsView.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop.ShopEntity
import jp.co.vellera.view.NewMemberShopsView

class NewMemberShopsAdapter(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val searchShopEntityLiveData: MutableLiveData<SearchShopEntity>,
    private val shopEntityLiveData: MutableLiveData<ShopEntity>
) : RecyclerView.Adapter<NewMemberShopsAdapter.BaseViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTENT = 1
        private const val KEY_NEW_SHOPS_NUM = "new_shops_num"
        private const val KEY_MESSAGE = "message"
    }

    /**
     * Replaced wholesale by setShops and edited in place by the LiveData handlers; index i in this
     * list is adapter position i + 1.
     */
    private var shops = mutableListOf<SearchShopEntity>()

    /**
     * Observers are registered at construction, so values emitted before setShops meet an empty
     * list and change nothing.
     */
    init {
        observeLiveData()
    }

    private fun updateSearchShop(searchShopEntity: SearchShopEntity) {
        shops.forEachIndexed { index, shopEntity ->
            // adapter position is shifted by one for the header row
            val i = index + 1
            // The loop does not stop at the first match, so every entry sharing this shop_id is
            // replaced and refreshed.
            if (shopEntity.shop.shop_id == searchShopEntity.shop.shop_id) {
                shops[index] = searchShopEntity
                notifyItemChanged(i)
            }
        }
    }

    private fun updateShop(shopEntity: ShopEntity) {
        shops.forEachIndexed { index, it ->
            val i = index + 1
            if (it.shop.shop_id == shopEntity.shop_id) {
                // Writes into the stored entity object rather than replacing it, so any other
                // holder of that same object also sees the new want values.
                shops[index].want_count = shopEntity.want_count
                shops[index].shop.want_status = shopEntity.want_status
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindHeader(context)
            // Undoes the header offset: for example, position 3 binds shops[2].
            TYPE_CONTENT -> (holder as ShopViewHolder).bind(
                shops[position - 1], fragmentManager, searchShopEntityLiveData
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.view_new_member_shops_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.list_new_member_shop, parent, false)
                ShopViewHolder(view)
            }
        }
    }

    /**
     * Always at least 1, so the header row appears even when no shops are loaded.
     */
    override fun getItemCount(): Int = (shops.size + 1)

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_CONTENT
        }
    }

    fun setShops(shopDataList: List<SearchShopEntity>?) {
        // A null or empty list keeps the previously shown shops and triggers no refresh.
        if(shopDataList.isNullOrEmpty()) return
        shops = shopDataList.toMutableList()
        if (shops.isEmpty()) {
            shops.add(0, shops[0])
        }
        // A full refresh is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged()
    }

    fun observeLiveData() {
        searchShopEntityLiveData.observe(lifecycleOwner) {
            updateSearchShop(it)
        }
        shopEntityLiveData.observe(lifecycleOwner) {
            updateShop(it)
        }
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class HeaderViewHolder(val view: View) : BaseViewHolder(view) {
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)
        private val countText: AppCompatTextView = itemView.findViewById(R.id.countText)
        private val messageText: AppCompatTextView = itemView.findViewById(R.id.messageText)

        fun bindHeader(context: Context?) {
            // Without a context the header keeps its layout defaults; missing keys fall back to an
            // empty message and a count of 0.
            val sharedPreferences = context?.getSharedPreferences("new_shops_prefs", Context.MODE_PRIVATE) ?: return
            val message = sharedPreferences.getString(KEY_MESSAGE, "") ?: ""
            val count = sharedPreferences.getInt(KEY_NEW_SHOPS_NUM, 0)
            countText.text = count.toString()
            messageText.text = message
        }
    }

    class ShopViewHolder(val view: View) : BaseViewHolder(view) {
        private val shopsView: NewMemberShopsView = itemView.findViewById(R.id.shopsView)
        fun bind(
            searchShopEntity: SearchShopEntity,
            fragmentManager: FragmentManager,
            searchShopEntityLiveData: MutableLiveData<SearchShopEntity>
        ) {
            shopsView.bind(fragmentManager, searchShopEntity, searchShopEntityLiveData)
        }
    }
}
