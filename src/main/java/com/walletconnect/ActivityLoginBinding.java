/*
 * Exposes the three social login buttons as typed fields. There is no bindable variable, so
 * nothing here needs a view model before use.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for activity_login: the SNS login buttons (the mail form is found by id).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton imgFacebookLogin;
    @NonNull
    public final MaterialButton imgGoogleLogin;
    @NonNull
    public final MaterialButton imgTwitterLogin;

    /**
     * All three arguments after obj, view and i are MaterialButton, so their order alone decides
     * which button gets which name.
     */
    public ActivityLoginBinding(Object obj, View view, int i, MaterialButton imgFacebookLogin, MaterialButton imgGoogleLogin, MaterialButton imgTwitterLogin) {
        super(obj, view, i);
        this.imgFacebookLogin = imgFacebookLogin;
        this.imgGoogleLogin = imgGoogleLogin;
        this.imgTwitterLogin = imgTwitterLogin;
    }
}
