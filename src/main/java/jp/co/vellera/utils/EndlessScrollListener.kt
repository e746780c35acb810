/*
 * Drives paging for a RecyclerView that uses a LinearLayoutManager. Each scroll event reads the
 * child count, item count and first visible position. When the list is close enough to its end, it
 * calls the subclass's onLoadMore with the next page number. A loading flag blocks further
 * requests until the adapter's item count grows past the count recorded when the last load
 * finished.
 */
package jp.co.vellera.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    val layoutManager: LinearLayoutManager,

    ) : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 5
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    private var previousTotal = 0
    private var loading = true
    private var currentPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        val lastVisibleItem: Int = firstVisibleItem

        // The flag starts true with previousTotal at 0, so the first scroll over a non-empty list
        // clears it. After that, it clears only once new items raise the count.
        if (loading){
            if (totalItemCount > previousTotal){
                loading = false
                previousTotal = totalItemCount
            }
        }

        // Example: with 20 items, 8 children and a threshold of 5, a load fires once the first
        // visible position reaches 7.
        if (!loading && (totalItemCount - visibleItemCount) <= (lastVisibleItem + visibleThreshold)){
            currentPage += 1
            // A true result keeps loading set until the item count grows. A false result rolls the
            // page back, so the same page is asked for again on a later scroll.
            onLoadMore(currentPage).apply {
                if(this){
                    loading = true
                }else{
                    loading = false
                    currentPage -= 1
                }
            }
        }
    }

    abstract fun onLoadMore(currentPage: Int): Boolean
}
