/*
 * Keeps the two views of the third walkthrough page, a help picture and its text, in final fields
 * that the constructor fills once. The binding declares no bindable variable, so it has no setters
 * and callers only read these two views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the fragment_walkthrough_page_reward_select_3 layout, as the data-binding compiler writes it.
 */
public abstract class FragmentWalkthroughPageRewardSelect3Binding extends ViewDataBinding {
    @NonNull
    public final ImageView helpImage;
    @NonNull
    public final TextView helpText;

    /**
     * Arguments follow the field order, picture first and then text.
     */
    protected FragmentWalkthroughPageRewardSelect3Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView helpImage, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpImage = helpImage;
        this.helpText = helpText;
    }
}
