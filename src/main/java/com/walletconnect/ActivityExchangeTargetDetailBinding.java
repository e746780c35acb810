/*
 * Holds the views of the detail page for one exchange target. These are an image, a code text,
 * then seven rows (grant method, rate, minimum unit, timing, target, receipt method and notes) and
 * an action button at the end. Each row is built from a LinearLayout, a label TextView and a value
 * TextView. The bindable ExchangeTargetDetailViewModel is read through getViewModel and written
 * only through the abstract setViewModel. Every view is fixed by the constructor, so the layout
 * must provide all of them.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.rewardselect.ExchangeTargetDetailViewModel;

/**
 * Binding base for the activity_exchange_target_detail layout, as the data-binding compiler writes it.
 */
public abstract class ActivityExchangeTargetDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView targetImage;
    @NonNull
    public final TextView codeText;
    /**
     * Each row keeps the same Layout, Label, Text order in the fields and in the constructor.
     * Keeping that order when adding a row keeps the arguments lined up with their names.
     */
    @NonNull
    public final LinearLayout grantMethodLayout;
    @NonNull
    public final TextView grantMethodLabel;
    @NonNull
    public final TextView grantMethodText;
    /**
     * Fifteen constructor parameters are TextView: codeText plus a label and a value for each row.
     * Putting one in the wrong slot still compiles, and a row's name then refers to another row's
     * view.
     */
    @NonNull
    public final LinearLayout grantRateLayout;
    @NonNull
    public final TextView grantRateLabel;
    @NonNull
    public final TextView grantRateText;
    @NonNull
    public final LinearLayout minGrantUnitLayout;
    @NonNull
    public final TextView minGrantUnitLabel;
    @NonNull
    public final TextView minGrantUnitText;
    @NonNull
    public final LinearLayout grantTimingLayout;
    @NonNull
    public final TextView grantTimingLabel;
    @NonNull
    public final TextView grantTimingText;
    @NonNull
    public final LinearLayout grantTargetLayout;
    @NonNull
    public final TextView grantTargetLabel;
    @NonNull
    public final TextView grantTargetText;
    @NonNull
    public final LinearLayout receiptMethodLayout;
    @NonNull
    public final TextView receiptMethodLabel;
    @NonNull
    public final TextView receiptMethodText;
    @NonNull
    public final LinearLayout notesLayout;
    @NonNull
    public final TextView notesLabel;
    @NonNull
    public final TextView notesText;
    /**
     * The last of 25 constructor arguments: toolbar, image and code, three per row for seven rows,
     * then this button.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Null until assigned elsewhere, and getViewModel returns it as is.
     */
    @Bindable
    protected ExchangeTargetDetailViewModel mViewModel;

    /**
     * Passes _bindingComponent, _root and _localFieldCount to ViewDataBinding, then copies the 25
     * views in declaration order. None of them is checked for null.
     */
    protected ActivityExchangeTargetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageView targetImage, TextView codeText, LinearLayout grantMethodLayout, TextView grantMethodLabel, TextView grantMethodText, LinearLayout grantRateLayout, TextView grantRateLabel, TextView grantRateText, LinearLayout minGrantUnitLayout, TextView minGrantUnitLabel, TextView minGrantUnitText, LinearLayout grantTimingLayout, TextView grantTimingLabel, TextView grantTimingText, LinearLayout grantTargetLayout, TextView grantTargetLabel, TextView grantTargetText, LinearLayout receiptMethodLayout, TextView receiptMethodLabel, TextView receiptMethodText, LinearLayout notesLayout, TextView notesLabel, TextView notesText, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.targetImage = targetImage;
        this.codeText = codeText;
        this.grantMethodLayout = grantMethodLayout;
        this.grantMethodLabel = grantMethodLabel;
        this.grantMethodText = grantMethodText;
        this.grantRateLayout = grantRateLayout;
        this.grantRateLabel = grantRateLabel;
        this.grantRateText = grantRateText;
        this.minGrantUnitLayout = minGrantUnitLayout;
        this.minGrantUnitLabel = minGrantUnitLabel;
        this.minGrantUnitText = minGrantUnitText;
        this.grantTimingLayout = grantTimingLayout;
        this.grantTimingLabel = grantTimingLabel;
        this.grantTimingText = grantTimingText;
        this.grantTargetLayout = grantTargetLayout;
        this.grantTargetLabel = grantTargetLabel;
        this.grantTargetText = grantTargetText;
        this.receiptMethodLayout = receiptMethodLayout;
        this.receiptMethodLabel = receiptMethodLabel;
        this.receiptMethodText = receiptMethodText;
        this.notesLayout = notesLayout;
        this.notesLabel = notesLabel;
        this.notesText = notesText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable ExchangeTargetDetailViewModel viewModel);

    @Nullable
    public ExchangeTargetDetailViewModel getViewModel() {
        return mViewModel;
    }
}
