package com.walletconnect;

import android.view.View;

/**
 * The data-binding compiler's click callback: forwards a click to the binding with the callback's
 * source id. The bindings name the receiving method in three ways; each default passes on to the
 * next, so a binding overrides whichever one it declares.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public BindingClickListener(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The source id tells the receiving binding which bound view fired, so one method can
        // serve several views.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickListener {
        /**
         * Each default passes the click on to the next method, ending at onClickCallback, which
         * does nothing unless overridden.
         */
        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onClick(sourceId, callbackArg_0);
        }

        default void onClick(int sourceId, View callbackArg_0) {
            onClickCallback(sourceId, callbackArg_0);
        }

        default void onClickCallback(int sourceId, View callbackArg_0) {
        }
    }

    public interface ClickHandler extends ClickListener {
    }
}
