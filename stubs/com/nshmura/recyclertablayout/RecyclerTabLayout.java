// Stand-in for RecyclerTabLayout (not served; the app uses a fork with cycling tabs): a horizontal RecyclerView of tabs that follows a ViewPager and marks the current tab.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws no indicator under the current tab, unlike the RecyclerTabLayout library, which paints one
 * in onDraw; here the current tab exists only as the adapter's mCurrentPosition.
 */
public class RecyclerTabLayout extends RecyclerView {
    protected static final float DEFAULT_POSITION_THRESHOLD = 0.6f;

    // Tab styling; the stand-in reads no layout attributes, so these keep their defaults.
    protected int mTabPaddingStart;
    protected int mTabPaddingTop;
    protected int mTabPaddingEnd;
    protected int mTabPaddingBottom;
    protected int mTabTextAppearance;
    protected boolean mTabSelectedTextColorSet;
    protected int mTabSelectedTextColor;
    protected int mTabMaxWidth;
    protected int mTabMinWidth;
    protected int mTabBackgroundResId;
    protected int mTabOnScreenLimit;
    protected int mCycleLength;
    protected float mPositionThreshold = DEFAULT_POSITION_THRESHOLD;

    protected LinearLayoutManager mLinearLayoutManager;
    protected Adapter<?> mTabAdapter;
    protected RecyclerOnScrollListener mScrollListener;
    protected ViewPager mViewPager;
    protected boolean mRefreshIndicatorWithScroll;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLinearLayoutManager);
        setItemAnimator(null);
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        mTabAdapter = adapter;
        mViewPager = adapter.getViewPager();
        if (mViewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        setAdapter(adapter);
        adapter.setCurrentTabPosition(mViewPager.getCurrentItem());
        scrollToTab(mViewPager.getCurrentItem(), 0f);
    }

    public void setAutoSelectionMode(boolean autoSelect) {
        if (mScrollListener != null) {
            removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
        if (autoSelect) {
            mScrollListener = new RecyclerOnScrollListener(this, mLinearLayoutManager);
            addOnScrollListener(mScrollListener);
        }
    }

    public void setRefreshIndicatorWithScroll(boolean refresh) {
        mRefreshIndicatorWithScroll = refresh;
    }

    // Marks the tab at the position as the current one.
    public void setCurrentCenterItem(int position) {
        if (mTabAdapter == null) return;
        mTabAdapter.setCurrentTabPosition(position);
        mTabAdapter.notifyDataSetChanged();
    }

    // Moves the pager (when there is one) and the tab strip to the position.
    public void scrollTo(int position, boolean smoothScroll) {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
        setCurrentCenterItem(position);
        scrollToTab(position, 0f);
    }

    // dx is the change of the pager's scroll position (in pages) since the last call.
    protected void onPageScrolled(int position, float dx, float positionOffset) {
        if (mTabAdapter == null) return;
        int target = positionOffset >= mPositionThreshold ? position + 1 : position;
        if (target != mTabAdapter.currentTabPosition()) {
            mTabAdapter.setCurrentTabPosition(target);
            mTabAdapter.notifyDataSetChanged();
        }
    }

    // Keeps the tab of the page (moved on by the page offset) in the middle of the strip.
    protected void scrollToTab(int position, float positionOffset) {
        View tab = mLinearLayoutManager.findViewByPosition(position);
        int tabWidth = tab != null ? tab.getWidth() : 0;
        int offset = (getWidth() - tabWidth) / 2 - (int) (positionOffset * tabWidth);
        mLinearLayoutManager.scrollToPositionWithOffset(position, Math.max(offset, 0));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private float lastPosition = -1f;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            float now = position + positionOffset;
            float dx = lastPosition < 0 ? 0f : now - lastPosition;
            lastPosition = now;
            RecyclerTabLayout.this.onPageScrolled(position, dx, positionOffset);
            scrollToTab(position, positionOffset);
        }

        /**
         * Both callbacks are empty in this stub; in the library, onPageScrollStateChanged records
         * the pager's scroll state, and onPageSelected scrolls the strip to the selected tab when
         * that state is idle.
         */
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;
        public int mCurrentPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public int currentTabPosition() {
            return mCurrentPosition;
        }

        public void setCurrentTabPosition(int position) {
            mCurrentPosition = position;
        }
    }

    public static class TabTextView extends AppCompatTextView {
        public TabTextView(Context context) {
            super(context);
        }

        public ColorStateList createColorStateList(int defaultColor, int selectedColor) {
            return new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_selected}, new int[] {}},
                    new int[] {selectedColor, defaultColor});
        }
    }

    // Selects the tab in the middle once a scroll of the strip comes to rest.
    public static class RecyclerOnScrollListener extends OnScrollListener {
        protected RecyclerTabLayout mRecyclerTabLayout;
        protected LinearLayoutManager mLinearLayoutManager;
        public int mDx;

        public RecyclerOnScrollListener(RecyclerTabLayout recyclerTabLayout, LinearLayoutManager linearLayoutManager) {
            mRecyclerTabLayout = recyclerTabLayout;
            mLinearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDx += dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                if (mDx != 0) selectCenterTab();
                mDx = 0;
            }
        }

        /**
         * Only marks the centre tab in this stub; the library picks the tab by scroll direction
         * and moves the ViewPager to that page as well.
         */
        protected void selectCenterTab() {
            int center = mRecyclerTabLayout.getWidth() / 2;
            int first = mLinearLayoutManager.findFirstVisibleItemPosition();
            int last = mLinearLayoutManager.findLastVisibleItemPosition();
            for (int position = first; position <= last && position >= 0; position++) {
                View view = mLinearLayoutManager.findViewByPosition(position);
                if (view != null && view.getLeft() <= center && center < view.getRight()) {
                    mRecyclerTabLayout.setCurrentCenterItem(position);
                    return;
                }
            }
        }
    }
}
