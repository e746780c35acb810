/*
 * Binds the VIP offers purchase-complete screen. mapBindings fills a seven-slot array from the id
 * map, and the private constructor hands those entries to the base class as the root frame,
 * toolbar, close and OK buttons, scroll view and two icons. The view model can be set, but
 * executeBindings writes no view, so the dirty flags only track whether a rebind is pending.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;
import jp.co.vellera.vipOffers.VipOffersPurchaseCompleteViewModel;

/**
 * Generated-style binding for activity_vip_offers_purchase_complete (the base is the tree's
 * VipOffersPurchaseCompleteBinding); the activity sets the views up itself.
 */
public class dd extends VipOffersPurchaseCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are positions in the array mapBindings returns. Slot 0 is the root, so the
        // six ids take 1 through 6, and the constructor's casts must match them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.icon_start, 3);
        sViewsWithIds.put(R.id.icon_end, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means everything is invalid. Starting at -1
     * sets every bit, so the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public dd(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private dd(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (ScrollView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            );
        // Clears the root's tag once mapBindings has read it, then setRootTag ties the root to
        // this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 44 is accepted, and its value is cast to the view model type. Any other
        // id leaves the binding untouched and returns false.
        if (44 == variableId) {
            setViewModel((VipOffersPurchaseCompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipOffersPurchaseCompleteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the view model, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
