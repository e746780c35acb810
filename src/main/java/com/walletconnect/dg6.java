package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.login.SlashView;

/**
 * Abstract binding for view_register_benefits: a is the slash beside the title, e the benefit
 * message and h its note.
 */
public abstract class dg6 extends ViewDataBinding {

    @NonNull
    public final SlashView a;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView h;

    /**
     * The three views are fixed here. i is passed on as the count of observed local fields.
     */
    public dg6(Object obj, View view, int i, SlashView a, TextView e, TextView h) {
        super(obj, view, i);
        this.a = a;
        this.e = e;
        this.h = h;
    }
}
