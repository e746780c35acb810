/*
 * Abstract binding base for the gift purchase complete screen. It holds six views from the layout
 * as public final fields and a bindable view model of type av5. Subclasses supply the views
 * through the constructor and implement d. getViewModel returns mViewModel as it stands, which is
 * null until a subclass sets it.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.walletconnect.av5;
import jp.co.vellera.R;

/**
 * Binding base for the activity_vellera_gift_purchase_complete layout, as the data-binding compiler writes it.
 */
public abstract class qc extends ViewDataBinding {
    @NonNull
    public final Toolbar c;
    @NonNull
    public final ImageView g;
    @NonNull
    public final TextView brandNameText;
    @NonNull
    public final TextView itemNameText;
    @NonNull
    public final TextView expiresAtText;
    @NonNull
    public final MaterialButton d;

    @Bindable
    protected av5 mViewModel;

    protected qc(Object _bindingComponent, View _root, int _localFieldCount, Toolbar c, ImageView g, TextView brandNameText, TextView itemNameText, TextView expiresAtText, MaterialButton d) {
        // _localFieldCount tells the base how many observer slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.g = g;
        this.brandNameText = brandNameText;
        this.itemNameText = itemNameText;
        this.expiresAtText = expiresAtText;
        this.d = d;
    }

    public abstract void d(@Nullable av5 viewModel);

    @Nullable
    public av5 getViewModel() {
        return mViewModel;
    }
}
