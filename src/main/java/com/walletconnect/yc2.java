/*
 * Holds the two views of a feed recommendation row as public final fields: a title text and a
 * nested RecyclerView, which a subclass or caller fills.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_feed_recommend_user_list (its Impl is zc2); FeedRecommendAdapter names it
 * UserListBindingBase.
 */
public abstract class yc2 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The subclass passes the views it found in the inflated layout; this constructor only stores
     * them.
     */
    protected yc2(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView title, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.recyclerView = recyclerView;
    }
}
