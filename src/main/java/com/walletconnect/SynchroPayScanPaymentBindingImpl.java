/*
 * Binds a payment screen's views to a SynchroPayScanPaymentViewModel: sixteen LiveData sources
 * supply labels, the selected card and gift, a ticket count, validation flags and the button
 * state, and a tap on the submit button calls openPaymentConfirm. A LiveData change arrives in
 * onFieldChange, which sets that source's bit in mDirtyFlags and returns true so the framework
 * schedules a rebind. setViewModel and invalidateAll set bits 16 and 17, which every section's
 * mask includes. executeBindings snapshots and clears the flags, re-reads and re-registers only
 * the affected sources, derives visibilities, colours, alpha and backgrounds, and then writes only
 * the views whose inputs changed. mDirtyFlags is the shared state, and each method here reads or
 * writes it under synchronized(this).
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import jp.co.vellera.synchropay.SynchroPayScanPaymentViewModel;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;
import jp.co.vellera.webapi.walletApiService.WalletUserVt4gCreditCardsApi;

public class SynchroPayScanPaymentBindingImpl extends SynchroPayScanBinding implements BindingClickListener.ClickListener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views that only need a reference to their slots 22 to 45 in the bindings
     * array. Slots 0 to 21 hold the root and the views that receive bound values, which
     * mapBindings finds by their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot given here must match the cast applied to that slot in the array constructor.
        // For example, header goes to slot 22, which is cast to Toolbar, and a mismatch would
        // throw ClassCastException during inflation.
        sViewsWithIds.put(R.id.header, 22);
        sViewsWithIds.put(R.id.shop_cell, 23);
        sViewsWithIds.put(R.id.total_cell, 24);
        sViewsWithIds.put(R.id.total_label, 25);
        sViewsWithIds.put(R.id.total_required_message_container, 26);
        sViewsWithIds.put(R.id.total_required_message_text, 27);
        sViewsWithIds.put(R.id.total_required_message_arrow, 28);
        sViewsWithIds.put(R.id.payment_amount_suffix, 29);
        sViewsWithIds.put(R.id.credit_card_cell, 30);
        sViewsWithIds.put(R.id.credit_card_label, 31);
        sViewsWithIds.put(R.id.chevron, 32);
        sViewsWithIds.put(R.id.points_cell, 33);
        sViewsWithIds.put(R.id.available_points_label, 34);
        sViewsWithIds.put(R.id.points_label, 35);
        sViewsWithIds.put(R.id.points_validation_error_message_container, 36);
        sViewsWithIds.put(R.id.points_validation_error_message_arrow, 37);
        sViewsWithIds.put(R.id.points_suffix, 38);
        sViewsWithIds.put(R.id.ticket_cell, 39);
        sViewsWithIds.put(R.id.tickets_label, 40);
        sViewsWithIds.put(R.id.ticket_applied_message, 41);
        sViewsWithIds.put(R.id.tickets_chevron, 42);
        sViewsWithIds.put(R.id.complete_button_container, 43);
        sViewsWithIds.put(R.id.payment_amount_label, 44);
        sViewsWithIds.put(R.id.payment_amount_text, 45);
    }
    /**
     * The layout root from slot 0; it is not among the superclass arguments, so this class holds
     * the reference itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout2;
    /**
     * The single click listener in this binding, built with id 1 and attached to submitButton
     * during a full rebind.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * Inflation entry point: mapBindings walks root and fills a 46-slot array using the binding
     * tags and sViewsWithIds, then the array constructor takes over.
     */
    public SynchroPayScanPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives 45 views cast by slot plus 16, the number of observed LiveData
     * fields, which must match the local field ids 0 to 15 handled in onFieldChange and used in
     * executeBindings.
     */
    public SynchroPayScanPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (TextView) bindings[34]
            , (TextView) bindings[10]
            , (AppCompatImageView) bindings[32]
            , (ConstraintLayout) bindings[43]
            , (AppCompatImageView) bindings[6]
            , (MaterialCardView) bindings[30]
            , (TextView) bindings[8]
            , (Group) bindings[9]
            , (TextView) bindings[31]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (Toolbar) bindings[22]
            , (Button) bindings[21]
            , (TextView) bindings[44]
            , (TextView) bindings[29]
            , (TextView) bindings[45]
            , (MaterialCardView) bindings[33]
            , (TextInputEditText) bindings[13]
            , (TextView) bindings[35]
            , (Group) bindings[12]
            , (TextView) bindings[38]
            , (SpeakBubbleArrowView) bindings[37]
            , (FrameLayout) bindings[36]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[23]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (Group) bindings[20]
            , (TextView) bindings[41]
            , (MaterialCardView) bindings[39]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[17]
            , (AppCompatImageView) bindings[42]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[40]
            , (ConstraintLayout) bindings[24]
            , (TextInputEditText) bindings[4]
            , (TextView) bindings[25]
            , (SpeakBubbleArrowView) bindings[28]
            , (FrameLayout) bindings[26]
            , (Group) bindings[3]
            , (TextView) bindings[27]
            );
        // Clears the binding markers that mapBindings used to locate each bound view, so no stale
        // tag values remain on the views once the binding owns them.
        this.subtitleText.setTag(null);
        this.backImage.setTag(null);
        this.amountText.setTag(null);
        this.errorGroup.setTag(null);
        this.descriptionText.setTag(null);
        this.labelText.setTag(null);
        // Slot 0 is the root; it is stored here because it is not passed to the superclass.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.submitButton.setTag(null);
        this.pinInput.setTag(null);
        this.contentGroup.setTag(null);
        this.resultText.setTag(null);
        this.flashImage.setTag(null);
        this.addressText.setTag(null);
        this.loadingGroup.setTag(null);
        this.memoText.setTag(null);
        this.dateText.setTag(null);
        this.qrImage.setTag(null);
        this.countText.setTag(null);
        this.receiverText.setTag(null);
        this.senderText.setTag(null);
        this.amountInput.setTag(null);
        this.resultGroup.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Assigned before invalidateAll so the listener exists by the time the rebind with bit
        // 0x20000 attaches it to the button.
        mCallback1 = new BindingClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings pass, so views show
        // view-model data once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing because bit 17 alone matches every 0x3xxxx mask in
        // executeBindings, so any pending bits 0 to 16 are already covered. It also selects the
        // one-time click listener setup.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // Schedules executeBindings through the framework instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use; executeBindings clears the field to zero under
        // this lock, so true means a change has arrived since the last pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 44 is the only variable this layout accepts. Any other id returns false without
        // touching the object, while an object of the wrong type for id 44 fails the cast.
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((SynchroPayScanPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayScanPaymentViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock; the field itself is assigned before it.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is in every 0x3xxxx mask, so a new or null view model makes executeBindings
            // re-read and re-register all its sources; with null each registration is cleared and
            // each value falls back to its default.
            mDirtyFlags |= 0x10000L;
        }
        // Uses property id 44, the same id that setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each case casts back to the type registered in that slot, so the numbers in the two
        // places must stay in step. An unknown id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onTotalChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onRemainingTicketsChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onCardLabelChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onTicketsLabelChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onTotalMessageChanged((MediatorLiveData<String>) object, fieldId);
            case 5 :
                return onPointsLabelChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onTotalErrorChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 7 :
                return onCreditCardFocusChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onTicketFocusChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onPointsErrorChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 10 :
                return onGiftItemChanged((MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment>) object, fieldId);
            case 11 :
                return onCreditCardChanged((MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard>) object, fieldId);
            case 12 :
                return onEnabledChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 13 :
                return onPointsErrorMessageChanged((MediatorLiveData<String>) object, fieldId);
            case 14 :
                return onPointsSuffixChanged((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onTicketAppliedMessageChanged((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers share one rule: field id 0 means the LiveData value changed, so bit 1 shifted
     * left by the slot number is set and true requests a rebind. Other field ids are ignored. Slot
     * 0 gives bit 0x1, which selects the subtitleText update.
     */
    public final boolean onTotalChanged(LiveData<String> VtotalImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives receiverText's number and visibility through the remaining-ticket branch.
     */
    public final boolean onRemainingTicketsChanged(LiveData<Integer> VremainingTicketsImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the memoText update.
     */
    public final boolean onCardLabelChanged(LiveData<String> VcardLabelImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTicketsLabelChanged(LiveData<String> VticketsLabelImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 updates senderText's text only; that view's visibility depends on the gift bit
     * 0x400.
     */
    public final boolean onTotalMessageChanged(MediatorLiveData<String> VtotalMessageImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPointsLabelChanged(MutableLiveData<String> VpointsLabelImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the total error state, which picks the amount field's text colour,
     * resultGroup visibility and background.
     */
    public final boolean onTotalErrorChanged(MediatorLiveData<Boolean> VtotalErrorImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matters for the amount background only when there is no total error; the error
     * state is re-read too, because it decides whether this focus value is used.
     */
    public final boolean onCreditCardFocusChanged(MutableLiveData<Boolean> VcreditCardFocusImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 plays the same role for pinInput's background when there is no points error.
     */
    public final boolean onTicketFocusChanged(MutableLiveData<Boolean> VticketFocusImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads the points error state behind pinInput's colour, contentGroup visibility
     * and background.
     */
    public final boolean onPointsErrorChanged(MediatorLiveData<Boolean> VpointsErrorImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the gift image and name and swaps loadingGroup against senderText.
     */
    public final boolean onGiftItemChanged(MediatorLiveData<WalletUserApi.MyVelleRaGiftItemForPayment> VgiftItemImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes the card views and swaps errorGroup against labelText.
     */
    public final boolean onCreditCardChanged(MediatorLiveData<WalletUserVt4gCreditCardsApi.CreditCard> VcreditCardImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 updates the submit button's enabled state and alpha.
     */
    public final boolean onEnabledChanged(MediatorLiveData<Boolean> VenabledImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPointsErrorMessageChanged(MediatorLiveData<String> VpointsErrorMessageImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPointsSuffixChanged(MutableLiveData<String> VpointsSuffixImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 selects the resultText update; it is the highest LiveData bit, below the
     * view-model bit 0x10000.
     */
    public final boolean onTicketAppliedMessageChanged(MediatorLiveData<String> VticketAppliedMessageImpl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock: a change that arrives while views are being written
        // sets fresh bits in mDirtyFlags and triggers another pass instead of being lost. Branch
        // bits added later go to this local copy only.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works against the same view model even if setViewModel runs
        // meanwhile.
        SynchroPayScanPaymentViewModel viewModel = this.viewModel;
        boolean pointsError;
        int totalTextColor;
        String ticketsLabelValue;
        String totalMessageValue;
        int totalErrorVisibility;
        int ticketAppliedVisibility;
        int ticketsEmptyVisibility;
        String pointsErrorMessageValue;
        int pointsTextColor;
        String totalValue;
        String pointsLabelValue;
        boolean remainingTicketsNull;
        String creditCardExpire;
        String creditCardIcon;
        String creditCardNumber;
        String pointsSuffixValue;
        Integer remainingTicketsValue;
        boolean enabled;
        float submitAlpha;
        String cardLabelValue;
        int creditCardPlaceholderVisibility;
        boolean totalError;
        int creditCardGroupVisibility;
        String giftItemName;
        String giftItemImage;
        String ticketAppliedMessageValue;
        int pointsErrorVisibility;

        // 0x3ffff covers bits 0 to 17. The higher bits tested further down are added only inside
        // this block, so without one of these bits no view is written.
        if ((dirtyFlags & 0x3ffffL) != 0L) {
            // Each mask pairs one LiveData bit with bits 16 and 17, so a source is re-read when it
            // changed, when the view model changed, or on a full invalidate. Example: 0x30001 is
            // 0x1 plus 0x10000 plus 0x20000.
            if ((dirtyFlags & 0x30001L) != 0L) {
                LiveData<String> total = null;
                if (viewModel != null) {
                    total = viewModel.getAvailablePointsLabel();
                }
                // Puts this LiveData in slot 0 and replaces any earlier one observed there; that
                // observation is how later value changes reach onTotalChanged. With a null source
                // the slot is simply cleared.
                updateLiveDataRegistration(0, total);
                if (total != null) {
                    totalValue = total.getValue();
                } else {
                    totalValue = null;
                }
            } else {
                totalValue = null;
            }
            long remainingTicketsFlags = dirtyFlags & 0x30002L;
            if (remainingTicketsFlags != 0L) {
                LiveData<Integer> remainingTickets = null;
                if (viewModel != null) {
                    remainingTickets = viewModel.getTicketCount();
                }
                updateLiveDataRegistration(1, remainingTickets);
                if (remainingTickets != null) {
                    remainingTicketsValue = remainingTickets.getValue();
                } else {
                    remainingTicketsValue = null;
                }
                // A null count adds bits 0x200000 and 0x800000, and a present one adds 0x100000
                // and 0x400000. The latter two are tested further down to decide whether to format
                // the number and compute its visibility.
                remainingTicketsNull = remainingTicketsValue == null;
                if (remainingTicketsFlags != 0L) {
                    if (remainingTicketsNull) {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
                    }
                }
            } else {
                remainingTicketsValue = null;
                remainingTicketsNull = false;
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                LiveData<String> cardLabel = null;
                if (viewModel != null) {
                    cardLabel = viewModel.getExpiryLabel();
                }
                updateLiveDataRegistration(2, cardLabel);
                if (cardLabel != null) {
                    cardLabelValue = cardLabel.getValue();
                } else {
                    cardLabelValue = null;
                }
            } else {
                cardLabelValue = null;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                LiveData<String> ticketsLabel = null;
                if (viewModel != null) {
                    ticketsLabel = viewModel.getDiscountLabel();
                }
                updateLiveDataRegistration(3, ticketsLabel);
                if (ticketsLabel != null) {
                    ticketsLabelValue = ticketsLabel.getValue();
                } else {
                    ticketsLabelValue = null;
                }
            } else {
                ticketsLabelValue = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                LiveData totalMessage = null;
                if (viewModel != null) {
                    totalMessage = viewModel.getSelectedGiftLabel();
                }
                updateLiveDataRegistration(4, totalMessage);
                if (totalMessage != null) {
                    totalMessageValue = (String) totalMessage.getValue();
                } else {
                    totalMessageValue = null;
                }
            } else {
                totalMessageValue = null;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                LiveData pointsLabel = null;
                if (viewModel != null) {
                    pointsLabel = viewModel.getHeadline();
                }
                updateLiveDataRegistration(5, pointsLabel);
                if (pointsLabel != null) {
                    pointsLabelValue = (String) pointsLabel.getValue();
                } else {
                    pointsLabelValue = null;
                }
            } else {
                pointsLabelValue = null;
            }
            // Includes bit 0x80 as well as 0x40 because the isBusy-based background applies only
            // when totalError is false, so a change to that value also needs the current error
            // state.
            if ((dirtyFlags & 0x300c0L) != 0L) {
                LiveData totalErrorData = null;
                if (viewModel != null) {
                    totalErrorData = viewModel.getCanPayWithCard();
                }
                updateLiveDataRegistration(6, totalErrorData);
                // safeUnbox turns a missing LiveData or a null value into false, so no data means
                // no error styling.
                totalError = safeUnbox(totalErrorData != null ? (Boolean) totalErrorData.getValue() : null);
                if ((dirtyFlags & 0x30040L) != 0L) {
                    if (totalError) {
                        dirtyFlags = dirtyFlags | 0x2000000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000000L | 0x1000000000000L;
                    }
                }
                // 0x80000000000 records that the error background is needed and 0x40000000000 that
                // the focus-based one is; the latter gates the isBusy read after this block.
                if ((dirtyFlags & 0x300c0L) != 0L) {
                    if (totalError) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0x30040L) != 0L) {
                    // INVISIBLE rather than GONE keeps the message's space reserved, so the layout
                    // does not shift when it appears. Example: totalError true gives VISIBLE and
                    // the validation error colour; false gives INVISIBLE and black.
                    totalErrorVisibility = totalError ? View.VISIBLE : View.INVISIBLE;
                    totalTextColor = getColorFromResource(this.amountInput,
                            totalError ? R.color.validationErrorMessageText : R.color.black);
                } else {
                    // These zeros are never applied, because the same 0x30040 test guards the
                    // writes of colour and visibility.
                    totalTextColor = 0;
                    totalErrorVisibility = 0;
                }
            } else {
                totalTextColor = 0;
                totalError = false;
                totalErrorVisibility = 0;
            }
            // Bit 0x100 is in this mask for the same reason 0x80 is in the total mask: an
            // isPointsEnough change needs the error state that decides whether its value is used.
            long pointsErrorFlags = dirtyFlags & 0x30300L;
            if (pointsErrorFlags != 0L) {
                LiveData pointsErrorData = null;
                if (viewModel != null) {
                    pointsErrorData = viewModel.getCanOpenConfirm();
                }
                updateLiveDataRegistration(9, pointsErrorData);
                // canOpenConfirm is false when the points are short or too many; a missing LiveData
                // or a null value counts as no error.
                pointsError = Boolean.FALSE.equals(pointsErrorData != null ? pointsErrorData.getValue() : null);
                if (pointsErrorFlags != 0L) {
                    if (pointsError) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x30200L) != 0L) {
                    if (pointsError) {
                        dirtyFlags = dirtyFlags | 0x8000000000L | 0x200000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000000L | 0x100000000000L;
                    }
                }
                // Colour and visibility depend on bit 0x200 and the view-model bits, not on 0x100,
                // so a change of the focus value alone leaves them as they are.
                if ((dirtyFlags & 0x30200L) != 0L) {
                    pointsErrorVisibility = pointsError ? View.VISIBLE : View.INVISIBLE;
                    pointsTextColor = getColorFromResource(this.pinInput,
                            pointsError ? R.color.validationErrorMessageText : R.color.black);
                } else {
                    pointsTextColor = 0;
                    pointsErrorVisibility = 0;
                }
            } else {
                pointsError = false;
                pointsTextColor = 0;
                pointsErrorVisibility = 0;
            }
            long giftItemFlags = dirtyFlags & 0x30400L;
            if (giftItemFlags != 0L) {
                LiveData giftItem = null;
                if (viewModel != null) {
                    giftItem = viewModel.getSelectedGift();
                }
                updateLiveDataRegistration(10, giftItem);
                WalletUserApi.MyVelleRaGiftItemForPayment giftItemValue;
                if (giftItem != null) {
                    giftItemValue = (WalletUserApi.MyVelleRaGiftItemForPayment) giftItem.getValue();
                } else {
                    giftItemValue = null;
                }
                // Example: with a selected gift, loadingGroup is VISIBLE with its image and name
                // and senderText is GONE. With no gift, loadingGroup is GONE and senderText is
                // VISIBLE.
                boolean giftItemNull = giftItemValue == null;
                if (giftItemFlags != 0L) {
                    if (giftItemNull) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x10000000L;
                    }
                }
                // The name and image are read only from a present gift; with none both stay null.
                if (giftItemValue != null) {
                    giftItemImage = giftItemValue.getItemImage();
                    giftItemName = giftItemValue.getItemName();
                } else {
                    giftItemName = null;
                    giftItemImage = null;
                }
                ticketAppliedVisibility = giftItemNull ? View.GONE : View.VISIBLE;
                ticketsEmptyVisibility = giftItemNull ? View.VISIBLE : View.GONE;
            } else {
                giftItemName = null;
                ticketsEmptyVisibility = 0;
                giftItemImage = null;
                ticketAppliedVisibility = 0;
            }
            long creditCardFlags = dirtyFlags & 0x30800L;
            if (creditCardFlags != 0L) {
                LiveData creditCard = null;
                if (viewModel != null) {
                    creditCard = viewModel.getSelectedCard();
                }
                updateLiveDataRegistration(11, creditCard);
                WalletUserVt4gCreditCardsApi.CreditCard creditCardValue;
                if (creditCard != null) {
                    creditCardValue = (WalletUserVt4gCreditCardsApi.CreditCard) creditCard.getValue();
                } else {
                    creditCardValue = null;
                }
                if (creditCardValue != null) {
                    creditCardNumber = creditCardValue.getCardNumber();
                    creditCardExpire = creditCardValue.getExpire();
                    creditCardIcon = creditCardValue.getIcon();
                } else {
                    creditCardNumber = null;
                    creditCardExpire = null;
                    creditCardIcon = null;
                }
                // Example: with a card selected, errorGroup is VISIBLE with the number, expiry and
                // icon and labelText is GONE. With no card, errorGroup is GONE and labelText is
                // VISIBLE.
                boolean creditCardNull = creditCardValue == null;
                if (creditCardFlags != 0L) {
                    if (creditCardNull) {
                        dirtyFlags = dirtyFlags | 0x80000000L | 0x800000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000000L;
                    }
                }
                creditCardGroupVisibility = creditCardNull ? View.GONE : View.VISIBLE;
                creditCardPlaceholderVisibility = creditCardNull ? View.VISIBLE : View.GONE;
            } else {
                creditCardPlaceholderVisibility = 0;
                creditCardNumber = null;
                creditCardGroupVisibility = 0;
                creditCardExpire = null;
                creditCardIcon = null;
            }
            long enabledFlags = dirtyFlags & 0x31000L;
            if (enabledFlags != 0L) {
                LiveData enabledData = null;
                if (viewModel != null) {
                    enabledData = viewModel.isButtonEnabled();
                }
                updateLiveDataRegistration(12, enabledData);
                enabled = safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
                // Example: true gives full opacity 1.0, while false or a null value gives 0.2, so
                // a disabled button stays visible but dimmed.
                submitAlpha = enabled ? 1.0F : 0.2F;
                if (enabledFlags != 0L) {
                    dirtyFlags |= enabled ? 0x800000000L : 0x400000000L;
                }
            } else {
                // 0.0 is never applied, because the button is written only when 0x31000 matches,
                // and in that case this branch does not run.
                submitAlpha = 0.0F;
                enabled = false;
            }
            // Supplies labelText's text; that view's visibility comes from the card section.
            if ((dirtyFlags & 0x32000L) != 0L) {
                LiveData pointsErrorMessage = null;
                if (viewModel != null) {
                    pointsErrorMessage = viewModel.getSelectedCardLabel();
                }
                updateLiveDataRegistration(13, pointsErrorMessage);
                if (pointsErrorMessage != null) {
                    pointsErrorMessageValue = (String) pointsErrorMessage.getValue();
                } else {
                    pointsErrorMessageValue = null;
                }
            } else {
                pointsErrorMessageValue = null;
            }
            // The value from getSubtitle becomes flashImage's image source, not text.
            if ((dirtyFlags & 0x34000L) != 0L) {
                LiveData pointsSuffix = null;
                if (viewModel != null) {
                    pointsSuffix = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(14, pointsSuffix);
                if (pointsSuffix != null) {
                    pointsSuffixValue = (String) pointsSuffix.getValue();
                } else {
                    pointsSuffixValue = null;
                }
            } else {
                pointsSuffixValue = null;
            }
            if ((dirtyFlags & 0x38000L) != 0L) {
                LiveData ticketAppliedMessage = null;
                if (viewModel != null) {
                    ticketAppliedMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(15, ticketAppliedMessage);
                if (ticketAppliedMessage != null) {
                    ticketAppliedMessageValue = (String) ticketAppliedMessage.getValue();
                } else {
                    ticketAppliedMessageValue = null;
                }
            } else {
                ticketAppliedMessageValue = null;
            }
        } else {
            creditCardPlaceholderVisibility = 0;
            pointsErrorMessageValue = null;
            submitAlpha = 0.0F;
            ticketAppliedMessageValue = null;
            creditCardExpire = null;
            creditCardIcon = null;
            pointsErrorVisibility = 0;
            enabled = false;
            creditCardNumber = null;
            creditCardGroupVisibility = 0;
            pointsTextColor = 0;
            totalValue = null;
            cardLabelValue = null;
            remainingTicketsValue = null;
            ticketsEmptyVisibility = 0;
            totalError = false;
            pointsError = false;
            remainingTicketsNull = false;
            giftItemName = null;
            giftItemImage = null;
            pointsLabelValue = null;
            pointsSuffixValue = null;
            totalTextColor = 0;
            ticketsLabelValue = null;
            totalMessageValue = null;
            totalErrorVisibility = 0;
            ticketAppliedVisibility = 0;
        }
        // Background of the total field when there is no validation error depends on its focus.
        long totalNoErrorFlags = dirtyFlags & 0x40000000000L;
        Drawable totalBackground;
        // Bit 0x40000000000 is set above when totalError is false, so slot 7 is registered and
        // read only then. Its value then selects between the active and the inactive amount
        // background.
        if (totalNoErrorFlags != 0L) {
            LiveData creditCardFocus = null;
            if (viewModel != null) {
                creditCardFocus = viewModel.isBusy();
            }
            updateLiveDataRegistration(7, creditCardFocus);
            // Example: true picks background_edit_text_active; false or null picks
            // background_edit_text_inactive.
            boolean focused = safeUnbox(creditCardFocus != null ? (Boolean) creditCardFocus.getValue() : null);
            if (totalNoErrorFlags != 0L) {
                dirtyFlags |= focused ? 0x8000000L : 0x4000000L;
            }
            totalBackground = AppCompatResources.getDrawable(this.amountInput.getContext(),
                    focused ? R.drawable.background_edit_text_active : R.drawable.background_edit_text_inactive);
        } else {
            totalBackground = null;
        }
        // Background of the points field when there is no validation error depends on its focus.
        long pointsNoErrorFlags = dirtyFlags & 0x1000000L;
        Drawable pointsBackground;
        // Bit 0x1000000 is set when pointsError is false, so slot 8 is read only then, and its
        // true or false value picks the active or the inactive pinInput background.
        if (pointsNoErrorFlags != 0L) {
            LiveData ticketFocus = null;
            if (viewModel != null) {
                ticketFocus = viewModel.isPointsEnough();
            }
            updateLiveDataRegistration(8, ticketFocus);
            boolean focused = safeUnbox(ticketFocus != null ? (Boolean) ticketFocus.getValue() : null);
            if (pointsNoErrorFlags != 0L) {
                dirtyFlags |= focused ? 0x20000000000L : 0x10000000000L;
            }
            pointsBackground = AppCompatResources.getDrawable(this.pinInput.getContext(),
                    focused ? R.drawable.background_edit_text_active : R.drawable.background_edit_text_inactive);
        } else {
            pointsBackground = null;
        }
        String remainingTicketsText;
        // Bit 0x100000 marks a non-null count, and the text is its decimal form; for example, 3
        // becomes "3".
        if ((dirtyFlags & 0x100000L) != 0L && remainingTicketsValue != null) {
            remainingTicketsText = remainingTicketsValue.toString();
        } else {
            remainingTicketsText = null;
        }
        long remainingTicketsNonNullFlags = dirtyFlags & 0x400000L;
        int remainingTicketsVisibility;
        if (remainingTicketsNonNullFlags != 0L) {
            // Example: a count of 3 gives VISIBLE, while 0 or a negative count gives GONE.
            boolean hasRemainingTickets = safeUnbox(remainingTicketsValue) > 0;
            if (remainingTicketsNonNullFlags != 0L) {
                dirtyFlags |= hasRemainingTickets ? 0x200000000L : 0x100000000L;
            }
            remainingTicketsVisibility = hasRemainingTickets ? View.VISIBLE : View.GONE;
        } else {
            remainingTicketsVisibility = 0;
        }
        // A null count overrides both results: the text becomes an empty string and the view is
        // GONE. Examples: null gives "" and GONE, 0 gives "0" and GONE, and 5 gives "5" and
        // VISIBLE.
        long ticketsCountFlags = dirtyFlags & 0x30002L;
        int ticketsCountVisibility;
        if (ticketsCountFlags != 0L) {
            if (remainingTicketsNull) {
                remainingTicketsText = "";
            }
            ticketsCountVisibility = remainingTicketsNull ? View.GONE : remainingTicketsVisibility;
        } else {
            ticketsCountVisibility = 0;
            remainingTicketsText = null;
        }
        // When pointsError is true, the error drawable replaces whatever the focus logic chose;
        // otherwise the focus-based drawable stays. With no matching bits, the background is left
        // unset and not written.
        long pointsBackgroundFlags = dirtyFlags & 0x30300L;
        if (pointsBackgroundFlags != 0L) {
            if (pointsError) {
                pointsBackground = AppCompatResources.getDrawable(this.pinInput.getContext(),
                        R.drawable.background_edit_text_validation_error);
            }
        } else {
            pointsBackground = null;
        }
        // Same override for the amount field: a total error shows the validation error background
        // regardless of the isBusy value.
        long totalBackgroundFlags = dirtyFlags & 0x300c0L;
        if (totalBackgroundFlags != 0L) {
            if (totalError) {
                totalBackground = AppCompatResources.getDrawable(this.amountInput.getContext(),
                        R.drawable.background_edit_text_validation_error);
            }
        } else {
            totalBackground = null;
        }
        // Each view write below is gated by the mask that produced its value, so a view is touched
        // only when one of its inputs changed in this pass.
        if ((dirtyFlags & 0x30001L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, totalValue);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            // Card icon, expiry and number fill backImage, amountText and descriptionText, while
            // errorGroup and labelText swap visibility based on whether a card exists.
            BindingAdapters.loadImage(this.backImage, creditCardIcon, null);
            TextViewBindingAdapter.setText(this.amountText, creditCardExpire);
            this.errorGroup.setVisibility(creditCardGroupVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, creditCardNumber);
            this.labelText.setVisibility(creditCardPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, pointsErrorMessageValue);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            this.submitButton.setEnabled(enabled);
            // View.setAlpha exists from API 11, so the alpha is applied only there, while the
            // enabled state is set on every API level.
            if(getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(submitAlpha);
            }
        }
        // Bit 0x20000 comes from invalidateAll, so the listener is attached on the first pass and
        // after full invalidates, but not on a view-model change alone.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
        }
        // Uses the flags captured before the writes began, so pinInput's background is written
        // whenever the points error or focus section ran.
        if (pointsBackgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.pinInput, pointsBackground);
        }
        // pinInput's text colour and contentGroup's visibility follow the points error state; an
        // error shows the group and uses the validation error colour.
        if ((dirtyFlags & 0x30200L) != 0L) {
            this.pinInput.setTextColor(pointsTextColor);
            this.contentGroup.setVisibility(pointsErrorVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            TextViewBindingAdapter.setText(this.resultText, ticketAppliedMessageValue);
        }
        if ((dirtyFlags & 0x34000L) != 0L) {
            BindingAdapters.loadImage(this.flashImage, pointsSuffixValue, Integer.valueOf(28));
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, pointsLabelValue);
        }
        // The gift section drives four views together: loadingGroup's visibility, qrImage's image,
        // countText's name and senderText's visibility.
        if ((dirtyFlags & 0x30400L) != 0L) {
            this.loadingGroup.setVisibility(ticketAppliedVisibility);
            BindingAdapters.loadImage(this.qrImage, giftItemImage, null);
            TextViewBindingAdapter.setText(this.countText, giftItemName);
            this.senderText.setVisibility(ticketsEmptyVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            TextViewBindingAdapter.setText(this.memoText, cardLabelValue);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, ticketsLabelValue);
        }
        // receiverText gets both its text and its visibility from the ticket-count branch, so a
        // null count blanks and hides it.
        if (ticketsCountFlags != 0L) {
            TextViewBindingAdapter.setText(this.receiverText, remainingTicketsText);
            this.receiverText.setVisibility(ticketsCountVisibility);
        }
        // senderText's text comes from getSelectedGiftLabel, but the gift section shows the view
        // only when no gift is selected.
        if ((dirtyFlags & 0x30010L) != 0L) {
            TextViewBindingAdapter.setText(this.senderText, totalMessageValue);
        }
        if (totalBackgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.amountInput, totalBackground);
        }
        // amountInput's colour and resultGroup's visibility follow totalError, the value whose
        // LiveData comes from getCanPayWithCard.
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.amountInput.setTextColor(totalTextColor);
            this.resultGroup.setVisibility(totalErrorVisibility);
        }
    }
    /**
     * The click target for this binding: sourceId is not consulted, and a tap before any view
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once so the null check and the call act on the same object.
        SynchroPayScanPaymentViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openPaymentConfirm();
        }
    }
    // Bits 0-15: observed LiveData fields, bit 16: viewModel, bit 17: one-time listener setup;
    // higher bits record which branch of a conditional expression is needed.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
