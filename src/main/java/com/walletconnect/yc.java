/*
 * An abstract data binding base for the VIP offers credit card purchase screen. The constructor
 * receives the layout's views by position and stores them in the public fields. It then looks one
 * more view up by id in the root it was given. The view model lives in the bindable P5 field: d is
 * abstract, setViewModel forwards to it, and getViewModel reads P5 back.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.vipOffers.VipOffersPurchaseByCreditCardViewModel;

/**
 * Binding base for the activity_vip_offers_purchase_by_credit_card layout (its Impl is zc;
 * VipOffersPurchaseBindingBase names the same class). The constructor takes every view with an id or
 * a binding tag, in zc's order. The views that zc binds keep their short names; the ones that
 * VipOffersPurchaseByCreditCardActivity reaches have the names the activity uses. setViewModel is
 * d under its short name.
 */
public abstract class yc extends ViewDataBinding {
    /**
     * The short-named fields hold, in order, the creditCardCard, creditCardGroup,
     * creditCardUnselectedText, purchaseConfirmButton, shopNameText, itemNameText,
     * useNoPointLayout and useSomePointClickArea arguments.
     */
    @NonNull
    public final MaterialCardView d;
    @NonNull
    public final Group g;
    @NonNull
    public final TextView m;
    @NonNull
    public final MaterialButton n;
    @NonNull
    public final MaterialTextView s;
    @NonNull
    public final MaterialTextView S;
    @NonNull
    public final ConstraintLayout E5;
    @NonNull
    public final View J5;
    /**
     * The fields below can differ from their parameter names; for example, toolbar takes header
     * and quantityText takes itemNumberText.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * purchaseButton and n are both given purchaseConfirmButton, so either name acts on the same
     * button.
     */
    @NonNull
    public final MaterialButton purchaseButton;
    @NonNull
    public final AppCompatImageView cardImage;
    /**
     * cardTitleText holds the creditCardNumberText argument, and cardSubtitleText holds the
     * creditCardExpiryText one.
     */
    @NonNull
    public final TextView cardTitleText;
    @NonNull
    public final TextView cardSubtitleText;
    @NonNull
    public final MaterialTextView itemPriceText;
    @NonNull
    public final MaterialTextView quantityText;
    @NonNull
    public final ConstraintLayout availablePointsLayout;
    /**
     * The available points are split across integer, decimal and unit text views, taken from the
     * myPoint and pointUnitText arguments.
     */
    @NonNull
    public final MaterialTextView availablePointsIntegerText;
    @NonNull
    public final MaterialTextView availablePointsDecimalText;
    @NonNull
    public final MaterialTextView availablePointsUnitText;
    @NonNull
    public final MaterialTextView pointsUsageTitle;
    /**
     * pointsUsageLayout holds the usePointCard argument, and the radio and label fields below come
     * from the useNoPoint and useSomePoint arguments.
     */
    @NonNull
    public final MaterialCardView pointsUsageLayout;
    @NonNull
    public final AppCompatImageView noPointsRadio;
    @NonNull
    public final MaterialTextView noPointsLabel;
    @NonNull
    public final AppCompatImageView usePointsRadio;
    @NonNull
    public final MaterialTextView usePointsLabel;
    // The activity sets plain text on the points field, so it is reached as a TextView.
    @NonNull
    public final TextView usedPointsInput;
    /**
     * The used-points integer, decimal and unit views come from the purchasePoint arguments.
     */
    @NonNull
    public final MaterialTextView usedPointsIntegerText;
    @NonNull
    public final MaterialTextView usedPointsDecimalText;
    @NonNull
    public final MaterialTextView usedPointsUnitText;
    /**
     * totalPriceText holds the purchasePriceText argument.
     */
    @NonNull
    public final MaterialTextView totalPriceText;
    @NonNull
    public final View pointsUsageDivider;

    @Bindable
    protected VipOffersPurchaseByCreditCardViewModel P5;

    /**
     * Arguments are positional, and many share a type such as MaterialTextView, so the order must
     * match the subclass's call exactly; a swap still compiles and binds the wrong view.
     */
    protected yc(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView chevron,
            AppCompatImageView creditCardBrandLogoImage,
            MaterialCardView creditCardCard,
            TextView creditCardExpiryText,
            Group creditCardGroup,
            TextView creditCardLabel,
            TextView creditCardNumberText,
            MaterialTextView creditCardTitle,
            TextView creditCardUnselectedText,
            MaterialButton purchaseConfirmButton,
            Toolbar header,
            MaterialCardView itemBaseInfoCard,
            MaterialTextView shopNameText,
            MaterialCardView itemImageCard,
            MaterialTextView itemNumberLabelText,
            ConstraintLayout itemNumberLayout,
            MaterialTextView itemNumberText,
            MaterialCardView itemPriceInfoCard,
            MaterialTextView itemPriceLabelText,
            ConstraintLayout itemPriceLayout,
            MaterialTextView itemPriceText,
            ConstraintLayout itemPurchaseSelectLayout,
            MaterialTextView itemNameText,
            MaterialTextView myPointDecimalText,
            MaterialTextView myPointIntegerText,
            MaterialTextView myPointLabelText,
            ConstraintLayout myPointLayout,
            MaterialTextView pointUnitText,
            ConstraintLayout purchaseConfirmLayout,
            MaterialTextView purchasePointDecimalText,
            MaterialTextView purchasePointIntegerText,
            MaterialTextView purchasePointLabel,
            ConstraintLayout purchasePointLayout,
            ConstraintLayout purchasePointPriceLayout,
            MaterialTextView purchasePointUnitText,
            MaterialCardView purchasePriceCard,
            MaterialTextView purchasePriceLabel,
            ConstraintLayout purchasePriceLayout,
            MaterialTextView purchasePriceText,
            ConstraintLayout useNoPointLayout,
            AppCompatImageView useNoPointRadioButton,
            MaterialTextView useNoPointText,
            MaterialCardView usePointCard,
            MaterialTextView usePointLabel,
            View useSomePointClickArea,
            TextInputEditText useSomePointInput,
            ConstraintLayout useSomePointLayout,
            AppCompatImageView useSomePointRadioButton,
            MaterialTextView useSomePointText,
            MaterialTextView useSomePointYenLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = creditCardCard;
        this.g = creditCardGroup;
        this.m = creditCardUnselectedText;
        this.n = purchaseConfirmButton;
        this.s = shopNameText;
        this.S = itemNameText;
        this.E5 = useNoPointLayout;
        this.J5 = useSomePointClickArea;
        this.toolbar = header;
        this.purchaseButton = purchaseConfirmButton;
        this.cardImage = creditCardBrandLogoImage;
        this.cardTitleText = creditCardNumberText;
        this.cardSubtitleText = creditCardExpiryText;
        this.itemPriceText = itemPriceText;
        this.quantityText = itemNumberText;
        this.availablePointsLayout = myPointLayout;
        this.availablePointsIntegerText = myPointIntegerText;
        this.availablePointsDecimalText = myPointDecimalText;
        this.availablePointsUnitText = pointUnitText;
        this.pointsUsageTitle = usePointLabel;
        this.pointsUsageLayout = usePointCard;
        this.noPointsRadio = useNoPointRadioButton;
        this.noPointsLabel = useNoPointText;
        this.usePointsRadio = useSomePointRadioButton;
        this.usePointsLabel = useSomePointText;
        this.usedPointsInput = useSomePointInput;
        this.usedPointsIntegerText = purchasePointIntegerText;
        this.usedPointsDecimalText = purchasePointDecimalText;
        this.usedPointsUnitText = purchasePointUnitText;
        this.totalPriceText = purchasePriceText;
        // The divider between the points rows and the card block has no binding slot in zc.
        this.pointsUsageDivider = _root.findViewById(R.id.points_usage_divider);
    }

    /**
     * Abstract, so the behaviour comes from the subclass; setViewModel forwards here.
     */
    public abstract void d(@Nullable VipOffersPurchaseByCreditCardViewModel viewModel);

    public void setViewModel(@Nullable VipOffersPurchaseByCreditCardViewModel viewModel) {
        d(viewModel);
    }

    @Nullable
    public VipOffersPurchaseByCreditCardViewModel getViewModel() {
        // Null until a model has been stored in P5.
        return P5;
    }
}
