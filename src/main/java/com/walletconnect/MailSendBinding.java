/*
 * Declares the views of the mail send screen (email input and layout, submit button, toolbar,
 * several text views) and a view model slot as an abstract data binding class. The constructor
 * stores each view in a final field and passes obj, view and i to ViewDataBinding, and a subclass
 * implements setViewModel.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.wallet.mail.MailSendViewModel;

public abstract class MailSendBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView captionView;
    @NonNull
    public final MaterialTextView descriptionView;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    @Bindable
    public MailSendViewModel viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView titleView;

    /**
     * Arguments must follow this parameter order, which differs from the field order. Title,
     * subtitle, description and caption all share the MaterialTextView type, so swapping any two
     * of them still compiles.
     */
    public MailSendBinding(Object obj, View view, int i, ConstraintLayout rootLayout, MaterialTextView titleView, MaterialTextView subtitleView, MaterialTextView descriptionView, MaterialTextView captionView, Toolbar toolbar, MaterialButton submitButton, TextInputEditText emailInput, TextInputLayout emailLayout) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.captionView = captionView;
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    public abstract void setViewModel(@Nullable MailSendViewModel mailSendViewModel);
}
