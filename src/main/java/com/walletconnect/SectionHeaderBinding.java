/*
 * Holds the single title view of the section header row. The constructor passes it in once and
 * keeps it in a final field, and the class declares no bound variable.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_my_synchro_life_gift_item_for_payment_list_section_header (its Impl is oe2).
 */
public abstract class SectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView sectionTitle;

    protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView sectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionTitle = sectionTitle;
    }
}
