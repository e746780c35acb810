/*
 * Holds the single title view of a point history section header. The caller sets its text
 * directly, since no variable is bound.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the item_point_history_section_header layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointHistorySectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * Forwards root and field count to ViewDataBinding, then keeps the title view.
     */
    protected ItemPointHistorySectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
