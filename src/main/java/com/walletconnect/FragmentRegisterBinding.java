/*
 * Gives typed access to the views of the sign-up screen: buttons to register through Facebook,
 * Google or Twitter, a mail button, a next button and a toolbar. It binds no variable, so it keeps
 * only these final references, which the constructor stores once.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_register.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton facebookButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton googleButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton mailButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton twitterButton;

    /**
     * Five of the six arguments are MaterialButtons, passed in alphabetical order of their field
     * names. A caller that swaps two of them would still compile but wire the wrong button.
     */
    public FragmentRegisterBinding(Object obj, View view, int i, com.google.android.material.button.MaterialButton facebookButton, com.google.android.material.button.MaterialButton googleButton, com.google.android.material.button.MaterialButton mailButton, com.google.android.material.button.MaterialButton nextButton, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.button.MaterialButton twitterButton) {
        super(obj, view, i);
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.mailButton = mailButton;
        this.nextButton = nextButton;
        this.toolbar = toolbar;
        this.twitterButton = twitterButton;
    }
}
