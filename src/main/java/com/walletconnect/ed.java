package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureViewModel;

/**
 * Binding base for the activity_vip_offers_purchasing_procedure layout (its Impl is fd): a the
 * purchase button; c/e/d the credit card radio and its two labels, Z/g1 the points radio and its
 * label; Q/O/x1 the owned points (integer part, decimal part, unit) and X what shows instead of
 * them; y the price and p the quantity; T and C the points section and the agreement section, shown only with a
 * valid wallet.
 */
public abstract class ed extends ViewDataBinding {
    @NonNull
    public final MaterialButton a;
    @NonNull
    public final ImageView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView g1;
    @NonNull
    public final TextView O;
    @NonNull
    public final TextView p;
    @NonNull
    public final TextView Q;
    @NonNull
    public final TextView X;
    @NonNull
    public final TextView x1;
    @NonNull
    public final TextView y;
    @NonNull
    public final ImageView Z;
    /**
     * T and C are typed as plain View, so only View methods such as visibility are available on
     * them.
     */
    @NonNull
    public final View T;
    @NonNull
    public final View C;

    /**
     * The two bound variables are set separately through d and e. Either may be null.
     */
    @Bindable
    protected ApplicationViewModel mAppViewModel;

    @Bindable
    protected VipOffersPurchasingProcedureViewModel mViewModel;

    /**
     * The parameter order must match the order of the casts in the implementing class. Several
     * views share a type, so a swap compiles but binds the wrong view.
     */
    protected ed(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton a, ImageView c,
            TextView d, TextView e, TextView g1, TextView O, TextView p, TextView Q, TextView X, TextView x1,
            TextView y, ImageView Z, View T, View C) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g1 = g1;
        this.O = O;
        this.p = p;
        this.Q = Q;
        this.X = X;
        this.x1 = x1;
        this.y = y;
        this.Z = Z;
        this.T = T;
        this.C = C;
    }

    /** Sets the application view model. */
    public abstract void d(@Nullable ApplicationViewModel appViewModel);

    /** Sets the screen's view model. */
    public abstract void e(@Nullable VipOffersPurchasingProcedureViewModel viewModel);
}
