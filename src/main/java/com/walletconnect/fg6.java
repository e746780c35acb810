/*
 * Holds the image and text views of a reward selection tutorial step. It declares no bindable
 * variables, only the two views passed in at construction.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_reward_select_tutorial_step (its Impl is gg6).
 */
public abstract class fg6 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView stepImage;
    @NonNull
    public final android.widget.TextView stepText;

    protected fg6(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView stepImage, android.widget.TextView stepText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepImage = stepImage;
        this.stepText = stepText;
    }
}
