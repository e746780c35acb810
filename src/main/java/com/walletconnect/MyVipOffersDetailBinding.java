/*
 * Holds every view of the VIP offer detail screen as a final field, fixed when the binding is
 * built, along with the MyVipOffersDetailViewModel that the layout reads from. A subclass supplies
 * the views through the protected constructor and implements setViewModel. getViewModel only reads
 * the field back. The fields are plain view references with no logic of their own.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.vipOffers.MyVipOffersDetailViewModel;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Binding base for the activity_my_vip_offers_item_detail layout (its Impl is MyVipOffersDetailBindingImpl).
 */
public abstract class MyVipOffersDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView addressIcon;
    /**
     * A Barrier is a ConstraintLayout helper that draws nothing. It sits at the outermost edge of
     * the views it references, so any view constrained to it moves with whichever of those views
     * extends furthest. The eight barrier fields are exposed like the other views but hold no
     * content.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final Barrier barrier3;
    @NonNull
    public final Barrier barrier32;
    @NonNull
    public final Barrier barrier4;
    @NonNull
    public final Barrier barrier6;
    @NonNull
    public final Barrier barrier7;
    @NonNull
    public final Barrier barrier8;
    /**
     * TextViews make up most of the fields. This class fixes only their type; the text each one
     * shows comes from the layout or the view model, not from here.
     */
    @NonNull
    public final TextView codeLabelText;
    @NonNull
    public final TextView exchangeDateTimeLabel;
    @NonNull
    public final TextView expirationDate;
    @NonNull
    public final TextView expirationDateLabel;
    @NonNull
    public final FrameLayout footerBackgroundFrameLayout;
    /**
     * The screen's Toolbar is exposed under the name header.
     */
    @NonNull
    public final Toolbar header;
    @NonNull
    public final TextView regularPrice;
    @NonNull
    public final TextView exchangeDateValue;
    @NonNull
    public final TextView reservationLabel;
    /**
     * Typed as Button, while shopButton further down is a TextView. The two fields are separate
     * views and cannot stand in for each other.
     */
    @NonNull
    public final Button shopDetailButton;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Typed as plain View, as are separator2, separator3, visibilityView and space. Through these
     * fields only generic View members, such as visibility and layout params, are reachable.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final View visibilityView;
    @NonNull
    public final AppCompatImageView logoImageView;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final View space;
    @NonNull
    public final TextView reservationValue;
    @NonNull
    public final TextView termOfUseLabel;
    /**
     * A TextView despite its name, so only TextView methods are available. It can still take a
     * click listener, since every View accepts one.
     */
    @NonNull
    public final TextView shopButton;
    @NonNull
    public final TextView validShopsText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView displayAreaText;
    @NonNull
    public final TextView shopLocationLabelText;
    @NonNull
    public final TextView contentLabelText;
    @NonNull
    public final TextView termOfUseText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final TextView vipOfferNoteLabel;
    @NonNull
    public final TextView vipOfferPrice;
    @NonNull
    public final AppCompatImageView vipOfferPriceArrow;
    @NonNull
    public final MaterialButton useButton;

    @Bindable
    protected MyVipOffersDetailViewModel viewModel;

    /**
     * Each view argument goes into the same-named final field. Many neighbouring parameters share
     * a type (TextView, Barrier, View), so a swapped pair in a call still compiles but binds each
     * field to the wrong view. Keep the call matched to this parameter order exactly.
     */
    protected MyVipOffersDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView addressIcon, Barrier barrier, Barrier barrier2, Barrier barrier3, Barrier barrier32, Barrier barrier4, Barrier barrier6, Barrier barrier7, Barrier barrier8, TextView codeLabelText, TextView exchangeDateTimeLabel, TextView expirationDate, TextView expirationDateLabel, FrameLayout footerBackgroundFrameLayout, Toolbar header, TextView regularPrice, TextView exchangeDateValue, TextView reservationLabel, Button shopDetailButton, ScrollView scrollView, View separator, View separator2, View separator3, View visibilityView, AppCompatImageView logoImageView, TextView shopNameText, View space, TextView reservationValue, TextView termOfUseLabel, TextView shopButton, TextView validShopsText, TextView codeText, TextView displayAreaText, TextView shopLocationLabelText, TextView contentLabelText, TextView termOfUseText, TextView descriptionText, AppCompatImageView imageView, TextView nameText, TextView notesText, TextView vipOfferNoteLabel, TextView vipOfferPrice, AppCompatImageView vipOfferPriceArrow, MaterialButton useButton) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressIcon = addressIcon;
        this.barrier = barrier;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.barrier32 = barrier32;
        this.barrier4 = barrier4;
        this.barrier6 = barrier6;
        this.barrier7 = barrier7;
        this.barrier8 = barrier8;
        this.codeLabelText = codeLabelText;
        this.exchangeDateTimeLabel = exchangeDateTimeLabel;
        this.expirationDate = expirationDate;
        this.expirationDateLabel = expirationDateLabel;
        this.footerBackgroundFrameLayout = footerBackgroundFrameLayout;
        this.header = header;
        this.regularPrice = regularPrice;
        this.exchangeDateValue = exchangeDateValue;
        this.reservationLabel = reservationLabel;
        this.shopDetailButton = shopDetailButton;
        this.scrollView = scrollView;
        this.separator = separator;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.visibilityView = visibilityView;
        this.logoImageView = logoImageView;
        this.shopNameText = shopNameText;
        this.space = space;
        this.reservationValue = reservationValue;
        this.termOfUseLabel = termOfUseLabel;
        this.shopButton = shopButton;
        this.validShopsText = validShopsText;
        this.codeText = codeText;
        this.displayAreaText = displayAreaText;
        this.shopLocationLabelText = shopLocationLabelText;
        this.contentLabelText = contentLabelText;
        this.termOfUseText = termOfUseText;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.nameText = nameText;
        this.notesText = notesText;
        this.vipOfferNoteLabel = vipOfferNoteLabel;
        this.vipOfferPrice = vipOfferPrice;
        this.vipOfferPriceArrow = vipOfferPriceArrow;
        this.useButton = useButton;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable MyVipOffersDetailViewModel viewModel);

    @Nullable
    public MyVipOffersDetailViewModel getViewModel() {
        // Returns the field as it stands; it is null before anything assigns it.
        return viewModel;
    }
}
