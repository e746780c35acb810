/*
 * Binds view_synchro_pay_top_button from five values set through its setters: icon, title, text
 * colour, disabled flag and click action. Each setter stores its value, ORs in its own bit (1, 2,
 * 4, 8 or 16) and requests a rebind, and invalidateAll uses bit 32. executeBindings clears the
 * flags under the lock. If any of the six bits is set, it rewrites every view from all five
 * fields, so the order of setter calls does not change the result.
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
import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Impl of ViewSynchroPayTopButtonBinding (layout view_synchro_pay_top_button).
 */
public class sg6 extends ViewSynchroPayTopButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Empty map: both child views carry binding tags and are found in slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public sg6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the icon and title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private sg6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the bit above the five setter bits, so a full invalidation is kept apart from
            // any single setter yet still passes mask 63.
            mDirtyFlags = 32L;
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
        // Values change only through the typed setters, and this generic path accepts none.
        return false;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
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
    public void setTextColor(@Nullable Integer textColor) {
        this.mTextColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setDisabled(@Nullable Boolean disabled) {
        this.mDisabled = disabled;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setOnClickAction(@Nullable Function0<Unit> onClickAction) {
        this.mOnClickAction = onClickAction;
        synchronized (this) {
            mDirtyFlags |= 16L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable vm = mIcon;
        // 63 is bits 1 through 32 together. For example, setTitle alone gives flags 2, and the
        // whole block runs, not just the title.
        if ((dirtyFlags & 63L) != 0) {
            iconImage.setImageDrawable(mIcon);
            titleText.setText(mTitle);
            // A null colour leaves the text view's current colour in place.
            if (mTextColor != null) {
                titleText.setTextColor(mTextColor);
            }
            // Only an explicit true disables the button. Null and false both count as enabled.
            boolean isDisabled = Boolean.TRUE.equals(mDisabled);
            getRoot().setEnabled(!isDisabled);
            // The root is dimmed to 0.5 alpha when disabled and shown at full opacity otherwise.
            getRoot().setAlpha(isDisabled ? 0.5f : 1f);
            Function0<Unit> action = mOnClickAction;
            // A null action removes the click listener. The lambda captures the action read in
            // this pass, so a later setOnClickAction takes effect only after the next pass.
            getRoot().setOnClickListener(action != null ? v -> action.invoke() : null);
        }
    }
}
