package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_point_help layout (the point help note of the point detail list (open the help page, or close the note)), as the data-binding compiler writes it.
 */
public abstract class rf2 extends ViewDataBinding {
    @NonNull
    public final TextView helpText;
    @NonNull
    public final Button openHelpButton;
    @NonNull
    public final ImageButton closeHelpButton;

    /**
     * sf2 passes zero local fields and binds no values. The text and click handling come from the
     * code holding the binding.
     */
    protected rf2(Object _bindingComponent, View _root, int _localFieldCount, TextView helpText, Button openHelpButton, ImageButton closeHelpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpText = helpText;
        this.openHelpButton = openHelpButton;
        this.closeHelpButton = closeHelpButton;
    }
}
