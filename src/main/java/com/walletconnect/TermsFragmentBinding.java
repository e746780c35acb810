/*
 * Holds the terms screen's views as final fields set once by the subclass constructor: two
 * MaterialButtons, a toolbar and a SynchroWebview. It declares no bindable variables.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_terms.
 */
public abstract class TermsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton acceptButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton declineButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final jp.co.vellera.view.SynchroWebview webView;

    /**
     * Both buttons share a type, so a subclass that passes them in the wrong order still compiles
     * but wires accept to decline.
     */
    public TermsFragmentBinding(Object obj, View view, int i, com.google.android.material.button.MaterialButton acceptButton, com.google.android.material.button.MaterialButton declineButton, androidx.appcompat.widget.Toolbar toolbar, jp.co.vellera.view.SynchroWebview webView) {
        super(obj, view, i);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
