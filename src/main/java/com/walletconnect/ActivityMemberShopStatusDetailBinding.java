/*
 * Binds the member-shop status detail screen to a MemberShopStatusDetailViewModel. The model's
 * four Boolean LiveData values (showDetail, loading, hasMoreCount and hasGivenCoupons) set the
 * visibility of four views. Three listeners turn a refresh and two clicks into view-model calls.
 * Pending work is tracked as bits in mDirtyFlags: setViewModel, LiveData changes and invalidateAll
 * set bits and request a rebind, and executeBindings later takes and clears those bits. It then
 * updates only the views whose inputs changed. Until a view model is set, every bound view is GONE
 * and every callback does nothing.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import eightbitlab.com.blurview.BlurView;

import jp.co.vellera.R;
import jp.co.vellera.membershopstatus.MemberShopCardView;
import jp.co.vellera.membershopstatus.MemberShopStatusDetailViewModel;
import jp.co.vellera.membershopstatus.WalletHomeActionButton;

/**
 * Implements the two listener interfaces whose callbacks, _internalCallbackOnRefresh and
 * _internalCallbackOnClick, receive the source id handed to each listener built in the
 * constructor.
 */
public class ActivityMemberShopStatusDetailBinding extends t8 implements ClickHandlerFactory.RefreshListener, BindingClickListener.ClickListener {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener actionClickListener;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports work before the first pass; bits
     * 0x1, 0x2, 0x4 and 0x8 mark the four LiveData values, 0x10 the view model and 0x20 the
     * listeners.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.open_shop_lp_button, 10);
        sViewsWithIds.put(R.id.stamp_view_pager, 11);
        sViewsWithIds.put(R.id.coupon_message_background, 12);
        sViewsWithIds.put(R.id.coupon_message, 13);
        sViewsWithIds.put(R.id.coupon_message_bottom_space, 14);
        sViewsWithIds.put(R.id.coupon_list_title, 15);
        sViewsWithIds.put(R.id.coupon_list_left_margin, 16);
        sViewsWithIds.put(R.id.coupon_list_area, 17);
        sViewsWithIds.put(R.id.coupon_list_right_margin, 18);
        sViewsWithIds.put(R.id.coupon_list, 19);
        sViewsWithIds.put(R.id.action_buttons_background, 20);
        sViewsWithIds.put(R.id.open_notification, 21);
        sViewsWithIds.put(R.id.open_ticket_list, 22);
        sViewsWithIds.put(R.id.open_shop_detail, 23);
        sViewsWithIds.put(R.id.action_buttons_bottom_space, 24);
        sViewsWithIds.put(R.id.blur_view, 25);
        sViewsWithIds.put(R.id.header, 26);
    }

    @NonNull
    public final FrameLayout rootLayout;

    public ActivityMemberShopStatusDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 27 views (slots 0 to 26) from the inflated root, then hands the array to the
        // main constructor, whose casts assume that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, sViewsWithIds));
    }

    public ActivityMemberShopStatusDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4, the same count as the local field ids 0 to 3 that updateLiveDataRegistration
        // and onFieldChange use below.
        super(bindingComponent, root, 4
                , (View) bindings[20]
                , (View) bindings[24]
                , (Group) bindings[7]
                , (BlurView) bindings[25]
                , (MemberShopCardView) bindings[9]
                , (RecyclerView) bindings[19]
                , (View) bindings[17]
                , (View) bindings[16]
                , (View) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (View) bindings[12]
                , (View) bindings[14]
                , (Group) bindings[6]
                , (Toolbar) bindings[26]
                , (ImageButton) bindings[3]
                , (Group) bindings[5]
                , (WalletHomeActionButton) bindings[21]
                , (WalletHomeActionButton) bindings[23]
                , (Button) bindings[10]
                , (WalletHomeActionButton) bindings[22]
                , (ImageButton) bindings[2]
                , (ProgressBar) bindings[4]
                , (SwipeRefreshLayout) bindings[1]
                , (View) bindings[8]
                , (ViewPager) bindings[11]
        );
        this.actionButtonsGroup.setTag(null);
        this.couponMessageGroup.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.z.setTag(null);
        this.couponListGroup.setTag(null);
        this.Q.setTag(null);
        this.progressBar.setTag(null);
        this.T.setTag(null);
        // The views from slots 0 to 7 have their tags cleared first; setRootTag then ties the root
        // to this binding.
        setRootTag(root);
        // listeners
        this.refreshListener = new ClickHandlerFactory(this, 1);
        this.backClickListener = new BindingClickListener(this, 2);
        this.actionClickListener = new BindingClickListener(this, 3);
        // Requests the first rebind so the listeners are attached even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, then works on the local copy, so a
        // change arriving during this pass sets mDirtyFlags again for a later pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading = null;
        LiveData<Boolean> viewModelShowDetail = null;
        LiveData<Boolean> viewModelHasGivenCoupons = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        MemberShopStatusDetailViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailGetValue = false;
        LiveData<Boolean> viewModelHasMoreCount = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreCountGetValue = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelShowDetailViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasGivenCouponsGetValue = false;
        int viewModelHasGivenCouponsViewVISIBLEViewGONE = 0;
        int viewModelHasMoreCountViewVISIBLEViewGONE = 0;

        // 0x3f covers bits 0x1 to 0x20, and each inner mask joins one LiveData bit with 0x10 and
        // 0x20. For example, a showDetail change sets only 0x1, so only the 0x31 branch runs and
        // only actionButtonsGroup is updated, while setViewModel's 0x10 matches all four masks.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                // With no view model the LiveData stays null, safeUnbox turns the missing value
                // into false, and the view ends up GONE.
                if (viewModel != null) {
                    // read viewModel.showDetail
                    viewModelShowDetail = viewModel.getShowDetail();
                }
                // Observes this LiveData in slot 0, dropping whatever was observed there before,
                // so later changes arrive in onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelShowDetail);


                androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailGetValue = ViewDataBinding.safeUnbox(viewModelShowDetail != null ? viewModelShowDetail.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailGetValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDetail.getValue())
                viewModelShowDetailViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Slot 1: later changes to loading come back through onChangeLiveData1 and set bit
                // 0x2.
                updateLiveDataRegistration(1, viewModelLoading);


                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelLoadingViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasMoreCount
                    viewModelHasMoreCount = viewModel.getHasMoreCount();
                }
                // Slot 2: later changes to hasMoreCount come back through onChangeLiveData2 and
                // set bit 0x4.
                updateLiveDataRegistration(2, viewModelHasMoreCount);


                androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreCountGetValue = ViewDataBinding.safeUnbox(viewModelHasMoreCount != null ? viewModelHasMoreCount.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreCountGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMoreCount.getValue())
                viewModelHasMoreCountViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreCountGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasGivenCoupons
                    viewModelHasGivenCoupons = viewModel.getHasGivenCoupons();
                }
                // Slot 3: later changes to hasGivenCoupons come back through onChangeLiveData3 and
                // set bit 0x8.
                updateLiveDataRegistration(3, viewModelHasGivenCoupons);


                androidxDatabindingViewDataBindingSafeUnboxViewModelHasGivenCouponsGetValue = ViewDataBinding.safeUnbox(viewModelHasGivenCoupons != null ? viewModelHasGivenCoupons.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasGivenCouponsGetValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasGivenCoupons.getValue())
                viewModelHasGivenCouponsViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelHasGivenCouponsGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            this.actionButtonsGroup.setVisibility(viewModelShowDetailViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.couponMessageGroup.setVisibility(viewModelHasGivenCouponsViewVISIBLEViewGONE);
        }
        // Listeners are attached only when bit 0x20 is set, which the initial -1 and invalidateAll
        // provide; setting a new view model alone does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.z.setOnClickListener(actionClickListener);
            this.Q.setOnClickListener(backClickListener);
            this.T.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.couponListGroup.setVisibility(viewModelHasMoreCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20 only, yet all four LiveData branches still run,
            // because 0x20 is part of each of their masks.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the starting -1, until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is accepted and passed to setViewModel; any other id returns false
        // and changes nothing.
        if (44 == variableId) {
            setViewModel((MemberShopStatusDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MemberShopStatusDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass re-read all four values from the new model and move the
            // four observers onto its LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Announces id 44, the same id setVariable accepts, before requesting the rebind.
        notifyPropertyChanged(44);
        super.requestRebind();
    }


    public final boolean onChangeLiveData0(LiveData<Boolean> liveData, int fieldId) {
        // Only a field id of 0 sets bit 0x1 (showDetail) and returns true; any other id returns
        // false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveData1(MutableLiveData<Boolean> liveData, int fieldId) {
        // Same rule for loading, which is typed as MutableLiveData here, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveData2(LiveData<Boolean> liveData, int fieldId) {
        // Same rule for hasMoreCount, setting bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveData3(LiveData<Boolean> liveData, int fieldId) {
        // Same rule for hasGivenCoupons, setting bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the slot given to updateLiveDataRegistration (0
        // showDetail, 1 loading, 2 hasMoreCount, 3 hasGivenCoupons); any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData0((LiveData<Boolean>) object
                        , fieldId);
            case 1:
                return onChangeLiveData1((MutableLiveData<Boolean>) object
                        , fieldId);
            case 2:
                return onChangeLiveData2((LiveData<Boolean>) object
                        , fieldId);
            case 3:
                return onChangeLiveData3((LiveData<Boolean>) object
                        , fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        MemberShopStatusDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refresh();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MemberShopStatusDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source 3 (actionClickListener) calls loadNextPage and source 2 (backClickListener) calls
        // loadPreviousPage; other ids, or a null view model, do nothing.
        switch(sourceId) {
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadNextPage();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadPreviousPage();
                }
                break;
            }
        }
    }
}
