/*
 * Exposes the notification settings list and its toolbar as typed fields. It declares no bindable
 * variable, so the binding serves only for view access.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for activity_notification_setting: the toolbar and the settings list.
 */
public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView aNotificationSettingRecyclerView;
    @NonNull
    public final Toolbar aNotificationSettingToolbar;

    /**
     * The list comes before the toolbar in both fields and arguments. Their types differ, so a
     * swap fails to compile.
     */
    public ActivityNotificationSettingBinding(Object obj, View view, int i, RecyclerView aNotificationSettingRecyclerView, Toolbar aNotificationSettingToolbar) {
        super(obj, view, i);
        this.aNotificationSettingRecyclerView = aNotificationSettingRecyclerView;
        this.aNotificationSettingToolbar = aNotificationSettingToolbar;
    }
}
