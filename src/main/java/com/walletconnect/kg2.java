/*
 * Binding for a single radio-button row whose root is the button itself: setRadioMenu stores the
 * menu, marks bit 1 and requests a rebind, and executeBindings copies the menu's title, checked
 * state and click handler onto the button. A null menu clears the text, unchecks the button and
 * removes the listener.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of item_sports_team_design_settings_menu: the radio row's title, check and click.
 */
public class kg2 extends ItemSportsTeamDesignSettingsMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1;

    public kg2(@Nullable DataBindingComponent component, @NonNull View view) {
        // A size of 1 means slot 0, the root radio button, is the only bound view, so no id map is
        // needed.
        this(component, view, mapBindings(component, view, 1, includedLayouts, viewsWithIds));
    }

    private kg2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RadioButton) bindings[0]);
        this.radioButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks everything, bit 1 a new menu; executeBindings tests mask 3, so either
            // one rebinds all three properties.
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
        // 28 is the "radioMenu" variable id.
        if (28 == variableId) {
            setRadioMenu((SportsTeamDesignSettingItem.RadioMenu) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRadioMenu(@Nullable SportsTeamDesignSettingItem.RadioMenu radioMenu) {
        this.radioMenu = radioMenu;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses the same id 28 that setVariable accepts for radioMenu.
        notifyPropertyChanged(28);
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
        final SportsTeamDesignSettingItem.RadioMenu radioMenu = this.radioMenu;
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, radioMenu != null ? radioMenu.getTitle() : null);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, radioMenu != null && radioMenu.getChecked());
            // The lambda captures the menu read at bind time, so a click calls that menu's onClick
            // even if a newer menu is set but not yet rebound.
            this.radioButton.setOnClickListener(radioMenu == null ? null : v -> radioMenu.getOnClick().invoke());
        }
    }
}
