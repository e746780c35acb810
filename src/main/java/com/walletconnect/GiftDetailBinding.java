/*
 * Declares the views and the view model slot of the gift detail screen as an abstract data binding
 * class. The constructor stores each view once in a final field and passes obj, view and i
 * unchanged to ViewDataBinding's constructor. A subclass implements setViewModel to attach a
 * MyVelleRaGiftForSynchroPayDetailViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.synchropay.MyVelleRaGiftForSynchroPayDetailViewModel;

public abstract class GiftDetailBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrierAmount;
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final Barrier barrierDate;
    @NonNull
    public final Barrier barrierMiddle;
    @NonNull
    public final Barrier barrierStatus;
    @NonNull
    public final Barrier barrierTop;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final View divider1;
    @NonNull
    public final View footerLine1;
    @NonNull
    public final View footerLine3;
    @NonNull
    public final TextView footerNotice1;
    @NonNull
    public final AppCompatImageView giftIcon;
    @NonNull
    public final TextView giftMessage;
    @Bindable
    public MyVelleRaGiftForSynchroPayDetailViewModel viewModel;
    @NonNull
    public final TextView labelInfoAmount;
    @NonNull
    public final TextView labelInfoDate;
    @NonNull
    public final TextView labelUseShopName;
    @NonNull
    public final TextView labelUseShopScheme;
    @NonNull
    public final TextView labelUseShopTel;
    @NonNull
    public final TextView labelUseShopUrl;
    @NonNull
    public final TextView labelUseTitle;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView userAmountStatus;
    @NonNull
    public final TextView userAmountUsed;
    @NonNull
    public final TextView userAmountValue;

    /**
     * The parameters come in a different order from the field declarations; for example
     * barrierTop, barrierMiddle and barrierBottom come before barrierAmount. A caller must follow
     * this signature: swapping two views of the same type, such as two TextViews or two Barriers,
     * still compiles but binds the wrong view.
     */
    public GiftDetailBinding(Object obj, View view, int i, Barrier barrierTop, Barrier barrierMiddle, Barrier barrierBottom, Barrier barrierAmount, Barrier barrierDate, Barrier barrierStatus, TextView labelInfoAmount, TextView labelInfoDate, Toolbar toolbar, ScrollView scrollView, View divider1, View footerLine1, View footerLine3, AppCompatImageView giftIcon, TextView giftMessage, TextView userAmountStatus, TextView labelUseTitle, TextView labelUseShopScheme, TextView labelUseShopUrl, TextView labelUseShopTel, TextView labelUseShopName, AppCompatImageView icon, TextView userAmountUsed, TextView userAmountValue, TextView footerNotice1) {
        super(obj, view, i);
        this.barrierTop = barrierTop;
        this.barrierMiddle = barrierMiddle;
        this.barrierBottom = barrierBottom;
        this.barrierAmount = barrierAmount;
        this.barrierDate = barrierDate;
        this.barrierStatus = barrierStatus;
        this.labelInfoAmount = labelInfoAmount;
        this.labelInfoDate = labelInfoDate;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.divider1 = divider1;
        this.footerLine1 = footerLine1;
        this.footerLine3 = footerLine3;
        this.giftIcon = giftIcon;
        this.giftMessage = giftMessage;
        this.userAmountStatus = userAmountStatus;
        this.labelUseTitle = labelUseTitle;
        this.labelUseShopScheme = labelUseShopScheme;
        this.labelUseShopUrl = labelUseShopUrl;
        this.labelUseShopTel = labelUseShopTel;
        this.labelUseShopName = labelUseShopName;
        this.icon = icon;
        this.userAmountUsed = userAmountUsed;
        this.userAmountValue = userAmountValue;
        this.footerNotice1 = footerNotice1;
    }

    /**
     * Left abstract so each concrete binding decides how the model is stored and bound. A null
     * argument is allowed, as the annotation states.
     */
    public abstract void setViewModel(@Nullable MyVelleRaGiftForSynchroPayDetailViewModel myVelleRaGiftForSynchroPayDetailViewModel);
}
