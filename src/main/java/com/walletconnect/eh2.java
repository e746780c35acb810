/*
 * Binds the wallet home balance card. A ten-slot mapBindings pass yields the root FrameLayout, the
 * card container, emblem, balance and point texts, two rate texts and the show-balance,
 * hide-balance and total-point buttons, all passed to the base class. No variable is accepted and
 * executeBindings changes no view, so the dirty flag only reports pending work.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;

/**
 * Generated-style binding for item_wallet_home_balance_card: the views by id, and the bound variables.
 */
public class eh2 extends ItemWalletHomeBalanceCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 follow the base constructor's parameter order, so reordering them here
        // requires reordering the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 1);
        sViewsWithIds.put(R.id.emblem_image, 2);
        sViewsWithIds.put(R.id.balance_text, 3);
        sViewsWithIds.put(R.id.point_text, 4);
        sViewsWithIds.put(R.id.primary_rate_text, 5);
        sViewsWithIds.put(R.id.secondary_rate_text, 6);
        sViewsWithIds.put(R.id.show_balance_button, 7);
        sViewsWithIds.put(R.id.hide_balance_button, 8);
        sViewsWithIds.put(R.id.total_point_button, 9);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll
     * sets only 0x1.
     */
    private long mDirtyFlags = -1L;

    public eh2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private eh2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, before setRootTag ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, leaving hasPendingBindings false until
        // invalidateAll sets them again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
