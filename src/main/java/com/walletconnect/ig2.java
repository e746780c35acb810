/*
 * Shows one settings menu row from a menu object: its title, an optional value that hides when
 * absent, an enabled state and a click that invokes the menu's onClick. setMenu stores the object,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings rewrites
 * every view when either bit is set. No LiveData is observed, so a change inside the same menu
 * object shows only after setMenu or invalidateAll.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of item_settings_menu: the menu's title and value, its enabled state and its click.
 */
public class ig2 extends ItemSettingsMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1;

    public ig2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private ig2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 25 is the "menu" variable id.
        if (25 == variableId) {
            setMenu((te5.a) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenu(@Nullable te5.a menu) {
        this.menu = menu;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final te5.a menu = this.menu;
        if ((flags & 3) != 0) {
            String title = menu != null ? menu.getTitle() : null;
            String value = menu != null ? menu.getValue() : null;
            // A null menu counts as enabled; otherwise enabled is the negation of getDisabled. For
            // example, getDisabled true disables both the row and the title.
            boolean enabled = menu == null || !menu.getDisabled();
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.valueText, value);
            // Example: a null value hides the value text with GONE, while an empty string still
            // shows it.
            this.valueText.setVisibility(value != null ? View.VISIBLE : View.GONE);
            this.rootLayout.setEnabled(enabled);
            this.titleText.setEnabled(enabled);
            // The lambda captures the menu seen at bind time, so a new menu needs setMenu to
            // replace the listener. A null menu removes the listener.
            this.rootLayout.setOnClickListener(menu == null ? null : v -> menu.getOnClick().invoke());
        }
    }
}
