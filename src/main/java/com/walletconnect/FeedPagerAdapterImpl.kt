package com.walletconnect

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Repeats the pages of the wrapped adapter so that the pager (and SLRecyclerTabLayout's tabs)
 * cycle: position p shows page p % getRealCount(). One cycle is getCycleLength() pages long.
 */
class FeedPagerAdapterImpl(private val adapter: PagerAdapter?) : PagerAdapter() {

    fun getRealCount(): Int = adapter?.count ?: 0

    fun getCycleLength(): Int = getRealCount()

    // Called by the tab layout when a tab is clicked; the tab layout moves the pager itself, so
    // nothing is left to do here.
    fun onTabClicked(position: Int) {
    }

    /**
     * With 5 real pages, position 12 shows page 2. With no pages this would divide by zero, but
     * getCount is then 0 and the pager asks for no position.
     */
    private fun realPosition(position: Int): Int = position % getRealCount()

    /**
     * With 5 real pages this gives 500 positions.
     */
    override fun getCount(): Int = getRealCount() * CYCLES

    // The pages that the pager holds now, by its positions: two positions a cycle apart share one
    // page of the wrapped adapter, which is destroyed only when no position holds it any more.
    private val shown = HashMap<Int, Any>()

    /**
     * Recorded by pager position so destroyItem can tell whether another position still holds the
     * same object.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter!!.instantiateItem(container, realPosition(position)).also { shown[position] = it }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        shown.remove(position)
        if (`object` !in shown.values) adapter!!.destroyItem(container, realPosition(position), `object`)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        adapter!!.setPrimaryItem(container, realPosition(position), `object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = adapter!!.isViewFromObject(view, `object`)

    override fun startUpdate(container: ViewGroup) {
        adapter!!.startUpdate(container)
    }

    override fun finishUpdate(container: ViewGroup) {
        adapter!!.finishUpdate(container)
    }

    override fun saveState(): Parcelable? = adapter?.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        adapter?.restoreState(state, loader)
    }

    override fun getItemPosition(`object`: Any): Int = adapter?.getItemPosition(`object`) ?: POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? = adapter?.getPageTitle(realPosition(position))

    override fun getPageWidth(position: Int): Float = adapter?.getPageWidth(realPosition(position)) ?: 1f

    companion object {
        // How many times the pages repeat; the callers start one cycle in (size + index).
        private const val CYCLES = 100
    }
}
