/*
 * Binds the dialog_multiple_prizes_popup layout to typed view fields, with no variables and no
 * observed data, so it only locates views. The constructor fills nine view slots. Slot 8 is found
 * by its animation_view id, and slots 0 to 7 are found by the layout's binding tags, which are
 * cleared once matched. The dirty-flag cycle still runs: invalidateAll sets one bit and
 * executeBindings clears it, but nothing is written to the views.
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
 * Impl of DialogMultiplePrizesPopupBinding (layout dialog_multiple_prizes_popup).
 */
public class s01 extends DialogMultiplePrizesPopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // 8 is the array slot mapBindings fills for this id. It must match the cast of bindings[8]
        // to LottieAnimationView in the constructor.
        sViewsWithIds.put(R.id.animation_view, 8);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public s01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: one slot for each indexed view, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private s01(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.airbnb.lottie.LottieAnimationView) bindings[8], (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6], (com.google.android.material.button.MaterialButton) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // These tags held binding markers used only during mapping. They are cleared now that each
        // view is held in a field.
        this.backgroundImage.setTag(null);
        this.container.setTag(null);
        this.prizesLinearLayout.setTag(null);
        this.premiumPrizeImage.setTag(null);
        this.premiumPrizeName.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // This layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (localFieldCount 0), so no field change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a rebind requested during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
