/*
 * Gives typed access to the views of the screen shown before sign-up: a login button, a register
 * button and a toolbar. No variable is bound, so these three final references, set once by the
 * constructor, are all it holds. The two buttons share a type, so their argument order matters.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_register_introduction.
 */
public abstract class FragmentRegisterIntroductionBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public FragmentRegisterIntroductionBinding(Object obj, View view, int i, com.google.android.material.button.MaterialButton loginButton, com.google.android.material.button.MaterialButton registerButton, androidx.appcompat.widget.Toolbar toolbar) {
        super(obj, view, i);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.toolbar = toolbar;
    }
}
