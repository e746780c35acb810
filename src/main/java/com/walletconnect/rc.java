/*
 * Binds the gift purchase complete screen to one view model under variable id 44, set through d.
 * executeBindings observes a LiveData of the purchase response in slot 0 and uses its value to
 * fill the brand name, item name and expiry texts. d sets bit 1, invalidateAll sets bit 2 and a
 * LiveData change sets bit 4 through onFieldChange, and every path ends in a rebind.
 * executeBindings rewrites the three texts on each pass, whichever bit was set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.walletconnect.av5;
import jp.co.vellera.R;

/**
 * Generated-style binding for activity_vellera_gift_purchase_complete: the views by id, and the bound variables.
 */
public class rc extends qc {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.thanks_image, 2);
        sViewsWithIds.put(R.id.brand_name_text, 3);
        sViewsWithIds.put(R.id.item_name_text, 4);
        sViewsWithIds.put(R.id.expires_at_text, 5);
        sViewsWithIds.put(R.id.my_tickets_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public rc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private rc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the purchase response LiveData.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only id 44 is taken and routed to d; other ids return false, and an object that is not
        // an av5 under 44 throws ClassCastException.
        if (44 == variableId) {
            d((av5) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable av5 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot 0 sets bit 4 and returns true so the base class schedules a rebind;
        // other slots or field ids are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        av5 viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse> source = viewModel != null ? viewModel.a() : null;
        // Registering on each pass moves the observer when the view model changes; a null view
        // model leaves slot 0 unobserved.
        updateLiveDataRegistration(0, source);
        jp.co.vellera.webapi.walletApiService.WalletGiftPurchaseApi.VelleRaGiftItemPurchaseResponse item = source != null ? source.getValue() : null;
        // With no view model or no response yet, item is null and all three texts are set to null,
        // which empties them.
        this.brandNameText.setText(item != null ? item.getBrandName() : null);
        this.itemNameText.setText(item != null ? item.getItemName() : null);
        this.expiresAtText.setText(item != null ? item.getExpiresAt() : null);
    }

}
