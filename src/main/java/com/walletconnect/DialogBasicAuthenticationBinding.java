/*
 * Keeps the two text inputs of the basic-authentication dialog, user name and password, with no
 * bindable variable, so callers read and write the inputs directly.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for dialog_basic_authentication.
 */
public abstract class DialogBasicAuthenticationBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInputText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText userNameInputText;

    /**
     * Both inputs are TextInputEditTexts, so the order alone decides the fields: the password
     * input comes first and the user-name input second.
     */
    public DialogBasicAuthenticationBinding(Object obj, View view, int i, com.google.android.material.textfield.TextInputEditText passwordInputText, com.google.android.material.textfield.TextInputEditText userNameInputText) {
        super(obj, view, i);
        this.passwordInputText = passwordInputText;
        this.userNameInputText = userNameInputText;
    }
}
