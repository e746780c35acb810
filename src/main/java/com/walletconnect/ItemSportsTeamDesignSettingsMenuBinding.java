/*
 * Wraps one radio row: the RadioButton and the SportsTeamDesignSettingItem.RadioMenu bound to it.
 * The RadioMenu sits in a public field with no getter, and assignments go through setRadioMenu,
 * which a subclass implements.
 */
package com.walletconnect;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for item_sports_team_design_settings_menu: one radio row.
 */
public abstract class ItemSportsTeamDesignSettingsMenuBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;
    @Bindable
    public SportsTeamDesignSettingItem.RadioMenu radioMenu;

    public ItemSportsTeamDesignSettingsMenuBinding(Object obj, View view, int i, RadioButton radioButton) {
        super(obj, view, i);
        this.radioButton = radioButton;
    }

    public abstract void setRadioMenu(@Nullable SportsTeamDesignSettingItem.RadioMenu radioMenu);
}
