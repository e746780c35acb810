/*
 * Holds the views of a gift's detail screen and two independent bindable variables: a
 * GiftDetailViewModel and an ApplicationViewModel. Each variable has its own abstract setter and
 * plain getter, so either may be null while the other is set. The constructor fixes ten views:
 * toolbar, image, six texts, and the want and purchase buttons.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.wallet.gifts.GiftDetailViewModel;

/**
 * Binding base for the activity_gift_detail layout, as the data-binding compiler writes it.
 */
public abstract class ActivityGiftDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView giftImage;
    /**
     * Six TextViews run in a row in the constructor, from brand name to attention text. A swap
     * among them compiles, but each name then refers to another text view.
     */
    @NonNull
    public final TextView brandNameText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sycText;
    @NonNull
    public final TextView limitDateText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView attentionText;
    /**
     * Both buttons are MaterialButton and adjacent in the constructor, so they carry the same risk
     * of a silent swap.
     */
    @NonNull
    public final MaterialButton wantButton;
    @NonNull
    public final MaterialButton purchaseButton;

    @Bindable
    protected GiftDetailViewModel mViewModel;

    /**
     * Kept apart from mViewModel; nothing here ties the two fields together.
     */
    @Bindable
    protected ApplicationViewModel mAppViewModel;

    /**
     * Forwards the binding component, root and field count to ViewDataBinding and stores the views
     * without null checks.
     */
    protected ActivityGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageView giftImage, TextView brandNameText, TextView nameText, TextView sycText, TextView limitDateText, TextView descriptionText, TextView attentionText, MaterialButton wantButton, MaterialButton purchaseButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.giftImage = giftImage;
        this.brandNameText = brandNameText;
        this.nameText = nameText;
        this.sycText = sycText;
        this.limitDateText = limitDateText;
        this.descriptionText = descriptionText;
        this.attentionText = attentionText;
        this.wantButton = wantButton;
        this.purchaseButton = purchaseButton;
    }

    public abstract void setViewModel(@Nullable GiftDetailViewModel viewModel);

    @Nullable
    public GiftDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAppViewModel(@Nullable ApplicationViewModel appViewModel);

    @Nullable
    public ApplicationViewModel getAppViewModel() {
        return mAppViewModel;
    }
}
