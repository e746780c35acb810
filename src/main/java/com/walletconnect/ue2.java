/*
 * Binds one purchased-item card: the brand, item name and limit date come from the item, the
 * card's bottom margin comes from the expanded flag, and a tap opens the item through the item
 * actions object. The item and expanded setters set their bits and request a rebind.
 * executeBindings clears the flags and touches only the views whose inputs changed. itemActions is
 * only stored, because it is read when the card is tapped.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Generated-style binding for item_my_vip_offers: the purchase's brand, name and time limit; a tap
 * opens its detail (a mobile order with the mobile order flag); the last row gets a bottom margin.
 */
public class ue2 extends te2 implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all five views are found through their layout tags, which the
     * constructor clears afterward.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    // 0x1 item, 0x2 itemActions, 0x4 expanded, 0x8 all
    private long mDirtyFlags = -1L;

    public ue2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 counts the root plus the five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ue2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        this.itemImage.setTag(null);
        this.brandView.setTag(null);
        this.itemNameView.setTag(null);
        this.limitDateView.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone matches both masks and the listener check in executeBindings, so the first
            // pass writes the texts, the margin and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23, 44 and 15 are the binding ids of item, itemActions and expanded. Any other id
        // returns false.
        if (23 == variableId) {
            setItem((WalletUserApi.MyItem) variable);
        }
        else if (44 == variableId) {
            setItemActions((WalletViewModel2) variable);
        }
        else if (15 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WalletUserApi.MyItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setItemActions(@Nullable WalletViewModel2 itemActions) {
        // There is no dirty bit and no rebind here, because the click handler reads this field at
        // tap time and nothing on screen depends on it.
        this.itemActions = itemActions;
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletUserApi.MyItem item = this.item;
        Boolean expanded = this.expanded;
        String itemBrandName = null;
        String itemItemName = null;
        String itemLimitDate = null;
        int bottomMargin = 0;

        // 0x9 means the item changed or a full rebind. With a null item the three strings stay
        // null and the texts are cleared.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemBrandName = item.getBrandName();
                itemItemName = item.getItemName();
                itemLimitDate = item.getLimitDate();
            }
        }
        // 0xc means expanded changed or a full rebind. safeUnbox turns null into false, so the
        // margin is 24dp only for true: at density 3.0 that is 72 pixels, and at 2.0 it is 48.
        if ((dirtyFlags & 0xcL) != 0) {
            bottomMargin = ViewDataBinding.safeUnbox(expanded)
                    ? (int) (24 * getRoot().getResources().getDisplayMetrics().density) : 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.brandView, itemBrandName);
            TextViewBindingAdapter.setText(this.itemNameView, itemItemName);
            TextViewBindingAdapter.setText(this.limitDateView, itemLimitDate);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The cast needs the card's parent to supply margin layout params. Setting the params
            // again applies the new margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.cardView.getLayoutParams();
            params.bottomMargin = bottomMargin;
            this.cardView.setLayoutParams(params);
        }
        // The listener is set only on a full rebind. Later item changes keep using it, because the
        // click reads the item when it happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WalletUserApi.MyItem item = this.item;
        WalletViewModel2 itemActions = this.itemActions;
        // A tap does nothing until both item and itemActions are set. Mobile order purchases open
        // through openMobileVipOffer and every other type through openVipOffer, each with the item
        // id.
        if (item != null && itemActions != null) {
            if (item.getItemType() == WalletUserApi.MyItem.ItemType.MOBILE_ORDER_PURCHASE) {
                itemActions.openMobileVipOffer(item.getId());
            } else {
                itemActions.openVipOffer(item.getId());
            }
        }
    }
}
