/*
 * Keeps a recommendation screen's views in step with a RecommendFragmentViewModel through Android
 * data binding. Observers on the view model's LiveData values set bits in mDirtyFlags through
 * onFieldChange, and a rebind then runs executeBindings. That pass snapshots and clears the bits,
 * reads only the values whose bits are set, derives visibility, alpha and backgrounds, and writes
 * them to the views. Input flows the other way: seven numbered click listeners end in
 * _internalCallbackOnClick, and textChangedListener pushes edited search text into the view model.
 * An included banner binding is held as a child whose invalidation, lifecycle owner and pending
 * work follow this binding's.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.cuichanghao.library.InfiniteViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.vellera.R;
import jp.co.vellera.SLRecyclerTabLayout;
import jp.co.vellera.recommend.RecommendFragmentViewModel;

/**
 * Implementing BindingClickListener.ClickListener lets this binding be the target handed to each
 * BindingClickListener built in the constructor.
 */
public class RecommendFragmentBinding extends RecommendFragmentBindingBase implements BindingClickListener.ClickListener {

    /**
     * Describes the one included layout, the banner, for mapBindings; the 40 is the size of the
     * bindings array, so slots 0 to 39 are valid.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(40);
    /**
     * Maps view ids that carry no binding tag to their slots, 20 to 39; slots 0 to 18 come from
     * tagged views and slot 19 from the included banner.
     */
    @Nullable
    public static final SparseIntArray idToIndex;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Taken from slot 18; its alpha is the only property this binding changes on it, and that
     * alpha follows the map-view flag.
     */
    @NonNull
    public final View mboundView18;
    /**
     * Built with number 2 and attached to searchButton; that number calls
     * setSearchAreaRequest(false) in _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener clickListener2;
    /**
     * Built with number 3 and attached to filterButton; that number calls setMapView(true).
     */
    @Nullable
    public final View.OnClickListener clickListener3;
    /**
     * Built with number 6 and attached to mapToggleButton; that number calls
     * setSearchAreaRequest(true).
     */
    @Nullable
    public final View.OnClickListener clickListener6;
    /**
     * Built with number 1 and attached to searchClearIcon; that number calls clearSearchText.
     */
    @Nullable
    public final View.OnClickListener clickListener1;
    /**
     * Built with number 7 and attached to mapViewToggle; that number calls
     * setSearchAreaRequest(true), the same as number 6.
     */
    @Nullable
    public final View.OnClickListener clickListener7;
    /**
     * Built with number 4 and attached to myLocationButton; that number calls setMapView(false).
     */
    @Nullable
    public final View.OnClickListener clickListener4;
    /**
     * Built with number 5 and attached to clearButton; that number calls searchAtCurrentLocation.
     */
    @Nullable
    public final View.OnClickListener clickListener5;
    // Writes the edited search text back into the view model
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; the listener is installed as the text watcher on a
            // full rebind, so it runs after each edit of searchEditText.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchEditText);
            RecommendFragmentViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelSearchText = null;
            boolean viewModelSearchTextJavaLangObjectNull = false;

            // If no view model is bound yet, or its getSearchText returns null, the typed text is
            // dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {
                    viewModelSearchText.setValue(callbackArg_0);
                }
            }
        }
    };

    static {
        // Puts the view_banner layout included inside the view at slot 9 into slot 19, which the
        // constructor casts to BannerItemBindingBase.
        includedLayouts.setIncludes(9, new String[]{"view_banner"}, new int[]{19}, new int[]{R.layout.view_banner});
        // Each slot here must agree with the cast at that index in the three-argument constructor,
        // e.g. R.id.map_fragment at 29 is cast to MapView.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.header_background, 20);
        idToIndex.put(R.id.search_base, 21);
        idToIndex.put(R.id.profile_icon_card, 22);
        idToIndex.put(R.id.profile_image, 23);
        idToIndex.put(R.id.profile_badge_space, 24);
        idToIndex.put(R.id.profile_badge, 25);
        idToIndex.put(R.id.dummy_view, 26);
        idToIndex.put(R.id.genre_list, 27);
        idToIndex.put(R.id.dummy_viewPager, 28);
        idToIndex.put(R.id.map_fragment, 29);
        idToIndex.put(R.id.my_location_button, 30);
        idToIndex.put(R.id.shop_empty_text, 31);
        idToIndex.put(R.id.map_item_view_pager, 32);
        idToIndex.put(R.id.search_result_list, 33);
        idToIndex.put(R.id.shop_list_empty_text, 34);
        idToIndex.put(R.id.image_ikitai_blank, 35);
        idToIndex.put(R.id.text_no_item_1, 36);
        idToIndex.put(R.id.text_no_item_2, 37);
        idToIndex.put(R.id.progress_bar, 38);
        idToIndex.put(R.id.status_text, 39);
    }

    /**
     * Walks the inflated view tree once with mapBindings, filling a 40-element array from tagged
     * views, the id table and the banner include, then hands it to the other constructor.
     */
    public RecommendFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includedLayouts, idToIndex));
    }
    /**
     * The 9 given to super is the number of observable slots, 0 to 8, used by onFieldChange and
     * updateLiveDataRegistration. Each cast must match the view type at that slot or a
     * ClassCastException is thrown here.
     */
    public RecommendFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (BannerItemBindingBase) bindings[19]
            , (ConstraintLayout) bindings[16]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[10]
            , (View) bindings[26]
            , (InfiniteViewPager) bindings[28]
            , (SLRecyclerTabLayout) bindings[27]
            , (View) bindings[20]
            , (AppCompatImageView) bindings[35]
            , (ConstraintLayout) bindings[13]
            , (ContentLoadingProgressBar) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (MapView) bindings[29]
            , (ViewPager) bindings[32]
            , (MaterialButton) bindings[30]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[25]
            , (Space) bindings[24]
            , (MaterialCardView) bindings[22]
            , (AppCompatImageView) bindings[23]
            , (ProgressBar) bindings[38]
            , (ConstraintLayout) bindings[21]
            , (ListView) bindings[8]
            , (RecyclerView) bindings[33]
            , (TextInputEditText) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[11]
            , (MaterialButton) bindings[12]
            , (AppCompatTextView) bindings[31]
            , (ConstraintLayout) bindings[14]
            , (MaterialButton) bindings[15]
            , (AppCompatTextView) bindings[34]
            , (TextView) bindings[39]
            , (MaterialCardView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            );
        // Registers the banner binding as a child of this one so it is tracked together with this
        // binding.
        setContainedBinding(this.viewBanner);
        // Clears the binding tags that mapBindings read, so the views no longer carry them once
        // setup is done.
        this.filterContainer.setTag(null);
        this.searchButton.setTag(null);
        this.clearButton.setTag(null);
        this.areaFilterButton.setTag(null);
        this.allianceCard.setTag(null);
        this.genreFilterButton.setTag(null);
        // Slots 17 and 18 are not passed to the superclass constructor, so they are kept in this
        // class's own fields.
        this.rootLayout = (ConstraintLayout) bindings[17];
        this.rootLayout.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mapContainer.setTag(null);
        this.shopEmptyLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.searchClearIcon.setTag(null);
        this.shopLoadingView.setTag(null);
        this.mapToggleButton.setTag(null);
        this.alliancePanel.setTag(null);
        this.mapViewToggle.setTag(null);
        this.emptyStateView.setTag(null);
        this.myLocationButton.setTag(null);
        this.filterButton.setTag(null);
        // Tags the root view with this binding so it can later be looked up from the root.
        setRootTag(root);
        // Numbers 1 to 7 are the sourceId values _internalCallbackOnClick switches on; the
        // listeners are attached to views only during a full rebind in executeBindings.
        clickListener2 = new BindingClickListener(this, 2);
        clickListener3 = new BindingClickListener(this, 3);
        clickListener6 = new BindingClickListener(this, 6);
        clickListener1 = new BindingClickListener(this, 1);
        clickListener7 = new BindingClickListener(this, 7);
        clickListener4 = new BindingClickListener(this, 4);
        clickListener5 = new BindingClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so earlier bits are replaced by bit 10 alone; that is enough
     * because every view-writing block in executeBindings is gated by a mask that contains 0x400.
     * The banner is invalidated too so its views are rebuilt in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        viewBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the banner still has pending
     * bindings; the flags are read under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 44 is recognised and is taken as the view model; any other id returns false
     * and leaves the binding unchanged. A wrong object type for id 44 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (44 == variableId) {
                setViewModel((RecommendFragmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Accepts null. Bit 9 is in every mask of the first group of checks in executeBindings, so
     * each LiveData is fetched again from the new model and re-registered in its slot; with null,
     * every flag unboxes to false and the text to null.
     */
    @Override
    public void setViewModel(@Nullable RecommendFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 44 changed before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Gives the banner the same lifecycle owner, so its LiveData observers start and stop with
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewBanner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot n marks dirty bit n, e.g. slot 3 sets 0x8; an unknown slot returns false and no rebind
     * follows. These slot numbers must match the first argument of each updateLiveDataRegistration
     * call in executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBannerItemChange((BannerItemBindingBase) object, fieldId);
            case 1 :
                return onEmptyStateChange((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onLoadingStateChange((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onNoMoreItemsChange((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onErrorStateChange((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onRefreshingChange((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onSelectionChange((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onToggleChange((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onTextChange((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * In each of the nine handlers, only fieldId 0, a change of the whole value, marks the bit and
     * returns true, which lets the base class schedule a rebind; other ids return false and leave
     * the flags as they are.
     */
    public final boolean onBannerItemChange(BannerItemBindingBase ViewBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to slot 1, which holds getAllianceSelected, and drives the recomputation of
     * filterContainer and alliancePanel.
     */
    public final boolean onEmptyStateChange(MutableLiveData<Boolean> EmptyStateView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to slot 2, which holds getFilterVisible for shopLoadingView.
     */
    public final boolean onLoadingStateChange(MutableLiveData<Boolean> ShopLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to slot 3, getSearchAreaRequest, which affects searchButton, the empty views
     * and both filter buttons.
     */
    public final boolean onNoMoreItemsChange(MutableLiveData<Boolean> MapViewEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 belongs to slot 4, getAllianceCardVisible, which affects allianceCard and
     * searchClearIcon.
     */
    public final boolean onErrorStateChange(MutableLiveData<Boolean> FilterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to slot 5, the second registration of getFilterVisible, and is in mask
     * 0x622 with the alliance flag.
     */
    public final boolean onRefreshingChange(MutableLiveData<Boolean> AllianceSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to slot 6, getShopLoading, which sets rootLayout's visibility.
     */
    public final boolean onSelectionChange(MutableLiveData<Boolean> SearchAreaRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 belongs to slot 7, getMapViewEnabled, which sets backgrounds, overlay alpha and
     * filter button visibility.
     */
    public final boolean onToggleChange(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 belongs to slot 8, getSearchText, which sets the field's text and the clear icon.
     */
    public final boolean onTextChange(MutableLiveData<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0 to 10 are the stored dirty bits; higher bits are set only in the local copy as
     * markers of which side of a boolean was taken, so later blocks know whether to compute a
     * value, and they never reach mDirtyFlags. Values are read first, then combined, then written,
     * each write gated by the mask that produced its value.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets
            // fresh bits that are kept for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        RecommendFragmentViewModel viewModel = mViewModel;
        float mapOverlayAlpha = 0.0F;
        Drawable filterButtonBackground;
        Boolean mapViewEnabledValue;
        boolean allianceSelected;
        int emptyStateVisibility;
        int rootLayoutVisibility;
        boolean notAllianceSelected;
        Drawable myLocationButtonBackground;
        int allianceCardVisibility;
        boolean allianceCardVisible;
        int searchAreaVisibility;
        boolean searchAreaRequest;
        int shopLoadingViewVisibility;
        LiveData<Boolean> viewModelMapViewEnabled;
        MutableLiveData<String> viewModelSearchText;
        String searchTextValue;

        // 0x7fe is bits 1 to 10; when only the banner bit 0 is set, the else branch supplies
        // defaults and none of the view writes below run.
        if ((dirtyFlags & 0x7feL) != 0L) {
            // Mask 0x622 is slot 1, slot 5, a new view model or a full rebind.
            // updateLiveDataRegistration moves slot 1's observer to the current LiveData, and
            // safeUnbox turns a missing LiveData or null value into false.
            if ((dirtyFlags & 0x622L) != 0L) {
                LiveData<Boolean> viewModelAllianceSelected = viewModel != null ? viewModel.getAllianceSelected() : null;
                updateLiveDataRegistration(1, viewModelAllianceSelected);
                allianceSelected = ViewDataBinding.safeUnbox(viewModelAllianceSelected != null ? viewModelAllianceSelected.getValue() : null);
                dirtyFlags |= allianceSelected ? 0x10000000000L : 0x8000000000L;
                notAllianceSelected = !allianceSelected;
                dirtyFlags |= notAllianceSelected ? 0x400000000L : 0x200000000L;
            } else {
                notAllianceSelected = false;
                allianceSelected = false;
            }

            // shopLoadingView is shown only when getFilterVisible yields true; false or null gives
            // GONE.
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<Boolean> viewModelFilterVisible = viewModel != null ? viewModel.getFilterVisible() : null;
                updateLiveDataRegistration(2, viewModelFilterVisible);
                boolean filterVisible = ViewDataBinding.safeUnbox(viewModelFilterVisible != null ? viewModelFilterVisible.getValue() : null);
                dirtyFlags |= filterVisible ? 0x10000000L : 0x8000000L;
                shopLoadingViewVisibility = filterVisible ? View.VISIBLE : View.GONE;
            } else {
                shopLoadingViewVisibility = View.VISIBLE;
            }

            // Mask 0x688 also holds the map-view bit 7 because the filter button visibilities
            // below depend on both searchAreaRequest and mapViewEnabled.
            if ((dirtyFlags & 0x688L) != 0L) {
                LiveData<Boolean> viewModelSearchAreaRequest = viewModel != null ? viewModel.getSearchAreaRequest() : null;
                updateLiveDataRegistration(3, viewModelSearchAreaRequest);
                searchAreaRequest = ViewDataBinding.safeUnbox(viewModelSearchAreaRequest != null ? viewModelSearchAreaRequest.getValue() : null);
                if ((dirtyFlags & 0x608L) != 0L) {
                    if (searchAreaRequest) {
                        dirtyFlags |= 0x40000L | 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x200000000000L;
                    }
                }
                // A false request sets markers 0x80000000 and 0x800000000, which let the
                // 0x880000000 block compute the area and genre button visibilities; a true request
                // sets neither, and those buttons end up GONE.
                if ((dirtyFlags & 0x688L) != 0L) {
                    if (searchAreaRequest) {
                        dirtyFlags |= 0x100000000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L | 0x800000000L;
                    }
                }
                // searchButton and shopEmptyLayout follow the request and emptyStateView takes the
                // opposite, e.g. true gives VISIBLE, VISIBLE and GONE.
                if ((dirtyFlags & 0x608L) != 0L) {
                    emptyStateVisibility = searchAreaRequest ? View.GONE : View.VISIBLE;
                    searchAreaVisibility = searchAreaRequest ? View.VISIBLE : View.GONE;
                } else {
                    emptyStateVisibility = View.VISIBLE;
                    searchAreaVisibility = View.VISIBLE;
                }
            } else {
                searchAreaRequest = false;
                emptyStateVisibility = View.VISIBLE;
                searchAreaVisibility = View.VISIBLE;
            }

            // Mask 0x710 includes the search-text bit 8 because the clear icon's visibility uses
            // both the card flag and the text.
            if ((dirtyFlags & 0x710L) != 0L) {
                LiveData<Boolean> viewModelAllianceCardVisible = viewModel != null ? viewModel.getAllianceCardVisible() : null;
                updateLiveDataRegistration(4, viewModelAllianceCardVisible);
                allianceCardVisible = ViewDataBinding.safeUnbox(viewModelAllianceCardVisible != null ? viewModelAllianceCardVisible.getValue() : null);
                // Marker 0x2000 means the card flag is false; only then is the search text checked
                // for emptiness further down.
                dirtyFlags |= allianceCardVisible ? 0x4000L : 0x2000L;
                if ((dirtyFlags & 0x610L) != 0L) {
                    dirtyFlags |= allianceCardVisible ? 0x4000000000L : 0x2000000000L;
                }
                // allianceCard becomes INVISIBLE, keeping its space, when the card flag is false,
                // and VISIBLE otherwise.
                allianceCardVisibility = ((dirtyFlags & 0x610L) != 0L && !allianceCardVisible) ? View.INVISIBLE : View.VISIBLE;
            } else {
                allianceCardVisible = false;
                allianceCardVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Boolean> viewModelShopLoading = viewModel != null ? viewModel.getShopLoading() : null;
                updateLiveDataRegistration(6, viewModelShopLoading);
                boolean shopLoading = ViewDataBinding.safeUnbox(viewModelShopLoading != null ? viewModelShopLoading.getValue() : null);
                dirtyFlags |= shopLoading ? 0x40000000L : 0x20000000L;
                // rootLayout is VISIBLE when getShopLoading yields true and GONE otherwise,
                // including a null value.
                rootLayoutVisibility = shopLoading ? View.VISIBLE : View.GONE;
            } else {
                rootLayoutVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x680L) != 0L) {
                viewModelMapViewEnabled = viewModel != null ? viewModel.getMapViewEnabled() : null;
                updateLiveDataRegistration(7, viewModelMapViewEnabled);
                mapViewEnabledValue = viewModelMapViewEnabled != null ? viewModelMapViewEnabled.getValue() : null;
                boolean mapViewEnabled = ViewDataBinding.safeUnbox(mapViewEnabledValue);
                if ((dirtyFlags & 0x800000000L) != 0L) {
                    dirtyFlags |= mapViewEnabled ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    if (mapViewEnabled) {
                        dirtyFlags |= 0x10000L | 0x1000000L | 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x800000L | 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= mapViewEnabled ? 0x100000L : 0x80000L;
                }
                // The map-view flag moves the selected background between two buttons: true gives
                // filterButton the ic_selected_background drawable and clears myLocationButton's,
                // false does the reverse. mboundView18 gets alpha 0.4 when true and keeps the
                // starting 0 when false.
                myLocationButtonBackground = mapViewEnabled ? null
                        : AppCompatResources.getDrawable(myLocationButton.getContext(), R.drawable.ic_selected_background);
                if (mapViewEnabled) {
                    mapOverlayAlpha = 0.4F;
                }
                filterButtonBackground = mapViewEnabled
                        ? AppCompatResources.getDrawable(filterButton.getContext(), R.drawable.ic_selected_background)
                        : null;
            } else {
                filterButtonBackground = null;
                myLocationButtonBackground = null;
                viewModelMapViewEnabled = null;
                mapViewEnabledValue = null;
            }

            // The text is kept both for setText and for the emptiness check of the clear icon.
            if ((dirtyFlags & 0x700L) != 0L) {
                viewModelSearchText = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(8, viewModelSearchText);
                searchTextValue = viewModelSearchText != null ? viewModelSearchText.getValue() : null;
            } else {
                viewModelSearchText = null;
                searchTextValue = null;
            }
        } else {
            // Defaults for a pass where only the banner changed; every gated write below is
            // skipped in that case.
            allianceCardVisibility = View.VISIBLE;
            notAllianceSelected = false;
            shopLoadingViewVisibility = View.VISIBLE;
            rootLayoutVisibility = View.VISIBLE;
            searchAreaRequest = false;
            emptyStateVisibility = View.VISIBLE;
            searchAreaVisibility = View.VISIBLE;
            allianceSelected = false;
            allianceCardVisible = false;
            filterButtonBackground = null;
            myLocationButtonBackground = null;
            viewModelMapViewEnabled = null;
            mapViewEnabledValue = null;
            viewModelSearchText = null;
            searchTextValue = null;
        }

        boolean filterVisible;
        // The alliance block always sets one of these markers, 0x400000000 when not selected and
        // 0x10000000000 when selected, so getFilterVisible is read here and registered in slot 5
        // whenever the 0x622 block ran.
        if ((dirtyFlags & 0x10400000000L) != 0L) {
            LiveData<Boolean> viewModelFilterVisible = viewModel != null ? viewModel.getFilterVisible() : null;
            updateLiveDataRegistration(5, viewModelFilterVisible);
            filterVisible = ViewDataBinding.safeUnbox(viewModelFilterVisible != null ? viewModelFilterVisible.getValue() : null);
        } else {
            filterVisible = false;
        }

        int areaFilterButtonVisibility;
        int genreFilterButtonVisibility;
        // Runs only when the request was false in this pass. getMapViewEnabled is fetched again
        // because the earlier map block is skipped when only bit 3 changed.
        if ((dirtyFlags & 0x880000000L) != 0L) {
            if (viewModel != null) {
                viewModelMapViewEnabled = viewModel.getMapViewEnabled();
            }
            updateLiveDataRegistration(7, viewModelMapViewEnabled);
            boolean mapViewEnabled = ViewDataBinding.safeUnbox(viewModelMapViewEnabled != null ? viewModelMapViewEnabled.getValue() : mapViewEnabledValue);
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= mapViewEnabled ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                if (mapViewEnabled) {
                    dirtyFlags |= 0x10000L | 0x1000000L | 0x100000000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x800000L | 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                dirtyFlags |= mapViewEnabled ? 0x100000L : 0x80000L;
            }
            // With the request off, map view on makes areaFilterButton INVISIBLE and leaves
            // genreFilterButton VISIBLE; map view off does the reverse.
            areaFilterButtonVisibility = ((dirtyFlags & 0x800000000L) != 0L && mapViewEnabled) ? View.INVISIBLE : View.VISIBLE;
            genreFilterButtonVisibility = ((dirtyFlags & 0x80000000L) != 0L && !mapViewEnabled) ? View.INVISIBLE : View.VISIBLE;
        } else {
            areaFilterButtonVisibility = View.VISIBLE;
            genreFilterButtonVisibility = View.VISIBLE;
        }

        boolean viewModelSearchTextIsEmpty;
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                viewModelSearchText = viewModel.getSearchText();
            }
            updateLiveDataRegistration(8, viewModelSearchText);
            if (viewModelSearchText != null) {
                searchTextValue = viewModelSearchText.getValue();
            }
            // A null text counts as not empty here, so with the card hidden the clear icon stays
            // VISIBLE for null and is hidden only for an empty non-null text.
            if (searchTextValue != null) {
                viewModelSearchTextIsEmpty = searchTextValue.isEmpty();
            } else {
                viewModelSearchTextIsEmpty = false;
            }
        } else {
            viewModelSearchTextIsEmpty = false;
        }

        int searchClearIconVisibility;
        if ((dirtyFlags & 0x710L) != 0L) {
            // A visible alliance card forces the clear icon to GONE whatever the text is.
            if (allianceCardVisible) {
                viewModelSearchTextIsEmpty = true;
            }
            dirtyFlags |= viewModelSearchTextIsEmpty ? 0x4000000L : 0x2000000L;
            searchClearIconVisibility = viewModelSearchTextIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            searchClearIconVisibility = View.VISIBLE;
        }

        // A pending search-area request overrides the map-based choice and hides both filter
        // buttons with GONE.
        if ((dirtyFlags & 0x688L) != 0L) {
            if (searchAreaRequest) {
                genreFilterButtonVisibility = View.GONE;
            }
            if (searchAreaRequest) {
                areaFilterButtonVisibility = View.GONE;
            }
        } else {
            genreFilterButtonVisibility = View.VISIBLE;
            areaFilterButtonVisibility = View.VISIBLE;
        }

        int filterContainerVisibility;
        int alliancePanelVisibility;
        // The panel shows only when not selected and the slot 5 flag is true, the container only
        // when selected and the flag is true. E.g. not selected with flag true gives panel VISIBLE
        // and container GONE; a false flag hides both.
        if ((dirtyFlags & 0x622L) != 0L) {
            boolean alliancePanelShown = notAllianceSelected ? filterVisible : false;
            if (!allianceSelected) {
                filterVisible = false;
            }
            dirtyFlags |= alliancePanelShown ? 0x400000L : 0x200000L;
            dirtyFlags |= filterVisible ? 0x40000000000L : 0x20000000000L;
            alliancePanelVisibility = alliancePanelShown ? View.VISIBLE : View.GONE;
            filterContainerVisibility = !filterVisible ? View.GONE : View.VISIBLE;
        } else {
            filterContainerVisibility = View.VISIBLE;
            alliancePanelVisibility = View.VISIBLE;
        }

        // Each write group runs only if its mask matched, so views tied to unchanged values keep
        // their current state.
        if ((dirtyFlags & 0x622L) != 0L) {
            this.filterContainer.setVisibility(filterContainerVisibility);
            this.alliancePanel.setVisibility(alliancePanelVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.searchButton.setVisibility(searchAreaVisibility);
            this.shopEmptyLayout.setVisibility(searchAreaVisibility);
            this.emptyStateView.setVisibility(emptyStateVisibility);
        }
        // Bit 10 is set only by invalidateAll, so listeners and the text watcher are attached once
        // per full rebind; they look up the view model at click time, not here.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.searchButton.setOnClickListener(this.clickListener2);
            this.clearButton.setOnClickListener(this.clickListener5);
            // The three nulls mean no before, on or after text callbacks; only textChangedListener
            // is hooked to edits.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, textChangedListener);
            this.searchClearIcon.setOnClickListener(this.clickListener1);
            this.mapToggleButton.setOnClickListener(this.clickListener6);
            this.mapViewToggle.setOnClickListener(this.clickListener7);
            this.myLocationButton.setOnClickListener(this.clickListener4);
            this.filterButton.setOnClickListener(this.clickListener3);
        }
        if ((dirtyFlags & 0x688L) != 0L) {
            this.areaFilterButton.setVisibility(areaFilterButtonVisibility);
            this.genreFilterButton.setVisibility(genreFilterButtonVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.allianceCard.setVisibility(allianceCardVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // setAlpha exists only from API level 11, so older builds skip the overlay alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView18.setAlpha(mapOverlayAlpha);
            }
            ViewBindingAdapter.setBackground(this.myLocationButton, myLocationButtonBackground);
            ViewBindingAdapter.setBackground(this.filterButton, filterButtonBackground);
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text already matches, so
        // text echoed back from the view model after typing does not reset the field or loop
        // through textChangedListener.
        if ((dirtyFlags & 0x700L) != 0L) {
            TextViewBindingAdapter.setText(this.searchEditText, searchTextValue);
        }
        if ((dirtyFlags & 0x710L) != 0L) {
            this.searchClearIcon.setVisibility(searchClearIconVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.shopLoadingView.setVisibility(shopLoadingViewVisibility);
        }

        // Runs the banner's pending bindings at the end of the pass, after this binding's own
        // views are written.
        ViewDataBinding.executeBindingsOn(viewBanner);
    }

    /**
     * Dispatches on the number each listener was built with; mViewModel is read at click time, so
     * a click before setViewModel, or after a null is set, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearSearchText();
                }
                break;
            }
            case 2: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSearchAreaRequest(false);
                }
                break;
            }
            case 3: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMapView(true);
                }
                break;
            }
            case 4: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMapView(false);
                }
                break;
            }
            case 5: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.searchAtCurrentLocation();
                }
                break;
            }
            case 6: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSearchAreaRequest(true);
                }
                break;
            }
            case 7: {
                RecommendFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSearchAreaRequest(true);
                }
                break;
            }
        }
    }

    // Bits 0-8 mark changed observables, bit 9 a new view model, bit 10 a full rebind
    public long mDirtyFlags = -1L;
}
