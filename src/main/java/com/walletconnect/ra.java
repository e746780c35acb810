/*
 * Holds the views of the point SYC exchange screen and the view model bound to it. A subclass
 * passes the thirty-six views to the constructor, which stores each one in a public final field
 * for direct use by the screen's code. The view model lives in the protected @Bindable field; only
 * a subclass writes it, through setViewModel, and getViewModel reads it back. No binding logic
 * runs in this class.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeViewModel;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import jp.co.vellera.R;

/**
 * Binding base for the activity_point_syc_exchange layout (its Impl is PointSycExchangeBindingImpl).
 */
public abstract class ra extends ViewDataBinding {
    /**
     * Fields are public and final: they are set once in the constructor and the references cannot
     * be replaced later, though the views themselves stay mutable.
     */
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.ImageView arrowDown;
    @NonNull
    public final android.widget.ImageView arrowUp;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView availablePointLabel;
    /**
     * The separators are typed as plain View and the cells as ConstraintLayout, so only those
     * types' methods are available on them without a cast.
     */
    @NonNull
    public final android.view.View availablePointsBottomSeparator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout availablePointsCell;
    /**
     * A ConstraintLayout Barrier is a virtual helper: it draws nothing, and its position follows
     * the farthest edge of the views it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.view.View buttonBackground;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout connectedWalletCell;
    @NonNull
    public final android.widget.TextView connectedWalletTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView exchangePointIcon;
    @NonNull
    public final android.view.View exchangePointsBottomSeparator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout exchangePointsCell;
    /**
     * amountInput is the only EditText among the fields, so it is the one view here whose text the
     * user can type.
     */
    @NonNull
    public final android.widget.EditText amountInput;
    @NonNull
    public final android.widget.TextView exchangePointsLabel;
    @NonNull
    public final android.widget.TextView sycLabelText;
    @NonNull
    public final android.widget.TextView unitText;
    @NonNull
    public final android.widget.TextView expectedReceiveDate;
    @NonNull
    public final android.view.View expectedReceiveDateBottomSeparator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout expectedReceiveDateCell;
    @NonNull
    public final android.widget.TextView expectedReceiveDateLabel;
    @NonNull
    public final androidx.appcompat.widget.Toolbar header;
    /**
     * A Guideline is also virtual and never drawn; it only positions the views constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline horizontalCenterGuideline;
    /**
     * dismissButton and submitButton are plain Button references; no click listener is attached in
     * this class, so whoever owns the binding must attach them.
     */
    @NonNull
    public final android.widget.Button dismissButton;
    @NonNull
    public final android.widget.TextView notes;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.TextView receiveNetwork;
    @NonNull
    public final android.widget.TextView walletAddressText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout receiveSycCell;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView receiveSycIcon;
    @NonNull
    public final android.widget.TextView receiveSycLabel;
    @NonNull
    public final android.view.View receiveSycsBottomSeparator;
    @NonNull
    public final android.view.View selectRewardButtonTopSpace;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView walletIcon;
    @NonNull
    public final android.widget.TextView walletName;

    @Bindable
    protected PointSycExchangeViewModel mViewModel;

    /**
     * Each view is copied into the field of the same name. Many parameters share a type, such as
     * the TextViews, so a swapped order still compiles but puts views into the wrong fields.
     */
    protected ra(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView balanceText, android.widget.ImageView arrowDown, android.widget.ImageView arrowUp, android.widget.TextView errorText, android.widget.TextView availablePointLabel, android.view.View availablePointsBottomSeparator, androidx.constraintlayout.widget.ConstraintLayout availablePointsCell, androidx.constraintlayout.widget.Barrier barrier, android.view.View buttonBackground, androidx.constraintlayout.widget.ConstraintLayout connectedWalletCell, android.widget.TextView connectedWalletTitle, androidx.appcompat.widget.AppCompatImageView exchangePointIcon, android.view.View exchangePointsBottomSeparator, androidx.constraintlayout.widget.ConstraintLayout exchangePointsCell, android.widget.EditText amountInput, android.widget.TextView exchangePointsLabel, android.widget.TextView sycLabelText, android.widget.TextView unitText, android.widget.TextView expectedReceiveDate, android.view.View expectedReceiveDateBottomSeparator, androidx.constraintlayout.widget.ConstraintLayout expectedReceiveDateCell, android.widget.TextView expectedReceiveDateLabel, androidx.appcompat.widget.Toolbar header, androidx.constraintlayout.widget.Guideline horizontalCenterGuideline, android.widget.Button dismissButton, android.widget.TextView notes, android.widget.Button submitButton, android.widget.TextView receiveNetwork, android.widget.TextView walletAddressText, androidx.constraintlayout.widget.ConstraintLayout receiveSycCell, androidx.appcompat.widget.AppCompatImageView receiveSycIcon, android.widget.TextView receiveSycLabel, android.view.View receiveSycsBottomSeparator, android.view.View selectRewardButtonTopSpace, androidx.appcompat.widget.AppCompatImageView walletIcon, android.widget.TextView walletName) {
        // The local field count goes straight up to ViewDataBinding, which sizes its observer
        // slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceText = balanceText;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.errorText = errorText;
        this.availablePointLabel = availablePointLabel;
        this.availablePointsBottomSeparator = availablePointsBottomSeparator;
        this.availablePointsCell = availablePointsCell;
        this.barrier = barrier;
        this.buttonBackground = buttonBackground;
        this.connectedWalletCell = connectedWalletCell;
        this.connectedWalletTitle = connectedWalletTitle;
        this.exchangePointIcon = exchangePointIcon;
        this.exchangePointsBottomSeparator = exchangePointsBottomSeparator;
        this.exchangePointsCell = exchangePointsCell;
        this.amountInput = amountInput;
        this.exchangePointsLabel = exchangePointsLabel;
        this.sycLabelText = sycLabelText;
        this.unitText = unitText;
        this.expectedReceiveDate = expectedReceiveDate;
        this.expectedReceiveDateBottomSeparator = expectedReceiveDateBottomSeparator;
        this.expectedReceiveDateCell = expectedReceiveDateCell;
        this.expectedReceiveDateLabel = expectedReceiveDateLabel;
        this.header = header;
        this.horizontalCenterGuideline = horizontalCenterGuideline;
        this.dismissButton = dismissButton;
        this.notes = notes;
        this.submitButton = submitButton;
        this.receiveNetwork = receiveNetwork;
        this.walletAddressText = walletAddressText;
        this.receiveSycCell = receiveSycCell;
        this.receiveSycIcon = receiveSycIcon;
        this.receiveSycLabel = receiveSycLabel;
        this.receiveSycsBottomSeparator = receiveSycsBottomSeparator;
        this.selectRewardButtonTopSpace = selectRewardButtonTopSpace;
        this.walletIcon = walletIcon;
        this.walletName = walletName;
    }

    /**
     * Each subclass supplies the store-and-rebind step; callers go through this method rather than
     * writing mViewModel.
     */
    public abstract void setViewModel(@Nullable PointSycExchangeViewModel viewModel);

    /**
     * Returns whatever was last stored, or null before any setViewModel call.
     */
    @Nullable
    public PointSycExchangeViewModel getViewModel() {
        return mViewModel;
    }
}
