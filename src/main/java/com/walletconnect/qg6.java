/*
 * Shows one numbered step: number text, title text and a done icon. Each setter stores its value,
 * sets its own dirty bit (1, 2 or 4) and requests a rebind. executeBindings then takes the bits
 * under the lock and rewrites the views. invalidateAll sets bit 8 to force that write with no
 * value changed.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;


/**
 * Impl of pg6 (layout view_synchro_pay_step).
 */
public class qg6 extends pg6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public qg6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private qg6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.numberText.setTag(null);
        this.titleText.setTag(null);
        this.doneIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no id, so values go in only through the three setters.
        return false;
    }

    @Override
    public void setNumber(@Nullable String number) {
        this.mNumber = number;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setDone(@Nullable Boolean done) {
        this.mDone = done;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step lets a setter that runs during this
        // bind set a fresh bit for another pass rather than lose it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vm = mNumber;
        // 15 covers bits 1 to 8, so any one change rewrites all three views: setTitle alone leaves
        // flags at 2, 2 & 15 is 2, and number, title and icon are all written.
        if ((dirtyFlags & 15L) != 0) {
            numberText.setText(mNumber);
            titleText.setText(mTitle);
            // Null and false both give INVISIBLE, which hides the icon but keeps its space in the
            // layout.
            doneIcon.setVisibility(Boolean.TRUE.equals(mDone) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
