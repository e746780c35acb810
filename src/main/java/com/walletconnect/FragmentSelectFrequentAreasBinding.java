/*
 * Gives typed access to the views of the frequent-area picker: the area list, a country select row
 * with an image and a text for the selected name, a register button inside its own frame layout,
 * and a toolbar. No variable is bound, so these seven final references, set once by the
 * constructor, are all it holds.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_select_frequent_areas.
 */
public abstract class FragmentSelectFrequentAreasBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView areaList;
    @NonNull
    public final android.widget.ImageView countryImage;
    @NonNull
    public final android.widget.LinearLayout countrySelectButton;
    @NonNull
    public final android.widget.Button registerButton;
    @NonNull
    public final android.widget.FrameLayout registerButtonLayout;
    @NonNull
    public final android.widget.TextView selectedNameText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The arguments follow the field names in alphabetical order, and a caller must pass them in
     * that order.
     */
    public FragmentSelectFrequentAreasBinding(Object obj, View view, int i, androidx.recyclerview.widget.RecyclerView areaList, android.widget.ImageView countryImage, android.widget.LinearLayout countrySelectButton, android.widget.Button registerButton, android.widget.FrameLayout registerButtonLayout, android.widget.TextView selectedNameText, androidx.appcompat.widget.Toolbar toolbar) {
        super(obj, view, i);
        this.areaList = areaList;
        this.countryImage = countryImage;
        this.countrySelectButton = countrySelectButton;
        this.registerButton = registerButton;
        this.registerButtonLayout = registerButtonLayout;
        this.selectedNameText = selectedNameText;
        this.toolbar = toolbar;
    }
}
