/*
 * Binds one notification setting row whose root view is itself the switch: the switch text shows
 * the setting's title and its checked state follows the setting. Setting a NotificationItem.Toggle
 * or invalidating sets a bit in dirtyFlags and requests a rebind, and executeBindings applies both
 * values through the data binding adapters.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.vellera.settings.NotificationItem;

/**
 * Binding of item_notification_setting_menu: the switch's title and state.
 */
public class we2 extends ItemNotificationSettingMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1;

    public we2(@Nullable DataBindingComponent component, @NonNull View view) {
        // One slot is enough because the root switch is the only view, and viewsWithIds is null
        // since nothing is looked up by id.
        this(component, view, mapBindings(component, view, 1, includedLayouts, viewsWithIds));
    }

    private we2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Switch) bindings[0]);
        this.toggleSwitch.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a new setting and bit 2 a full invalidation; executeBindings checks both
            // with mask 3.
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
        // 30 is the "setting" variable id.
        if (30 == variableId) {
            // A null value is accepted and clears the setting; other ids return false and leave it
            // unchanged.
            setSetting((NotificationItem.Toggle) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSetting(@Nullable NotificationItem.Toggle setting) {
        this.setting = setting;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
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
        NotificationItem.Toggle setting = this.setting;
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.toggleSwitch, setting != null ? setting.getTitle() : null);
            // A null setting leaves the title null and the switch unchecked; both values are
            // written again on every pass where either bit is set.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, setting != null && setting.getChecked());
        }
    }
}
