/*
 * Binds the barcode payment screen's views to a SynchroPayBarcodePaymentViewModel using Android
 * data binding. The constructors collect 47 views, and executeBindings later reads twelve LiveData
 * values from the view model and pushes text, images, colours, backgrounds and visibilities into
 * those views. Pending work is kept as bits in mDirtyFlags: setViewModel and invalidateAll set
 * bits that refresh every section, while onFieldChange sets one bit per observed LiveData so that
 * only its section reruns. The slot given to updateLiveDataRegistration for each LiveData is the
 * same localFieldId that onFieldChange later dispatches on, which ties each observation to its
 * dirty bit.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.vellera.R;
import jp.co.vellera.metamaskconnect.SpeakBubbleArrowView;
import jp.co.vellera.synchropay.SynchroPayBarcodePaymentViewModel;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi;

/**
 * The view fields and the viewModel field written below are not declared here, so they are
 * inherited from yb, whose constructor receives the typed views.
 */
public class SynchroPayBarcodePaymentBinding extends yb {

    /**
     * No layouts are included, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts_ = null;
    /**
     * Maps view ids to slots 18 to 46 of the bindings array that the second constructor reads; the
     * lower slots are not listed in this table.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Pending work as a bit set: bits 0 to 11 mark a changed LiveData by its localFieldId, 4096
     * marks a new view model and 8192 a full invalidation; executeBindings snapshots and clears
     * it.
     */
    public long mDirtyFlags;
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final ConstraintLayout rootLayout_;

    static {
        // Slot numbers here must match the indexes the second constructor casts, e.g. R.id.header
        // at 18 becomes the Toolbar argument, and R.id.barcode_payment_text at 46 is the last
        // slot, which is why mapBindings is asked for 47 entries.
        viewIdIndexes.put(R.id.header, 18);
        viewIdIndexes.put(R.id.barcode_and_qr_code_cell, 19);
        viewIdIndexes.put(R.id.left_time_text, 20);
        viewIdIndexes.put(R.id.refresh_icon, 21);
        viewIdIndexes.put(R.id.barcode_placeholder, 22);
        viewIdIndexes.put(R.id.barcode_image, 23);
        viewIdIndexes.put(R.id.qr_code_placeholder, 24);
        viewIdIndexes.put(R.id.qr_code_image, 25);
        viewIdIndexes.put(R.id.note_text, 26);
        viewIdIndexes.put(R.id.credit_card_cell, 27);
        viewIdIndexes.put(R.id.credit_card_label, 28);
        viewIdIndexes.put(R.id.chevron, 29);
        viewIdIndexes.put(R.id.points_cell, 30);
        viewIdIndexes.put(R.id.available_points_label, 31);
        viewIdIndexes.put(R.id.points_label, 32);
        viewIdIndexes.put(R.id.points_validation_error_message_container, 33);
        viewIdIndexes.put(R.id.points_validation_error_message_arrow, 34);
        viewIdIndexes.put(R.id.points_suffix, 35);
        viewIdIndexes.put(R.id.ticket_cell, 36);
        viewIdIndexes.put(R.id.tickets_label, 37);
        viewIdIndexes.put(R.id.ticket_applied_message, 38);
        viewIdIndexes.put(R.id.tickets_chevron, 39);
        viewIdIndexes.put(R.id.buttons_background, 40);
        viewIdIndexes.put(R.id.scan_payment_button, 41);
        viewIdIndexes.put(R.id.scan_payment_icon, 42);
        viewIdIndexes.put(R.id.scan_payment_text, 43);
        viewIdIndexes.put(R.id.barcode_payment_button, 44);
        viewIdIndexes.put(R.id.barcode_payment_icon, 45);
        viewIdIndexes.put(R.id.barcode_payment_text, 46);
    }

    /**
     * Collects the views under root into a 47-entry array and passes it on to the constructor that
     * casts them.
     */
    public SynchroPayBarcodePaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, includedLayouts_, viewIdIndexes));

    }

    /**
     * Casts each slot to its view type for yb and declares 12 observable local fields, which
     * matches the cases in onFieldChange. The views' tags are cleared, setRootTag records this
     * binding on root, and invalidateAll at the end schedules the first full bind.
     */
    public SynchroPayBarcodePaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12, (TextView) bindings[31], (TextView) bindings[7], (ConstraintLayout) bindings[19], (AppCompatImageView) bindings[23], (MaterialCardView) bindings[44], (AppCompatImageView) bindings[45], (TextView) bindings[46], (AppCompatImageView) bindings[22], (View) bindings[40], (AppCompatImageView) bindings[29], (TextView) bindings[1], (AppCompatImageView) bindings[3], (MaterialCardView) bindings[27], (TextView) bindings[5], (Group) bindings[6], (TextView) bindings[28], (TextView) bindings[4], (TextView) bindings[2], (Toolbar) bindings[18], (TextView) bindings[20], (TextView) bindings[26], (MaterialCardView) bindings[30], (TextInputEditText) bindings[10], (TextView) bindings[32], (Group) bindings[9], (TextView) bindings[35], (SpeakBubbleArrowView) bindings[34], (FrameLayout) bindings[33], (TextView) bindings[8], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[21], (MaterialCardView) bindings[41], (AppCompatImageView) bindings[42], (TextView) bindings[43], (Group) bindings[17], (TextView) bindings[38], (MaterialCardView) bindings[36], (TextView) bindings[13], (TextView) bindings[15], (AppCompatImageView) bindings[12], (TextView) bindings[14], (AppCompatImageView) bindings[39], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[37]);
        // This -1 does not survive: invalidateAll below assigns exactly 8192.
        this.mDirtyFlags = -1L;
        this.availablePointsValueText.setTag(null);
        this.barcodeValueText.setTag(null);
        this.creditCardImage.setTag(null);
        this.expireMonthText.setTag(null);
        this.creditCardLayer.setTag(null);
        this.creditCardNumberText.setTag(null);
        this.creditCardPlaceholderText.setTag(null);
        this.rootLayout_ = (ConstraintLayout) bindings[0];
        this.rootLayout_.setTag(null);
        this.usedPointsInputText.setTag(null);
        this.validationErrorGroup.setTag(null);
        this.validationMessageText.setTag(null);
        this.selectedTicketGroup.setTag(null);
        this.ticketSummaryText.setTag(null);
        this.ticketNoteText.setTag(null);
        this.ticketImage.setTag(null);
        this.ticketNameText.setTag(null);
        this.ticketCountText.setTag(null);
        this.ticketPlaceholderText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            this.setViewModel((SynchroPayBarcodePaymentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable SynchroPayBarcodePaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelText((LiveData<String>) object, fieldId);
            case 1:
                return this.onChangeLiveDataInteger((LiveData<Integer>) object, fieldId);
            case 2:
                return this.onChangeLiveDataString2((LiveData<String>) object, fieldId);
            case 3:
                return this.onChangeLiveDataString3((LiveData<String>) object, fieldId);
            case 4:
                return this.onChangeMutableString((MutableLiveData<String>) object, fieldId);
            case 5:
                return this.onChangeMediatorString4((MediatorLiveData<String>) object, fieldId);
            case 6:
                return this.onChangeMutableBoolean((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return this.onChangeMediatorBoolean((MediatorLiveData<Boolean>) object, fieldId);
            case 8:
                return this.onChangeMediatorGiftItem((MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>) object, fieldId);
            case 9:
                return this.onChangeMediatorCreditCard((MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>) object, fieldId);
            case 10:
                return this.onChangeMediatorSubtitle((MediatorLiveData<String>) object, fieldId);
            case 11:
                return this.onChangeMediatorTitle((MediatorLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the observed LiveData's value changed; this sets bit 1 for slot 0
     * (getPointsText), tested by mask 0x3001. Any other field id is ignored and returns false.
     */
    public final boolean onChangeViewModelText(LiveData<String> viewModelPointsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 2 for slot 1 (getTicketCount), which drives both the count text and its visibility
     * under mask 0x3002.
     */
    public final boolean onChangeLiveDataInteger(LiveData<Integer> liveDataUsedPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 4 for slot 2 (getGiftTitle), written to ticketSummaryText under mask 0x3004.
     */
    public final boolean onChangeLiveDataString2(LiveData<String> liveDataAvailablePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 8 for slot 3 (getGiftExpiry), written to ticketNoteText under mask 0x3008.
     */
    public final boolean onChangeLiveDataString3(LiveData<String> liveDataTicketForPayment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 16 for slot 4 (getBarcodeText), written to barcodeValueText under mask 0x3010.
     */
    public final boolean onChangeMutableString(MutableLiveData<String> mutableBarcodeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 32 for slot 5 (getTicketMessage), the text of ticketPlaceholderText under mask
     * 0x3020.
     */
    public final boolean onChangeMediatorString4(MediatorLiveData<String> mediatorSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 64 for slot 6 (isPaying), which only affects the points input background through
     * mask 0x30c0.
     */
    public final boolean onChangeMutableBoolean(MutableLiveData<Boolean> mutableCreditCardSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 128 for slot 7 (getCanPay), which affects background, text colour and error group
     * through masks 0x30c0 and 0x3080.
     */
    public final boolean onChangeMediatorBoolean(MediatorLiveData<Boolean> mediatorPointsUsable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 256 for slot 8 (getSelectedGift), which refreshes the selected ticket group, image,
     * name and placeholder visibility.
     */
    public final boolean onChangeMediatorGiftItem(MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment> mediatorGiftItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 512 for slot 9 (getSelectedCard), which refreshes card number, expiry, icon and the
     * layer/placeholder visibilities.
     */
    public final boolean onChangeMediatorCreditCard(MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard> mediatorCreditCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 1024 for slot 10 (getCardMessage), the text of creditCardPlaceholderText.
     */
    public final boolean onChangeMediatorSubtitle(MediatorLiveData<String> mediatorSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 2048 for slot 11 (getPointsMessage), the text of validationMessageText.
     */
    public final boolean onChangeMediatorTitle(MediatorLiveData<String> mediatorTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are being written sets a fresh bit and is handled by the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so that the whole pass works against the same model object.
        SynchroPayBarcodePaymentViewModel viewModel = this.viewModel;
        String giftItemName;
        String ticketPlaceholder;
        int creditCardPlaceholderVisibility;
        String validationMessage;
        int usedPointsTextColor;
        boolean hasValidationError;
        String barcodeValue;
        String creditCardIcon;
        int selectedTicketVisibility;
        String ticketNote;
        int creditCardLayerVisibility;
        int ticketPlaceholderVisibility;
        boolean ticketCountMissing;
        String ticketSummary;
        String creditCardNumber;
        String creditCardPlaceholder;
        String creditCardExpire;
        String giftItemImage;
        Integer ticketCount;
        String availablePoints;
        int validationErrorVisibility;
        // If none of the 14 low bits is set, no section changed; the else branch only gives the
        // locals defaults, and no view write below runs.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            if ((dirtyFlags & 0x3001L) != 0L) {
                LiveData<String> availablePointsData;
                if (viewModel != null) {
                    availablePointsData = viewModel.getPointsText();
                } else {
                    availablePointsData = null;
                }
                // updateLiveDataRegistration stops observing whatever slot 0 held before and
                // observes this LiveData, so its later changes reach onFieldChange case 0; with
                // null it only stops observing.
                this.updateLiveDataRegistration(0, availablePointsData);
                if (availablePointsData != null) {
                    availablePoints = availablePointsData.getValue();
                } else {
                    availablePoints = null;
                }
            } else {
                availablePoints = null;
            }
            long ticketCountFlags = dirtyFlags & 0x3002L;
            if (ticketCountFlags != 0L) {
                LiveData<Integer> ticketCountData;
                if (viewModel != null) {
                    ticketCountData = viewModel.getTicketCount();
                } else {
                    ticketCountData = null;
                }
                this.updateLiveDataRegistration(1, ticketCountData);
                if (ticketCountData != null) {
                    ticketCount = ticketCountData.getValue();
                } else {
                    ticketCount = null;
                }
                // A present count sets 0x10000, which later allows the toString, and 0x40000,
                // which later allows the greater-than-zero test; a null count takes the other pair
                // and skips both.
                ticketCountMissing = ticketCount == null;
                if (ticketCountFlags != 0L) {
                    if (ticketCountMissing) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                    }
                }
            } else {
                ticketCount = null;
                ticketCountMissing = false;
            }
            // Slot 2, getGiftTitle, supplies the text of ticketSummaryText.
            if ((dirtyFlags & 0x3004L) != 0L) {
                LiveData<String> ticketSummaryData;
                if (viewModel != null) {
                    ticketSummaryData = viewModel.getGiftTitle();
                } else {
                    ticketSummaryData = null;
                }
                this.updateLiveDataRegistration(2, ticketSummaryData);
                if (ticketSummaryData != null) {
                    ticketSummary = ticketSummaryData.getValue();
                } else {
                    ticketSummary = null;
                }
            } else {
                ticketSummary = null;
            }
            // Slot 3, getGiftExpiry, supplies the text of ticketNoteText.
            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData<String> ticketNoteData;
                if (viewModel != null) {
                    ticketNoteData = viewModel.getGiftExpiry();
                } else {
                    ticketNoteData = null;
                }
                this.updateLiveDataRegistration(3, ticketNoteData);
                if (ticketNoteData != null) {
                    ticketNote = ticketNoteData.getValue();
                } else {
                    ticketNote = null;
                }
            } else {
                ticketNote = null;
            }
            // Slot 4, getBarcodeText, supplies the text of barcodeValueText.
            if ((dirtyFlags & 0x3010L) != 0L) {
                LiveData<String> barcodeValueData;
                if (viewModel != null) {
                    barcodeValueData = viewModel.getBarcodeText();
                } else {
                    barcodeValueData = null;
                }
                this.updateLiveDataRegistration(4, barcodeValueData);
                if (barcodeValueData != null) {
                    barcodeValue = barcodeValueData.getValue();
                } else {
                    barcodeValue = null;
                }
            } else {
                barcodeValue = null;
            }
            // Slot 5, getTicketMessage, supplies only the text of ticketPlaceholderText; its
            // visibility comes from the gift item section.
            if ((dirtyFlags & 0x3020L) != 0L) {
                LiveData<String> ticketPlaceholderData;
                if (viewModel != null) {
                    ticketPlaceholderData = viewModel.getTicketMessage();
                } else {
                    ticketPlaceholderData = null;
                }
                this.updateLiveDataRegistration(5, ticketPlaceholderData);
                if (ticketPlaceholderData != null) {
                    ticketPlaceholder = ticketPlaceholderData.getValue();
                } else {
                    ticketPlaceholder = null;
                }
            } else {
                ticketPlaceholder = null;
            }
            // Mask 0x30c0 covers slots 6 and 7, so a change to either one re-reads getCanPay,
            // because the points background depends on both values.
            long validationFlags = dirtyFlags & 0x30c0L;
            if (validationFlags != 0L) {
                LiveData<Boolean> validationErrorData;
                if (viewModel != null) {
                    validationErrorData = viewModel.getCanPay();
                } else {
                    validationErrorData = null;
                }
                this.updateLiveDataRegistration(7, validationErrorData);
                // safeUnbox turns a null LiveData or null value into false. True sets 0x200000;
                // false sets 0x100000, which later makes this pass fetch isPaying to choose the
                // background.
                hasValidationError = ViewDataBinding.safeUnbox(validationErrorData != null ? validationErrorData.getValue() : null);
                if (validationFlags != 0L) {
                    if (hasValidationError) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Colour and error-group visibility depend only on getCanPay, so they are
                // computed, and later written, only under 0x3080 and not when isPaying alone
                // changed.
                if ((dirtyFlags & 0x3080L) != 0L) {
                    if (hasValidationError) {
                        dirtyFlags = dirtyFlags | 0x20000000L | 8589934592L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000L | 4294967296L;
                    }
                }
                if ((dirtyFlags & 0x3080L) != 0L) {
                    // True gives 0 (VISIBLE) and the validation error colour; false gives 4
                    // (INVISIBLE), which keeps the group's layout space, and black text.
                    validationErrorVisibility = hasValidationError ? 0 : 4;
                    usedPointsTextColor = ViewDataBinding.getColorFromResource(this.usedPointsInputText,
                            hasValidationError ? R.color.validationErrorMessageText : R.color.black);
                } else {
                    // These values never reach a view, since the 0x3080 write below is skipped in
                    // this case.
                    usedPointsTextColor = 0;
                    validationErrorVisibility = 0;
                }
            } else {
                hasValidationError = false;
                usedPointsTextColor = 0;
                validationErrorVisibility = 0;
            }
            long giftItemFlags = dirtyFlags & 0x3100L;
            // Slot 8, getSelectedGift: with no gift, selectedTicketGroup gets 8 (GONE) and
            // ticketPlaceholderText gets 0 (VISIBLE); with a gift it is the reverse, and its image
            // and name are read.
            if (giftItemFlags != 0L) {
                LiveData<WalletUserApi.MyVelleRaGiftItemForPayment> giftItemData;
                if (viewModel != null) {
                    giftItemData = viewModel.getSelectedGift();
                } else {
                    giftItemData = null;
                }
                this.updateLiveDataRegistration(8, giftItemData);
                WalletUserApi.MyVelleRaGiftItemForPayment giftItemForPayment;
                if (giftItemData != null) {
                    giftItemForPayment = giftItemData.getValue();
                } else {
                    giftItemForPayment = null;
                }
                boolean giftItemMissing = giftItemForPayment == null;
                if (giftItemFlags != 0L) {
                    if (giftItemMissing) {
                        dirtyFlags = dirtyFlags | 0x8000L | 8388608L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 4194304L;
                    }
                }
                if (giftItemForPayment != null) {
                    giftItemImage = giftItemForPayment.getItemImage();
                    giftItemName = giftItemForPayment.getItemName();
                } else {
                    giftItemName = null;
                    giftItemImage = null;
                }
                selectedTicketVisibility = giftItemMissing ? 8 : 0;
                ticketPlaceholderVisibility = giftItemMissing ? 0 : 8;
            } else {
                giftItemName = null;
                giftItemImage = null;
                ticketPlaceholderVisibility = 0;
                selectedTicketVisibility = 0;
            }
            long creditCardFlags = dirtyFlags & 0x3200L;
            // Slot 9, getSelectedCard: a card fills number, expiry and icon, shows creditCardLayer
            // and hides the placeholder text; null hides the layer with 8 (GONE) and shows the
            // placeholder.
            if (creditCardFlags != 0L) {
                LiveData<WalletUserVt4gCreditCardsApi.CreditCard> creditCardData;
                if (viewModel != null) {
                    creditCardData = viewModel.getSelectedCard();
                } else {
                    creditCardData = null;
                }
                this.updateLiveDataRegistration(9, creditCardData);
                WalletUserVt4gCreditCardsApi.CreditCard creditCard;
                if (creditCardData != null) {
                    creditCard = creditCardData.getValue();
                } else {
                    creditCard = null;
                }
                if (creditCard != null) {
                    creditCardNumber = creditCard.getCardNumber();
                    creditCardExpire = creditCard.getExpire();
                    creditCardIcon = creditCard.getIcon();
                } else {
                    creditCardNumber = null;
                    creditCardExpire = null;
                    creditCardIcon = null;
                }
                boolean creditCardMissing = creditCard == null;
                if (creditCardFlags != 0L) {
                    if (creditCardMissing) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 34359738368L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 17179869184L;
                    }
                }
                creditCardLayerVisibility = creditCardMissing ? 8 : 0;
                creditCardPlaceholderVisibility = creditCardMissing ? 0 : 8;
            } else {
                creditCardPlaceholderVisibility = 0;
                creditCardNumber = null;
                creditCardLayerVisibility = 0;
                creditCardExpire = null;
                creditCardIcon = null;
            }
            // Slot 10, getCardMessage, is the placeholder's text; whether it shows is decided in
            // the card section.
            if ((dirtyFlags & 0x3400L) != 0L) {
                LiveData<String> creditCardPlaceholderData;
                if (viewModel != null) {
                    creditCardPlaceholderData = viewModel.getCardMessage();
                } else {
                    creditCardPlaceholderData = null;
                }
                this.updateLiveDataRegistration(10, creditCardPlaceholderData);
                if (creditCardPlaceholderData != null) {
                    creditCardPlaceholder = creditCardPlaceholderData.getValue();
                } else {
                    creditCardPlaceholder = null;
                }
            } else {
                creditCardPlaceholder = null;
            }
            // Slot 11, getPointsMessage, supplies the text of validationMessageText inside the
            // validation error group.
            if ((dirtyFlags & 0x3800L) != 0L) {
                LiveData<String> validationMessageData;
                if (viewModel != null) {
                    validationMessageData = viewModel.getPointsMessage();
                } else {
                    validationMessageData = null;
                }
                this.updateLiveDataRegistration(11, validationMessageData);
                if (validationMessageData != null) {
                    validationMessage = validationMessageData.getValue();
                } else {
                    validationMessage = null;
                }
            } else {
                validationMessage = null;
            }
        } else {
            // Defaults only give every local a value; none of them reach a view, because every
            // write below is gated by a mask that includes a low bit.
            creditCardExpire = null;
            creditCardPlaceholderVisibility = 0;
            creditCardPlaceholder = null;
            creditCardNumber = null;
            barcodeValue = null;
            availablePoints = null;
            creditCardLayerVisibility = 0;
            hasValidationError = false;
            ticketCount = null;
            creditCardIcon = null;
            usedPointsTextColor = 0;
            validationErrorVisibility = 0;
            ticketNote = null;
            ticketSummary = null;
            ticketCountMissing = false;
            ticketPlaceholderVisibility = 0;
            giftItemName = null;
            giftItemImage = null;
            selectedTicketVisibility = 0;
            validationMessage = null;
            ticketPlaceholder = null;
        }
        // Without a validation error the input background follows its active state
        long inputStateFlags = dirtyFlags & 0x100000L;
        Drawable pointsUsedEditTextBackgroundDrawable;
        // 0x100000 is set above only when the getCanPay value was false, so slot 6 is registered
        // and isPaying read only in such passes.
        if (inputStateFlags != 0L) {
            LiveData<Boolean> inputActiveData;
            if (viewModel != null) {
                inputActiveData = viewModel.isPaying();
            } else {
                inputActiveData = null;
            }
            this.updateLiveDataRegistration(6, inputActiveData);
            // A null isPaying value unboxes to false and so selects background_edit_text_inactive.
            boolean inputActive = ViewDataBinding.safeUnbox(inputActiveData != null ? inputActiveData.getValue() : null);
            if (inputStateFlags != 0L) {
                dirtyFlags |= inputActive ? 2147483648L : 1073741824L;
            }
            Context context;
            int backgroundResource;
            if (inputActive) {
                context = this.usedPointsInputText.getContext();
                backgroundResource = R.drawable.background_edit_text_active;
            } else {
                context = this.usedPointsInputText.getContext();
                backgroundResource = R.drawable.background_edit_text_inactive;
            }
            pointsUsedEditTextBackgroundDrawable = AppCompatResources.getDrawable(context, backgroundResource);
        } else {
            pointsUsedEditTextBackgroundDrawable = null;
        }
        // Text only for a present count (0x10000), e.g. 3 becomes "3".
        String ticketCountValue = (dirtyFlags & 0x10000L) != 0L && ticketCount != null ? ticketCount.toString() : null;
        long positiveCountFlags = dirtyFlags & 0x40000L;
        int positiveCountVisibility;
        if (positiveCountFlags != 0L) {
            // Zero or negative counts hide the count with 8 (GONE): 0 gives GONE and 2 gives 0
            // (VISIBLE).
            boolean hasTickets = ViewDataBinding.safeUnbox(ticketCount) > 0;
            if (positiveCountFlags != 0L) {
                dirtyFlags |= hasTickets ? 134217728L : 67108864L;
            }
            if (!hasTickets) {
                positiveCountVisibility = 8;
            } else {
                positiveCountVisibility = 0;
            }
        } else {
            positiveCountVisibility = 0;
        }
        long ticketCountChangedFlags = dirtyFlags & 0x3002L;
        int ticketCountVisibility;
        if (ticketCountChangedFlags != 0L) {
            // A missing count overrides both results with empty text and GONE. Traced: null gives
            // "" and GONE, 0 gives "0" and GONE, 5 gives "5" and VISIBLE.
            if (ticketCountMissing) {
                ticketCountValue = "";
            }
            ticketCountVisibility = ticketCountMissing ? 8 : positiveCountVisibility;
        } else {
            ticketCountVisibility = 0;
            ticketCountValue = null;
        }
        long pointsBackgroundFlags = dirtyFlags & 0x30c0L;
        if (pointsBackgroundFlags != 0L) {
            // A true getCanPay value replaces the active or inactive drawable with the validation
            // error drawable; otherwise the one chosen from isPaying stays.
            if (hasValidationError) {
                pointsUsedEditTextBackgroundDrawable = AppCompatResources.getDrawable(this.usedPointsInputText.getContext(),
                        R.drawable.background_edit_text_validation_error);
            }
        } else {
            // When neither slot 6 nor slot 7 changed, the background is not rewritten, so null
            // here is never applied.
            pointsUsedEditTextBackgroundDrawable = null;
        }
        // Write phase: each view is written only if its section's bits are set, so views tied to
        // unchanged LiveData keep their current state.
        if ((dirtyFlags & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(this.availablePointsValueText, availablePoints);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            TextViewBindingAdapter.setText(this.barcodeValueText, barcodeValue);
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
            // The icon string goes to BindingAdapters.loadImage with null as the third argument;
            // number, expiry and both visibilities are written together so they always describe
            // the same card.
            BindingAdapters.loadImage(this.creditCardImage, creditCardIcon, null);
            TextViewBindingAdapter.setText(this.expireMonthText, creditCardExpire);
            this.creditCardLayer.setVisibility(creditCardLayerVisibility);
            TextViewBindingAdapter.setText(this.creditCardNumberText, creditCardNumber);
            this.creditCardPlaceholderText.setVisibility(creditCardPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            TextViewBindingAdapter.setText(this.creditCardPlaceholderText, creditCardPlaceholder);
        }
        if (pointsBackgroundFlags != 0L) {
            // Written for changes to either slot 6 or slot 7, with the drawable chosen above.
            ViewBindingAdapter.setBackground(this.usedPointsInputText, pointsUsedEditTextBackgroundDrawable);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            // Colour and error-group visibility come from the same getCanPay value, so the text
            // turns to the error colour exactly when the group becomes visible.
            this.usedPointsInputText.setTextColor(usedPointsTextColor);
            this.validationErrorGroup.setVisibility(validationErrorVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0L) {
            TextViewBindingAdapter.setText(this.validationMessageText, validationMessage);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            // ticketPlaceholderText gets its visibility here but its text under 0x3020 below, so
            // the two can change in different passes.
            this.selectedTicketGroup.setVisibility(selectedTicketVisibility);
            BindingAdapters.loadImage(this.ticketImage, giftItemImage, null);
            TextViewBindingAdapter.setText(this.ticketNameText, giftItemName);
            this.ticketPlaceholderText.setVisibility(ticketPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            TextViewBindingAdapter.setText(this.ticketSummaryText, ticketSummary);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.ticketNoteText, ticketNote);
        }
        if (ticketCountChangedFlags != 0L) {
            // Text and visibility are written together under slot 1's mask, so a missing count
            // both empties and hides the view.
            TextViewBindingAdapter.setText(this.ticketCountText, ticketCountValue);
            this.ticketCountText.setVisibility(ticketCountVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            TextViewBindingAdapter.setText(this.ticketPlaceholderText, ticketPlaceholder);
        }
    }
}
