/*
 * Binds the gift detail screen for payment to its view model. setViewModel stores the model,
 * raises a dirty bit and schedules a rebind. executeBindings then observes three LiveData in slots
 * 0 to 2: the detail result, the expiry text and the loading state. It writes the item's picture
 * and texts, the expiry text and the progress bar's visibility. An emission from any of these
 * comes back through onFieldChange as a dirty bit, which leads to another full pass over all
 * views.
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
import jp.co.vellera.synchropay.MyVelleRaGiftForSynchroPayDetailViewModel;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Impl of n9 (layout activity_my_vellera_gift_for_synchro_pay_detail).
 */
public class o9 extends n9 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the toolbar has an id. The other nine views are found by binding tag in slots 1 to
        // 9, with the root in slot 0, giving 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    /**
     * Bits 1, 2 and 4 follow LiveData slots 0 to 2, bit 8 the view model and bit 16 a full rebind;
     * the mask 31 in executeBindings covers them all.
     */
    private long mDirtyFlags = -1;

    public o9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private o9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (androidx.appcompat.widget.Toolbar) bindings[10], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.ProgressBar) bindings[9]);
        ((View) bindings[0]).setTag(null);
        this.image.setTag(null);
        this.brandName.setTag(null);
        this.name.setTag(null);
        this.expiry.setTag(null);
        this.description.setTag(null);
        this.termOfUse.setTag(null);
        this.validShops.setTag(null);
        this.notes.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone makes the first pass read everything from scratch.
            mDirtyFlags = 16L;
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
        // variableId is not checked: null or any instance of the view model type is stored and
        // reported as set.
        if (variable == null || variable instanceof MyVelleRaGiftForSynchroPayDetailViewModel) {
            setViewModel((MyVelleRaGiftForSynchroPayDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MyVelleRaGiftForSynchroPayDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, the loading LiveData in slot 2 emits with fieldId 0, giving 1 << 2 = 4.
        // Returning true makes the base class schedule a rebind.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyVelleRaGiftForSynchroPayDetailViewModel vm = mViewModel;
        LiveData<?> detailData = null;
        Object detail = null;
        LiveData<?> expiryTextData = null;
        Object expiryText = null;
        LiveData<?> loadingData = null;
        Object loading = null;
        // Every dirty bit leads to the same full pass, so all three LiveData are reread and all
        // views are rewritten together.
        if ((dirtyFlags & 31L) != 0) {
            detailData = vm != null ? vm.getDetailResult() : null;
            // Registering each slot on every pass follows a swapped view model and, for null,
            // stops observing the old one.
            updateLiveDataRegistration(0, detailData);
            detail = detailData != null ? detailData.getValue() : null;
            expiryTextData = vm != null ? vm.getExpiryText() : null;
            updateLiveDataRegistration(1, expiryTextData);
            expiryText = expiryTextData != null ? expiryTextData.getValue() : null;
            loadingData = vm != null ? vm.getLoading() : null;
            updateLiveDataRegistration(2, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            WalletUserApi.MyVelleRaGiftItemForPaymentDetail item = (WalletUserApi.MyVelleRaGiftItemForPaymentDetail) detail;
            // The image is loaded only when a detail is present. With none, the previous picture
            // stays while the texts below are cleared to null.
            if (item != null) {
                com.bumptech.glide.Glide.with(image).load(item.getImage()).into(image);
            }
            brandName.setText(item != null ? item.getBrandName() : null);
            name.setText(item != null ? item.getName() : null);
            expiry.setText((String) expiryText);
            description.setText(item != null ? item.getDescription() : null);
            termOfUse.setText(item != null ? item.getTermOfUse() : null);
            validShops.setText(item != null ? item.getValidShops() : null);
            notes.setText(item != null ? item.getNotes() : null);
            // Only an explicit TRUE shows the bar; false, null or a missing view model hides it
            // with GONE.
            progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
