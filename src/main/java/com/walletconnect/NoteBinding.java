/*
 * Exposes the single note TextView of the gift-list note row. With no bindable variable here, the
 * note text is not supplied through this binding.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_my_synchro_life_gift_item_for_payment_list_note (its Impl is ke2).
 */
public abstract class NoteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView noteText;

    protected NoteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteText = noteText;
    }
}
