/*
 * Exposes the two views of the feed tab's top layout: the root constraint layout and a
 * SLRecyclerTabLayout kept as languageToolbar. It declares no bindable variable, so it carries no
 * state beyond these final references, which the constructor sets once.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_feed_top (its Impl is cq1).
 */
public abstract class FragmentFeedTopBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentRoot;
    @NonNull
    public final jp.co.vellera.SLRecyclerTabLayout languageToolbar;

    protected FragmentFeedTopBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout fragmentRoot, jp.co.vellera.SLRecyclerTabLayout languageToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentRoot = fragmentRoot;
        this.languageToolbar = languageToolbar;
    }
}
