/*
 * Wraps one notification setting row, made of a Switch and the NotificationItem.Toggle bound to
 * it. The setting field is public and has no getter here, so code reads it directly while writes
 * go through the subclass's setSetting.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.settings.NotificationItem;

/**
 * Abstract binding for item_notification_setting_menu: one switch row.
 */
public abstract class ItemNotificationSettingMenuBinding extends ViewDataBinding {

    @NonNull
    public final Switch toggleSwitch;
    @Bindable
    public NotificationItem.Toggle setting;

    public ItemNotificationSettingMenuBinding(Object obj, View view, int i, Switch toggleSwitch) {
        super(obj, view, i);
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setSetting(@Nullable NotificationItem.Toggle setting);
}
