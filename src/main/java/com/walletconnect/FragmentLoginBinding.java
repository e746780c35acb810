/*
 * Gives typed access to the views of the login screen: the email and password fields, the login
 * and password-reset buttons, buttons for signing in through Facebook, Google and Twitter, and a
 * toolbar. It binds no variable, so the class holds only these final references, which the
 * constructor stores once.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_login_2.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText emailEditText;
    @NonNull
    public final com.google.android.material.button.MaterialButton facebookButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton googleButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @NonNull
    public final android.widget.EditText passwordEditText;
    @NonNull
    public final com.google.android.material.button.MaterialButton resetPasswordButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton twitterButton;

    /**
     * The view arguments come in alphabetical order of the field names, and a caller must pass
     * them in that order. Swapping two buttons or the two text fields would still compile but wire
     * the wrong view.
     */
    public FragmentLoginBinding(Object obj, View view, int i, android.widget.EditText emailEditText, com.google.android.material.button.MaterialButton facebookButton, com.google.android.material.button.MaterialButton googleButton, com.google.android.material.button.MaterialButton loginButton, android.widget.EditText passwordEditText, com.google.android.material.button.MaterialButton resetPasswordButton, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.button.MaterialButton twitterButton) {
        super(obj, view, i);
        this.emailEditText = emailEditText;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.loginButton = loginButton;
        this.passwordEditText = passwordEditText;
        this.resetPasswordButton = resetPasswordButton;
        this.toolbar = toolbar;
        this.twitterButton = twitterButton;
    }
}
