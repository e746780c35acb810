/*
 * Holds the rank name, requirements and benefits text views of one member shop rank row, plus the
 * bound item. A subclass supplies setItem and the views, and getItem returns the stored item or
 * null.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_ranks (its Impl is sd2).
 */
public abstract class rd2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rankNameText;
    @NonNull
    public final android.widget.TextView requirementsText;
    @NonNull
    public final android.widget.TextView benefitsText;
    @Bindable
    protected z93.c mItem;

    /**
     * The three views must be passed in this order; all share the TextView type, so a swap would
     * still compile and fill the wrong fields.
     */
    protected rd2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rankNameText, android.widget.TextView requirementsText, android.widget.TextView benefitsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankNameText = rankNameText;
        this.requirementsText = requirementsText;
        this.benefitsText = benefitsText;
    }

    public abstract void setItem(@Nullable z93.c item);

    @Nullable
    public z93.c getItem() {
        return mItem;
    }
}
