/*
 * Gives typed access to the two buttons of the sign-up completion screen, one to close it and one
 * to edit the profile. No variable is bound, so these final references, set once by the
 * constructor, are its only state.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_register_complete.
 */
public abstract class FragmentRegisterCompleteBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton editProfileButton;

    public FragmentRegisterCompleteBinding(Object obj, View view, int i, com.google.android.material.button.MaterialButton closeButton, com.google.android.material.button.MaterialButton editProfileButton) {
        super(obj, view, i);
        this.closeButton = closeButton;
        this.editProfileButton = editProfileButton;
    }
}
