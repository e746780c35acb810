/*
 * Holds typed references to every view of an order-detail screen, plus the
 * MobileOrderDetailViewModel it binds to, on top of ViewDataBinding's rebinding machinery. A
 * concrete subclass locates the views, passes each one to the constructor and implements
 * setViewModel; this base only stores them. Every reference is final and assigned once, so a
 * layout change means editing the field, the constructor parameter and the assignment together.
 * The subclass's arguments must follow the same order.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.vellera.mobileorder.CountdownView;
import jp.co.vellera.mobileorder.MobileOrderDetailViewModel;

public abstract class OrderDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final ConstraintLayout timerLayout;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView shopImage;

    @NonNull
    public final ConstraintLayout shopLayout;

    @NonNull
    public final MaterialTextView shopNameText;

    @NonNull
    public final MaterialTextView shopAddressText;

    @NonNull
    public final ConstraintLayout itemsLayout;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout mapLayout;

    /**
     * The binding only holds the MapView; as with any Google Maps MapView, its owner must forward
     * lifecycle calls such as onCreate and onResume for the map to render.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final ConstraintLayout pickupLayout;

    @NonNull
    public final MaterialTextView pickupTitleText;

    @NonNull
    public final MaterialTextView pickupTimeText;

    @NonNull
    public final ConstraintLayout paymentLayout;

    @NonNull
    public final MaterialTextView paymentLabelText;

    @NonNull
    public final MaterialTextView paymentAmountText;

    @NonNull
    public final ConstraintLayout couponLayout;

    @NonNull
    public final MaterialTextView couponText;

    @NonNull
    public final MaterialTextView couponAmountText;

    @NonNull
    public final AppCompatImageView couponIcon;

    @NonNull
    public final ConstraintLayout totalLayout;

    @NonNull
    public final ConstraintLayout noticeLayout;

    @NonNull
    public final ConstraintLayout orderLayout;

    @NonNull
    public final MaterialTextView orderNumberText;

    @NonNull
    public final MaterialTextView orderDateText;

    @NonNull
    public final MaterialTextView orderStatusText;

    @NonNull
    public final MaterialTextView orderTimeText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final MaterialButton reorderButton;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final TextView detailText;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling it
     * shows or hides those views together.
     */
    @NonNull
    public final Group detailGroup;

    @NonNull
    public final TextView detailValueText;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final MaterialCardView priceCard;

    @NonNull
    public final MaterialTextView priceTitleText;

    @NonNull
    public final MaterialTextView priceValueText;

    @NonNull
    public final ConstraintLayout taxLayout;

    @NonNull
    public final MaterialTextView taxText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final MaterialTextView taxValueText;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final ConstraintLayout footerButtonLayout;

    @NonNull
    public final View footerDivider;

    /**
     * CircleImageView from the hdodenhof library draws its image cropped to a circle.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final MaterialTextView profileNameText;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final MaterialTextView profileRoleText;

    @NonNull
    public final ConstraintLayout storeLayout;

    @NonNull
    public final MaterialTextView storeNameText;

    @NonNull
    public final MaterialTextView storePhoneText;

    @NonNull
    public final MaterialButton helpButton;

    @NonNull
    public final View helpDivider;

    @NonNull
    public final ConstraintLayout helpLayout;

    @NonNull
    public final MaterialTextView helpTitleText;

    @NonNull
    public final MaterialTextView helpBodyText;

    @Bindable
    public MobileOrderDetailViewModel viewModel;

    /**
     * localFieldCount is how many observable slots ViewDataBinding reserves for this layout. The
     * views are matched by position, and many adjacent parameters share a type (MaterialTextView,
     * ConstraintLayout), so swapped arguments compile silently.
     */
    public OrderDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    AppCompatImageView backIcon,
                                    ConstraintLayout headerLayout,
                                    ConstraintLayout contentLayout,
                                    MaterialTextView titleText,
                                    MaterialTextView subtitleText,
                                    CountdownView countdownView,
                                    ConstraintLayout timerLayout,
                                    MaterialTextView timeText,
                                    MaterialTextView dateText,
                                    MaterialButton cancelButton,
                                    Toolbar toolbar,
                                    AppCompatImageView shopImage,
                                    ConstraintLayout shopLayout,
                                    MaterialTextView shopNameText,
                                    MaterialTextView shopAddressText,
                                    ConstraintLayout itemsLayout,
                                    AppCompatImageView itemImage,
                                    TextView emptyText,
                                    ConstraintLayout mapLayout,
                                    MapView mapView,
                                    ConstraintLayout pickupLayout,
                                    MaterialTextView pickupTitleText,
                                    MaterialTextView pickupTimeText,
                                    ConstraintLayout paymentLayout,
                                    MaterialTextView paymentLabelText,
                                    MaterialTextView paymentAmountText,
                                    ConstraintLayout couponLayout,
                                    MaterialTextView couponText,
                                    MaterialTextView couponAmountText,
                                    AppCompatImageView couponIcon,
                                    ConstraintLayout totalLayout,
                                    ConstraintLayout noticeLayout,
                                    ConstraintLayout orderLayout,
                                    MaterialTextView orderNumberText,
                                    MaterialTextView orderDateText,
                                    MaterialTextView orderStatusText,
                                    MaterialTextView orderTimeText,
                                    ConstraintLayout actionLayout,
                                    MaterialButton reorderButton,
                                    ConstraintLayout detailLayout,
                                    TextView detailText,
                                    Group detailGroup,
                                    TextView detailValueText,
                                    ConstraintLayout priceLayout,
                                    TextView priceText,
                                    MaterialCardView priceCard,
                                    MaterialTextView priceTitleText,
                                    MaterialTextView priceValueText,
                                    ConstraintLayout taxLayout,
                                    MaterialTextView taxText,
                                    View divider1,
                                    View divider2,
                                    MaterialTextView taxValueText,
                                    AppCompatImageView arrowIcon,
                                    ConstraintLayout footerLayout,
                                    MaterialTextView footerText,
                                    ConstraintLayout footerButtonLayout,
                                    View footerDivider,
                                    CircleImageView profileImage,
                                    MaterialTextView profileNameText,
                                    ConstraintLayout profileLayout,
                                    MaterialTextView profileRoleText,
                                    ConstraintLayout storeLayout,
                                    MaterialTextView storeNameText,
                                    MaterialTextView storePhoneText,
                                    MaterialButton helpButton,
                                    View helpDivider,
                                    ConstraintLayout helpLayout,
                                    MaterialTextView helpTitleText,
                                    MaterialTextView helpBodyText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countdownView = countdownView;
        this.timerLayout = timerLayout;
        this.timeText = timeText;
        this.dateText = dateText;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.shopImage = shopImage;
        this.shopLayout = shopLayout;
        this.shopNameText = shopNameText;
        this.shopAddressText = shopAddressText;
        this.itemsLayout = itemsLayout;
        this.itemImage = itemImage;
        this.emptyText = emptyText;
        this.mapLayout = mapLayout;
        this.mapView = mapView;
        this.pickupLayout = pickupLayout;
        this.pickupTitleText = pickupTitleText;
        this.pickupTimeText = pickupTimeText;
        this.paymentLayout = paymentLayout;
        this.paymentLabelText = paymentLabelText;
        this.paymentAmountText = paymentAmountText;
        this.couponLayout = couponLayout;
        this.couponText = couponText;
        this.couponAmountText = couponAmountText;
        this.couponIcon = couponIcon;
        this.totalLayout = totalLayout;
        this.noticeLayout = noticeLayout;
        this.orderLayout = orderLayout;
        this.orderNumberText = orderNumberText;
        this.orderDateText = orderDateText;
        this.orderStatusText = orderStatusText;
        this.orderTimeText = orderTimeText;
        this.actionLayout = actionLayout;
        this.reorderButton = reorderButton;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailGroup = detailGroup;
        this.detailValueText = detailValueText;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.priceCard = priceCard;
        this.priceTitleText = priceTitleText;
        this.priceValueText = priceValueText;
        this.taxLayout = taxLayout;
        this.taxText = taxText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.taxValueText = taxValueText;
        this.arrowIcon = arrowIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerButtonLayout = footerButtonLayout;
        this.footerDivider = footerDivider;
        this.profileImage = profileImage;
        this.profileNameText = profileNameText;
        this.profileLayout = profileLayout;
        this.profileRoleText = profileRoleText;
        this.storeLayout = storeLayout;
        this.storeNameText = storeNameText;
        this.storePhoneText = storePhoneText;
        this.helpButton = helpButton;
        this.helpDivider = helpDivider;
        this.helpLayout = helpLayout;
        this.helpTitleText = helpTitleText;
        this.helpBodyText = helpBodyText;
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind so the
     * views reflect it.
     */
    public abstract void setViewModel(@Nullable MobileOrderDetailViewModel viewModel);
}
