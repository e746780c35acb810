/*
 * A shop detail row that shows reviews in a FeedView. Binding passes the review entity along with
 * the lifecycle owner, fragment manager and shared live data given at construction, and marks the
 * feed as not belonging to a feed fragment.
 */
package com.walletconnect

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.view.FeedView
import jp.co.vellera.R.id as ViewIds

class ShopReviewsViewHolder(
    private val view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity>,
    private val adapter: ShopDetailAdapter
) : ShopDetailAdapter.BlankViewHolder(view) {

    /**
     * Found once when the holder is built and reused on every bind.
     */
    private var feedView: FeedView = view.findViewById(ViewIds.feed_view)

    fun bindShopReviews(feedContentEntity: ShopReviewsEntity) {
        // Remaining options keep their defaults; only the last flag is given explicitly
        feedView.bindReview(
            lifecycleOwner,
            fragmentManager,
            feedContentEntity,
            shopReviewsEntityLiveData,
            isFeedFragment = false
        )
    }
}
