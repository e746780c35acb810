/*
 * Binds a layout of a toolbar and three label-and-switch pairs, with no variables and no observed
 * data. It maps eight views into slots, hands them to the base constructor and keeps only
 * dirty-flag bookkeeping. The constructor's invalidateAll sets the single 0x1 bit and requests a
 * rebind. executeBindings then just clears that bit and pushes no values into the views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

public class SocialSwitchesBindingImpl extends ViewDataBindingBase2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.header, 1);
        VIEW_ID_MAP.put(R.id.facebook_label, 2);
        VIEW_ID_MAP.put(R.id.facebook_switch, 3);
        VIEW_ID_MAP.put(R.id.twitter_label, 4);
        VIEW_ID_MAP.put(R.id.twitter_switch, 5);
        VIEW_ID_MAP.put(R.id.google_label, 6);
        VIEW_ID_MAP.put(R.id.google_switch, 7);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public SocialSwitchesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    public SocialSwitchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so no LiveData or observable registrations exist and onFieldChange
        // is never given a real slot.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.Switch) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Switch) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Switch) bindings[5]
        );
        // The header is the only view whose tag is cleared here.
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no view depends on any variable or field.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
