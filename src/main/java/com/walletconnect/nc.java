/*
 * Binds the gift item detail screen to a GiftItemViewModel. Setting the view model raises a dirty
 * bit and requests a rebind. executeBindings then reads the model's item-detail LiveData, observes
 * it in slot 0, and writes the detail's name and brand name into two untagged text views. When
 * that LiveData emits, onFieldChange raises another bit so the next pass rereads it. The other
 * views are only looked up by id and passed to mc.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

/**
 * Generated-style binding for activity_vellera_gift_item_detail: the item's name and brand name
 * follow the view model's detail; the activity fills the other views.
 */
public class nc extends mc {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at 3 because slot 0 is the root LinearLayout and slots 1 and 2 are the text
        // views found by their binding tags. The largest index is 13, hence 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Y0, 3);
        sViewsWithIds.put(R.id.brand_image, 4);
        sViewsWithIds.put(R.id.point_text, 5);
        sViewsWithIds.put(R.id.expiration_date_text, 6);
        sViewsWithIds.put(R.id.want_button, 7);
        sViewsWithIds.put(R.id.want_icon, 8);
        sViewsWithIds.put(R.id.description_text, 9);
        sViewsWithIds.put(R.id.term_of_use_text, 10);
        sViewsWithIds.put(R.id.notes_text, 11);
        sViewsWithIds.put(R.id.valid_shops_text, 12);
        sViewsWithIds.put(R.id.purchase_button, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // 0x1 viewModel.getItemDetail(), 0x2 viewModel, 0x4 all
    private long mDirtyFlags = -1L;

    public nc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private nc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[13]
            , (ImageView) bindings[4]
            , (View) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tags these views so mapBindings can find them; once they are stored, the tags
        // are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 forces the first pass. It lies within the 0x7 mask, so the texts are written, as
            // null, even before any view model is set.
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
        // Only variableId 44 is accepted; any other id returns false without storing anything.
        if (44 == variableId) {
            d((GiftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable GiftItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, in executeBindings, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((LiveData<WalletGiftApi.VelleRaGiftItemDetail>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetail(LiveData<WalletGiftApi.VelleRaGiftItemDetail> ViewModelDetail, int fieldId) {
        // fieldId 0 is what an emitting LiveData reports. Only that case sets 0x1 and returns
        // true, and the true return lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        GiftItemViewModel viewModel = mViewModel;
        String detailName = null;
        String detailBrandName = null;

        // Any of the three bits rereads the detail. For example, a new view model raises 0x2, its
        // detail LiveData is fetched, and slot 0's observer moves to it.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<WalletGiftApi.VelleRaGiftItemDetail> viewModelDetail = viewModel != null ? viewModel.getItemDetail() : null;
            // Registering replaces the LiveData that slot 0 watched before, and null drops the old
            // observer, so a previous view model's detail no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelDetail);
            WalletGiftApi.VelleRaGiftItemDetail detail = viewModelDetail != null ? viewModelDetail.getValue() : null;
            // A null view model, a null LiveData or a LiveData with no value yet leaves both
            // strings null, which clears the two text views.
            if (detail != null) {
                detailName = detail.getName();
                detailBrandName = detail.getBrandName();
            }
        }
        // Same mask as above, so every pass that reads the detail also writes it.
        // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, detailName);
            TextViewBindingAdapter.setText(this.mboundView2, detailBrandName);
        }
    }
}
