/*
 * Binds one recommended feed entry to its row layout: an image loaded through
 * BindingAdapters.loadImage and two text views for the entry's display area and name. Setting the
 * recommendList variable, directly or through setVariable, and calling invalidateAll each mark
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * pushes the entry's fields to the views. Nothing inside the entry is observed, so changes to it
 * show only after the variable is set again or everything is invalidated.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.appApi.FeedApi;

public class FeedRecommendItemBinding extends FeedRecommendItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 4 of the bindings array is the view found by this id, which the second constructor
        // casts and hands to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 4);
    }

    /**
     * Bit 0x1 marks a new recommendList and bit 0x2 a full invalidation; any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags;

    public FeedRecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, indices 0 to 4, which the second constructor casts to the
        // row's views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeedRecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root, 0, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[3], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2], (View) bindings[4]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows it to
        // 0x2.
        mDirtyFlags = -1L;
        mboundView1.setTag(null);
        mboundView3.setTag(null);
        mboundView4.setTag(null);
        mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are bound once even before recommendList is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x2 lies inside the 0x3 mask in executeBindings,
            // so all three views are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23, the id setRecommendList announces, is accepted; any other id
        // returns false.
        if (23 == variableId) {
            setRecommendList((FeedApi.FeedRecommendListData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecommendList(@Nullable FeedApi.FeedRecommendListData RecommendList) {
        this.recommendList = RecommendList;
        synchronized (this) {
            // The lock guards mDirtyFlags against executeBindings, which reads and clears it under
            // the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter running during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recommendListGetImage = null;
        String recommendListGetName = null;
        String recommendListGetDisplayArea = null;
        FeedApi.FeedRecommendListData recommendList = this.recommendList;

        // With a null recommendList the three strings stay null and are still passed to the views
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

            if (recommendList != null) {
                // read recommendList.getImage()
                recommendListGetImage = recommendList.getImage();
                // read recommendList.getName()
                recommendListGetName = recommendList.getName();
                // read recommendList.getDisplayArea()
                recommendListGetDisplayArea = recommendList.getDisplayArea();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.mboundView1, recommendListGetImage);
            TextViewBindingAdapter.setText(this.mboundView3, recommendListGetDisplayArea);
            TextViewBindingAdapter.setText(this.mboundView5, recommendListGetName);
        }
    }
}
