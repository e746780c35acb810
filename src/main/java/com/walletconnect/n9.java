/*
 * Holds the views of the gift detail screen and the view model for it, for a concrete subclass to
 * bind. The constructor stores each view passed in from the layout's binding array. The subclass
 * supplies setViewModel, which in o9 writes mViewModel and schedules a rebind. getViewModel reads
 * that field back, and d forwards to setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.MyVelleRaGiftForSynchroPayDetailViewModel;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Binding of layout activity_my_vellera_gift_for_synchro_pay_detail (its Impl is o9).
 */
public abstract class n9 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar m;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView brandName;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView expiry;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView termOfUse;
    @NonNull
    public final android.widget.TextView validShops;
    @NonNull
    public final android.widget.TextView notes;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @Bindable
    protected MyVelleRaGiftForSynchroPayDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed LiveData or observable slots the subclass uses;
     * the base class sizes its listener table from it.
     */
    protected n9(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar m, android.widget.ImageView image, android.widget.TextView brandName, android.widget.TextView name, android.widget.TextView expiry, android.widget.TextView description, android.widget.TextView termOfUse, android.widget.TextView validShops, android.widget.TextView notes, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.m = m;
        this.image = image;
        this.brandName = brandName;
        this.name = name;
        this.expiry = expiry;
        this.description = description;
        this.termOfUse = termOfUse;
        this.validShops = validShops;
        this.notes = notes;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable MyVelleRaGiftForSynchroPayDetailViewModel viewModel);

    @Nullable
    public MyVelleRaGiftForSynchroPayDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Goes through setViewModel, so the subclass's dirty flag and rebind still happen.
     */
    public void d(@Nullable MyVelleRaGiftForSynchroPayDetailViewModel viewModel) {
        setViewModel(viewModel);
    }

}
