/*
 * Binds a follow-list layout to a FollowViewModel: four LiveData values (Twitter connected,
 * loading, follow total, Facebook connected) drive button visibility, label texts, the follow
 * count, list and empty-text visibility, and the swipe spinner. Change callbacks and setViewModel
 * only OR bits into dirtyFlags under the object lock and request a rebind; executeBindings later
 * snapshots and clears the bits and updates just the views whose group of bits is set. Each
 * LiveData is re-registered under local field id 0–3 when read, so its later changes come back
 * through onFieldChange, and a pull-to-refresh reaches _internalCallbackOnRefresh.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;

public class FragmentMyFollowBinding2 extends FragmentMyFollowBinding implements ClickHandlerFactory.RefreshListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // listeners
    @Nullable
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback11;
    static {
        sIncludes = null;
        // Maps ids of views with no bound expressions to slots 8–24; the bound views take slots
        // 0–7, and mapBindings fills all 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_follow_scroll, 8);
        sViewsWithIds.put(R.id.invite_friends_label, 9);
        sViewsWithIds.put(R.id.recommend_app_container, 10);
        sViewsWithIds.put(R.id.app_logo, 11);
        sViewsWithIds.put(R.id.app_recomend_text, 12);
        sViewsWithIds.put(R.id.app_recomend_sub_text, 13);
        sViewsWithIds.put(R.id.more_follow_label, 14);
        sViewsWithIds.put(R.id.connect_facebook_container, 15);
        sViewsWithIds.put(R.id.facebook_logo, 16);
        sViewsWithIds.put(R.id.connect_facebook_sub_text, 17);
        sViewsWithIds.put(R.id.connect_twitter_container, 18);
        sViewsWithIds.put(R.id.twitter_logo, 19);
        sViewsWithIds.put(R.id.connect_twitter_sub_text, 20);
        sViewsWithIds.put(R.id.use_qr_container, 21);
        sViewsWithIds.put(R.id.qr_logo, 22);
        sViewsWithIds.put(R.id.use_qr_text, 23);
        sViewsWithIds.put(R.id.use_qr_sub_text, 24);
    }

    // dirty flag: bits 0-3 live data, bit 4 view model, bit 5 full rebind
    public long dirtyFlags = -1;

    public FragmentMyFollowBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public FragmentMyFollowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching ids 0–3 in onFieldChange; a slot
        // holding another view type throws ClassCastException here.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            );
        // Clears the tags on the eight views this class writes to, then ties the root view to this
        // binding.
        this.btnFacebook.setTag(null);
        this.connectFacebookText.setTag(null);
        this.btnTwitter.setTag(null);
        this.connectTwitterText.setTag(null);
        this.followCountText.setTag(null);
        this.myFollowList.setTag(null);
        this.noFollowText.setTag(null);
        this.myFollowSwipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ClickHandlerFactory(this, 1);
        // invalidateAll sets only the full-rebind bit, and that bit is what makes executeBindings
        // attach the refresh listener created just above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; the read uses the same lock as the
            // setters.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every group mask in executeBindings, so assigning it alone makes
            // the next pass re-read all four LiveData values and attach the listener.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the view-model variable id that setViewModel also announces; other ids return
        // false to say this binding holds no such variable, and a wrong type at 44 throws
        // ClassCastException.
        if (44 == variableId) {
            setViewModel((FollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FollowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every group mask (0x31, 0x32, 0x34, 0x36, 0x38), so a new model makes the
            // next pass fetch and register all four LiveData objects from it; a null model makes
            // every value read as false or 0.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 Twitter, 1 loading, 2
        // follow total, 3 Facebook; other slots mark nothing and return false.
        switch (localFieldId) {
            case 0 :
                return onTwitterLiveDataChange((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onRefreshingLiveDataChange((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onFollowingCountLiveDataChange((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onFacebookLiveDataChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTwitterLiveDataChange(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets a bit and returns true to ask for a
        // rebind; the next three handlers do the same with 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRefreshingLiveDataChange(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFollowingCountLiveDataChange(MutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFacebookLiveDataChange(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views update sets
            // fresh bits and causes another pass instead of being wiped; bits ORed into the local
            // copy below never reach the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One local read keeps every group in this pass on the same view model.
        FollowViewModel viewModel = mViewModel;
        int twitterButtonVisibility;
        String twitterText;
        Boolean refreshingValue;
        int followListVisibility;
        String facebookText;
        int facebookButtonVisibility;
        LiveData<Boolean> refreshing;
        boolean followCountZero;
        String followCountString;
        boolean refreshingBoolean;

        // 0x3f covers the six input bits; if none is set, all values keep defaults and no view is
        // touched, since each view write below is guarded by a group mask.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is Twitter (0x1) plus view model (0x10) plus full rebind (0x20); a null
            // LiveData or value unboxes to false, so the connect button shows.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> twitterSns = viewModel != null ? viewModel.getTwitterSns() : null;
                updateLiveDataRegistration(0, twitterSns);
                boolean twitterConnected = ViewDataBinding.safeUnbox(twitterSns != null ? twitterSns.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (twitterConnected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                twitterButtonVisibility = twitterConnected ? View.GONE : View.VISIBLE;
                twitterText = twitterConnected
                        ? connectTwitterText.getResources().getString(R.string.find_friends_twitter_friend_list_title)
                        : connectTwitterText.getResources().getString(R.string.find_friends_connect_twitter);
            }
            else {
                twitterButtonVisibility = 0;
                twitterText = null;
            }

            // 0x32 groups loading with the view-model and full-rebind bits; its value drives the
            // spinner and, further on, the empty-text check.
            if ((dirtyFlags & 0x32L) != 0) {
                refreshing = viewModel != null ? viewModel.getIsLoadingFollow() : null;
                updateLiveDataRegistration(1, refreshing);
                refreshingValue = refreshing != null ? refreshing.getValue() : null;
                refreshingBoolean = ViewDataBinding.safeUnbox(refreshingValue);
            }
            else {
                refreshingBoolean = false;
                refreshing = null;
                refreshingValue = null;
            }

            // 0x36 adds the loading bit because the empty text depends on both; count text and
            // list use the narrower 0x34. Example: only the total changes (flags 0x4) to 0, so the
            // count string and a GONE list are computed and 0x80000 is set.
            if ((dirtyFlags & 0x36L) != 0) {
                LiveData<Integer> followTotal = viewModel != null ? viewModel.getFollowTotal() : null;
                updateLiveDataRegistration(2, followTotal);
                Integer followTotalValue = followTotal != null ? followTotal.getValue() : null;
                int followTotalCount = ViewDataBinding.safeUnbox(followTotalValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    // The unboxed count picks the plural form and the boxed value is formatted
                    // into it.
                    followCountString = getRoot().getContext().getResources()
                            .getQuantityString(R.plurals.find_friends_following, followTotalCount, followTotalValue);
                }
                else {
                    followCountString = null;
                }
                followCountZero = followTotalCount == 0;
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= followCountZero ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    // 0x80000 marks a zero total; it is the only branch bit read later, and it
                    // decides whether the loading state is consulted for the empty text.
                    dirtyFlags |= followCountZero ? 0x80000L : 0x40000L;
                }
                // A null LiveData or value unboxes to 0, so it hides the list as well.
                followListVisibility = (dirtyFlags & 0x34L) != 0 && followCountZero ? View.GONE : View.VISIBLE;
            }
            else {
                followCountZero = false;
                followListVisibility = 0;
                followCountString = null;
            }

            // 0x38 pairs Facebook with the view-model and full-rebind bits; as with Twitter, a
            // connected account hides the button and switches the text to the friend-list title.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> facebookSns = viewModel != null ? viewModel.getFacebookSns() : null;
                updateLiveDataRegistration(3, facebookSns);
                boolean facebookConnected = ViewDataBinding.safeUnbox(facebookSns != null ? facebookSns.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (facebookConnected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                facebookText = connectFacebookText.getResources()
                        .getString(facebookConnected ? R.string.find_friends_facebook_friend_list_title
                        : R.string.find_friends_connect_facebook);
                facebookButtonVisibility = facebookConnected ? View.GONE : View.VISIBLE;
            }
            else {
                facebookText = null;
                facebookButtonVisibility = 0;
            }
        }
        else {
            // These defaults are never written to views, because every view write below needs a
            // mask this branch did not match.
            twitterButtonVisibility = 0;
            refreshing = null;
            facebookButtonVisibility = 0;
            followCountString = null;
            twitterText = null;
            followCountZero = false;
            followListVisibility = 0;
            facebookText = null;
            refreshingValue = null;
            refreshingBoolean = false;
        }

        // the empty text shows only when the list is empty and not refreshing
        boolean showEmptyText;
        // The loading LiveData is fetched again because the 0x32 group may not have been dirty,
        // and it is registered in slot 1 so loading changes keep arriving; with no LiveData the
        // earlier refreshingValue is unboxed.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                refreshing = viewModel.getIsLoadingFollow();
            }
            updateLiveDataRegistration(1, refreshing);
            refreshingBoolean = ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : refreshingValue);
            showEmptyText = !refreshingBoolean;
        }
        else {
            showEmptyText = false;
        }
        int emptyTextVisibility;
        if ((dirtyFlags & 0x36L) != 0) {
            // With flags 0x4, total 0 and loading true, showEmptyText ends false and the text is
            // GONE; loading false gives VISIBLE, any non-zero total GONE.
            if (!followCountZero) {
                showEmptyText = false;
            }
            if ((dirtyFlags & 0x36L) != 0) {
                dirtyFlags |= showEmptyText ? 0x200L : 0x100L;
            }
            emptyTextVisibility = showEmptyText ? View.VISIBLE : View.GONE;
        }
        else {
            emptyTextVisibility = 0;
        }

        // Each view is written only when its group is dirty, so a change to one LiveData leaves
        // views fed by the others alone.
        if ((dirtyFlags & 0x38L) != 0) {
            btnFacebook.setVisibility(facebookButtonVisibility);
            TextViewBindingAdapter.setText(connectFacebookText, facebookText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            btnTwitter.setVisibility(twitterButtonVisibility);
            TextViewBindingAdapter.setText(connectTwitterText, twitterText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(followCountText, followCountString);
            myFollowList.setVisibility(followListVisibility);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            noFollowText.setVisibility(emptyTextVisibility);
        }
        // The spinner follows only the loading group; a follow-total change does not touch it.
        if ((dirtyFlags & 0x32L) != 0) {
            myFollowSwipeRefresh.setRefreshing(refreshingBoolean);
        }
        // Only the full-rebind bit sets the listener, so it is attached after construction and
        // after any invalidateAll, not on every LiveData change.
        if ((dirtyFlags & 0x20L) != 0) {
            myFollowSwipeRefresh.setOnRefreshListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FollowViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Pull-to-refresh reloads with true; sourceId is not used, and with no view model set
            // the gesture does nothing here.
            viewModel.loadList(true);
        }
    }
}
