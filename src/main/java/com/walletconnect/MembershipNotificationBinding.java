/*
 * Binds a notification item layout's views to typed fields and accepts a presenter as its one
 * binding variable. viewIdMap gives each view id its slot in the array that mapBindings fills. The
 * constructor casts the slots into the superclass fields in that constructor's parameter order,
 * not in slot order. mDirtyFlags tracks pending rebinds: the constructor's invalidateAll call
 * leaves one requested, and executeBindings only clears the flags.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

public class MembershipNotificationBinding extends TextNotificationItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots run from 1 to 9, with slot 0 kept for the root layout, hence the 10 slots passed
        // to mapBindings. The text view's id comes from the androidx.media R class.
        viewIdMap.put(R.id.linear_layout, 1);
        viewIdMap.put(androidx.media.R.id.text, 2);
        viewIdMap.put(R.id.preview_1, 3);
        viewIdMap.put(R.id.preview_2, 4);
        viewIdMap.put(R.id.preview_3, 5);
        viewIdMap.put(R.id.preview_4, 6);
        viewIdMap.put(R.id.preview_5, 7);
        viewIdMap.put(R.id.right_space, 8);
        viewIdMap.put(R.id.date_time, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MembershipNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    public MembershipNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (jp.co.vellera.membershopstatus.notification.WebPagePreviewView) bindings[3]
            , (jp.co.vellera.membershopstatus.notification.WebPagePreviewView) bindings[4]
            , (jp.co.vellera.membershopstatus.notification.WebPagePreviewView) bindings[5]
            , (jp.co.vellera.membershopstatus.notification.WebPagePreviewView) bindings[6]
            , (jp.co.vellera.membershopstatus.notification.WebPagePreviewView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root comes from slot 0, the one slot viewIdMap never assigns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind, and this replaces the all-ones
                // starting value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 37 is the binding variable id of the presenter
            if (37 == variableId) {
                // A non-null object of another type throws ClassCastException here; null is
                // accepted.
                setPresenter((NotificationItem.Presenter) variable);
        }
        else {
            // Any other id is refused by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable NotificationItem.Presenter Presenter) {
        // Only stores the reference: it sets no dirty flag and requests no rebind, and
        // executeBindings reads no presenter.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
