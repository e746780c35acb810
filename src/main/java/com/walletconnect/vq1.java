package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base for the fragment_my_item_list layout (the list of the user's items and its empty
 * note), as the data-binding compiler writes it.
 */
public abstract class vq1 extends ViewDataBinding {
    @NonNull
    public final RecyclerView myItemList;
    @NonNull
    public final TextView myItemListEmptyText;

    /**
     * Both views are non-null and must be passed in this order.
     */
    protected vq1(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView myItemList, TextView myItemListEmptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myItemList = myItemList;
        this.myItemListEmptyText = myItemListEmptyText;
    }
}
