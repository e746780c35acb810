/*
 * Holds typed references to the views of the exchange confirmation layout and the
 * PointSycExchangeConfirmViewModel they show. The views arrive through the constructor from the
 * concrete subclass, which must also implement setViewModel. getViewModel only returns mViewModel,
 * so it reflects whatever that implementation has stored. The views form an exchange points cell,
 * a receive cell and a connected wallet cell, each with its own icon and label, plus the header,
 * the message texts and the exchange button.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeConfirmViewModel;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import jp.co.vellera.R;

/**
 * Binding base for the activity_point_syc_exchange_confirm layout (its Impl is PointSycExchangeConfirmBinding).
 */
public abstract class ta extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final ImageView arrowUp;
    /**
     * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
     * references, so views placed against it move when those views grow.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View buttonBackground;
    @NonNull
    public final ConstraintLayout connectedWalletCell;
    @NonNull
    public final TextView connectedWalletTitle;
    @NonNull
    public final Button exchangeButton;
    @NonNull
    public final AppCompatImageView exchangePointIcon;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View exchangePointsBottomSeparator;
    /**
     * exchangePointsCell and receiveSycCell each come with an icon, a label and a bottom separator
     * view, declared as the fields around them.
     */
    @NonNull
    public final ConstraintLayout exchangePointsCell;
    @NonNull
    public final TextView exchangePointsLabel;
    @NonNull
    public final Toolbar header;
    /**
     * A Guideline is a reference line that is never drawn; views are constrained to it so the
     * layout splits at its position.
     */
    @NonNull
    public final Guideline horizontalCenterGuideline;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView receiveNetwork;
    @NonNull
    public final TextView exchangeText;
    @NonNull
    public final ConstraintLayout receiveSycCell;
    @NonNull
    public final AppCompatImageView receiveSycIcon;
    @NonNull
    public final TextView receiveSycLabel;
    @NonNull
    public final View receiveSycsBottomSeparator;
    @NonNull
    public final View selectRewardButtonTopSpace;
    @NonNull
    public final AppCompatImageView walletIcon;
    @NonNull
    public final TextView walletName;

    @Bindable
    protected PointSycExchangeConfirmViewModel mViewModel;

    /**
     * Stores each view in its field in parameter order. Most parameters are TextView, View or
     * ConstraintLayout, so two of the same type passed in swapped order still compile and bind the
     * wrong views; the order must match the subclass's call exactly.
     */
    protected ta(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView arrowDown, ImageView arrowUp, Barrier barrier, View buttonBackground, ConstraintLayout connectedWalletCell, TextView connectedWalletTitle, Button exchangeButton, AppCompatImageView exchangePointIcon, TextView messageView, View exchangePointsBottomSeparator, ConstraintLayout exchangePointsCell, TextView exchangePointsLabel, Toolbar header, Guideline horizontalCenterGuideline, TextView message, TextView receiveNetwork, TextView exchangeText, ConstraintLayout receiveSycCell, AppCompatImageView receiveSycIcon, TextView receiveSycLabel, View receiveSycsBottomSeparator, View selectRewardButtonTopSpace, AppCompatImageView walletIcon, TextView walletName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.barrier = barrier;
        this.buttonBackground = buttonBackground;
        this.connectedWalletCell = connectedWalletCell;
        this.connectedWalletTitle = connectedWalletTitle;
        this.exchangeButton = exchangeButton;
        this.exchangePointIcon = exchangePointIcon;
        this.messageView = messageView;
        this.exchangePointsBottomSeparator = exchangePointsBottomSeparator;
        this.exchangePointsCell = exchangePointsCell;
        this.exchangePointsLabel = exchangePointsLabel;
        this.header = header;
        this.horizontalCenterGuideline = horizontalCenterGuideline;
        this.message = message;
        this.receiveNetwork = receiveNetwork;
        this.exchangeText = exchangeText;
        this.receiveSycCell = receiveSycCell;
        this.receiveSycIcon = receiveSycIcon;
        this.receiveSycLabel = receiveSycLabel;
        this.receiveSycsBottomSeparator = receiveSycsBottomSeparator;
        this.selectRewardButtonTopSpace = selectRewardButtonTopSpace;
        this.walletIcon = walletIcon;
        this.walletName = walletName;
    }

    public abstract void setViewModel(@Nullable PointSycExchangeConfirmViewModel viewModel);

    /**
     * Returns null while no view model is stored in mViewModel.
     */
    @Nullable
    public PointSycExchangeConfirmViewModel getViewModel() {
        return mViewModel;
    }
}
