/*
 * Holds the views and view-model slot of the gift purchase-by-point binding, leaving variable
 * handling to a subclass. The subclass resolves every view from the inflated layout and passes
 * them positionally to the constructor. The constructor stores each in a public final field for
 * direct view access. The view model sits in a @Bindable field that the subclass assigns and
 * getViewModel returns.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointViewModel;

/**
 * Binding base for the activity_vellera_gift_purchase_by_point layout (its Impl is
 * VelleRaGiftPurchaseByPointBinding).
 */
public abstract class oc extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar header;
    /**
     * itemBaseInfoCard, itemImageCard, itemPriceInfoCard and purchasePointCard share the
     * MaterialCardView type, so swapping two of them in the constructor call still compiles but
     * stores the wrong card.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView itemBaseInfoCard;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemBrandName;
    @NonNull
    public final com.google.android.material.card.MaterialCardView itemImageCard;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemNumberLabelText;
    /**
     * The ConstraintLayout fields are containers with no text of their own; shown values live in
     * the MaterialTextView fields.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemNumberLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemCurrentPoint;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemDecimalSuffix;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemDesiredPoint;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemPointLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemPointLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemPointUnitEditValue;
    @NonNull
    public final com.google.android.material.card.MaterialCardView itemPriceInfoCard;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView itemSubjectName;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchaseDecimalNumber;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchaseDecimalSuffix;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView myPointLabelText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout myPointLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchaseIntegerNumber;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout purchaseConfirmLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView purchasePointCard;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchaseUnitText;
    /**
     * remainDecimalEditText, remainIntegerEditText and remainUnitEditText are declared as
     * MaterialTextView, so callers get TextView methods only.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView remainDecimalEditText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchasePointLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout purchasePointLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout purchasePointPriceLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView remainDesiredNumberText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView remainDesiredUnitText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView remainIntegerEditText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView purchaseRemainingPointLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout purchaseRemainingPointLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView remainUnitEditText;

    @Bindable
    protected VelleRaGiftPurchaseByPointViewModel mViewModel;

    /**
     * Arguments are stored in declaration order, and many share a type, so a subclass must keep
     * its casts in exactly this order or views land in the wrong fields without a compile error.
     */
    protected oc(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton confirmButton, androidx.appcompat.widget.Toolbar header, com.google.android.material.card.MaterialCardView itemBaseInfoCard, com.google.android.material.textview.MaterialTextView itemBrandName, com.google.android.material.card.MaterialCardView itemImageCard, com.google.android.material.textview.MaterialTextView itemNumberLabelText, androidx.constraintlayout.widget.ConstraintLayout itemNumberLayout, com.google.android.material.textview.MaterialTextView itemCurrentPoint, com.google.android.material.textview.MaterialTextView itemDecimalSuffix, com.google.android.material.textview.MaterialTextView itemDesiredPoint, com.google.android.material.textview.MaterialTextView itemPointLabel, androidx.constraintlayout.widget.ConstraintLayout itemPointLayout, com.google.android.material.textview.MaterialTextView itemPointUnitEditValue, com.google.android.material.card.MaterialCardView itemPriceInfoCard, com.google.android.material.textview.MaterialTextView itemSubjectName, com.google.android.material.textview.MaterialTextView purchaseDecimalNumber, com.google.android.material.textview.MaterialTextView purchaseDecimalSuffix, com.google.android.material.textview.MaterialTextView myPointLabelText, androidx.constraintlayout.widget.ConstraintLayout myPointLayout, com.google.android.material.textview.MaterialTextView purchaseIntegerNumber, androidx.constraintlayout.widget.ConstraintLayout purchaseConfirmLayout, com.google.android.material.card.MaterialCardView purchasePointCard, com.google.android.material.textview.MaterialTextView purchaseUnitText, com.google.android.material.textview.MaterialTextView remainDecimalEditText, com.google.android.material.textview.MaterialTextView purchasePointLabel, androidx.constraintlayout.widget.ConstraintLayout purchasePointLayout, androidx.constraintlayout.widget.ConstraintLayout purchasePointPriceLayout, com.google.android.material.textview.MaterialTextView remainDesiredNumberText, com.google.android.material.textview.MaterialTextView remainDesiredUnitText, com.google.android.material.textview.MaterialTextView remainIntegerEditText, com.google.android.material.textview.MaterialTextView purchaseRemainingPointLabel, androidx.constraintlayout.widget.ConstraintLayout purchaseRemainingPointLayout, com.google.android.material.textview.MaterialTextView remainUnitEditText) {
        // _localFieldCount sets how many observable slots ViewDataBinding tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.header = header;
        this.itemBaseInfoCard = itemBaseInfoCard;
        this.itemBrandName = itemBrandName;
        this.itemImageCard = itemImageCard;
        this.itemNumberLabelText = itemNumberLabelText;
        this.itemNumberLayout = itemNumberLayout;
        this.itemCurrentPoint = itemCurrentPoint;
        this.itemDecimalSuffix = itemDecimalSuffix;
        this.itemDesiredPoint = itemDesiredPoint;
        this.itemPointLabel = itemPointLabel;
        this.itemPointLayout = itemPointLayout;
        this.itemPointUnitEditValue = itemPointUnitEditValue;
        this.itemPriceInfoCard = itemPriceInfoCard;
        this.itemSubjectName = itemSubjectName;
        this.purchaseDecimalNumber = purchaseDecimalNumber;
        this.purchaseDecimalSuffix = purchaseDecimalSuffix;
        this.myPointLabelText = myPointLabelText;
        this.myPointLayout = myPointLayout;
        this.purchaseIntegerNumber = purchaseIntegerNumber;
        this.purchaseConfirmLayout = purchaseConfirmLayout;
        this.purchasePointCard = purchasePointCard;
        this.purchaseUnitText = purchaseUnitText;
        this.remainDecimalEditText = remainDecimalEditText;
        this.purchasePointLabel = purchasePointLabel;
        this.purchasePointLayout = purchasePointLayout;
        this.purchasePointPriceLayout = purchasePointPriceLayout;
        this.remainDesiredNumberText = remainDesiredNumberText;
        this.remainDesiredUnitText = remainDesiredUnitText;
        this.remainIntegerEditText = remainIntegerEditText;
        this.purchaseRemainingPointLabel = purchaseRemainingPointLabel;
        this.purchaseRemainingPointLayout = purchaseRemainingPointLayout;
        this.remainUnitEditText = remainUnitEditText;
    }

    /**
     * The subclass decides how a new view model is stored and rebound; this class only exposes the
     * slot.
     */
    public abstract void setViewModel(@Nullable VelleRaGiftPurchaseByPointViewModel viewModel);

    @Nullable
    public VelleRaGiftPurchaseByPointViewModel getViewModel() {
        // Returns the field as stored, which stays null until a subclass assigns it.
        return mViewModel;
    }
}
