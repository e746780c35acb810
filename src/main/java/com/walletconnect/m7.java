/*
 * Abstract binding that holds a credit-card list screen's five views and its
 * CreditCardListViewModel. A subclass implements setViewModel to store the model and trigger a
 * rebind; d only forwards to it.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.synchropay.CreditCardListViewModel;

/**
 * Binding of layout activity_credit_card_list (its Impl is ActivityCreditCardListBinding, created
 * as n7): d is the card list, e the toolbar, d(vm) sets the view model.
 */
public abstract class m7 extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final RecyclerView d;
    @NonNull
    public final Toolbar e;
    @NonNull
    public final TextView emptyText;
    @Bindable
    protected CreditCardListViewModel viewModel;

    /**
     * Subclasses pass the views in this order. cardList is stored as d and header as e, so a
     * swapped argument lands in the wrong field.
     */
    protected m7(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ConstraintLayout buttonLayout, RecyclerView cardList, Toolbar header, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.d = cardList;
        this.e = header;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable CreditCardListViewModel viewModel);

    /**
     * Forwards to setViewModel, so both names set the same model.
     */
    public void d(@Nullable CreditCardListViewModel viewModel) {
        setViewModel(viewModel);
    }
}
