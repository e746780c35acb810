/*
 * Renders a vertical feed of recommendation sections, turning each FeedRecommendList into one of
 * four holders by its type: a featured shop, a single shop, or a horizontal nested list of users
 * or shops. getItemViewType reports each item's type id, onCreateViewHolder inflates the layout
 * for that id, and onBindViewHolder casts the holder back by the same type before binding.
 * getItemCount, getItemViewType and binding all read the private list that setItems replaces.
 * Tapping a shop sends an analytics event and opens ShopDetailActivity for that shop.
 */
package com.walletconnect

import com.walletconnect.oh0 as AnalyticsConstants
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.webapi.appApi.FeedApi

/**
 * The context may be null; the click handlers and nested item decorations check it first and do
 * nothing without it.
 */
class FeedRecommendAdapter(
    private val context: Context?,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) :
    ListAdapter<FeedApi.FeedRecommendList, FeedRecommendAdapter.FeedViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two sections count as the same item when their titles match, even if their types or data
         * differ; contents then compare with equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedApi.FeedRecommendList>() {
            override fun areItemsTheSame(
                oldItem: FeedApi.FeedRecommendList,
                newItem: FeedApi.FeedRecommendList,
            ): Boolean {
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: FeedApi.FeedRecommendList,
                newItem: FeedApi.FeedRecommendList,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Starts empty, so the feed shows no rows until setItems supplies a list.
     */
    private var items: List<FeedApi.FeedRecommendList> = mutableListOf()

    /**
     * Only swaps the list reference; the caller must notify the adapter afterwards for the
     * RecyclerView to lay out the new rows.
     */
    fun setItems(items: List<FeedApi.FeedRecommendList>) {
        this.items = items
    }

    open class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * title.text is a format string whose %s slots are filled with each param wrapped in a
         * font tag, then parsed as HTML; e.g. "Popular in %s" with ["Tokyo"] shows Tokyo in
         * #FFDA15.
         */
        fun bindTitle(titleView: TextView, title: FeedApi.FeedRecommendListTitle) {
            titleView.text =
                HtmlCompat.fromHtml(
                    title.text.format(
                        *title.params.map {
                            String.format(
                                "<font color=\"%s\">%s</font>",
                                "#FFDA15",
                                it
                            )
                        }.toTypedArray()
                    ), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }


    }

    /**
     * space is a pixel length that scales every offset this decoration sets.
     */
    class SpacingItemDecoration(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {
        companion object {
            fun create(context: Context): SpacingItemDecoration {
                val space = context.resources.getDimensionPixelSize(
                    R.dimen.feed_recommend_base_margin
                )
                return SpacingItemDecoration(
                    space
                )
            }
        }

        /**
         * Every row gets a bottom gap of five times space, and the first row a top gap of four
         * times space unless it is a featured shop; with space 8px that is 32px above and 40px
         * below.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildLayoutPosition(view)

            // With no adapter attached, the type check compares null with an id, so the first row
            // still gets the top gap.
            if (position == 0 && parent.adapter?.getItemViewType(position) != FeedApi.FeedRecommendList.Type.FEATURE_SHOP.id) {
                outRect.top = space * 4
            }
            outRect.bottom = space * 5
        }
    }

    /**
     * Shows only the first entry of a section, with the section title set as plain text.
     */
    class FeatureShopViewHolder(
        private val binding: FeatureShopItemBinding,
        private val context: Context?
    ) : FeedViewHolder(binding.root) {

        companion object {
            private fun onItemClick(
                holder: FeatureShopViewHolder,
                item: FeedApi.FeedRecommendListData,
                view: View
            ) {
                // With a null context the tap is ignored and no event is sent.
                holder.context?.let {
                    run {
                        FireBaseAnalyticsUtils.sendEvent(
                            it,
                            AnalyticsConstants.AnalyticsEvent2.ACTION_TIMELINE_CLICK_SHOP_HOME
                        )
                        // The receiving screen gets the referrer "TimeLine", the shop id converted
                        // to Long and the shop name.
                        val intent = Intent(it, ShopDetailActivity::class.java).apply {
                            putExtra("referrer", "TimeLine")
                            putExtra("shopId", item.id.toLong())
                            putExtra("shopName", item.name)
                        }
                        it.startActivity(intent)
                    }
                }
            }

            fun create(
                parent: ViewGroup,
                context: Context?
            ): FeatureShopViewHolder {
                val binding = DataBindingUtil.inflate<FeatureShopItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_feature_shop,
                    parent,
                    false
                )
                return FeatureShopViewHolder(binding, context)
            }
        }

        /**
         * When data is empty nothing is cleared, so a recycled holder keeps the item and click
         * listener from its earlier bind.
         */
        fun bind(
            listData: FeedApi.FeedRecommendList,
        ) {
            binding.title.text = listData.title.text
            if (listData.data.size > 0) {
                val data = listData.data[0]
                binding.setItem(data)
                // The listener captures this bind's first entry, so a rebind replaces it with the
                // new section's shop.
                binding.container.setOnClickListener { view ->
                    onItemClick(
                        this@FeatureShopViewHolder,
                        data,
                        view
                    )
                }
            }
        }
    }

    /**
     * Like the featured holder but with its own layout, and its title goes through bindTitle so
     * params are highlighted.
     */
    class ShopViewHolder(
        private val binding: ShopItemBinding2,
        private val context: Context?
    ) :
        FeedViewHolder(binding.root) {

        companion object {
            private fun onItemClick(
                holder: ShopViewHolder,
                item: FeedApi.FeedRecommendListData,
                view: View
            ) {
                holder.context?.let {
                    run {

                        FireBaseAnalyticsUtils.sendEvent(
                            it,
                            AnalyticsConstants.AnalyticsEvent2.ACTION_TIMELINE_CLICK_SHOP_HOME
                        )
                        val intent = Intent(it, ShopDetailActivity::class.java).apply {
                            putExtra("referrer", "TimeLine")
                            putExtra("shopId", item.id.toLong())
                            putExtra("shopName", item.name)
                        }
                        it.startActivity(intent)
                    }
                }
            }

            fun create(
                parent: ViewGroup,
                context: Context?
            ): ShopViewHolder {
                val binding = DataBindingUtil.inflate<ShopItemBinding2>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_shop,
                    parent,
                    false
                )
                return ShopViewHolder(binding, context)
            }
        }

        fun bind(listData: FeedApi.FeedRecommendList) {
            bindTitle(binding.title, listData.title)
            if (listData.data.size > 0) {
                val data = listData.data[0]
                binding.setItem(data)

                binding.container.setOnClickListener { view -> onItemClick(this@ShopViewHolder, data, view) }
            }
        }
    }

    /**
     * Hosts a horizontal nested list of a section's entries, backed by its own
     * FeedRecommendAdapter3.
     */
    class UserListViewHolder(
        private val binding: UserListBindingBase,
        private val context: Context?,
    ) : FeedViewHolder(binding.root) {
        companion object {
            /**
             * The nested adapter and layout manager are built once per holder and kept for every
             * later rebind.
             */
            fun create(
                parent: ViewGroup,
                context: Context?,
                lifecycleOwner: LifecycleOwner,
                fragmentManager: FragmentManager,
            ): UserListViewHolder {
                val binding = DataBindingUtil.inflate<UserListBindingBase>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_user_list,
                    parent,
                    false
                )

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter =
                    FeedRecommendAdapter3(
                        context,
                        fragmentManager,
                        lifecycleOwner
                    )
                // Adding the decoration here rather than in bind keeps recycled holders from
                // stacking one more decoration on each rebind.
                context?.let { binding.recyclerView.addItemDecoration(FeedRecommendAdapter3.ItemSpacingDecoration.create(it)) }
                return UserListViewHolder(binding, context)
            }
        }

        /**
         * The cast holds because create always installs a FeedRecommendAdapter3; the whole data
         * list is pushed and redrawn in full.
         */
        fun bind(listData: FeedApi.FeedRecommendList) {
            bindTitle(binding.title, listData.title)
            (binding.recyclerView.adapter as FeedRecommendAdapter3).run {
                setItems(listData.data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same shape as the user list but backed by FeedRecommendAdapter2, whose items property is
     * assigned directly in bind.
     */
    class ShopListViewHolder(
        private val binding: ShopListItemBinding,
        private val context: Context?,
    ) : FeedViewHolder(binding.root) {
        companion object {
            fun create(
                parent: ViewGroup,
                context: Context?,
                lifecycleOwner: LifecycleOwner,
                fragmentManager: FragmentManager,
            ): ShopListViewHolder {
                val binding = DataBindingUtil.inflate<ShopListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_shop_list,
                    parent,
                    false
                )

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = FeedRecommendAdapter2(
                        context,
                        fragmentManager,
                        lifecycleOwner
                    )
                // Skipped with a null context, so the nested shops then have no spacing.
                context?.let { binding.recyclerView.addItemDecoration(FeedRecommendAdapter2.SpacingDecoration.createDecoration(it)) }
                return ShopListViewHolder(binding, context)
            }
        }

        fun bind(listData: FeedApi.FeedRecommendList) {
            bindTitle(binding.title, listData.title)
            (binding.recyclerView.adapter as FeedRecommendAdapter2).run {
                items = listData.data
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps each view type id to its holder; any id matching none of the four types gets a
     * user-list holder, which onBindViewHolder then leaves unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        return if (viewType == FeedApi.FeedRecommendList.Type.FEATURE_SHOP.id) {
            FeatureShopViewHolder.create(parent, context)
        } else if (viewType == FeedApi.FeedRecommendList.Type.USER_LIST.id) {
            UserListViewHolder.create(parent, context, lifecycleOwner, fragmentManager)
        } else if (viewType == FeedApi.FeedRecommendList.Type.SHOP_LIST.id) {
            ShopListViewHolder.create(parent, context, lifecycleOwner, fragmentManager)
        } else if (viewType == FeedApi.FeedRecommendList.Type.SHOP.id) {
            ShopViewHolder.create(parent, context)
        } else {
            UserListViewHolder.create(parent, context, lifecycleOwner, fragmentManager)
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {

        // Skips positions past the current list, which can occur when setItems has replaced it
        // before the adapter was notified.
        if (position >= items.size) return

        // Each cast relies on onCreateViewHolder having built the holder for this same type; a
        // mismatch would throw ClassCastException.
        when (items[position].type) {
            FeedApi.FeedRecommendList.Type.FEATURE_SHOP -> {
                (holder as FeatureShopViewHolder).bind(items[position])
            }

            FeedApi.FeedRecommendList.Type.USER_LIST -> {
                (holder as UserListViewHolder).bind(items[position])
            }

            FeedApi.FeedRecommendList.Type.SHOP_LIST -> {
                (holder as ShopListViewHolder).bind(items[position])
            }

            FeedApi.FeedRecommendList.Type.SHOP -> {
                (holder as ShopViewHolder).bind(items[position])
            }

            else -> {
                //undefined
            }
        }

    }

    override fun getItemCount(): Int = items.size
    /**
     * Indexes without a bounds check, so it depends on RecyclerView asking only for positions
     * below getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.id
    }
}
