/*
 * Holds the views of the QR confirmation screen: a header layout, an icon, title, description and
 * shop-name texts, and a MaterialCardView. It also holds completion message, price, currency,
 * reward subtotal and scheduled time texts, a progress bar, and confirm, reject and close buttons.
 * The bindable QrConfirmViewModel is set through the abstract setter, and getViewModel returns it
 * or null. All fifteen views are fixed in the constructor.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.qr.QrConfirmViewModel;

/**
 * Binding of layout activity_qr_confirm (its Impl is ab).
 */
public abstract class ActivityQrConfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView confirmCard;
    /**
     * completionMessageText through scheduledTimeText are five TextView arguments in a row, with
     * titleText, descriptionText and shopNameText three more before the card. Misplacing one still
     * compiles and leaves, for example, priceText naming the currency view.
     */
    @NonNull
    public final android.widget.TextView completionMessageText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView currencyText;
    @NonNull
    public final android.widget.TextView rewardSubtotalText;
    @NonNull
    public final android.widget.TextView scheduledTimeText;
    @NonNull
    public final android.widget.ProgressBar approvingProgress;
    /**
     * confirmButton, rejectButton and closeButton are all Button and adjacent, so their order must
     * match the subclass's call exactly.
     */
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.Button rejectButton;
    @NonNull
    public final android.widget.Button closeButton;
    @Bindable
    protected QrConfirmViewModel mViewModel;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding and stores the
     * views without null checks.
     */
    protected ActivityQrConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout headerLayout, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView descriptionText, android.widget.TextView shopNameText, com.google.android.material.card.MaterialCardView confirmCard, android.widget.TextView completionMessageText, android.widget.TextView priceText, android.widget.TextView currencyText, android.widget.TextView rewardSubtotalText, android.widget.TextView scheduledTimeText, android.widget.ProgressBar approvingProgress, android.widget.Button confirmButton, android.widget.Button rejectButton, android.widget.Button closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.shopNameText = shopNameText;
        this.confirmCard = confirmCard;
        this.completionMessageText = completionMessageText;
        this.priceText = priceText;
        this.currencyText = currencyText;
        this.rewardSubtotalText = rewardSubtotalText;
        this.scheduledTimeText = scheduledTimeText;
        this.approvingProgress = approvingProgress;
        this.confirmButton = confirmButton;
        this.rejectButton = rejectButton;
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(@Nullable QrConfirmViewModel viewModel);

    @Nullable
    public QrConfirmViewModel getViewModel() {
        return mViewModel;
    }
}
