/*
 * Binds a friend-search screen's views to a MySearchFriendsViewModel. Its loading, text and count
 * LiveData drive the swipe-refresh spinner, the search field's text, and whether the list or an
 * empty-message view is shown. Setters, LiveData change callbacks and invalidateAll only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose masks match. onRefresh, the RefreshListener
 * callback, calls refresh on the current view model when one is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel;
import jp.co.vellera.utils.ApplicationViewModel;

public class MySearchFriendsFragmentBinding extends SearchFriendsBindingBase implements ClickHandlerFactory.RefreshListener {

    /**
     * Null because this layout declares no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Built in the constructor with this as its RefreshListener and source id 1; it is attached to
     * the swipe layout only when bit 0x20 is set.
     */
    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener mCallback1;

    // Id Map
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.my_search_friends_scroll, 6);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark loading, text and count changes, 0x10 a new view model and 0x20 a
     * full invalidation. The higher bits record branches taken inside executeBindings. Starts as
     * all ones until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public MySearchFriendsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 7 views into an array whose indices the next constructor casts; 5 and 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MySearchFriendsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the edit text, swipe layout, empty-message text and list; 5 is the
        // toolbar and 6 the scroll view.
        super(bindingComponent, root, 3, (MaterialToolbar) bindings[5], (RecyclerView) bindings[4]
                , (NestedScrollView) bindings[6], (MaterialTextView) bindings[3], (EditText) bindings[1]
                , (SwipeRefreshLayout) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate these views, so they hold no binding markers
        // afterwards.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.searchFriendEmptyMessageTextView.setTag(null);
        this.searchFriendsUserSearchEditText.setTag(null);
        this.searchFriendsUserSwipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandlerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public final void onRefresh(int sourceId) {
        // Reads the field once so the null check and the call use the same reference.
        MySearchFriendsViewModel viewModel = mMySearchFriendsViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.refresh();
        }
    }

    @Override
    public void setApplicationViewModel(@Nullable ApplicationViewModel ApplicationViewModel) {
        // Only stores the value; no dirty bit is set and executeBindings never reads it, so no
        // view changes here.
        this.mApplicationViewModel = ApplicationViewModel;
    }

    @Override
    public void setMySearchFriendsViewModel(@Nullable MySearchFriendsViewModel MySearchFriendsViewModel) {
        this.mMySearchFriendsViewModel = MySearchFriendsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }

        // Uses the same id, 44, that setVariable routes to this setter.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and zeroes the flags under the lock, so a change that lands during binding sets
        // fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelCount = null;
        boolean viewModelCountIsZero = false;
        MutableLiveData<Boolean> viewModelLoading = null;
        MySearchFriendsViewModel mySearchFriendsViewModel = mMySearchFriendsViewModel;
        LiveData<String> viewModelText = null;
        int emptyMessageVisibility = 0;
        boolean viewModelLoadingGetValue = false;
        String viewModelTextGetValue = null;
        Integer viewModelCountGetValue = null;
        Boolean viewModelLoadingGetValue1 = null;
        boolean showEmptyMessage = false;
        int recyclerViewVisibility = 0;

        // 0x37 is the union of every input bit, so this whole block is skipped when only derived
        // bits are set.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (mySearchFriendsViewModel != null) {
                        // read mySearchFriendsViewModel.getLoading()
                        viewModelLoading = mySearchFriendsViewModel.getLoading();
                    }
                    // Slot 0 ties this LiveData to onFieldChange case 0, so later value changes
                    // set bit 0x1.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read mySearchFriendsViewModel.getLoading().getValue()
                        viewModelLoadingGetValue1 = viewModelLoading.getValue();
                    }

                    // safeUnbox turns a null Boolean into false.
                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mySearchFriendsViewModel != null) {
                        // read mySearchFriendsViewModel.getText()
                        viewModelText = mySearchFriendsViewModel.getText();
                    }
                    updateLiveDataRegistration(1, viewModelText);


                    if (viewModelText != null) {
                        // read mySearchFriendsViewModel.getText().getValue()
                        viewModelTextGetValue = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x35L) != 0) {

                    if (mySearchFriendsViewModel != null) {
                        // read mySearchFriendsViewModel.getCount()
                        viewModelCount = mySearchFriendsViewModel.getCount();
                    }
                    updateLiveDataRegistration(2, viewModelCount);


                    if (viewModelCount != null) {
                        // read mySearchFriendsViewModel.getCount().getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }

                    // A null view model, a null LiveData or a null value all unbox to 0 and count
                    // as zero. For example, a count of 3 gives false, a list at VISIBLE (0) and a
                    // hidden empty message.
                    viewModelCountIsZero = ViewDataBinding.safeUnbox(viewModelCountGetValue) == (0);
                // Bit 0x80 records that the count is zero, which makes the next block read the
                // loading state.
                if((dirtyFlags & 0x35L) != 0) {
                    if(viewModelCountIsZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelCountIsZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    // the list is hidden while it is empty
                    recyclerViewVisibility = ((viewModelCountIsZero) ? (8) : (0));
                }
            }
        }


        // When only the count changed (bit 0x4), the loading block above was skipped, so loading
        // is read here because the empty message depends on it.
        if ((dirtyFlags & 0x80L) != 0) {

                if (mySearchFriendsViewModel != null) {
                    // read mySearchFriendsViewModel.getLoading()
                    viewModelLoading = mySearchFriendsViewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read mySearchFriendsViewModel.getLoading().getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }

                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                showEmptyMessage = !viewModelLoadingGetValue;
        }

        if ((dirtyFlags & 0x35L) != 0) {

                // the empty message shows only when the list is empty and nothing is loading
                showEmptyMessage = viewModelCountIsZero ? showEmptyMessage : false;
            if((dirtyFlags & 0x35L) != 0) {
                if(showEmptyMessage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                emptyMessageVisibility = ((showEmptyMessage) ? (0) : (8));
        }

        // Each view is written only when one of its inputs' bits is set; 0x34 covers count, a new
        // view model and invalidation.
        if ((dirtyFlags & 0x34L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.searchFriendEmptyMessageTextView.setVisibility(emptyMessageVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.searchFriendsUserSearchEditText, viewModelTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Shows or hides the spinner from the unboxed loading value, so it also stops when
            // loading is null.
            this.searchFriendsUserSwipeRefreshLayout.setRefreshing(viewModelLoadingGetValue);
        }
        // Only invalidateAll sets 0x20, so the refresh listener is attached once per full rebind
        // rather than on each data change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.searchFriendsUserSwipeRefreshLayout.setOnRefreshListener(this.mCallback1);
        }
    }

    public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0, a change to the whole LiveData value, marks the bit; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        // Same rule as the loading handler, marking bit 0x2 for the text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
        // Same rule, marking bit 0x4 for the count, which can change both the list's and the empty
        // message's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter or LiveData change, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x20, which every view mask in executeBindings contains,
            // so every view is rebound and the listener reattached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the slot numbers passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, telling the caller this binding has no such variable.
        if (2 == variableId) {
            setApplicationViewModel((ApplicationViewModel) variable);
        } else if (44 == variableId) {
            setMySearchFriendsViewModel((MySearchFriendsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
