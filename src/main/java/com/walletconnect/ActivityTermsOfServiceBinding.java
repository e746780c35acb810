/*
 * Gives the terms-of-service screen's code typed handles on its two buttons, toolbar and
 * SynchroWebview. ViewDataBinding first takes the binding component, root and observed-field
 * count, then each view is stored once in a final field.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for activity_terms_of_service.
 */
public abstract class ActivityTermsOfServiceBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton agreeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final jp.co.vellera.view.SynchroWebview webView;

    /**
     * No view model slot is declared, so the screen is driven only through these fields. Both
     * buttons are MaterialButtons, so the argument order alone decides which one becomes
     * agreeButton.
     */
    public ActivityTermsOfServiceBinding(Object obj, View view, int i, com.google.android.material.button.MaterialButton agreeButton, com.google.android.material.button.MaterialButton cancelButton, androidx.appcompat.widget.Toolbar toolbar, jp.co.vellera.view.SynchroWebview webView) {
        super(obj, view, i);
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
