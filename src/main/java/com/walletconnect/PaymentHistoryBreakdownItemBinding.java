/*
 * Holds one line of the payment breakdown: a label TextView, a value TextView, and three bindable
 * variables for the label, the value and a highlight flag. Each setter is abstract and left to the
 * subclass. Each getter returns its field, which is null until something assigns it.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_payment_history_breakdown_item (its Impl is bg6).
 */
public abstract class PaymentHistoryBreakdownItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView valueText;
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mValue;
    /**
     * A boxed Boolean, so null is a state of its own, separate from false.
     */
    @Bindable
    protected Boolean mHighlighted;

    protected PaymentHistoryBreakdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView labelText, android.widget.TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setValue(@Nullable String value);

    @Nullable
    public String getValue() {
        return mValue;
    }

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    @Nullable
    public Boolean getHighlighted() {
        return mHighlighted;
    }
}
