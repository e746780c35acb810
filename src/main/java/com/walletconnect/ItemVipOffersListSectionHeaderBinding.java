package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of item_vip_offers_list_section_header (its Impl is ch2): a section title of the
 * VIP offers list.
 */
public abstract class ItemVipOffersListSectionHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * The title is the only view kept. It has no bindable variable, so the text is set directly on
     * it.
     */
    protected ItemVipOffersListSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
