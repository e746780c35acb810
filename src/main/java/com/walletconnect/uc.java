/*
 * Abstract base binding for the activity_tutorial2 layout; it declares no view fields and no
 * variables.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout activity_tutorial2 (its Impl is vc). No code reads its views.
 */
public abstract class uc extends ViewDataBinding {

    protected uc(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static uc inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with no binding component. The generic result is taken as uc, so the
        // layout must map to a uc subclass.
        return ViewDataBinding.inflateInternal(inflater, jp.co.vellera.R.layout.activity_tutorial2, root, attachToRoot, null);
    }

}
