/*
 * Holds typed references to the views of one layout, including one nested binding, plus the view
 * model that the layout binds to. Every view field is final and filled once by the constructor
 * from positional arguments, so the references stay fixed for the life of the binding. The view
 * model is the only mutable state; it is replaced through the abstract setter, which a concrete
 * subclass has to implement.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.cuichanghao.library.InfiniteViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.vellera.SLRecyclerTabLayout;
import jp.co.vellera.recommend.RecommendFragmentViewModel;

public abstract class RecommendFragmentBinding2 extends ViewDataBinding {

    /**
     * Unlike the other fields, this holds a nested binding object rather than a view, so the views
     * inside it are reached through that object.
     */
    @NonNull
    public final SectionBinding header;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Typed as a plain View, so only generic View operations are available without a cast; the
     * separator field below is the same.
     */
    @NonNull
    public final View divider;

    /**
     * A third-party pager type, separate from the standard viewPager field further down; the two
     * are not interchangeable.
     */
    @NonNull
    public final InfiniteViewPager bannerPager;

    @NonNull
    public final SLRecyclerTabLayout tabLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The library's show and hide on this widget apply minimum delay and display times, unlike the
     * plain progressBar field below, which changes visibility at once.
     */
    @NonNull
    public final ContentLoadingProgressBar loadingIndicator;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * A Maps MapView renders only when the owning screen forwards its lifecycle calls to it, so
     * whatever holds this binding has to do that forwarding.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final AppCompatImageView photoImage;

    /**
     * A Space takes up layout room but draws nothing.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout searchLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final MaterialButton moreButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final MaterialCardView infoCard;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Marked bindable so that layout expressions can observe it; it stays null until the setter
     * assigns it, and the setter also accepts null.
     */
    @Bindable
    public RecommendFragmentViewModel viewModel;

    /**
     * Parameters map to fields purely by position. For example, the third MaterialButton becomes
     * retryButton, the fourth actionButton and the fifth moreButton. Swapping two arguments of the
     * same type still compiles but silently attaches the wrong widget.
     */
    public RecommendFragmentBinding2(Object obj, View view, int i, SectionBinding sectionBinding, ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, View view2, InfiniteViewPager infiniteViewPager, SLRecyclerTabLayout sLRecyclerTabLayout, View view3, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, ContentLoadingProgressBar contentLoadingProgressBar, ConstraintLayout constraintLayout3, MapView mapView, ViewPager viewPager, MaterialButton materialButton3, ConstraintLayout constraintLayout4, AppCompatImageView appCompatImageView2, Space space, MaterialCardView materialCardView, AppCompatImageView appCompatImageView3, ProgressBar progressBar, ConstraintLayout constraintLayout5, ListView listView, RecyclerView recyclerView, TextInputEditText textInputEditText, AppCompatImageView appCompatImageView4, ConstraintLayout constraintLayout6, MaterialButton materialButton4, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout7, MaterialButton materialButton5, AppCompatTextView appCompatTextView2, TextView textView, MaterialCardView materialCardView2, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, TextView textView2, TextView textView3) {
        // The base class takes the binding component, the layout root and the count of observed
        // local fields, and it has to be set up before any field assignment.
        super(obj, view, i);
        this.header = sectionBinding;
        this.container = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.divider = view2;
        this.bannerPager = infiniteViewPager;
        this.tabLayout = sLRecyclerTabLayout;
        this.separator = view3;
        this.closeIcon = appCompatImageView;
        this.contentLayout = constraintLayout2;
        this.loadingIndicator = contentLoadingProgressBar;
        this.emptyLayout = constraintLayout3;
        this.mapView = mapView;
        this.viewPager = viewPager;
        this.retryButton = materialButton3;
        this.errorLayout = constraintLayout4;
        this.photoImage = appCompatImageView2;
        this.spacer = space;
        this.cardView = materialCardView;
        this.arrowIcon = appCompatImageView3;
        this.progressBar = progressBar;
        this.searchLayout = constraintLayout5;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.searchInput = textInputEditText;
        this.clearIcon = appCompatImageView4;
        this.bottomLayout = constraintLayout6;
        this.actionButton = materialButton4;
        this.titleText = appCompatTextView;
        this.headerLayout = constraintLayout7;
        this.moreButton = materialButton5;
        this.subtitleText = appCompatTextView2;
        this.countText = textView;
        this.infoCard = materialCardView2;
        this.thumbnailImage = appCompatImageView5;
        this.badgeIcon = appCompatImageView6;
        this.priceText = textView2;
        this.descriptionText = textView3;
    }

    /**
     * A concrete subclass stores the model and refreshes the bound views; callers may pass null to
     * clear it.
     */
    public abstract void setViewModel(@Nullable RecommendFragmentViewModel recommendFragmentViewModel);
}
