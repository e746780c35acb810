/*
 * Abstract data-binding class that holds final references to 45 views and one bindable
 * SynchroPayScanPaymentViewModel. The constructor hands the component, root and local field count
 * to ViewDataBinding, then stores each view once; nothing in this class reads or changes the views
 * afterwards. A concrete subclass implements setViewModel, the only method declared here for
 * supplying the view model.
 */
package com.walletconnect;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import jp.co.vellera.synchropay.SynchroPayScanPaymentViewModel;

public abstract class SynchroPayScanBinding extends androidx.databinding.ViewDataBinding {
    public SynchroPayScanBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleText, android.widget.TextView subtitleText, androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView backImage
        , com.google.android.material.card.MaterialCardView cardView, android.widget.TextView amountText, androidx.constraintlayout.widget.Group errorGroup
        , android.widget.TextView errorText, android.widget.TextView descriptionText, android.widget.TextView labelText
        , androidx.appcompat.widget.Toolbar toolbar, android.widget.Button submitButton, android.widget.TextView statusText
        , android.widget.TextView feeText, android.widget.TextView totalText, com.google.android.material.card.MaterialCardView inputCard
        , com.google.android.material.textfield.TextInputEditText pinInput, android.widget.TextView hintText
        , androidx.constraintlayout.widget.Group contentGroup, android.widget.TextView balanceText, jp.co.vellera.metamaskconnect.SpeakBubbleArrowView bubbleArrow
        , android.widget.FrameLayout scannerContainer, android.widget.TextView resultText, androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.appcompat.widget.AppCompatImageView flashImage, android.widget.TextView addressText, androidx.constraintlayout.widget.Group loadingGroup
        , android.widget.TextView nameText, com.google.android.material.card.MaterialCardView summaryCard, android.widget.TextView memoText
        , android.widget.TextView dateText, androidx.appcompat.widget.AppCompatImageView qrImage, android.widget.TextView countText
        , androidx.appcompat.widget.AppCompatImageView arrowImage, android.widget.TextView receiverText, android.widget.TextView senderText
        , android.widget.TextView noteText, androidx.constraintlayout.widget.ConstraintLayout keypadLayout, com.google.android.material.textfield.TextInputEditText amountInput
        , android.widget.TextView errorMessageText, jp.co.vellera.metamaskconnect.SpeakBubbleArrowView tipBubbleArrow, android.widget.FrameLayout cameraContainer
        , androidx.constraintlayout.widget.Group resultGroup, android.widget.TextView warningText) {
        // Views are passed by position, and 22 of the view parameters are TextViews, so passing
        // two in swapped order still compiles but binds each field to the other view. The
        // parameter order also differs from the field declaration order below, so follow the
        // parameter list when calling.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.cardView = cardView;
        this.amountText = amountText;
        this.errorGroup = errorGroup;
        this.errorText = errorText;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.inputCard = inputCard;
        this.pinInput = pinInput;
        this.hintText = hintText;
        this.contentGroup = contentGroup;
        this.balanceText = balanceText;
        this.bubbleArrow = bubbleArrow;
        this.scannerContainer = scannerContainer;
        this.resultText = resultText;
        this.bottomLayout = bottomLayout;
        this.flashImage = flashImage;
        this.addressText = addressText;
        this.loadingGroup = loadingGroup;
        this.nameText = nameText;
        this.summaryCard = summaryCard;
        this.memoText = memoText;
        this.dateText = dateText;
        this.qrImage = qrImage;
        this.countText = countText;
        this.arrowImage = arrowImage;
        this.receiverText = receiverText;
        this.senderText = senderText;
        this.noteText = noteText;
        this.keypadLayout = keypadLayout;
        this.amountInput = amountInput;
        this.errorMessageText = errorMessageText;
        this.tipBubbleArrow = tipBubbleArrow;
        this.cameraContainer = cameraContainer;
        this.resultGroup = resultGroup;
        this.warningText = warningText;
    }

    @androidx.annotation.NonNull
    public final android.widget.TextView amountText;
    /**
     * One of two TextInputEditText fields, with pinInput; only the constructor's argument order
     * tells them apart.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    @androidx.annotation.NonNull
    public final android.widget.TextView balanceText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView flashImage;
    /**
     * One of two SpeakBubbleArrowView fields, with bubbleArrow, which comes much earlier in the
     * constructor parameter list.
     */
    @androidx.annotation.NonNull
    public final jp.co.vellera.metamaskconnect.SpeakBubbleArrowView tipBubbleArrow;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView qrImage;

    /**
     * One of three ConstraintLayout fields, along with bottomLayout and keypadLayout.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    public SynchroPayScanPaymentViewModel viewModel;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    /**
     * One of three MaterialCardView fields, alongside inputCard and summaryCard.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @androidx.annotation.NonNull
    public final android.widget.TextView errorText;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;
    /**
     * The only plain Button among the fields.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;
    @androidx.annotation.NonNull
    public final android.widget.TextView feeText;
    @androidx.annotation.NonNull
    public final android.widget.TextView totalText;

    @androidx.annotation.NonNull
    public final android.widget.TextView resultText;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView inputCard;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText pinInput;
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView addressText;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    public final android.widget.TextView memoText;
    @androidx.annotation.NonNull
    public final android.widget.TextView dateText;
    @androidx.annotation.NonNull
    public final android.widget.TextView countText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView receiverText;
    @androidx.annotation.NonNull
    public final android.widget.TextView senderText;
    @androidx.annotation.NonNull
    public final android.widget.TextView noteText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout keypadLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView errorMessageText;
    /**
     * One of two FrameLayout fields; scannerContainer is the other and comes earlier in the
     * constructor parameter list.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout cameraContainer;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView summaryCard;
    /**
     * Like the other three Group fields, setting its visibility applies the same visibility to
     * every view the ConstraintLayout Group references.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group resultGroup;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group errorGroup;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group loadingGroup;
    @androidx.annotation.NonNull
    public final android.widget.TextView warningText;

    /**
     * Declared last among the fields but passed early in the constructor, right after balanceText.
     */
    @androidx.annotation.NonNull
    public final jp.co.vellera.metamaskconnect.SpeakBubbleArrowView bubbleArrow;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout scannerContainer;

    /**
     * Takes a nullable view model. Storing it in viewModel and any property-change notification
     * are left to the subclass.
     */
    public abstract void setViewModel(@Nullable SynchroPayScanPaymentViewModel viewModel);
}
