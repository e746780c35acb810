/*
 * Locates sixteen views of the point purchase layout and binds one behaviour: a click on the
 * purchase button goes through mCallback1 to _internalCallbackOnClick. The view model arrives
 * through setVariable under variable id 44, or directly through setViewModel. Of the two dirty
 * bits, executeBindings acts only on 0x2, which invalidateAll sets in the constructor. So the
 * listener is attached once, and a later view model is found at click time.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Generated-style binding for activity_vip_offers_purchase_by_point: the purchase button posts the
 * view model's completed event (the activity checks two-factor, then purchases); the activity
 * fills the texts and the button's enabled state.
 */
public class bd extends ActivityVipOffersPurchaseByPointBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is located by id, as slot 15; slots 1 to 14 are views found by their
        // binding tags.
        sViewsWithIds.put(R.id.toolbar, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    // 0x1 viewModel, 0x2 all
    private long mDirtyFlags = -1L;

    public bd(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private bd(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (MaterialButton) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchasePriceText.setTag(null);
        this.purchaseQuantityText.setTag(null);
        this.purchaseDetailContainer.setTag(null);
        this.purchaseAmountIntegerText.setTag(null);
        this.purchaseAmountDecimalText.setTag(null);
        this.purchaseAmountUnitText.setTag(null);
        this.purchasePointIntegerText.setTag(null);
        this.purchasePointDecimalText.setTag(null);
        this.purchasePointUnitText.setTag(null);
        this.purchaseRemainingContainer.setTag(null);
        this.purchaseRemainingPointIntegerText.setTag(null);
        this.purchaseRemainingPointDecimalText.setTag(null);
        this.purchaseRemainingPointUnitText.setTag(null);
        this.purchaseButton.setTag(null);
        setRootTag(root);
        // Must exist before the first executeBindings pass, which attaches it. The source id 1 is
        // not read by _internalCallbackOnClick.
        mCallback1 = new BindingClickListener(this, 1);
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
        // Any id other than 44 returns false. A value of the wrong type under 44 throws
        // ClassCastException from the cast.
        if (44 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PurchaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings tests only 0x2, so a new view model changes no view. The click
            // handler reads mViewModel when the button is pressed.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2 and the listener is set. After
        // setViewModel alone they are 0x1; 0x1 & 0x2 is 0, so the listener stays as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.purchaseButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time; with no view model set, the click does nothing.
        PurchaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.postCompleted();
        }
    }
}
