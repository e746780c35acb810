/*
 * Gives typed access to the genre picker's grid and its toolbar. No variable is bound, so these
 * two final references, set once by the constructor, are its only state.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_select_favorite_genre.
 */
public abstract class FragmentSelectFavoriteGenreBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.GridView genreGrid;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public FragmentSelectFavoriteGenreBinding(Object obj, View view, int i, android.widget.GridView genreGrid, androidx.appcompat.widget.Toolbar toolbar) {
        super(obj, view, i);
        this.genreGrid = genreGrid;
        this.toolbar = toolbar;
    }
}
