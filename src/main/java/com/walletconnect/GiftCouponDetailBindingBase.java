/*
 * Holds the views of the gift coupon detail screen and the view model it binds to. These are a
 * toolbar header, a scroll view with the brand image and name, the item image and name, a
 * description, notes, terms of use and valid shops, each beside its label, the coupon code with
 * its expiry, and a use button. The constructor takes each view once, in the same order as the
 * field declarations, and keeps it in a final field. The view model is set only through
 * setViewModel, which the subclass implements, and getViewModel returns whatever was last stored,
 * or null.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.walletconnect.GiftDetailViewModel;
import android.util.SparseIntArray;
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
 * Binding base for the activity_my_vellera_gift_item_detail layout (its Impl is ActivityGiftItemDetailBinding).
 */
public abstract class GiftCouponDetailBindingBase extends ViewDataBinding {
    /**
     * These are ConstraintLayout barriers. Each sits at the far edge of the views it references,
     * so the views placed after it move as the larger of those views grows.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final Barrier barrier3;
    @NonNull
    public final Barrier barrier4;
    @NonNull
    public final Barrier barrier6;
    @NonNull
    public final Barrier barrier7;
    @NonNull
    public final TextView couponCodeText;
    @NonNull
    public final View couponCodeBottomSeparator;
    /**
     * This is a ConstraintLayout group, so setting its visibility applies to every view it
     * references. The views it lists are shown or hidden together.
     */
    @NonNull
    public final Group couponGroup;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final TextView expirationDateLabel;
    @NonNull
    public final FrameLayout footerBackgroundFrameLayout;
    @NonNull
    public final Toolbar header;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View separator;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final AppCompatImageView brandImageView;
    @NonNull
    public final TextView brandNameText;
    /**
     * From here the content texts come in pairs, each followed by its label field. Keep each pair
     * together when changing the constructor's argument list.
     */
    @NonNull
    public final TextView termOfUseText;
    @NonNull
    public final TextView termOfUseLabel;
    @NonNull
    public final TextView validShopsText;
    @NonNull
    public final TextView validShopsLabel;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView vipOfferDescriptionLabel;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final TextView vipOfferNoteLabel;
    @NonNull
    public final MaterialButton useButton;

    /**
     * Bindable, so the property has an id for change notifications. It holds null until
     * setViewModel is first called.
     */
    @Bindable
    protected GiftDetailViewModel mViewModel;

    /**
     * Arguments must arrive in the declared field order, barriers first and the use button last,
     * since each one is stored by position into its field. Swapping two arguments of the same type
     * would still compile but would bind the wrong view.
     */
    protected GiftCouponDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, Barrier barrier2, Barrier barrier3, Barrier barrier4, Barrier barrier6, Barrier barrier7, TextView couponCodeText, View couponCodeBottomSeparator, Group couponGroup, TextView expiryText, TextView expirationDateLabel, FrameLayout footerBackgroundFrameLayout, Toolbar header, ScrollView scrollView, View separator, View separator2, View separator3, AppCompatImageView brandImageView, TextView brandNameText, TextView termOfUseText, TextView termOfUseLabel, TextView validShopsText, TextView validShopsLabel, TextView descriptionText, TextView vipOfferDescriptionLabel, AppCompatImageView imageView, TextView nameText, TextView notesText, TextView vipOfferNoteLabel, MaterialButton useButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.barrier4 = barrier4;
        this.barrier6 = barrier6;
        this.barrier7 = barrier7;
        this.couponCodeText = couponCodeText;
        this.couponCodeBottomSeparator = couponCodeBottomSeparator;
        this.couponGroup = couponGroup;
        this.expiryText = expiryText;
        this.expirationDateLabel = expirationDateLabel;
        this.footerBackgroundFrameLayout = footerBackgroundFrameLayout;
        this.header = header;
        this.scrollView = scrollView;
        this.separator = separator;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.brandImageView = brandImageView;
        this.brandNameText = brandNameText;
        this.termOfUseText = termOfUseText;
        this.termOfUseLabel = termOfUseLabel;
        this.validShopsText = validShopsText;
        this.validShopsLabel = validShopsLabel;
        this.descriptionText = descriptionText;
        this.vipOfferDescriptionLabel = vipOfferDescriptionLabel;
        this.imageView = imageView;
        this.nameText = nameText;
        this.notesText = notesText;
        this.vipOfferNoteLabel = vipOfferNoteLabel;
        this.useButton = useButton;
    }

    public abstract void setViewModel(@Nullable GiftDetailViewModel viewModel);

    @Nullable
    public GiftDetailViewModel getViewModel() {
        return mViewModel;
    }
}
