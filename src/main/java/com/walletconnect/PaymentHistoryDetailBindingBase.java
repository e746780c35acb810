/*
 * Holds every view of the payment history detail screen as a final field, along with the
 * PaymentHistoryDetailViewModel that the layout reads. Four of the fields are bindings themselves,
 * one per breakdown line: paid amount, point discount, gift discount and total. Each line's label,
 * value and highlight are set through its own PaymentHistoryBreakdownItemBinding, not through the
 * views here. A subclass builds the binding through the protected constructor and implements
 * setViewModel, and getViewModel reads the stored model back.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.PaymentHistoryDetailViewModel;

/**
 * Binding of layout activity_payment_history_detail (its Impl is ActivityPaymentHistoryDetailBinding,
 * created as ka).
 */
public abstract class PaymentHistoryDetailBindingBase extends ViewDataBinding {
    /**
     * The customer-count fields mix containers (ConstraintLayout, FrameLayout), a plain View,
     * TextViews and one EditText; only customerCountInput accepts typed text.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout customerCountRegisterLayout;
    @NonNull
    public final android.widget.TextView customerCountLabelText;
    @NonNull
    public final android.widget.TextView customerCountRegisterMessage;
    @NonNull
    public final android.view.View customerCountSectionHeader;
    @NonNull
    public final android.widget.TextView customerCountStatus;
    /**
     * As an EditText it returns Editable content from getText(), which must be converted before
     * being used as anything but text.
     */
    @NonNull
    public final android.widget.EditText customerCountInput;
    @NonNull
    public final android.widget.FrameLayout customerCountRegisterFrame;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout customerCountTextFieldContainer;
    @NonNull
    public final android.widget.TextView scheduledGrantingPointTime;
    @NonNull
    public final android.widget.TextView scheduledGrantingPointTimeTitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout paymentBreakdownSectionHeader;
    /**
     * A nested binding, not a view. The outer binding holds it for an included layout, and its
     * root view is reachable through getRoot(); its label, value and highlight go through that
     * binding's own setters.
     */
    @NonNull
    public final PaymentHistoryBreakdownItemBinding paidAmountItem;
    @NonNull
    public final android.widget.TextView paymentIdText;
    @NonNull
    public final PaymentHistoryBreakdownItemBinding pointDiscountItem;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references, so those
     * views show and hide together. Toggling one of them directly is overridden by the Group at
     * the next layout pass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group scheduledGrantingPointLayout;
    @NonNull
    public final android.widget.TextView processingLabel;
    @NonNull
    public final android.widget.TextView pointAmountBadge;
    @NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shopAndPaymentSummaryContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView shopLogoImage;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView pointIcon;
    @NonNull
    public final PaymentHistoryBreakdownItemBinding giftDiscountItem;
    @NonNull
    public final android.widget.TextView paidTimeText;
    @NonNull
    public final android.widget.TextView totalAmountText;
    @NonNull
    public final PaymentHistoryBreakdownItemBinding totalAmountItem;
    @Bindable
    protected PaymentHistoryDetailViewModel viewModel;

    /**
     * Each view and nested-binding argument goes into the same-named final field. Many
     * neighbouring parameters share a type (TextView, ConstraintLayout, and the four breakdown
     * bindings), so a swapped pair still compiles but binds the wrong view. For example, passing
     * giftDiscountItem where pointDiscountItem belongs would put gift values on the point line.
     */
    protected PaymentHistoryDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout customerCountRegisterLayout, android.widget.TextView customerCountLabelText, android.widget.TextView customerCountRegisterMessage, android.view.View customerCountSectionHeader, android.widget.TextView customerCountStatus, android.widget.EditText customerCountInput, android.widget.FrameLayout customerCountRegisterFrame, androidx.constraintlayout.widget.ConstraintLayout customerCountTextFieldContainer, android.widget.TextView scheduledGrantingPointTime, android.widget.TextView scheduledGrantingPointTimeTitle, androidx.appcompat.widget.Toolbar toolbar, androidx.constraintlayout.widget.ConstraintLayout paymentBreakdownSectionHeader, PaymentHistoryBreakdownItemBinding paidAmountItem, android.widget.TextView paymentIdText, PaymentHistoryBreakdownItemBinding pointDiscountItem, androidx.constraintlayout.widget.Group scheduledGrantingPointLayout, android.widget.TextView processingLabel, android.widget.TextView pointAmountBadge, com.google.android.material.button.MaterialButton registerButton, android.widget.ScrollView scrollView, androidx.constraintlayout.widget.ConstraintLayout shopAndPaymentSummaryContainer, androidx.appcompat.widget.AppCompatImageView shopLogoImage, android.widget.TextView shopNameText, androidx.appcompat.widget.AppCompatImageView pointIcon, PaymentHistoryBreakdownItemBinding giftDiscountItem, android.widget.TextView paidTimeText, android.widget.TextView totalAmountText, PaymentHistoryBreakdownItemBinding totalAmountItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerCountRegisterLayout = customerCountRegisterLayout;
        this.customerCountLabelText = customerCountLabelText;
        this.customerCountRegisterMessage = customerCountRegisterMessage;
        this.customerCountSectionHeader = customerCountSectionHeader;
        this.customerCountStatus = customerCountStatus;
        this.customerCountInput = customerCountInput;
        this.customerCountRegisterFrame = customerCountRegisterFrame;
        this.customerCountTextFieldContainer = customerCountTextFieldContainer;
        this.scheduledGrantingPointTime = scheduledGrantingPointTime;
        this.scheduledGrantingPointTimeTitle = scheduledGrantingPointTimeTitle;
        this.toolbar = toolbar;
        this.paymentBreakdownSectionHeader = paymentBreakdownSectionHeader;
        // The breakdown bindings are stored the same way as views. This constructor does not set
        // their label, value or highlight variables.
        this.paidAmountItem = paidAmountItem;
        this.paymentIdText = paymentIdText;
        this.pointDiscountItem = pointDiscountItem;
        this.scheduledGrantingPointLayout = scheduledGrantingPointLayout;
        this.processingLabel = processingLabel;
        this.pointAmountBadge = pointAmountBadge;
        this.registerButton = registerButton;
        this.scrollView = scrollView;
        this.shopAndPaymentSummaryContainer = shopAndPaymentSummaryContainer;
        this.shopLogoImage = shopLogoImage;
        this.shopNameText = shopNameText;
        this.pointIcon = pointIcon;
        this.giftDiscountItem = giftDiscountItem;
        this.paidTimeText = paidTimeText;
        this.totalAmountText = totalAmountText;
        this.totalAmountItem = totalAmountItem;
    }

    /**
     * Abstract, so how the model is stored and pushed to the views is up to the subclass.
     */
    public abstract void setViewModel(@Nullable PaymentHistoryDetailViewModel viewModel);

    @Nullable
    public PaymentHistoryDetailViewModel getViewModel() {
        // Returns the field as it stands; it is null before anything assigns it.
        return viewModel;
    }
}
