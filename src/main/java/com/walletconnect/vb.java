package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for activity_sports_team_mode_settings: c is the alliance toggle list.
 */
public abstract class vb extends ViewDataBinding {

    @NonNull
    public final RecyclerView c;

    /**
     * i is the local field count handed to ViewDataBinding.
     */
    public vb(Object obj, View view, int i, RecyclerView c) {
        super(obj, view, i);
        this.c = c;
    }
}
