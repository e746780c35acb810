/*
 * Abstract binding base that keeps one TextView, a, passed in by subclasses alongside the standard
 * ViewDataBinding setup.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class zd2 extends ViewDataBinding {

    @NonNull
    public final TextView a;

    public zd2(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = title;
    }
}
