/*
 * Shows or hides the walkthrough's three navigation buttons from a WalkthroughViewModel. The
 * current page is watched as LiveData, and the page count is read from the size of the model's
 * page list. Setting the model, a page change and invalidateAll each raise their own dirty bit,
 * and executeBindings recomputes all three visibilities whenever any bit is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;
import jp.co.vellera.R;
import jp.co.vellera.walkthrough.PageControlView;

/**
 * activity_walkthrough's binding: the previous button shows after the first page, the next button
 * before the last one and the finish button on the last one (viewModel.currentPage).
 */
public class hd extends ActivityWalkthroughBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the pager and the page control are found by id, in slots 4 and 5. The buttons in
        // slots 1 to 3 are not in this table, so mapBindings fills those slots from the views'
        // binding tags.
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.page_control, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public hd(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private hd(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the currentPage LiveData, which
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (PageControlView) bindings[5]
            , (ViewPager2) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnPrevious.setTag(null);
        this.btnNext.setTag(null);
        // Clears the buttons' binding tags once mapBindings has read them.
        this.btnFinish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks everything stale. Bit 0x2 marks a new view model, and bit 0x1 marks a
            // currentPage change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same id, 44, is announced by notifyPropertyChanged in setViewModel, so the two must
        // stay equal.
        if (44 == variableId) {
            setViewModel((WalkthroughViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalkthroughViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPage((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPage(MutableLiveData<Integer> ViewModelCurrentPage, int fieldId) {
        // Only fieldId 0 sets the page bit and returns true. Any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalkthroughViewModel viewModel = mViewModel;
        int previousVisibility = View.INVISIBLE;
        int nextVisibility = View.INVISIBLE;
        int finishVisibility = View.INVISIBLE;

        // Example with three pages: currentPage 0 gives previous invisible, next visible (0 < 2)
        // and finish invisible. currentPage 2 gives previous visible, next invisible and finish
        // visible (2 == 2).
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Integer> viewModelCurrentPage = null;
            int pageCount = 0;
            if (viewModel != null) {
                viewModelCurrentPage = viewModel.getCurrentPage();
                pageCount = viewModel.getPages().size();
            }
            // Registering on every pass follows a replaced LiveData and drops the old one; a null
            // model leaves field 0 unregistered.
            updateLiveDataRegistration(0, viewModelCurrentPage);
            // safeUnbox turns a missing or null value into 0. With a null model or an empty page
            // list, pageCount is 0, so all three buttons stay invisible, because 0 < -1 and 0 ==
            // -1 are both false.
            int currentPage = ViewDataBinding.safeUnbox(viewModelCurrentPage != null ? viewModelCurrentPage.getValue() : null);
            previousVisibility = currentPage > 0 ? View.VISIBLE : View.INVISIBLE;
            nextVisibility = currentPage < pageCount - 1 ? View.VISIBLE : View.INVISIBLE;
            finishVisibility = currentPage == pageCount - 1 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnPrevious.setVisibility(previousVisibility);
            this.btnNext.setVisibility(nextVisibility);
            this.btnFinish.setVisibility(finishVisibility);
        }
    }
}
