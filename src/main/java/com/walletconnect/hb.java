/*
 * Abstract binding base with no view fields and no variable. It only forwards the component, the
 * root and the observed-field count to ViewDataBinding, so a subclass supplies everything else.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the activity_reward_select_tutorial layout, as the data-binding compiler writes it.
 */
public abstract class hb extends ViewDataBinding {

    protected hb(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
