/*
 * Data binding for a shop detail member header that exposes five views and the root but binds no
 * variables. The constructor maps the views, clears the root's tag and invalidates.
 * executeBindings only clears the dirty flags, so a rebind writes nothing to the views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.vellera.R;

public class ViewShopDetailMemberTopBinding extends ShopBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Layout view ids map to bindings slots 1 to 5; slot 0 is the root, which mapBindings
        // fills from its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_separator, 1);
        sViewsWithIds.put(R.id.circle_shop_image, 2);
        sViewsWithIds.put(R.id.rate_text, 3);
        sViewsWithIds.put(R.id.limit_text, 4);
        sViewsWithIds.put(R.id.arrows_image, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ViewShopDetailMemberTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, one slot each for the root and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ViewShopDetailMemberTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (CircleImageView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it just keeps hasPendingBindings true until the next
            // executeBindings.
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
        // Returns true for any id and any value, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass, since no view depends on a
        // variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
