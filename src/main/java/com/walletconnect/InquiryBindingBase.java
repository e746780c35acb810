/*
 * Holds the inquiry form's views and its view model: the subject and body edit texts, the
 * separator under the text, the toolbar, and a horizontal scroll view with a linear layout for the
 * photo strip. The constructor stores each view once. The subclass's setViewModel writes the view
 * model, and getViewModel reads it.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for activity_inquiry: the subject and body fields and the photo strip.
 */
public abstract class InquiryBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout addPhotoScrollLayout;
    @NonNull
    public final HorizontalScrollView addPhotoScrollView;
    @NonNull
    public final EditText bodyEditText;
    @NonNull
    public final Toolbar header;
    @NonNull
    public final View inquiryTextBottomSeparator;
    @NonNull
    public final EditText subjectEditText;
    @Bindable
    protected InquiryViewModel viewModel;

    /**
     * The toolbar is taken third, before the body field, which differs from the field declaration
     * order. Callers must pass the arguments in this order.
     */
    public InquiryBindingBase(Object obj, View view, int i, LinearLayout addPhotoScrollLayout, HorizontalScrollView addPhotoScrollView, Toolbar header, EditText bodyEditText, View inquiryTextBottomSeparator, EditText subjectEditText) {
        super(obj, view, i);
        this.addPhotoScrollLayout = addPhotoScrollLayout;
        this.addPhotoScrollView = addPhotoScrollView;
        this.header = header;
        this.bodyEditText = bodyEditText;
        this.inquiryTextBottomSeparator = inquiryTextBottomSeparator;
        this.subjectEditText = subjectEditText;
    }

    @Nullable
    public InquiryViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable InquiryViewModel viewModel);
}
