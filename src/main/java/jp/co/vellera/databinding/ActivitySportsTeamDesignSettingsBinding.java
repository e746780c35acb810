/*
 * Holds the list and toolbar of the sports team design settings layout, set once by a public
 * constructor of an abstract class. The layout binds no variable, so the list is filled through
 * recyclerView.
 */
package jp.co.vellera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for activity_sports_team_design_settings: the toolbar and the alliance list.
 */
public abstract class ActivitySportsTeamDesignSettingsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ActivitySportsTeamDesignSettingsBinding(Object obj, View view, int i, RecyclerView recyclerView, Toolbar toolbar) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
