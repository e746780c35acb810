/*
 * Binds a gift-use result screen to GiftUseViewModel by watching three LiveData values: the gift
 * response, a use text and a used flag. Observer callbacks, setViewModel and invalidateAll only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose bit mask overlaps them. Bits 1, 2 and 4 mark the
 * three LiveData slots, 8 marks a new view model and 16 marks a full refresh. Each mask, such as
 * 25 (1|8|16), combines one source with the two catch-all bits.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

public class GiftUseItemBinding extends ActivityMyVelleRaGiftUseCompleteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs that have no binding expressions to fixed slots 9 to 18 of the bindings
     * array, so mapBindings can place them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits, read and written only under synchronized(this): 1 gift response, 2 use
     * text, 4 used flag, 8 view model, 16 full refresh; higher bits are set only on a local copy
     * in executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.use_result_background, 9);
        sViewsWithIds.put(R.id.icon_background, 10);
        sViewsWithIds.put(R.id.used_badge_image, 11);
        sViewsWithIds.put(R.id.used_badge_text, 12);
        sViewsWithIds.put(R.id.used_at_container, 13);
        sViewsWithIds.put(R.id.used_at_title, 14);
        sViewsWithIds.put(R.id.used_at_bottom_space, 15);
        sViewsWithIds.put(R.id.separator, 16);
        sViewsWithIds.put(R.id.complete_button, 17);
        sViewsWithIds.put(R.id.bottom_space, 18);
    }

    public GiftUseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 19 slots, one per view: slots 0 to 8 are the views whose tags are cleared
        // below, and 9 to 18 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public GiftUseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching LiveData slots 0 to 2 used in
        // executeBindings and onFieldChange; each bindings index is cast to the view type the
        // superclass takes.
        super(bindingComponent, root, 3
                , (View) bindings[18]
                , (Button) bindings[17]
                , (AppCompatTextView) bindings[5]
                , (LottieAnimationView) bindings[2]
                , (MaterialCardView) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (Button) bindings[8]
                , (ScrollView) bindings[0]
                , (View) bindings[16]
                , (View) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[15]
                , (View) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[3]);
        // Marks everything dirty for the moment; invalidateAll at the end replaces this with the
        // single full-refresh bit 16.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.giftTextView.setTag(null);
        this.resultIcon.setTag(null);
        this.iconImage.setTag(null);
        this.giftNameView.setTag(null);
        this.noteText.setTag(null);
        this.paymentButton.setTag(null);
        this.scrollView.setTag(null);
        this.useText.setTag(null);
        this.giftIconView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings with bit 16 set, so every view group is filled once.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable GiftUseViewModel viewModel) {
        // Stored outside the lock; only the dirty bit is guarded, and executeBindings reads
        // mViewModel once into a local.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in masks 25, 26 and 28, so a new view model re-reads and re-registers all
            // three LiveData sources.
            this.mDirtyFlags |= 8L;
        }

        // 44 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the pending bits atomically, so a change arriving while binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GiftUseViewModel viewModel = this.mViewModel;
        int iconImageVisibility;
        String viewModelGiftText;
        String viewModelUseText;
        String viewModelGiftImage;
        int resultIconVisibility;
        int paymentVisibility;
        String viewModelGiftName;
        // 31 covers bits 1 through 16; when none is set, the else branch at the end leaves every
        // value at its default and no view is touched.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 is gift response (1) plus view model (8) plus full refresh (16).
            long giftResponseDirtyFlags = dirtyFlags & 25L;
            if (giftResponseDirtyFlags != 0L) {
                LiveData<WalletUserApi.MyVelleRaGiftUseResponse> viewModelGiftResponseData;
                if (viewModel != null) {
                    viewModelGiftResponseData = viewModel.getGiftResponse();
                } else {
                    viewModelGiftResponseData = null;
                }
                // Points observer slot 0 at the current LiveData, or at nothing when there is no
                // view model, so later value changes call onFieldChange with local id 0.
                this.updateLiveDataRegistration(0, viewModelGiftResponseData);
                WalletUserApi.MyVelleRaGiftUseResponse viewModelGiftResponse;
                if (viewModelGiftResponseData != null) {
                    viewModelGiftResponse = viewModelGiftResponseData.getValue();
                } else {
                    viewModelGiftResponse = null;
                }
                Boolean unavailablePaymentQr;
                if (viewModelGiftResponse != null) {
                    unavailablePaymentQr = viewModelGiftResponse.getUnavailablePaymentQr();
                    viewModelGiftImage = viewModelGiftResponse.getGiftImage();
                    viewModelGiftName = viewModelGiftResponse.getGiftName();
                    viewModelGiftText = viewModelGiftResponse.getGiftText();
                } else {
                    viewModelGiftText = null;
                    unavailablePaymentQr = null;
                    viewModelGiftImage = null;
                    viewModelGiftName = null;
                }
                // safeUnbox turns a null Boolean into false, so with no response the payment views
                // stay visible: null becomes false, giving visibility 0.
                boolean paymentQrUnavailable = ViewDataBinding.safeUnbox(unavailablePaymentQr);
                if (giftResponseDirtyFlags != 0L) {
                    dirtyFlags |= paymentQrUnavailable ? 256L : 128L;
                }
                // 8 (View.GONE) removes the note and payment button when the QR payment is
                // unavailable; 0 (View.VISIBLE) shows them.
                paymentVisibility = paymentQrUnavailable ? 8 : 0;
            } else {
                paymentVisibility = 0;
                viewModelGiftText = null;
                viewModelGiftImage = null;
                viewModelGiftName = null;
            }

            // 26 is use text (2) plus view model (8) plus full refresh (16).
            if ((dirtyFlags & 26L) != 0L) {
                LiveData<String> viewModelUseTextData;
                if (viewModel != null) {
                    viewModelUseTextData = viewModel.getUseText();
                } else {
                    viewModelUseTextData = null;
                }
                // Slot 1 holds the use-text LiveData, so its changes set bit 2 through
                // onFieldChange.
                this.updateLiveDataRegistration(1, viewModelUseTextData);
                if (viewModelUseTextData != null) {
                    viewModelUseText = viewModelUseTextData.getValue();
                } else {
                    viewModelUseText = null;
                }
            } else {
                viewModelUseText = null;
            }

            // 28 is used flag (4) plus view model (8) plus full refresh (16).
            long usedFlagDirtyFlags = dirtyFlags & 28L;
            if (usedFlagDirtyFlags != 0L) {
                LiveData<Boolean> viewModelUsedFlag;
                if (viewModel != null) {
                    viewModelUsedFlag = viewModel.getUsedFlag();
                } else {
                    viewModelUsedFlag = null;
                }
                this.updateLiveDataRegistration(2, viewModelUsedFlag);
                // A missing view model, LiveData or value all count as not used.
                boolean usedFlag = ViewDataBinding.safeUnbox(viewModelUsedFlag != null ? viewModelUsedFlag.getValue() : null);
                if (usedFlagDirtyFlags != 0L) {
                    if (usedFlag) {
                        dirtyFlags = dirtyFlags | 64L | 1024L;
                    } else {
                        dirtyFlags = dirtyFlags | 32L | 512L;
                    }
                }
                // The two icons swap: used gives iconImage 4 (View.INVISIBLE) and resultIcon 0
                // (View.VISIBLE), not used the reverse; INVISIBLE keeps the layout space.
                iconImageVisibility = usedFlag ? 4 : 0;
                resultIconVisibility = usedFlag ? 0 : 4;
            } else {
                resultIconVisibility = 0;
                iconImageVisibility = 0;
            }
        } else {
            resultIconVisibility = 0;
            viewModelGiftName = null;
            viewModelGiftImage = null;
            iconImageVisibility = 0;
            viewModelUseText = null;
            paymentVisibility = 0;
            viewModelGiftText = null;
        }

        // Each view group is written only when its own mask matches, so a change of bit 2 alone
        // updates useText and leaves the gift texts and image alone.
        if ((25L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.giftTextView, viewModelGiftText);
            TextViewBindingAdapter.setText(this.giftNameView, viewModelGiftName);
            this.noteText.setVisibility(paymentVisibility);
            this.paymentButton.setVisibility(paymentVisibility);
            // The image URL is null when no response has arrived; the 8 is passed to
            // BindingAdapters.loadImage as is.
            BindingAdapters.loadImage(this.giftIconView, viewModelGiftImage, Integer.valueOf(8));
        }

        if ((28L & dirtyFlags) != 0L) {
            this.resultIcon.setVisibility(resultIconVisibility);
            this.iconImage.setVisibility(iconImageVisibility);
        }

        if ((26L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.useText, viewModelUseText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is still set.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: bit 16 alone matches every mask, so smaller pending bits
            // need not be kept.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is handled; any other id returns false and the value is ignored, and
        // a value of the wrong type throws ClassCastException.
        if (44 == variableId) {
            this.setViewModel((GiftUseViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots passed to updateLiveDataRegistration: 0 gift response, 1 use
        // text, 2 used flag.
        switch(localFieldId) {
            case 0:
                return this.onChangeGiftResponseData((MutableLiveData)object, fieldId);
            case 1:
                // Slot 1 was registered with the use-text LiveData, so this handler marks bit 2.
                return this.onChangeGiftTextData((LiveData)object, fieldId);
            case 2:
                return this.onChangeUsedFlagData((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeGiftResponseData(MutableLiveData<WalletUserApi.MyVelleRaGiftUseResponse> object, int fieldId) {
        // Only field id 0, the LiveData's own change, sets bit 1 and returns true to report a
        // change; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeGiftTextData(LiveData<String> object, int fieldId) {
        // Same pattern with bit 2, so the next pass rewrites useText only.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeUsedFlagData(MutableLiveData<Boolean> object, int fieldId) {
        // Sets bit 4, so the next pass recomputes both icon visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }
}
