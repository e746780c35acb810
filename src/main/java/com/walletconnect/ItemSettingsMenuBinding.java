/*
 * Wraps one settings row made of a root layout, a title text and a value text, and holds the te5.a
 * entry bound to it in the public menu field. Writes go through setMenu, which a subclass
 * implements. There is no getter, so readers use the field itself.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for item_settings_menu: one settings row with a title and an optional value.
 */
public abstract class ItemSettingsMenuBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @Bindable
    public te5.a menu;

    /**
     * titleText and valueText are both TextViews, so their argument order is the only thing
     * keeping them apart.
     */
    public ItemSettingsMenuBinding(Object obj, View view, int i, ConstraintLayout rootLayout, TextView titleText, TextView valueText) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setMenu(@Nullable te5.a menu);
}
