/*
 * Provides a horizontal RecyclerView tab strip bound to an InfiniteViewPager, in which a tab may
 * show a tinted coin icon. attachViewPager copies the base layout's styling fields and tabColor
 * into a new TabAdapter, and also the cycle length when the pager uses a FeedPagerAdapterImpl, so
 * setAllianceDesign must run before attachViewPager to affect that adapter. Pager scrolls flow
 * through onPageScrolled into the adapter's current tab, and the tabs are then rebound to mark the
 * selected one. Tab clicks go the other way: they move the pager by a relative step and report the
 * number after the comma in the page title to an OnTabSelectListener.
 */
package jp.co.vellera

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import cc.cuichanghao.library.InfiniteViewPager

import com.walletconnect.FeedPagerAdapterImpl
import com.nshmura.recyclertablayout.RecyclerTabLayout

import jp.co.vellera.utils.AllianceDesign
import jp.co.vellera.utils.Utils

import kotlin.math.abs

open class SLRecyclerTabLayout(context: Context, attrs: AttributeSet) : RecyclerTabLayout(context, attrs) {

    /**
     * Highlight color that is handed to the TabAdapter only when attachViewPager runs, so later
     * changes don't reach an adapter that is already attached.
     */
    var tabColor = 0

    /**
     * Each setter copies a value, so the adapter keeps the styling as it is at this call;
     * setUpWithAdapter runs last so the adapter is fully configured before the base layout uses
     * it.
     */
    fun attachViewPager(viewPager: InfiniteViewPager, onClickListener: OnTabSelectListener) {
        val tabAdapter = TabAdapter(context, viewPager)
        tabAdapter.setTabSelectListener(onClickListener)
        tabAdapter.setTabPadding(mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom)
        tabAdapter.setTabTextAppearance(mTabTextAppearance)
        tabAdapter.setTabTextColor(mTabSelectedTextColorSet, mTabSelectedTextColor)
        tabAdapter.setTabHighlightColor(tabColor)
        tabAdapter.setTabMaxWidth(mTabMaxWidth)
        tabAdapter.setTabMinWidth(mTabMinWidth)
        tabAdapter.setSelectedIndicatorResId(mTabBackgroundResId)
        tabAdapter.setVisibleTabCount(mTabOnScreenLimit)

        // Generic ViewPagerAdapterからの場合。nullもあり得る
        val pagerAdapter: PagerAdapter? = viewPager.adapter
        // Any other adapter type leaves the TabAdapter's cycleLength at 0, so binding compares raw
        // positions.
        if (pagerAdapter != null && pagerAdapter is FeedPagerAdapterImpl) {
            // そのPagerがInfiniteCycleとして動作しているか、とInfiniteCycleの場合は動作している Adapter の長さ
            mCycleLength = pagerAdapter.getCycleLength()
            tabAdapter.setCycleLength(mCycleLength)
        }
        setUpWithAdapter(tabAdapter)
    }

    /**
     * Maps a pager scroll to a tab. Moving forward selects the next page once positionOffset
     * reaches mPositionThreshold, and moving back keeps position once the offset falls to 1 -
     * threshold; the 0.001 slack lets an offset equal to the threshold pass despite float
     * rounding. E.g. with a threshold of 0.6 at position 3, dx 5 with offset 0.7 gives tab 4, dx
     * -5 with offset 0.35 gives tab 3, and dx 5 with offset 0.4 gives -1, so nothing changes.
     */
    override fun onPageScrolled(position: Int, dx: Float, positionOffset: Float) {
        Log.d("SLRecyclerTabLayout", "*** position: " + position +
            ", dx: " + dx +
            ", positionOffset: " + positionOffset +
            "")

        if (mTabAdapter != null) {

            // Pick the tab to select from the scroll direction and the offset
            var tabAdapterPosition = if (dx > 0F && positionOffset >= mPositionThreshold - 0.001f) {
                // Slide forward by one
                position + 1
            } else if (dx < 0F && positionOffset <= 1F - mPositionThreshold + 0.001f) {
                // 1つ前にスライド
                position
            } else {
                -1
            }

            // If there is no scroll, set to your current location
            if (dx == 0F && positionOffset == 0F) {
                tabAdapterPosition = position
            }

            // Update only when the target is valid and differs from the current tab
            if (tabAdapterPosition >= 0 && tabAdapterPosition != mTabAdapter.currentTabPosition()) {
                mTabAdapter.setCurrentTabPosition(tabAdapterPosition)
                // Rebinds every tab so onBindViewHolder recomputes each isSelected flag and coin
                // tint against the new current position.
                mTabAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null design falls back to colorPrimaryDark. The selected text color and tabColor both
     * become this one color, and they only take effect in an adapter built by a later
     * attachViewPager call.
     */
    fun setAllianceDesign(design: AllianceDesign?) {
        val teamColor = if (design != null) {
            design.teamColor()
        } else {
            Utils.getColor(context, R.color.colorPrimaryDark)
        }
        mTabSelectedTextColorSet = true
        mTabSelectedTextColor = teamColor
        tabColor = teamColor
    }

    /**
     * Removing the previous listener first keeps at most one CenterItemScrollListener registered;
     * mScrollListener is shared with setRefreshIndicatorWithScroll, so each call replaces whatever
     * the other installed.
     */
    override fun setAutoSelectionMode(autoSelect: Boolean) {
        val listener = mScrollListener
        if (listener != null) {
            removeOnScrollListener(listener)
            mScrollListener = null
        }
        if (autoSelect) {
            mScrollListener = CenterItemScrollListener(this, mLinearLayoutManager)
            addOnScrollListener(mScrollListener)
        }
    }

    /**
     * Same steps as setAutoSelectionMode; passing false only removes the current listener.
     */
    override fun setRefreshIndicatorWithScroll(refresh: Boolean) {
        val listener = mScrollListener
        if (listener != null) {
            removeOnScrollListener(listener)
            mScrollListener = null
        }
        // As in setAutoSelectionMode, the listener is created and registered here, so it gets
        // scroll events from this call.
        if (refresh) {
            mScrollListener = CenterItemScrollListener(this, mLinearLayoutManager)
            addOnScrollListener(mScrollListener)
        }
    }

    /**
     * 中央ポジションのitemを自動的に選択するリスナー
     */
    class CenterItemScrollListener(recyclerTabLayout: RecyclerTabLayout, linearLayoutManager: LinearLayoutManager) :
        RecyclerTabLayout.RecyclerOnScrollListener(recyclerTabLayout, linearLayoutManager) {
        /**
         * Walks the visible items from last to first and picks the first one whose left edge is at
         * or left of the layout's horizontal middle, that is, the rightmost tab that starts before
         * the center. E.g. with width 1000 (half 500) and visible items 3..6 at lefts 0, 300, 600
         * and 900, items 6 and 5 are skipped and item 4 is chosen. If no view qualifies, the
         * center item stays unchanged.
         */
        override fun selectCenterTab() {
            val first: Int = mLinearLayoutManager.findFirstVisibleItemPosition()
            val last: Int = mLinearLayoutManager.findLastVisibleItemPosition()
            val harfContainerWidth = mRecyclerTabLayout.width / 2
            var pos: Int? = null

            // Check from the last visible item
            for (index in last downTo first) {
                val view = mLinearLayoutManager.findViewByPosition(index)
                if (view != null && view.left <= harfContainerWidth) {
                    pos = index
                    break
                }
            }

            if (pos != null) {
                mRecyclerTabLayout.setCurrentCenterItem(pos)
            }
        }
    }

    /**
     * Receives the integer that follows the first comma in the clicked tab's page title.
     */
    fun interface OnTabSelectListener {
        fun onTabSelected(revenueCreditId: Int)
    }

    /**
     * User defined Adapter
     */
    open class TabAdapter(private val context: Context, viewPager: InfiniteViewPager) :
        RecyclerTabLayout.Adapter<TabAdapter.TabViewHolder>(viewPager) {
        private var paddingStart = 0
        private var paddingTop = 0
        private var paddingEnd = 0
        private var paddingBottom = 0
        private var textAppearance = 0
        private var hasTextColor = false
        private var textColor = 0
        /**
         * Tint for the coin icon; which layer gets it depends on whether the tab is selected.
         */
        private var highlightColor = 0
        private var maxTabWidth = 0
        private var minTabWidth = 0
        private var backgroundResId = 0
        /**
         * 0 means widths come from minTabWidth and maxTabWidth, and it also enables the
         * shortest-path step in click handling; above 0, every tab gets an equal share of the
         * parent's width.
         */
        private var visibleTabCount = 0
        /**
         * Page count of one cycle; 0 turns off the modulo when binding.
         */
        private var cycleLength = 0
        private var tabSelectListener: OnTabSelectListener? = null
        //マルチラインテキスト表示数
        private val maxLines = 2

        /**
         * Open so subclasses can change tab sizing; by default tabs wrap their content
         * horizontally and fill the strip's height.
         */
        open fun newTabLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabAdapter.TabViewHolder {
            val container = LayoutInflater.from(parent.context).inflate(R.layout.view_tab_layout, parent, false) as LinearLayout

            val title = RecyclerTabLayout.TabTextView(parent.context)
            // The container gets only vertical padding; horizontal padding goes on the title so
            // onBindViewHolder can change it per tab.
            ViewCompat.setPaddingRelative(container, 0, paddingTop, 0, paddingBottom)
            ViewCompat.setPaddingRelative(title, paddingStart, paddingTop, paddingEnd, paddingBottom)
            title.gravity = Gravity.CENTER
            //複数行表示対応
            title.setMaxLines(maxLines)
            title.setEllipsize(TextUtils.TruncateAt.END)

            if (visibleTabCount > 0) {
                // Fixed equal width: e.g. a parent measured at 1080 px with 4 visible tabs gives
                // each title exactly 270 px.
                val tabWidth = parent.measuredWidth / visibleTabCount

                title.maxWidth = tabWidth
                title.minWidth = tabWidth
            } else {
                if (maxTabWidth > 0) {
                    title.maxWidth = maxTabWidth
                }

                // Applied in every case; the default of 0 sets no minimum.
                title.minWidth = minTabWidth
            }

            // Applied before the text color below, so that color, when set, overrides the color
            // from the appearance.
            title.setTextAppearance(title.context, textAppearance)

            if (hasTextColor) {
                // The base class combines the appearance's current color with textColor into one
                // color state list.
                title.setTextColor(title.createColorStateList(title.currentTextColor, textColor))
            }

            if (backgroundResId != 0) {
                container.setBackgroundDrawable(AppCompatResources.getDrawable(title.context, backgroundResId))
            }

            container.layoutParams = newTabLayoutParams()
            // The title is added after the inflated layout's own children, which include the
            // coin_icon that onBindViewHolder looks up.
            container.addView(title)

            return TabViewHolder(container, title)
        }

        override fun onBindViewHolder(holder: TabAdapter.TabViewHolder, position: Int) {
            // Requires the pager to still have an adapter; titles are read by the raw tab
            // position.
            val pagerAdapter = viewPager.adapter!!
            var title = pagerAdapter.getPageTitle(position)
            val coinIcon = holder.container.findViewById<View>(R.id.coin_icon) as ImageView
            val textView = holder.titleView
            // Both positions are taken modulo cycleLength, so tabs from different cycles that show
            // the same page count as selected. If cycleLength is still 0 (no
            // FeedPagerAdapterImpl), the raw positions are compared.
            val actualCurrentPosition = if (cycleLength > 0) currentTabPosition() % cycleLength else currentTabPosition()
            val actualPosition = if (cycleLength > 0) position % cycleLength else position

            var hasCoin = true
            textView.isSelected = actualCurrentPosition == actualPosition
            if (title != null) {
                val string = title.toString()
                // Titles take the form "label,number". Only a comma after index 0 splits them, so
                // a title with no comma, or one that starts with a comma, is shown whole with no
                // coin. The part after the comma must parse as an Int, or parseInt throws.
                val indexOf = string.indexOf(",")
                if (indexOf > 0) {
                    title = string.substring(0, indexOf)
                    val revenueCreditId = Integer.parseInt(string.substring(indexOf + 1))
                    //コイン報酬ミッションとsea horseポジ確認を同時にする
                    val coinTitle = context.getString(R.string.common_coin_saving)
                    // The coin appears when the label equals the localized coin-saving string or
                    // when the number is -2 or 998.
                    if (title == coinTitle || revenueCreditId == -2 || revenueCreditId == 998) {
                        val background = ResourcesCompat.getDrawable(
                            context.resources, R.drawable.ic_coin_background, null
                        )
                        val seahorse =
                            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_coin_seahorse, null)
                        //選択されたタブにコインアイコンの色をチームカラーに変換
                        if (textView.isSelected) {
                            // On the selected tab the background takes highlightColor; on other
                            // tabs the seahorse is tinted instead.
                            background?.colorFilter = PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_IN)
                        } else {
                            seahorse?.colorFilter = PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_IN)
                        }
                        // Array order sets draw order: the background is drawn first and the
                        // seahorse on top.
                        val layers = arrayOf(background, seahorse)
                        val layer = LayerDrawable(layers)
                        coinIcon.setImageDrawable(layer)
                    } else {
                        hasCoin = false
                    }
                } else {
                    hasCoin = false
                }
            } else {
                hasCoin = false
            }

            textView.text = title
                // Coin tabs align their text left beside the icon with a fixed start padding of 12
                // px instead of paddingStart, and other tabs are centered with the configured
                // padding. Both branches set every value because a holder can be recycled between
                // coin and plain tabs.
                if (hasCoin) {
                coinIcon.visibility = View.VISIBLE
                textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                ViewCompat.setPaddingRelative(textView, 12, paddingTop, paddingEnd, paddingBottom)
            } else {
                coinIcon.visibility = View.GONE
                textView.gravity = Gravity.CENTER
                ViewCompat.setPaddingRelative(textView, paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        }

        override fun getItemCount(): Int {
            // The tab count mirrors the pager adapter's page count, so the pager must have an
            // adapter.
            return viewPager.adapter!!.count
        }

        /**
         * Read by TabViewHolder when a tab is clicked.
         */
        fun getTabSelectListener(): OnTabSelectListener? {
            return tabSelectListener
        }

        open fun setCycleLength(cycleLength: Int) {
            this.cycleLength = cycleLength
        }

        open fun setVisibleTabCount(visibleTabCount: Int) {
            this.visibleTabCount = visibleTabCount
        }

        open fun setTabTextAppearance(resId: Int) {
            textAppearance = resId
        }

        open fun setTabTextColor(hasTextColor: Boolean, textColor: Int) {
            this.hasTextColor = hasTextColor
            this.textColor = textColor
        }

        fun setTabHighlightColor(highlightColor: Int) {
            this.highlightColor = highlightColor
        }

        open fun setTabPadding(paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int) {
            this.paddingStart = paddingStart
            this.paddingTop = paddingTop
            this.paddingEnd = paddingEnd
            this.paddingBottom = paddingBottom
        }

        open fun setTabMaxWidth(maxTabWidth: Int) {
            this.maxTabWidth = maxTabWidth
        }

        open fun setTabMinWidth(minTabWidth: Int) {
            this.minTabWidth = minTabWidth
        }

        open fun setSelectedIndicatorResId(backgroundResId: Int) {
            this.backgroundResId = backgroundResId
        }

        fun setTabSelectListener(tabSelectListener: OnTabSelectListener?) {
            this.tabSelectListener = tabSelectListener
        }

        /**
         * Inner class so clicks can reach the adapter's viewPager and state; the listener is set
         * once per holder and reads the holder's adapter position at click time.
         */
        open inner class TabViewHolder(val container: LinearLayout, val titleView: TextView) :
                RecyclerView.ViewHolder(container) {
            init {
                container.setOnClickListener { view -> handleClick(this, this@TabAdapter, view) }
            }

            private fun handleClick(holder: TabViewHolder, tabAdapter: TabAdapter, view: View) {
                val position = holder.adapterPosition

                // NO_POSITION means the holder is not bound to an adapter position, so the click
                // is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                // Offset of the clicked tab from the current tab, reduced modulo one cycle. 0
                // means the clicked tab shows the current page, or the same page a whole cycle
                // away, so nothing happens. cycleLength must be above 0 here because Int % 0
                // throws.
                val actualCurrentPosition = (position - getFirstTabOffset(tabAdapter)) % getCycleLength(tabAdapter)
                if (actualCurrentPosition == 0) {
                    return
                }

                val viewPager = tabAdapter.viewPager
                val pagerAdapter = viewPager.adapter
                if (pagerAdapter == null) {
                    Log.e("SLRecyclerTabLayout", "***** pagerAdapter is unexpectedly null.")
                    return
                }

                // Notify the Adapter that you're also working on the FeedPager side.
                if (pagerAdapter != null && pagerAdapter is FeedPagerAdapterImpl) {
                    (pagerAdapter as FeedPagerAdapterImpl).onTabClicked(position)
                }

                // With no fixed visible tab count, the raw offset is shifted by the nearest whole
                // cycle so the pager takes the short way round. E.g. with cycleLength 5, current
                // tab 10 and a click on 14, delta 0.8 rounds to 1 and targetDelta = 14 - (10 + 5)
                // = -1, so the pager steps back one page instead of forward four. An offset of
                // exactly half a cycle keeps its raw value.
                val delta = ((position - getFirstTabOffset(tabAdapter)).toFloat() / getCycleLength(tabAdapter)).toFloat()
                var targetDelta = position - getFirstTabOffset(tabAdapter)
                if (getVisibleTabCount(tabAdapter) == 0 && abs(delta) != 0.5f) {
                    targetDelta = position - (getFirstTabOffset(tabAdapter) + Math.round(delta) * getCycleLength(tabAdapter))
                }
                val pagerAdapter1 = tabAdapter.viewPager.adapter
                var title = pagerAdapter1?.getPageTitle(position)
                if (title != null) {
                    title = title.toString()
                    val indexOf = title.indexOf(",")
                    if (indexOf > 0) {
                        // The listener hears about the click before the pager moves.
                        val revenueCreditId = Integer.parseInt(title.substring(indexOf + 1))
                        tabAdapter.getTabSelectListener()?.onTabSelected(revenueCreditId)
                    }
                }

                // The step is applied to the pager's own current item, with smooth scrolling.
                val current = tabAdapter.viewPager.currentItem
                tabAdapter.viewPager.setCurrentItem(current + targetDelta, true)
            }
        }

        /**
         * Accessors used in click handling; getFirstTabOffset returns mCurrentPosition, the
         * position every click offset is measured from.
         */
        companion object {
            private fun getFirstTabOffset(adapter: TabAdapter): Int {
                return adapter.mCurrentPosition
            }

            private fun getCycleLength(adapter: TabAdapter): Int {
                return adapter.cycleLength
            }

            private fun getVisibleTabCount(adapter: TabAdapter): Int {
                return adapter.visibleTabCount
            }
        }
    }
}
