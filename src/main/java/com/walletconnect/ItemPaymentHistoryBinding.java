/*
 * Keeps final references to the eleven views of one payment history row, covering type, dates,
 * amount, points, expiry texts, a progress bar and the container. It declares no bindable
 * variable, so any text, visibility or progress must be set on these fields by the owning code.
 * Every view is fixed at construction and none can be swapped later.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_payment_history (its Impl is ye2).
 */
public abstract class ItemPaymentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView transactionType;
    @NonNull
    public final android.widget.TextView transactionDate;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView liffName;
    @NonNull
    public final android.widget.TextView transactionAmount;
    @NonNull
    public final android.widget.TextView transactionBillingDate;
    @NonNull
    public final android.widget.TextView points;
    @NonNull
    public final android.widget.TextView transactionExpirationDateLabel;
    @NonNull
    public final android.widget.TextView transactionPointExpirationDate;
    @NonNull
    public final android.widget.TextView transactionExpiredDate;

    /**
     * After the three ViewDataBinding arguments come eleven views, nine of them TextViews. Because
     * they share one type, a misordered argument still compiles and only shows up as text in the
     * wrong place. Keep this order in step with whoever constructs the binding.
     */
    protected ItemPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView transactionType, android.widget.TextView transactionDate, android.widget.ProgressBar progressBar, android.widget.TextView liffName, android.widget.TextView transactionAmount, android.widget.TextView transactionBillingDate, android.widget.TextView points, android.widget.TextView transactionExpirationDateLabel, android.widget.TextView transactionPointExpirationDate, android.widget.TextView transactionExpiredDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.transactionType = transactionType;
        this.transactionDate = transactionDate;
        this.progressBar = progressBar;
        this.liffName = liffName;
        this.transactionAmount = transactionAmount;
        this.transactionBillingDate = transactionBillingDate;
        this.points = points;
        this.transactionExpirationDateLabel = transactionExpirationDateLabel;
        this.transactionPointExpirationDate = transactionPointExpirationDate;
        this.transactionExpiredDate = transactionExpiredDate;
    }
}
