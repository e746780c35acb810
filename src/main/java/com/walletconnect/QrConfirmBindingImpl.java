/*
 * Binds a QrConfirmViewModel to a QR confirmation layout. Twelve LiveData values are observed in
 * registration slots 0 to 11, and a change in slot n sets dirty bit 1<<n; bit 0x1000 marks a new
 * view model and bit 0x2000 a full invalidation. Setters and change callbacks only set bits under
 * the instance lock and request a rebind. executeBindings later takes and clears the bits,
 * re-reads only the affected LiveData, derives texts and visibilities, and writes only the views
 * whose mask matched. Clicks on three views return through _internalCallbackOnClick to the view
 * model's close, confirm and reject handlers.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.qr.QrConfirmViewModel;

public class QrConfirmBindingImpl extends QrConfirmBindingBase implements BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;
    @NonNull
    public final View mboundView13;

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0 sets bit 0x1, which makes the next
     * pass re-read getTitle and rewrite titleText; any other fieldId returns false and schedules
     * nothing.
     */
    public final boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1: bit 0x2 re-reads getLoading, which sets only the visibility of shopNameText.
     */
    public final boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2: bit 0x4 re-reads getAmount into completionText.
     */
    public final boolean onChangeAmount(MutableLiveData<String> Amount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3: bit 0x8 refreshes the visibility of loadingBar and mboundView13. Through the 0x3048
     * mask it also refreshes the confirm button's visibility.
     */
    public final boolean onChangeCompleteVisible(MutableLiveData<Boolean> CompleteVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4: bit 0x10 re-reads getLabel into descriptionText.
     */
    public final boolean onChangeLabel(MutableLiveData<String> Label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5: bit 0x20 switches processingAnimation between VISIBLE and INVISIBLE.
     */
    public final boolean onChangeProcessing(MutableLiveData<Boolean> Processing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, the only MediatorLiveData: bit 0x40 switches the visibility of completeContainer,
     * rejectContainer and rewardSubtotalText, and also feeds the confirm button's visibility.
     */
    public final boolean onChangeCompleteEnabled(MediatorLiveData<Boolean> CompleteEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7: bit 0x80 re-reads getSubtitle into rewardLabelText.
     */
    public final boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8: bit 0x100 re-reads getStatus into the text of rewardSubtotalText.
     */
    public final boolean onChangeStatus(MutableLiveData<String> Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9: bit 0x200 re-reads getMessage into scheduledTimeText.
     */
    public final boolean onChangeMessage(MutableLiveData<String> Message, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10: bit 0x400 sets the text of dateText and hides the view when the value is null.
     */
    public final boolean onChangeDate(MutableLiveData<String> Date, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11: bit 0x800 re-reads getShopName into the text of shopNameText; that view's
     * visibility comes from slot 1 instead.
     */
    public final boolean onChangeShopName(MutableLiveData<String> ShopName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions take binding slots 16 to 22, and the second
        // constructor casts those slots to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_base, 16);
        sViewsWithIds.put(R.id.scheduled_grant_date_container, 17);
        sViewsWithIds.put(R.id.processing_card, 18);
        sViewsWithIds.put(R.id.complete_grant_text, 19);
        sViewsWithIds.put(R.id.confirm_button_base, 20);
        sViewsWithIds.put(R.id.icon_background, 21);
        sViewsWithIds.put(R.id.image_view, 22);
    }
    /**
     * Starts with every bit set. The closing invalidateAll in the constructor replaces it with
     * 0x2000, which every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    public QrConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, covering slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public QrConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData registration slots, matching cases 0 to 11 in
        // onFieldChange. The arguments are positional, so each slot index must line up with the
        // parameter order of the base class, or the wrong view lands in a field.
        super(bindingComponent, root, 12
            , (MaterialButton) bindings[11]
            , (MaterialCardView) bindings[16]
            , (MaterialButton) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[19]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[20]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (MaterialButton) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (MaterialCardView) bindings[21]
            , (AppCompatImageView) bindings[22]
            , (ContentLoadingProgressBar) bindings[14]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (MaterialTextView) bindings[18]
            , (LottieAnimationView) bindings[15]
            , (ConstraintLayout) bindings[17]
            , (ScrollView) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.closeCard.setTag(null);
        this.scheduledTimeText.setTag(null);
        this.completeContainer.setTag(null);
        this.titleText.setTag(null);
        this.rewardLabelText.setTag(null);
        this.rejectContainer.setTag(null);
        this.rewardSubtotalText.setTag(null);
        this.loadingBar.setTag(null);
        // Slot 13 has no field in the base class, so it is held here; its visibility follows
        // completeVisible.
        this.mboundView13 = (View) bindings[13];
        this.mboundView13.setTag(null);
        this.dateText.setTag(null);
        this.completionText.setTag(null);
        this.descriptionText.setTag(null);
        this.processingAnimation.setTag(null);
        this.scrollView.setTag(null);
        this.shopNameText.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are the values _internalCallbackOnClick switches on. Id 1 is
        // attached to closeCard, 2 to confirmButton and 3 to rejectContainer.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback2 = new BindingClickListener(this, 2);
        // Runs last so the callbacks and view fields exist before the first pass attaches
        // listeners and writes values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, whether from a setter, a LiveData change or invalidateAll, means a
            // binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are dropped. Nothing is lost, because
            // every mask in executeBindings also matches 0x2000, and 0x2000 alone re-attaches the
            // click listeners.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 44 is accepted, and its value is cast to QrConfirmViewModel, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (44 == variableId) {
            setViewModel((QrConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QrConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is part of every value mask, so the next pass re-reads all twelve
            // LiveData from the new view model and moves each registration slot over to it.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of property 44 on this binding before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to
        // updateLiveDataRegistration; unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeAmount((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeCompleteVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLabel((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeProcessing((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeCompleteEnabled((MediatorLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeStatus((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeMessage((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeDate((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeShopName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel call during the pass cannot mix values from two view
        // models.
        QrConfirmViewModel viewModel = mViewModel;
        String viewModelShopNameValue = null;
        MutableLiveData<Boolean> viewModelCompleteVisible = null;
        Boolean viewModelCompleteVisibleValue;
        int mboundView13Visibility;
        boolean viewModelCompleteEnabledValue;
        int completeEnabledVisibility;
        int completeDisabledVisibility;
        int processingVisibility;
        int loadingBarVisibility;
        String viewModelTitleValue;
        String viewModelLabelValue;
        String viewModelSubtitleValue;
        String viewModelDateValue;
        int shopNameVisibility;
        String viewModelStatusValue;
        String viewModelMessageValue;
        String viewModelAmountValue;
        int dateVisibility;

        // Skipped unless one of bits 0 to 13 is pending. In that case every derived value keeps
        // the placeholder from the else branch, and every view write below is skipped by its own
        // mask.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                // With no view model the LiveData is null, so registration slot 0 is pointed at
                // null and the title text becomes null.
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(0, viewModelTitle);
                viewModelTitleValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                viewModelTitleValue = null;
            }
            long loadingFlags = dirtyFlags & 0x3002L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, viewModelLoading);
                // safeUnbox turns a null or unset value into false, so shopNameText stays GONE
                // until loading reports true.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x2000000L : 0x1000000L;
                }
                shopNameVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // The zeros in these else branches are placeholders; each matching view write
                // later is gated by the same mask, so they are never applied.
                shopNameVisibility = 0;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<String> viewModelAmount = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(2, viewModelAmount);
                viewModelAmountValue = viewModelAmount != null ? viewModelAmount.getValue() : null;
            } else {
                viewModelAmountValue = null;
            }
            long completeVisibleFlags = dirtyFlags & 0x3008L;
            if (completeVisibleFlags != 0) {
                // Kept in the outer variables so the later confirm-button step can fall back to
                // them when there is no view model.
                viewModelCompleteVisible = viewModel != null ? viewModel.getCompleteVisible() : null;
                updateLiveDataRegistration(3, viewModelCompleteVisible);
                viewModelCompleteVisibleValue = viewModelCompleteVisible != null ? viewModelCompleteVisible.getValue() : null;
                boolean completeVisible = ViewDataBinding.safeUnbox(viewModelCompleteVisibleValue);
                if (completeVisibleFlags != 0) {
                    if (completeVisible) {
                        dirtyFlags |= 0x20000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x400000L;
                    }
                }
                // If completeVisible is true, both views are VISIBLE. If false, mboundView13
                // becomes INVISIBLE and still takes layout space, while loadingBar becomes GONE.
                mboundView13Visibility = completeVisible ? View.VISIBLE : View.INVISIBLE;
                loadingBarVisibility = completeVisible ? View.VISIBLE : View.GONE;
            } else {
                viewModelCompleteVisible = null;
                viewModelCompleteVisibleValue = null;
                mboundView13Visibility = 0;
                loadingBarVisibility = 0;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<String> viewModelLabel = viewModel != null ? viewModel.getLabel() : null;
                updateLiveDataRegistration(4, viewModelLabel);
                viewModelLabelValue = viewModelLabel != null ? viewModelLabel.getValue() : null;
            } else {
                viewModelLabelValue = null;
            }
            long processingFlags = dirtyFlags & 0x3020L;
            if (processingFlags != 0) {
                LiveData<Boolean> viewModelProcessing = viewModel != null ? viewModel.getProcessing() : null;
                updateLiveDataRegistration(5, viewModelProcessing);
                boolean processing = ViewDataBinding.safeUnbox(viewModelProcessing != null ? viewModelProcessing.getValue() : null);
                if (processingFlags != 0) {
                    dirtyFlags |= processing ? 0x80000000L : 0x40000000L;
                }
                // INVISIBLE rather than GONE, so the animation keeps its layout space when
                // processing is false or null.
                processingVisibility = processing ? View.VISIBLE : View.INVISIBLE;
            } else {
                processingVisibility = 0;
            }
            // The mask includes 0x8, so a change to completeVisible also re-reads completeEnabled,
            // which the confirm button's visibility needs.
            long completeEnabledFlags = dirtyFlags & 0x3048L;
            if (completeEnabledFlags != 0) {
                LiveData<Boolean> viewModelCompleteEnabled = viewModel != null ? viewModel.getCompleteEnabled() : null;
                updateLiveDataRegistration(6, viewModelCompleteEnabled);
                // The boxed value is kept so the container step below unboxes the same reading.
                Boolean viewModelCompleteEnabledBoxed = viewModelCompleteEnabled != null ? viewModelCompleteEnabled.getValue() : null;
                viewModelCompleteEnabledValue = ViewDataBinding.safeUnbox(viewModelCompleteEnabledBoxed);
                if (completeEnabledFlags != 0) {
                    // Bit 0x40000 records the not-enabled case, and that bit gates the
                    // confirm-button fallback after this block.
                    dirtyFlags |= viewModelCompleteEnabledValue ? 0x80000L : 0x40000L;
                }
                // Container visibilities are recomputed only for bits 0x40, 0x1000 or 0x2000. A
                // change to completeVisible alone skips them, and their view writes are skipped
                // too.
                long completeEnabledOnlyFlags = dirtyFlags & 0x3040L;
                if (completeEnabledOnlyFlags != 0) {
                    boolean completeEnabled = ViewDataBinding.safeUnbox(viewModelCompleteEnabledBoxed);
                    if (completeEnabledOnlyFlags != 0) {
                        if (completeEnabled) {
                            dirtyFlags |= 0x8000L | 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000L | 0x4000000L;
                        }
                    }
                    // The two values are opposites. Enabled shows completeContainer and
                    // rewardSubtotalText and hides rejectContainer; not enabled does the reverse.
                    completeEnabledVisibility = completeEnabled ? View.VISIBLE : View.GONE;
                    completeDisabledVisibility = completeEnabled ? View.GONE : View.VISIBLE;
                } else {
                    completeDisabledVisibility = 0;
                    completeEnabledVisibility = 0;
                }
            } else {
                completeDisabledVisibility = 0;
                viewModelCompleteEnabledValue = false;
                completeEnabledVisibility = 0;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<String> viewModelSubtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(7, viewModelSubtitle);
                viewModelSubtitleValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            } else {
                viewModelSubtitleValue = null;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<String> viewModelStatus = viewModel != null ? viewModel.getStatus() : null;
                updateLiveDataRegistration(8, viewModelStatus);
                viewModelStatusValue = viewModelStatus != null ? viewModelStatus.getValue() : null;
            } else {
                viewModelStatusValue = null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<String> viewModelMessage = viewModel != null ? viewModel.getMessage() : null;
                updateLiveDataRegistration(9, viewModelMessage);
                viewModelMessageValue = viewModelMessage != null ? viewModelMessage.getValue() : null;
            } else {
                viewModelMessageValue = null;
            }
            long dateFlags = dirtyFlags & 0x3400L;
            if (dateFlags != 0) {
                LiveData<String> viewModelDate = viewModel != null ? viewModel.getDate() : null;
                updateLiveDataRegistration(10, viewModelDate);
                viewModelDateValue = viewModelDate != null ? viewModelDate.getValue() : null;
                // Only null hides the date; an empty string keeps dateText VISIBLE.
                boolean dateMissing = viewModelDateValue == null;
                if (dateFlags != 0) {
                    dirtyFlags |= dateMissing ? 0x200000L : 0x100000L;
                }
                dateVisibility = dateMissing ? View.GONE : View.VISIBLE;
            } else {
                viewModelDateValue = null;
                dateVisibility = 0;
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<String> viewModelShopName = viewModel != null ? viewModel.getShopName() : null;
                updateLiveDataRegistration(11, viewModelShopName);
                // No else branch is needed because viewModelShopNameValue starts as null.
                if (viewModelShopName != null) {
                    viewModelShopNameValue = viewModelShopName.getValue();
                }
            }
        } else {
            viewModelMessageValue = null;
            viewModelTitleValue = null;
            viewModelSubtitleValue = null;
            viewModelAmountValue = null;
            viewModelStatusValue = null;
            viewModelDateValue = null;
            viewModelCompleteVisibleValue = null;
            viewModelLabelValue = null;
            viewModelShopNameValue = null;
            dateVisibility = 0;
            loadingBarVisibility = 0;
            mboundView13Visibility = 0;
            completeDisabledVisibility = 0;
            viewModelCompleteEnabledValue = false;
            completeEnabledVisibility = 0;
            shopNameVisibility = 0;
            processingVisibility = 0;
        }
        // only evaluated while completion is not enabled
        long completeNotEnabledFlags = dirtyFlags & 0x40000L;
        int confirmButtonFallbackVisibility;
        if (completeNotEnabledFlags != 0) {
            // Fetched again because this step can run when only completeEnabled changed, and then
            // the block above left viewModelCompleteVisible null. Slot 3 is re-registered to the
            // same LiveData.
            LiveData<Boolean> completeVisibleData = viewModel != null ? viewModel.getCompleteVisible() : viewModelCompleteVisible;
            updateLiveDataRegistration(3, completeVisibleData);
            boolean completeVisible = ViewDataBinding.safeUnbox(completeVisibleData != null ? completeVisibleData.getValue() : viewModelCompleteVisibleValue);
            if (completeNotEnabledFlags != 0) {
                dirtyFlags |= completeVisible ? 0x20000000L : 0x10000000L;
            }
            // When completion is visible, the confirm button is hidden but keeps its space;
            // otherwise the button is shown.
            confirmButtonFallbackVisibility = completeVisible ? View.INVISIBLE : View.VISIBLE;
        } else {
            confirmButtonFallbackVisibility = 0;
        }
        long confirmButtonFlags = dirtyFlags & 0x3048L;
        // Example: enabled false and visible true sets 0x40000 and gives an INVISIBLE fallback, so
        // the button is INVISIBLE. Enabled true gives GONE whatever visible is. Enabled false and
        // visible false gives VISIBLE.
        int confirmButtonVisibility = confirmButtonFlags != 0 ? (viewModelCompleteEnabledValue ? View.GONE : confirmButtonFallbackVisibility) : 0;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listeners are attached only on a full invalidation. The callback objects are final,
            // so they need no re-attaching when the view model changes.
            this.confirmButton.setOnClickListener(mCallback2);
            this.closeCard.setOnClickListener(mCallback1);
            this.rejectContainer.setOnClickListener(mCallback3);
        }
        if (confirmButtonFlags != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The message value is shown in scheduledTimeText.
            TextViewBindingAdapter.setText(this.scheduledTimeText, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.completeContainer.setVisibility(completeEnabledVisibility);
            this.rejectContainer.setVisibility(completeDisabledVisibility);
            // The visibility of rewardSubtotalText follows completeEnabled, while its text comes
            // from status.
            this.rewardSubtotalText.setVisibility(completeEnabledVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.rewardLabelText, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.rewardSubtotalText, viewModelStatusValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
            this.mboundView13.setVisibility(mboundView13Visibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelDateValue);
            this.dateText.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.completionText, viewModelAmountValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelLabelValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.processingAnimation.setVisibility(processingVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.shopNameText, viewModelShopNameValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The visibility of shopNameText is driven by the loading bit, separately from its
            // text, which uses the shop-name bit.
            this.shopNameText.setVisibility(shopNameVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        QrConfirmViewModel viewModel = mViewModel;
        // sourceId is the id given to each BindingClickListener; clicks that arrive while there is
        // no view model are ignored.
        if (sourceId == 1) {
            if (viewModel != null) {
                viewModel.onCloseClick();
            }
        } else if (sourceId == 2) {
            if (viewModel != null) {
                viewModel.onConfirmClick();
            }
        } else if (sourceId == 3) {
            if (viewModel != null) {
                viewModel.onRejectClick();
            }
        }
    }
}
