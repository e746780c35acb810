/*
 * Binds a walkthrough screen to three LiveData booleans from its view model. The view model and
 * each LiveData have their own dirty bit. Setters and change callbacks set a bit and schedule a
 * rebind. executeBindings snapshots and clears the bits, then re-reads and re-registers only the
 * LiveData whose bits are set and updates only the matching views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.vellera.R;
import jp.co.vellera.walkthrough.PageControlView;

public class WalkthroughBinding extends BaseWalkthroughBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdsMap;

    static {
        // Slots 1 to 3, two Buttons and a Group, have no entry here; mapBindings locates them by
        // their binding tags.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.view_pager, 4);
        viewIdsMap.put(R.id.page_control, 5);
        viewIdsMap.put(R.id.button_background, 6);
        viewIdsMap.put(R.id.button_top_space, 7);
        viewIdsMap.put(R.id.start_button, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x10. 0x1, 0x2
     * and 0x4 mark the three LiveData, 0x8 the view model and 0x10 a full invalidation; 0x20 to
     * 0x400 are set only on executeBindings' local copy.
     */
    public long dirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public WalkthroughBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the tagged views at 1 to 3 and the mapped views at 4 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsMap));
    }

    public WalkthroughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0 to 2, which match the registration
        // indexes in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (View) bindings[6]
                , (View) bindings[7]
                , (Button) bindings[2]
                , (PageControlView) bindings[5]
                , (Button) bindings[1]
                , (Button) bindings[8]
                , (Group) bindings[3]
                , (ViewPager2) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        this.nextButton.setTag(null);
        this.startButtonGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to all three masks 0x19, 0x1a and 0x1c, so the next executeBindings
                // refreshes every bound view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 44 is handled, and it goes through setViewModel so that the dirty bit and the
        // rebind follow; a wrong type throws ClassCastException.
        if (44 == variableId) {
            setViewModel((WalkthroughViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalkthroughViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in all three masks, so a new view model, or null, makes all three
            // LiveData be re-read and re-registered.
            dirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that variable 44 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration indexes: 0 is the first-page LiveData, 1 the last-page
        // one and 2 the interactive one; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // A field id of 0 means the whole observed object changed.
    public final boolean onChangeFirstLiveData(LiveData<Boolean> FirstLiveData, int fieldId) {
        // Returning true asks for a rebind; any other field id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is only in mask 0x19, so this change refreshes just the start button
                    // group's visibility.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondLiveData(LiveData<Boolean> SecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is only in mask 0x1a, so the refresh is limited to the next button's
                    // enabled state and alpha.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeThirdLiveData(LiveData<Boolean> ThirdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is only in mask 0x1c, so only the skip button's visibility is
                    // recomputed.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are updating sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalkthroughViewModel viewModel = this.viewModel;
        int startButtonGroupVisibility;
        boolean nextButtonEnabled;
        float nextButtonAlpha;
        int skipButtonVisibility;

        // 0x1f covers every input bit; when none is set, every later mask test fails and no view
        // is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<Boolean> viewModelIsFromFirstPageLiveData = null;
                        if (viewModel != null) {
                            // read viewModel.isFromFirstPage
                            viewModelIsFromFirstPageLiveData = viewModel.isFromFirstPage();
                        }
                        // Attaches an observer to the current LiveData at slot 0 and replaces any
                        // earlier one; with a null view model, null is passed and the observer is
                        // dropped.
                        updateLiveDataRegistration(0, viewModelIsFromFirstPageLiveData);

                        // A missing LiveData or a null value unboxes to false, so the group stays
                        // INVISIBLE until the view model reports true.
                        boolean viewModelIsFromFirstPage = ViewDataBinding.safeUnbox(viewModelIsFromFirstPageLiveData != null ? viewModelIsFromFirstPageLiveData.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsFromFirstPage) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read viewModel.isFromFirstPage ? VISIBLE : INVISIBLE
                    startButtonGroupVisibility = ((viewModelIsFromFirstPage) ? (0) : (4));
                }
                else {
                    startButtonGroupVisibility = 0;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<Boolean> viewModelIsToLastPageLiveData = null;
                        if (viewModel != null) {
                            // read viewModel.isToLastPage
                            viewModelIsToLastPageLiveData = viewModel.isToLastPage();
                        }
                        updateLiveDataRegistration(1, viewModelIsToLastPageLiveData);

                        // Example: isToLastPage true gives an enabled button at alpha 1; false, or
                        // a null value, gives a disabled button at alpha 0.2.
                        nextButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsToLastPageLiveData != null ? viewModelIsToLastPageLiveData.getValue() : null);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(nextButtonEnabled) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // read viewModel.isToLastPage ? 1F : 0.2F
                    nextButtonAlpha = ((nextButtonEnabled) ? (1F) : (0.2F));
                }
                else {
                    // These defaults are never applied, because the update below tests the same
                    // mask.
                    nextButtonEnabled = false;
                    nextButtonAlpha = 0F;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<Boolean> viewModelIsInteractiveLiveData = null;
                        if (viewModel != null) {
                            // read viewModel.isInteractive
                            viewModelIsInteractiveLiveData = viewModel.isInteractive();
                        }
                        updateLiveDataRegistration(2, viewModelIsInteractiveLiveData);

                        boolean viewModelIsInteractive = ViewDataBinding.safeUnbox(viewModelIsInteractiveLiveData != null ? viewModelIsInteractiveLiveData.getValue() : null);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelIsInteractive) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.isInteractive ? VISIBLE : INVISIBLE
                    skipButtonVisibility = ((viewModelIsInteractive) ? (0) : (4));
                }
                else {
                    skipButtonVisibility = 0;
                }
        }
        else {
            nextButtonAlpha = 0F;
            nextButtonEnabled = false;
            startButtonGroupVisibility = 0;
            skipButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.skipButton.setVisibility(skipButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.nextButton.setEnabled(nextButtonEnabled);
            // setAlpha is called only when the build SDK is 11 or higher; below that, only the
            // enabled state changes.
            if(getBuildSdkInt() >= 11) {

                this.nextButton.setAlpha(nextButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.startButtonGroup.setVisibility(startButtonGroupVisibility);
        }
    }
}
