package com.walletconnect;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The data-binding compiler's refresh callback: forwards a pull-to-refresh to the binding with the
 * callback's source id.
 */
public final class ClickHandlerFactory implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshListener mListener;
    final int mSourceId;

    public ClickHandlerFactory(RefreshListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        // Only the source id goes on; the binding uses it to tell which refresh expression fired.
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface RefreshListener {
        /**
         * No default, so every listener must implement it.
         */
        void _internalCallbackOnRefresh(int sourceId);
    }
}
