/*
 * Binds the gift detail screen. It finds ten views by id, shows six text fields of the item held
 * in the view model's item LiveData, and wires the want and purchase buttons to the view model
 * through click ids 1 and 2. The setters and the LiveData observer set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the lock, re-registers the
 * LiveData and rewrites the texts. A button click reads the current item at tap time and passes
 * its id to the view model.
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
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.wallet.gifts.GiftDetailViewModel;

/**
 * Generated-style binding for activity_gift_detail: the views by id, and the bound variables.
 */
public class u7 extends ActivityGiftDetailBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the bindings array that mapBindings fills. Index 0 is the
        // root, so these indices run from 1 to 10 and match the casts in the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gift_image, 2);
        sViewsWithIds.put(R.id.brand_name_text, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.syc_text, 5);
        sViewsWithIds.put(R.id.limit_date_text, 6);
        sViewsWithIds.put(R.id.description_text, 7);
        sViewsWithIds.put(R.id.attention_text, 8);
        sViewsWithIds.put(R.id.want_button, 9);
        sViewsWithIds.put(R.id.purchase_button, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 means viewModel was set, 0x2 appViewModel was set, 0x4 a full rebind, and 0x8 the
     * item LiveData changed. The constructor's call to invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public u7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 counts the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private u7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; executeBindings registers the item LiveData in
        // slot 0.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // This sets only the 0x4 bit, the one bit that makes executeBindings attach the button
        // listeners, so it must come after the two listeners are created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // 44 and 2 are the binding ids of viewModel and appViewModel. Any other id returns false,
        // so the caller knows this layout has no such variable.
        if (44 == variableId) {
            setViewModel((GiftDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setAppViewModel(@Nullable ApplicationViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item LiveData. A new value sets 0x8, and returning true makes the base
        // class schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // sets fresh bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.vellera.webapi.walletApiService.WalletGiftApi.ItemResponse> source = viewModel != null ? viewModel.getItemLiveData() : null;
        // Registering the current LiveData in slot 0 on each pass moves the observer when the view
        // model or its LiveData changes. A null source is passed when there is no view model.
        updateLiveDataRegistration(0, source);
        jp.co.vellera.webapi.walletApiService.WalletGiftApi.ItemResponse item = source != null ? source.getValue() : null;
        // The texts are rewritten on every pass, whatever bits are set. With no view model, or no
        // item loaded yet, each field is set to null.
        this.brandNameText.setText(item != null ? item.getBrand_name() : null);
        this.nameText.setText(item != null ? item.getName() : null);
        this.sycText.setText(item != null ? item.getSyc() : null);
        this.limitDateText.setText(item != null ? item.getLimit_date() : null);
        this.descriptionText.setText(item != null ? item.getDescription() : null);
        this.attentionText.setText(item != null ? item.getAttention() : null);
        // Example: setViewModel alone leaves only 0x1, so the texts update but the listeners from
        // the first pass stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.wantButton.setOnClickListener(mCallback1);
            this.purchaseButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GiftDetailViewModel viewModel = mViewModel;
        jp.co.vellera.webapi.walletApiService.WalletGiftApi.ItemResponse item = null;
        // The item is read at tap time, not taken from the last binding pass.
        if (viewModel != null && viewModel.getItemLiveData() != null) {
            item = viewModel.getItemLiveData().getValue();
        }
        if (viewModel == null) {
            return;
        }
        // 1 is the want button and 2 the purchase button. With no item loaded, a tap does nothing.
        switch (sourceId) {
            case 1:
                if (item != null) viewModel.wantItem(item.getId());
                break;
            case 2:
                if (item != null) viewModel.openPurchase(item.getId());
                break;
        }
    }

}
