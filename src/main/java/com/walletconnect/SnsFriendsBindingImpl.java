/*
 * Data-binding implementation that observes three LiveData values of the friends view model
 * (loading, friends count and SnsType). From them it drives the refresh spinner, the count text,
 * the visibility of the button, list and not-found text, and the not-found message. Each change
 * sets a bit in mDirtyFlags: 0x1 loading, 0x2 count, 0x4 type, 0x10 new view model, 0x20 full
 * invalidation. executeBindings copies these bits, reads only the LiveData the set bits call for,
 * and writes each view only when one of its inputs changed. Pull-to-refresh and the button click
 * are forwarded to the view model.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;

public class SnsFriendsBindingImpl extends SnsFriendsBindingBase implements ClickHandlerFactory.RefreshListener, BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions go to fixed slots 6, 7 and 8 of the nine-slot binding array.
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.my_sns_friends_scroll, 7);
        sViewsWithIds.put(R.id.sns_friends_count_container, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener mboundView11;
    // runtime
    public long mDirtyFlags = -1L;

    public SnsFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SnsFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData registration ids 0 to 2
        // in executeBindings; the casts fix which slot holds which view.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[3]
            , (MaterialToolbar) bindings[6]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[7]
            , (MaterialTextView) bindings[4]
            , (ConstraintLayout) bindings[8]
            , (MaterialTextView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.findFriendsButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.friendsList.setTag(null);
        this.notFoundText.setTag(null);
        this.friendsCountText.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mboundView11 = new ClickHandlerFactory(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x20, which lies inside every mask executeBindings tests, so the next pass
     * recomputes every view. It is also the only bit that attaches the click and refresh
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 sets the application view model and id 44 the friends view model; any other id
        // returns false.
        if (2 == variableId) {
            setApplicationViewModel((ApplicationViewModel) variable);
        }
        else if (44 == variableId) {
            setFriendsViewModel((SnsFriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the application view model: it sets no dirty bit, requests no rebind, and
     * executeBindings never reads it.
     */
    @Override
    public void setApplicationViewModel(@Nullable ApplicationViewModel ApplicationViewModel) {
        this.mApplicationViewModel = ApplicationViewModel;
    }
    @Override
    public void setFriendsViewModel(@Nullable SnsFriendsViewModel FriendsViewModel) {
        this.mFriendsViewModel = FriendsViewModel;
        // Bit 0x10 is in every LiveData mask, so a new view model makes the next pass re-read and
        // re-register all three LiveData values.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration indices in executeBindings: 0 loading, 1 friends
        // count, 2 SnsType.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFriendsCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSnsType((MutableLiveData<AnalyticsConstants.SnsType>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its bit only for fieldId 0 and otherwise reports no change.
     */
    public final boolean onChangeIsLoading(MutableLiveData<Boolean> FriendsViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFriendsCount(MutableLiveData<Integer> FriendsViewModelFriendsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSnsType(MutableLiveData<AnalyticsConstants.SnsType> FriendsViewModelSnsType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits from 0x40 up are added only to the local copy as branch markers. Of these, only 0x100
     * (type not TWITTER) and 0x800 (count zero) are read again later in the pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SnsFriendsViewModel friendsViewModel = mFriendsViewModel;
        LiveData<Boolean> friendsViewModelIsLoading;
        Boolean friendsViewModelIsLoadingValue;
        String friendsCountString;
        int findFriendsButtonVisibility;
        boolean friendsCountIsZero;
        int friendsListVisibility;
        AnalyticsConstants.SnsType friendsViewModelSnsType;
        boolean snsTypeIsTwitter;
        boolean isLoading;
        // 0x37 is the union of every mask used below; when none of its bits is set, every write at
        // the end is skipped too, since each write's mask lies inside 0x37.
        if ((dirtyFlags & 0x37L) != 0) {
            // Loading is read only when it, the view model or a full invalidation changed (0x31).
            if ((dirtyFlags & 0x31L) != 0) {
                if (friendsViewModel != null) {
                    // read friendsViewModel.isLoading
                    friendsViewModelIsLoading = friendsViewModel.getLoading();
                } else {
                    friendsViewModelIsLoading = null;
                }
                // Re-points local field 0 at the current LiveData so later value changes come back
                // through onChangeIsLoading.
                updateLiveDataRegistration(0, friendsViewModelIsLoading);
                if (friendsViewModelIsLoading != null) {
                    // read friendsViewModel.isLoading.getValue()
                    friendsViewModelIsLoadingValue = friendsViewModelIsLoading.getValue();
                } else {
                    friendsViewModelIsLoadingValue = null;
                }
                isLoading = ViewDataBinding.safeUnbox(friendsViewModelIsLoadingValue);
            } else {
                isLoading = false;
                friendsViewModelIsLoading = null;
                friendsViewModelIsLoadingValue = null;
            }
            // 0x33 adds the loading bit to the count inputs because the not-found text depends on
            // both; the count-only outputs inside are further gated by 0x32.
            if ((dirtyFlags & 0x33L) != 0) {
                LiveData<Integer> friendsViewModelFriendsCount;
                if (friendsViewModel != null) {
                    // read friendsViewModel.friendsCount
                    friendsViewModelFriendsCount = friendsViewModel.getFriendsCount();
                } else {
                    friendsViewModelFriendsCount = null;
                }
                updateLiveDataRegistration(1, friendsViewModelFriendsCount);
                Integer friendsCountValue;
                if (friendsViewModelFriendsCount != null) {
                    // read friendsViewModel.friendsCount.getValue()
                    friendsCountValue = friendsViewModelFriendsCount.getValue();
                } else {
                    friendsCountValue = null;
                }
                // A missing LiveData or value unboxes to 0, which then counts as no friends.
                int friendsCount = ViewDataBinding.safeUnbox(friendsCountValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    boolean hasFriends = friendsCount > 0;
                    // The count selects the plural form and the boxed value is the format
                    // argument, so with a null value the quantity is 0 but the argument is null.
                    friendsCountString = getRoot().getContext().getResources()
                            .getQuantityString(R.plurals.find_friends_count_template, friendsCount, friendsCountValue);
                    if (hasFriends) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                    // Example: a count of 3 shows the button and the list; 0 hides both; -1 hides
                    // the button but keeps the list, since only an exact zero hides the list.
                    findFriendsButtonVisibility = hasFriends ? View.VISIBLE : View.GONE;
                } else {
                    // These defaults are never written, because the writes at the end also require
                    // 0x32.
                    findFriendsButtonVisibility = View.VISIBLE;
                    friendsCountString = null;
                }
                friendsCountIsZero = friendsCount == 0;
                if ((dirtyFlags & 0x33L) != 0) {
                    if (friendsCountIsZero) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (friendsCountIsZero) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                friendsListVisibility = (dirtyFlags & 0x32L) != 0 && friendsCountIsZero ? View.GONE : View.VISIBLE;
            } else {
                findFriendsButtonVisibility = View.VISIBLE;
                friendsCountIsZero = false;
                friendsListVisibility = View.VISIBLE;
                friendsCountString = null;
            }
            // The type is read when it, the view model or a full invalidation changed (0x34);
            // TWITTER sets marker 0x200, any other value 0x100 so the FACEBOOK check below runs.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<AnalyticsConstants.SnsType> friendsViewModelSnsTypeData;
                if (friendsViewModel != null) {
                    // read friendsViewModel.snsType
                    friendsViewModelSnsTypeData = friendsViewModel.getSnsType();
                } else {
                    friendsViewModelSnsTypeData = null;
                }
                updateLiveDataRegistration(2, friendsViewModelSnsTypeData);
                if (friendsViewModelSnsTypeData != null) {
                    // read friendsViewModel.snsType.getValue()
                    friendsViewModelSnsType = friendsViewModelSnsTypeData.getValue();
                } else {
                    friendsViewModelSnsType = null;
                }
                snsTypeIsTwitter = friendsViewModelSnsType == AnalyticsConstants.SnsType.TWITTER;
                if (snsTypeIsTwitter) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                snsTypeIsTwitter = false;
                friendsViewModelSnsType = null;
            }
        } else {
            findFriendsButtonVisibility = View.VISIBLE;
            friendsCountIsZero = false;
            friendsListVisibility = View.VISIBLE;
            snsTypeIsTwitter = false;
            isLoading = false;
            friendsViewModelIsLoading = null;
            friendsCountString = null;
            friendsViewModelIsLoadingValue = null;
            friendsViewModelSnsType = null;
        }
        String facebookNotFoundMessage;
        // Reached only for a non-TWITTER type: FACEBOOK gets its own message, and any other type
        // or null leaves the message null.
        if ((dirtyFlags & 0x100L) != 0) {
            // read friendsViewModel.snsType == SnsType.FACEBOOK
            boolean snsTypeIsFacebook = friendsViewModelSnsType == AnalyticsConstants.SnsType.FACEBOOK;
            if (snsTypeIsFacebook) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            if (snsTypeIsFacebook) {
                facebookNotFoundMessage = notFoundText.getResources().getString(R.string.find_friends_facebook_friend_not_found);
            } else {
                facebookNotFoundMessage = null;
            }
        } else {
            facebookNotFoundMessage = null;
        }
        int notFoundTextVisibility;
        boolean notLoading;
        // Marker 0x800 (count zero) forces a fresh read of loading here. A count-only change (0x2)
        // skips the 0x31 branch and would otherwise leave isLoading at its false default.
        if ((dirtyFlags & 0x800L) != 0) {
            if (friendsViewModel != null) {
                // read friendsViewModel.isLoading
                friendsViewModelIsLoading = friendsViewModel.getLoading();
            }
            notFoundTextVisibility = View.VISIBLE;
            updateLiveDataRegistration(0, friendsViewModelIsLoading);
            isLoading = ViewDataBinding.safeUnbox(friendsViewModelIsLoading != null ? friendsViewModelIsLoading.getValue() : friendsViewModelIsLoadingValue);
            notLoading = !isLoading;
        } else {
            notFoundTextVisibility = View.VISIBLE;
            notLoading = false;
        }
        // The message is rebuilt only under 0x34: TWITTER uses its string, otherwise the FACEBOOK
        // result from above, which may be null and then clears the text.
        String notFoundMessage = (dirtyFlags & 0x34L) != 0
                ? snsTypeIsTwitter ? notFoundText.getResources().getString(R.string.find_friends_twitter_friend_not_found) : facebookNotFoundMessage
                : null;
        if ((dirtyFlags & 0x33L) != 0) {
            // the not-found text is only shown when there are no friends and nothing is loading
            if (!friendsCountIsZero) {
                notLoading = false;
            }
            if (notLoading) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // Trace: count 0 with loading false keeps notLoading true and shows the text; count 0
            // while loading, or any nonzero count, hides it.
            notFoundTextVisibility = notLoading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.findFriendsButton.setVisibility(findFriendsButtonVisibility);
            this.friendsList.setVisibility(friendsListVisibility);
            TextViewBindingAdapter.setText(this.friendsCountText, friendsCountString);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidation (0x20), which the constructor
            // triggers once through invalidateAll.
            this.findFriendsButton.setOnClickListener(mCallback2);
            this.refreshLayout.setOnRefreshListener(mboundView11);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.notFoundText.setVisibility(notFoundTextVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.notFoundText, notFoundMessage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null model, LiveData or value unboxes to false here, which stops the spinner.
            this.refreshLayout.setRefreshing(isLoading);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int cause) {
        // localize variables for thread safety
        // friendsViewModel
        SnsFriendsViewModel friendsViewModel = mFriendsViewModel;
        // friendsViewModel != null
        boolean friendsViewModelJavaLangObjectNull = false;

        // The field is read into a local first, so the null check and the call use the same model;
        // a null model makes the refresh a no-op.
        friendsViewModelJavaLangObjectNull = (friendsViewModel) != (null);
        if (friendsViewModelJavaLangObjectNull) {

            friendsViewModel.refresh();
        }

    }
    /**
     * The source id and view are not used; any click triggers findFriends on the current model, if
     * there is one.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // friendsViewModel
        SnsFriendsViewModel friendsViewModel = mFriendsViewModel;
        // friendsViewModel != null
        boolean friendsViewModelJavaLangObjectNull = false;

        friendsViewModelJavaLangObjectNull = (friendsViewModel) != (null);
        if (friendsViewModelJavaLangObjectNull) {

            friendsViewModel.findFriends();
        }

    }
}
