package com.walletconnect;

import android.view.View;

/**
 * The data-binding compiler's click callback (generated.callback.OnClickListener): a click is passed
 * on to the binding's c(sourceId, view), so one binding can tell its buttons apart.
 */
public final class oy3 implements View.OnClickListener {
    final a mListener;
    final int mSourceId;

    public oy3(a listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // mSourceId is fixed at construction, so each button's listener tells c() which button was
        // clicked.
        mListener.c(mSourceId, callbackArg_0);
    }

    public interface a {
        void c(int sourceId, View callbackArg_0);
    }
}
