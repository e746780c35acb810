/*
 * Binds a gift purchase screen layout to two view models: the wallet view state comes from
 * ApplicationViewModel and the item response and note come from GiftPurchaseViewModel. The setters
 * and the LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes values only to the
 * view groups whose bits are set. The note field is two-way: a text watcher writes edits back into
 * the note LiveData, and a note change sets a dirty bit that writes the value back to the view.
 * Clicks on the wallet lock and purchase buttons reach onClick with source ids 1 and 2.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.wallet.gifts.GiftPurchaseViewModel;
import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

/**
 * Implements ClickHandler so that both BindingClickListener instances route their clicks into
 * onClick, told apart by the id each was created with.
 */
public class ActivityGiftPurchaseBinding extends z7 implements BindingClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots in the bindings array; slots 12 to 23 hold views that have ids but
     * take no bound values.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.first_info_card, 13);
        sViewsWithIds.put(R.id.brand_image_card, 14);
        sViewsWithIds.put(R.id.second_info_card, 15);
        sViewsWithIds.put(R.id.third_info_card, 16);
        sViewsWithIds.put(R.id.price_label_text, 17);
        sViewsWithIds.put(R.id.value_label_text, 18);
        sViewsWithIds.put(R.id.value_text, 19);
        sViewsWithIds.put(R.id.exchange_method_label_text, 20);
        sViewsWithIds.put(R.id.exchange_method_text, 21);
        sViewsWithIds.put(R.id.exchange_method_hint_text, 22);
        sViewsWithIds.put(R.id.my_balance_label_text, 23);
    }
    // views
    @NonNull
    public final AppCompatImageView brandImage;
    /**
     * Taken from bindings slot 11; its click listener and its enabled state are both set in
     * executeBindings.
     */
    @NonNull
    public final MaterialButton purchaseButton;
    /**
     * Two-way note field from bindings slot 4; text flows in from the note LiveData and back out
     * through inputInverseBindingListener.
     */
    @NonNull
    public final AppCompatEditText noteEdit;
    @NonNull
    public final ConstraintLayout constraintLayout;
    // listeners
    @Nullable
    public final View.OnClickListener onClickListener1;
    /**
     * Created with source id 2, so its clicks reach the purchase branch of onClick.
     */
    @Nullable
    public final View.OnClickListener onClickListener2;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputInverseBindingListener = new InverseBindingListener() {
        // Called by the text watcher on each edit; it copies the field's text into viewModel.note
        // and does nothing while either the view model or its note LiveData is null.
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(getNoteEdit(ActivityGiftPurchaseBinding.this));
            GiftPurchaseViewModel viewModel = ActivityGiftPurchaseBinding.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> note = viewModel.getNote();

                boolean noteJavaLangObjectNull = (note) != (null);
                if (noteJavaLangObjectNull) {
                    note.setValue(callbackArg0);
                }
            }
        }
    };
    // 0x1 wallet view state, 0x2 item response, 0x4 note, 0x8 application view model, 0x10 view model, 0x20 all
    public long mDirtyFlags = -1L;

    public ActivityGiftPurchaseBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // Asks mapBindings for 24 slots, one more than the highest index (23) in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ActivityGiftPurchaseBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 3 is the number of observed LiveData slots, matching the ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[7]
                , (MaterialTextView) bindings[3]
                , (MaterialCardView) bindings[14]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[22]
                , (MaterialTextView) bindings[20]
                , (MaterialTextView) bindings[21]
                , (MaterialCardView) bindings[13]
                , (MaterialToolbar) bindings[12]
                , (MaterialTextView) bindings[23]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[9]
                , (MaterialTextView) bindings[10]
                , (MaterialTextView) bindings[17]
                , (MaterialCardView) bindings[15]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[5]
                , (MaterialCardView) bindings[16]
                , (MaterialTextView) bindings[18]
                , (MaterialTextView) bindings[19]
        );
        // initialize fields
        this.walletLockButton.setTag(null);
        // Tags are cleared after lookup because mapBindings uses layout tags to find bound views
        // that have no id.
        this.brandNameText.setTag(null);
        this.itemNameText.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.brandImage = (AppCompatImageView) bindings[1];
        this.brandImage.setTag(null);
        this.purchaseButton = (MaterialButton) bindings[11];
        this.purchaseButton.setTag(null);
        this.noteEdit = (AppCompatEditText) bindings[4];
        this.noteEdit.setTag(null);
        this.balanceText.setTag(null);
        this.balanceUnitText.setTag(null);
        this.balanceNoteText.setTag(null);
        this.pointUnitText.setTag(null);
        this.pointText.setTag(null);
        // set bind view root
        setRootTag(root);
        // views listeners
        onClickListener1 = new BindingClickListener(this, 1);
        // Id 1 belongs to the wallet lock button and id 2 to the purchase button, matching the
        // cases in onClick.
        onClickListener2 = new BindingClickListener(this, 2);
        // invalidate
        invalidateAll();
    }

    /**
     * Static accessor that the anonymous inverse listener uses to reach the note field.
     */
    public static AppCompatEditText getNoteEdit(ActivityGiftPurchaseBinding object) {
        return object.noteEdit;
    }

    @Override
    public void executeBindings() {
        // flags
        long dirtyFlags;
        // The flags are copied and reset together under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ApplicationViewModel applicationViewModel = this.applicationViewModel;
        GiftPurchaseViewModel viewModel = this.viewModel;

        oh0.n0 viewStateValue = null;
        boolean walletVisible = false;
        boolean walletLockInvisible = false;
        int walletLockButtonVisibility = 0;

        // 0x29 is full invalidation, a new application view model or a new wallet state; a
        // note-only change (0x4) gives 0x4 & 0x29 = 0 and leaves the wallet views untouched.
        if ((dirtyFlags & 0x29L) != 0) {
            LiveData<oh0.n0> walletViewState =
                    applicationViewModel != null ? applicationViewModel.getWalletViewState() : null;
            updateLiveDataRegistration(0, walletViewState);
            viewStateValue = walletViewState != null ? walletViewState.getValue() : null;

            if (viewStateValue != null) {
                walletVisible = viewStateValue.equals(oh0.n0.REGISTERED_WALLET_VISIBLE);
                walletLockInvisible = viewStateValue.equals(oh0.n0.REGISTERED_WALLET_LOCK_INVISIBLE);
            }
            // Bits 0x40 and above record which branch was taken; of them only 0x40 is read again,
            // to decide whether to test for REGISTERED_WALLET_LOCK_VISIBLE.
            if (walletVisible) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (walletLockInvisible) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            // The lock button is VISIBLE (0) only in REGISTERED_WALLET_LOCK_INVISIBLE and GONE (8)
            // in every other state, including a null state.
            walletLockButtonVisibility = walletLockInvisible ? 0 : 8;
        }

        String itemResponseBrandName = null;
        String itemResponseName = null;
        String itemResponseImage = null;
        String itemResponseSyc = null;
        String noteGetValue = null;

        // 0x36 covers full invalidation, a new view model, an item response change and a note
        // change; the inner masks split these so that each LiveData is re-read only when needed.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<WalletGiftApi.ItemResponse> itemResponse =
                        viewModel != null ? viewModel.getItemResponse() : null;
                updateLiveDataRegistration(1, itemResponse);
                WalletGiftApi.ItemResponse viewModelItemResponseValue = itemResponse != null ? itemResponse.getValue() : null;

                if (viewModelItemResponseValue != null) {
                    itemResponseName = viewModelItemResponseValue.getName();
                    itemResponseImage = viewModelItemResponseValue.getImage();
                    itemResponseSyc = viewModelItemResponseValue.getSyc();
                    itemResponseBrandName = viewModelItemResponseValue.getBrand_name();
                }
            }

            // Registers the note in slot 2 so that its changes reach onChangeNote with bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<String> note =
                        viewModel != null ? viewModel.getNote() : null;
                updateLiveDataRegistration(2, note);
                noteGetValue = note != null ? note.getValue() : null;
            }
        }

        boolean walletShown = false;
        // 0x40 is set only when the state is not REGISTERED_WALLET_VISIBLE, so this test runs only
        // for the other non-null states.
        if ((dirtyFlags & 0x40L) != 0 && viewStateValue != null) {
            walletShown = viewStateValue.equals(oh0.n0.REGISTERED_WALLET_LOCK_VISIBLE);
        }

        int walletInfoVisibility = 0;
        boolean purchaseEnabled = false;
        if ((dirtyFlags & 0x29L) != 0) {
            if (walletVisible) {
                walletShown = true;
            }
            // walletShown ends up true for REGISTERED_WALLET_VISIBLE and
            // REGISTERED_WALLET_LOCK_VISIBLE and false otherwise.
            if (walletShown) {
                dirtyFlags |= 0x800L | 0x2000L;
            } else {
                dirtyFlags |= 0x400L | 0x1000L;
            }
            // INVISIBLE (4) rather than GONE keeps the space of the balance views in the layout
            // while they are hidden.
            walletInfoVisibility = walletShown ? 0 : 4;
            // Purchase is enabled in the three registered states LOCK_INVISIBLE, VISIBLE and
            // LOCK_VISIBLE; a null state leaves it disabled, the lock button gone and the balance
            // hidden.
            purchaseEnabled = walletLockInvisible || walletShown;
        }

        // Listeners and the text watcher depend on no data, so they are attached only on full
        // invalidation (0x20).
        if ((dirtyFlags & 0x20L) != 0) {
            this.walletLockButton.setOnClickListener(onClickListener1);
            this.purchaseButton.setOnClickListener(onClickListener2);
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, null, inputInverseBindingListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.walletLockButton.setVisibility(walletLockButtonVisibility);
            this.purchaseButton.setEnabled(purchaseEnabled);
            this.balanceText.setVisibility(walletInfoVisibility);
            this.balanceUnitText.setVisibility(walletInfoVisibility);
            this.balanceNoteText.setVisibility(walletInfoVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.brandNameText, itemResponseBrandName);
            TextViewBindingAdapter.setText(this.itemNameText, itemResponseName);
            BindingAdapters.loadImage(this.brandImage, itemResponseImage);
            // The same syc string feeds both the plural unit label and the point text.
            BindingAdapters.setPlurals(this.pointUnitText, itemResponseSyc, R.plurals.common_point_plural);
            TextViewBindingAdapter.setText(this.pointText, itemResponseSyc);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.noteEdit, noteGetValue);
        }
    }

    // callback impl
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model and its item are read at click time, so a click before they exist does
        // nothing.
        switch (sourceId) {
            case 1: {
                GiftPurchaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onWalletLockRequested();
                }
                break;
            }
            case 2: {
                GiftPurchaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData<WalletGiftApi.ItemResponse> itemResponse = viewModel.getItemResponse();
                    if (itemResponse != null) {
                        WalletGiftApi.ItemResponse itemResponseGetValue = itemResponse.getValue();
                        if (itemResponseGetValue != null) {
                            // Sends the item's id and syc from the current LiveData value rather
                            // than from what was last drawn.
                            viewModel.onUsePoint(itemResponseGetValue.getId(), itemResponseGetValue.getSyc());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets bit 0x8 so that the next pass re-reads the wallet state; 2 is the same variable id that
     * setVariable accepts for this model.
     */
    @Override
    public void setApplicationViewModel(@Nullable ApplicationViewModel ApplicationViewModel) {
        this.applicationViewModel = ApplicationViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets bit 0x10, which is part of both the 0x32 and 0x34 masks, so both the item response and
     * the note are re-read.
     */
    @Override
    public void setViewModel(@Nullable GiftPurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Assigning 32 replaces any pending bits; since 0x20 is part of every mask tested in
     * executeBindings, everything is rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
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

    /**
     * Local field ids match the slots given to updateLiveDataRegistration: 0 for wallet state, 1
     * for item response and 2 for note.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWalletViewState((MutableLiveData<oh0.n0>) object, fieldId);
            case 1:
                return onChangeItemResponse((MutableLiveData<WalletGiftApi.ItemResponse>) object, fieldId);
            case 2:
                return onChangeNote((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 signals that the whole LiveData value changed; returning true tells the base
     * class to schedule a rebind.
     */
    public final boolean onChangeWalletViewState(MutableLiveData<oh0.n0> View_WalletViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemResponse(MutableLiveData<WalletGiftApi.ItemResponse> ViewModel_ItemResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNote(MutableLiveData<String> ViewModel_Note, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only ids 2 and 44, the same ids the setters pass to notifyPropertyChanged; any other
     * id returns false without a change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setApplicationViewModel((ApplicationViewModel) variable);
        } else if (44 == variableId) {
            setViewModel((GiftPurchaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
