/*
 * An abstract data binding base for the barcode payment screen. It holds a final reference to each
 * view the subclass constructor passes in, plus a bindable viewModel field. Callers reach the
 * views through these public fields, set the model through setViewModel or its alias d, and read
 * it back with getViewModel, which returns whatever is stored in viewModel. The binding logic
 * itself lives in the subclass.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import jp.co.vellera.metamaskconnect.SpeakBubbleArrowView;
import jp.co.vellera.synchropay.SynchroPayBarcodePaymentViewModel;

/**
 * Binding of layout activity_synchro_pay_barcode_payment (its Impl is zb, through the tree's
 * SynchroPayBarcodePaymentBinding).
 */
public abstract class yb extends ViewDataBinding {
    @NonNull
    public final TextView availablePointsLabel;
    @NonNull
    public final TextView availablePointsValueText;
    @NonNull
    public final ConstraintLayout barcodeAndQrCodeCell;
    @NonNull
    public final AppCompatImageView barcodeImage;
    @NonNull
    public final MaterialCardView barcodePaymentButton;
    @NonNull
    public final AppCompatImageView barcodePaymentIcon;
    @NonNull
    public final TextView barcodePaymentText;
    @NonNull
    public final AppCompatImageView barcodePlaceholder;
    /**
     * Typed only as View, so just the base View methods, such as setVisibility or setBackground,
     * are reachable without a cast.
     */
    @NonNull
    public final View buttonsBackground;
    @NonNull
    public final AppCompatImageView chevron;
    @NonNull
    public final TextView barcodeValueText;
    @NonNull
    public final AppCompatImageView creditCardImage;
    @NonNull
    public final MaterialCardView creditCardCell;
    @NonNull
    public final TextView expireMonthText;
    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once.
     */
    @NonNull
    public final Group creditCardLayer;
    @NonNull
    public final TextView creditCardLabel;
    @NonNull
    public final TextView creditCardNumberText;
    @NonNull
    public final TextView creditCardPlaceholderText;
    @NonNull
    public final Toolbar header;
    @NonNull
    public final TextView leftTimeText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final MaterialCardView pointsCell;
    /**
     * An EditText, so getText returns the user's current input as an Editable.
     */
    @NonNull
    public final TextInputEditText usedPointsInputText;
    @NonNull
    public final TextView pointsLabel;
    /**
     * Like creditCardLayer, a Group whose visibility applies to every view it references.
     */
    @NonNull
    public final Group validationErrorGroup;
    @NonNull
    public final TextView pointsSuffix;
    @NonNull
    public final SpeakBubbleArrowView pointsValidationErrorMessageArrow;
    @NonNull
    public final FrameLayout pointsValidationErrorMessageContainer;
    @NonNull
    public final TextView validationMessageText;
    @NonNull
    public final AppCompatImageView qrCodeImage;
    @NonNull
    public final AppCompatImageView qrCodePlaceholder;
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final MaterialCardView scanPaymentButton;
    @NonNull
    public final AppCompatImageView scanPaymentIcon;
    @NonNull
    public final TextView scanPaymentText;
    /**
     * Also a Group, so the views it references can be shown or hidden in one call.
     */
    @NonNull
    public final Group selectedTicketGroup;
    @NonNull
    public final TextView ticketAppliedMessage;
    @NonNull
    public final MaterialCardView ticketCell;
    @NonNull
    public final TextView ticketSummaryText;
    @NonNull
    public final TextView ticketNoteText;
    @NonNull
    public final AppCompatImageView ticketImage;
    @NonNull
    public final TextView ticketNameText;
    @NonNull
    public final AppCompatImageView ticketsChevron;
    @NonNull
    public final TextView ticketCountText;
    @NonNull
    public final TextView ticketPlaceholderText;
    @NonNull
    public final TextView ticketsLabel;
    @Bindable
    protected SynchroPayBarcodePaymentViewModel viewModel;

    /**
     * Arguments are matched by position, and many neighbours share a type such as TextView or
     * AppCompatImageView. Swapping two of them still compiles but wires the wrong view to a field,
     * so the order must follow the subclass's bindings array.
     */
    protected yb(Object _bindingComponent, View _root, int _localFieldCount,
            TextView availablePointsLabel,
            TextView availablePointsValueText,
            ConstraintLayout barcodeAndQrCodeCell,
            AppCompatImageView barcodeImage,
            MaterialCardView barcodePaymentButton,
            AppCompatImageView barcodePaymentIcon,
            TextView barcodePaymentText,
            AppCompatImageView barcodePlaceholder,
            View buttonsBackground,
            AppCompatImageView chevron,
            TextView barcodeValueText,
            AppCompatImageView creditCardImage,
            MaterialCardView creditCardCell,
            TextView expireMonthText,
            Group creditCardLayer,
            TextView creditCardLabel,
            TextView creditCardNumberText,
            TextView creditCardPlaceholderText,
            Toolbar header,
            TextView leftTimeText,
            TextView noteText,
            MaterialCardView pointsCell,
            TextInputEditText usedPointsInputText,
            TextView pointsLabel,
            Group validationErrorGroup,
            TextView pointsSuffix,
            SpeakBubbleArrowView pointsValidationErrorMessageArrow,
            FrameLayout pointsValidationErrorMessageContainer,
            TextView validationMessageText,
            AppCompatImageView qrCodeImage,
            AppCompatImageView qrCodePlaceholder,
            AppCompatImageView refreshIcon,
            MaterialCardView scanPaymentButton,
            AppCompatImageView scanPaymentIcon,
            TextView scanPaymentText,
            Group selectedTicketGroup,
            TextView ticketAppliedMessage,
            MaterialCardView ticketCell,
            TextView ticketSummaryText,
            TextView ticketNoteText,
            AppCompatImageView ticketImage,
            TextView ticketNameText,
            AppCompatImageView ticketsChevron,
            TextView ticketCountText,
            TextView ticketPlaceholderText,
            TextView ticketsLabel) {
        // The local field count tells ViewDataBinding how many observable slots to reserve for
        // onFieldChange and LiveData registrations.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name, so the names here are the ones callers
        // use.
        this.availablePointsLabel = availablePointsLabel;
        this.availablePointsValueText = availablePointsValueText;
        this.barcodeAndQrCodeCell = barcodeAndQrCodeCell;
        this.barcodeImage = barcodeImage;
        this.barcodePaymentButton = barcodePaymentButton;
        this.barcodePaymentIcon = barcodePaymentIcon;
        this.barcodePaymentText = barcodePaymentText;
        this.barcodePlaceholder = barcodePlaceholder;
        this.buttonsBackground = buttonsBackground;
        this.chevron = chevron;
        this.barcodeValueText = barcodeValueText;
        this.creditCardImage = creditCardImage;
        this.creditCardCell = creditCardCell;
        this.expireMonthText = expireMonthText;
        this.creditCardLayer = creditCardLayer;
        this.creditCardLabel = creditCardLabel;
        this.creditCardNumberText = creditCardNumberText;
        this.creditCardPlaceholderText = creditCardPlaceholderText;
        this.header = header;
        this.leftTimeText = leftTimeText;
        this.noteText = noteText;
        this.pointsCell = pointsCell;
        this.usedPointsInputText = usedPointsInputText;
        this.pointsLabel = pointsLabel;
        this.validationErrorGroup = validationErrorGroup;
        this.pointsSuffix = pointsSuffix;
        this.pointsValidationErrorMessageArrow = pointsValidationErrorMessageArrow;
        this.pointsValidationErrorMessageContainer = pointsValidationErrorMessageContainer;
        this.validationMessageText = validationMessageText;
        this.qrCodeImage = qrCodeImage;
        this.qrCodePlaceholder = qrCodePlaceholder;
        this.refreshIcon = refreshIcon;
        this.scanPaymentButton = scanPaymentButton;
        this.scanPaymentIcon = scanPaymentIcon;
        this.scanPaymentText = scanPaymentText;
        this.selectedTicketGroup = selectedTicketGroup;
        this.ticketAppliedMessage = ticketAppliedMessage;
        this.ticketCell = ticketCell;
        this.ticketSummaryText = ticketSummaryText;
        this.ticketNoteText = ticketNoteText;
        this.ticketImage = ticketImage;
        this.ticketNameText = ticketNameText;
        this.ticketsChevron = ticketsChevron;
        this.ticketCountText = ticketCountText;
        this.ticketPlaceholderText = ticketPlaceholderText;
        this.ticketsLabel = ticketsLabel;
    }

    /**
     * Abstract, so each subclass decides how storing a model leads to a rebind; d forwards here.
     */
    public abstract void setViewModel(@Nullable SynchroPayBarcodePaymentViewModel viewModel);

    /**
     * Returns null until a model is stored in viewModel.
     */
    @Nullable
    public SynchroPayBarcodePaymentViewModel getViewModel() {
        return viewModel;
    }

    /**
     * An alias that forwards to setViewModel, so both names behave the same.
     */
    public void d(@Nullable SynchroPayBarcodePaymentViewModel viewModel) {
        setViewModel(viewModel);
    }
}
