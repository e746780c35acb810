/*
 * Abstract binding with final references to the toolbar, the root ConstraintLayout, and a TextView
 * label plus a Switch for each of Facebook, Google and Twitter, all set once by the subclass
 * constructor. It declares no bindable variables, so the switches' state can only be reached
 * through these fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for activity_sns_authorization: a label and a switch for each SNS.
 */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {

    @NonNull
    public final TextView facebookLabel;
    @NonNull
    public final Switch facebookSwitch;
    @NonNull
    public final TextView googleLabel;
    @NonNull
    public final Switch googleSwitch;
    @NonNull
    public final Toolbar header;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView twitterLabel;
    @NonNull
    public final Switch twitterSwitch;

    /**
     * The three labels share a type, as do the three switches. The subclass passes them by
     * position, so a swapped pair compiles and ties one network's switch to another network's
     * field.
     */
    public ViewDataBindingBase2(Object obj, View view, int i, TextView facebookLabel, Switch facebookSwitch, TextView googleLabel, Switch googleSwitch, Toolbar header, ConstraintLayout rootLayout, TextView twitterLabel, Switch twitterSwitch) {
        super(obj, view, i);
        this.facebookLabel = facebookLabel;
        this.facebookSwitch = facebookSwitch;
        this.googleLabel = googleLabel;
        this.googleSwitch = googleSwitch;
        this.header = header;
        this.rootLayout = rootLayout;
        this.twitterLabel = twitterLabel;
        this.twitterSwitch = twitterSwitch;
    }
}
