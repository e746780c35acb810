/*
 * Shows recommended users as square cards that open MyPageActivity for the tapped user. It extends
 * ListAdapter, but row count and binding read the private items list set through setItems, which
 * only swaps the reference and sends no change notification. Each card's width is computed from
 * the screen width at bind time, and ItemSpacingDecoration adds the gaps between cards.
 */
package com.walletconnect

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
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.webapi.appApi.FeedApi.FeedRecommendListData

class FeedRecommendAdapter3(
    private val context: Context?,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<FeedRecommendListData, FeedRecommendAdapter3.UserViewHolder>(FeedRecommendAdapter2.diffCallback) {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<FeedRecommendListData> = ArrayList()

    companion object {
        // Treats rows with the same id as one user and rebinds them only when the data objects
        // differ by equals.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedRecommendListData>() {
            override fun areItemsTheSame(
                oldItem: FeedRecommendListData,
                newItem: FeedRecommendListData
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FeedRecommendListData,
                newItem: FeedRecommendListData
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // With spacing 8 the first card gets left 16 and right 8, and every later card gets
            // only right 8, so the start of the row has a double margin.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = spacing * 2
                outRect.right = spacing
            } else {
                outRect.right = spacing
            }
        }

        companion object {
            fun create(context: Context): ItemSpacingDecoration {
                val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.feed_recommend_base_margin)
                return ItemSpacingDecoration(horizontalSpacing)
            }
        }
    }

    class UserViewHolder(
        private val binding: ItemFeedRecommendUserListItemBinding,
        private val context: Context?,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewData: FeedRecommendListData) {
            binding.item = viewData

            // The cast on the next line fails if the context is null or not an Activity.
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

            val userCardWidth: Int
            val horizontalSpacing =
                context.resources.getDimensionPixelSize(R.dimen.feed_recommend_base_margin)
            // Square card sized from the screen width minus five base margins
            userCardWidth = (((displayMetrics.widthPixels - horizontalSpacing * 5) / 3.125).toInt())
            // For widthPixels 1080 and spacing 24 the width is (1080 − 120) / 3.125 = 307.2,
            // truncated to 307, so a little over three cards fit across; the height is set to the
            // same value.
            binding.userCard.layoutParams.width = userCardWidth
            binding.userCard.layoutParams.height = userCardWidth
            binding.userCard.setOnClickListener {
                onUserClicked(this, viewData, it)
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                context: Context?,
            ): UserViewHolder {
                val itemBinding = DataBindingUtil.inflate<ItemFeedRecommendUserListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_feed_recommend_user_list_item,
                    parent,
                    false
                )
                return UserViewHolder(itemBinding, context)
            }

            /**
             * A null context makes the click do nothing, while a non-Activity context throws on
             * the cast; userID is sent as a Long.
             */
            private fun onUserClicked(viewHolder: UserViewHolder, item: FeedRecommendListData, view: View) {
                (viewHolder.context as Activity?)?.let{
                    val intent = Intent(viewHolder.context, MyPageActivity::class.java)
                    intent.putExtra("userID", item.id.toLong())
                    intent.putExtra("userName", item.name)
                    it.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * There is one row type, so every holder is a UserViewHolder.
     */
    override fun getItemViewType(position: Int) = 0

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // Ignores positions past the end of items and leaves the holder with its previous binding.
        if (position >= items.size) { return; }

        holder.bind(viewData = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val viewHolder = UserViewHolder.create(parent, context)
        return viewHolder
    }

    fun setItems(items: List<FeedRecommendListData>) {
        this.items = items
    }
}
