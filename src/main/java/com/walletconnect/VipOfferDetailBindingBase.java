/*
 * Base class for the data binding of the VIP offer detail screen. The Impl subclass calls the
 * constructor with every view of the layout that has an id, and the constructor keeps a chosen
 * subset as public final fields for the activity to reach. Several fields take their value from a
 * parameter with a different name, so a field's name does not always match its layout id. The
 * bound VipOffersViewModel2 sits in the protected viewModel field: the Impl's setViewModel writes
 * it and getViewModel reads it back.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding base for the activity_vip_offers_item_detail layout (its Impl is VipOfferDetailBinding).
 * The constructor takes every view with an id, in the Impl's order; the fields are the views that
 * the Impl binds and that VipOffersItemDetailActivity reaches, under the names the activity uses
 * (the price, shop and reward blocks of the layout are named after their ids in the parameters).
 */
public abstract class VipOfferDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView itemImage;
    @NonNull
    public final MaterialTextView itemName;
    @NonNull
    public final MaterialTextView shopName;
    @NonNull
    public final MaterialTextView shopArea;
    @NonNull
    public final MaterialTextView shopAddress;
    @NonNull
    public final TextView reservationLabel;
    @NonNull
    public final ConstraintLayout reservationLayout;
    @NonNull
    public final TextView purchaseLimitText;
    @NonNull
    public final MaterialButton purchaseButton;
    @NonNull
    public final Group purchaseLimitGroup;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final MaterialTextView originalPriceText;
    @NonNull
    public final ConstraintLayout discountPriceLayout;
    @NonNull
    public final MaterialTextView discountedPriceText;
    @NonNull
    public final ConstraintLayout normalPriceLayout;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final CircleImageView shopLogoImage;
    @NonNull
    public final MaterialTextView shopDisplayArea;
    @NonNull
    public final MaterialTextView validPeriodText;
    @NonNull
    public final MaterialTextView overviewText;
    @NonNull
    public final MaterialTextView useTermsText;
    @NonNull
    public final MaterialTextView reservationText;
    @NonNull
    public final MaterialTextView notesText;
    @NonNull
    public final MaterialTextView targetShopsText;
    @NonNull
    public final ConstraintLayout shopLayout;
    @NonNull
    public final MaterialButton shopDetailLink;
    @NonNull
    public final AppCompatImageView bookmarkIcon;
    @NonNull
    public final ConstraintLayout bookmarkButton;
    @NonNull
    public final ConstraintLayout rewardLayout;
    @NonNull
    public final ConstraintLayout rewardRateLayout;
    @NonNull
    public final MaterialTextView rewardRateText;
    @NonNull
    public final ConstraintLayout rewardConditionLayout;
    @NonNull
    public final MaterialTextView rewardConditionText;
    @NonNull
    public final MaterialTextView rewardRateShortText;
    @NonNull
    public final MaterialButton termsOfSaleText;

    /**
     * Null until the Impl's setViewModel stores a model; getViewModel returns whatever is here.
     */
    @Bindable
    protected VipOffersViewModel2 viewModel;

    /**
     * The parameters are positional and many share a type, mostly MaterialTextView and
     * ConstraintLayout. A reordering against the Impl's call still compiles but hands views to the
     * wrong fields.
     */
    protected VipOfferDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView bookmarkImage,
            ConstraintLayout bookmarkImageLayout,
            ConstraintLayout campaignRateLayout,
            MaterialTextView campaignRateText1,
            MaterialTextView campaignRateText2,
            ConstraintLayout endDate,
            MaterialTextView endDateText,
            MaterialTextView endDateTextTitle,
            MaterialButton goToShopButton,
            Toolbar header,
            AppCompatImageView itemImage,
            ConstraintLayout itemInfoHeaderLayout,
            MaterialTextView itemInfoTitle,
            MaterialTextView itemName,
            ConstraintLayout itemTitleLayout,
            ConstraintLayout mapBase,
            MapView mapView,
            ConstraintLayout notesLayout,
            MaterialTextView notesText,
            MaterialTextView notesTitle,
            ConstraintLayout originalPriceLayout,
            MaterialTextView originalPriceText,
            MaterialTextView originalPriceTitle,
            ConstraintLayout overview,
            MaterialTextView overviewText,
            MaterialTextView overviewTextTitle,
            AppCompatImageView priceArrow,
            ConstraintLayout priceInnerLayout,
            ConstraintLayout priceLayout,
            ConstraintLayout priceOneLayout,
            MaterialTextView priceOneText,
            MaterialTextView priceOneTitle,
            MaterialTextView priceText,
            MaterialTextView priceTitle,
            ConstraintLayout pricesLayout,
            MaterialButton purchaseButton,
            ConstraintLayout purchaseButtonContainer,
            TextView purchaseLimitText,
            Group purchaseLimitGroup,
            TextView purchaseLimitReachedMessage,
            ConstraintLayout reservationLayout,
            TextView reservationLabel,
            MaterialTextView reservationText,
            MaterialTextView reservationTextTile,
            ConstraintLayout rewardRateLayout,
            MaterialTextView shopAddress,
            AppCompatImageView shopAddressIcon,
            ConstraintLayout shopAddressLayout,
            MaterialTextView shopArea,
            ConstraintLayout shopBase,
            View shopInfoBottomBorder,
            CircleImageView shopLogoImage,
            MaterialTextView shopName,
            ConstraintLayout standardRateLayout,
            MaterialTextView standardRateText,
            ConstraintLayout targetShops,
            MaterialTextView targetShopsText,
            MaterialTextView targetShopsTitle,
            MaterialButton termsOfSaleButton,
            ConstraintLayout useTerms,
            MaterialTextView useTermsText,
            MaterialTextView useTermsTextTile) {
        // The superclass constructor must run before any field is assigned; it records the root
        // view and the local field count passed by the Impl.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.shopName = shopName;
        this.shopArea = shopArea;
        this.shopAddress = shopAddress;
        this.reservationLabel = reservationLabel;
        this.reservationLayout = reservationLayout;
        this.purchaseLimitText = purchaseLimitText;
        this.purchaseButton = purchaseButton;
        this.purchaseLimitGroup = purchaseLimitGroup;
        this.mapView = mapView;
        this.originalPriceText = originalPriceText;
        // This is the two-price block: pricesLayout and its priceText become the discount fields,
        // so the field discountedPriceText holds the view whose parameter is named priceText.
        this.discountPriceLayout = pricesLayout;
        this.discountedPriceText = priceText;
        // This is the single-price block: the field priceText holds priceOneText, not the
        // parameter of the same name, which went to discountedPriceText just above.
        this.normalPriceLayout = priceOneLayout;
        this.priceText = priceOneText;
        this.shopLogoImage = shopLogoImage;
        // shopDisplayArea and shopArea hold the same view, so text written through either field
        // shows in that one view.
        this.shopDisplayArea = shopArea;
        // validPeriodText is the endDateText view; the title view endDateTextTitle and the other
        // title parameters are not kept as fields.
        this.validPeriodText = endDateText;
        this.overviewText = overviewText;
        this.useTermsText = useTermsText;
        this.reservationText = reservationText;
        this.notesText = notesText;
        this.targetShopsText = targetShopsText;
        // shopLayout is the shopBase container and shopDetailLink is goToShopButton, so code that
        // hides or taps the shop block goes through these two names.
        this.shopLayout = shopBase;
        this.shopDetailLink = goToShopButton;
        this.bookmarkIcon = bookmarkImage;
        this.bookmarkButton = bookmarkImageLayout;
        // In the reward block, rewardLayout holds the outer rewardRateLayout parameter, while the
        // field rewardRateLayout holds standardRateLayout. The two campaign rate texts become
        // rewardConditionText and rewardRateShortText.
        this.rewardLayout = rewardRateLayout;
        this.rewardRateLayout = standardRateLayout;
        this.rewardRateText = standardRateText;
        this.rewardConditionLayout = campaignRateLayout;
        this.rewardConditionText = campaignRateText1;
        this.rewardRateShortText = campaignRateText2;
        // termsOfSaleText holds a MaterialButton, the termsOfSaleButton parameter, so it takes
        // click listeners as well as text.
        this.termsOfSaleText = termsOfSaleButton;
    }

    /**
     * Left to the Impl, which owns the binding expressions that read the model.
     */
    public abstract void setViewModel(@Nullable VipOffersViewModel2 viewModel);

    @Nullable
    public VipOffersViewModel2 getViewModel() {
        return viewModel;
    }
}
