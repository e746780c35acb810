/*
 * Turns a point-expiry view model into text on eight text views. Setting the view model, or a
 * change in any of its seven LiveData, only raises a bit in mDirtyFlags and asks for a rebind. The
 * later executeBindings pass reads the flags and re-registers observers on whatever LiveData the
 * current view model returns. It then rewrites only the views whose bits are set, formatting
 * counts through pointText and using the expiry pair for both a dated label and an amount.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.util.Date;

import jp.co.vellera.R;

/**
 * Binds the point expiry screen: each LiveData of the view model fills one text view, as
 * "1,234 points"; a null value clears it.
 */
public class oa extends na {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression get fixed slots: the toolbar at 9 and the swipe-refresh
     * layout at 10, after the root at 0 and the eight bound text views at 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.point_expiry_swipe_refresh, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    // Flags: 0x1-0x40 the seven LiveData fields, 0x80 view model, 0x100 first full bind.
    private long mDirtyFlags = -1L;

    public oa(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the highest index used, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private oa(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, one per LiveData registered in executeBindings; the views are
        // cast positionally, so slot order must match the superclass parameters.
        super(bindingComponent, root, 7
            , (Toolbar) bindings[9]
            , (SwipeRefreshLayout) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totalPoint.setTag(null);
        this.reviewPoint.setTag(null);
        this.noExpiryReviewPoint.setTag(null);
        this.cashbackPoint.setTag(null);
        this.noExpiryCashbackPoint.setTag(null);
        this.limitedTimePoint.setTag(null);
        this.pointsThatWillExpireLabel.setTag(null);
        this.pointsThatWillExpire.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough because 0x100 is in every mask, so the next
            // pass rewrites all views; it also replaces the initial -1 before any pass runs.
            mDirtyFlags = 0x100L;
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
        if (44 == variableId) {
            d((p64) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable p64 viewModel) {
        d(viewModel);
    }

    @Override
    public void d(@Nullable p64 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Only the view-model bit is raised, but 0x80 sits in every mask, so a new view model
            // rewrites all eight views on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the observed LiveData itself changed, and localFieldId is its
        // registration slot, so slot 3 (next) sets bit 0x8; anything else returns false and
        // schedules nothing.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    private String pointText(@Nullable Integer points) {
        // This check must come first: getQuantityString takes an int, so unboxing a null count
        // would throw.
        if (points == null) {
            return null;
        }
        // %,d groups digits by the default locale, and the plural form is chosen from the same
        // count, so 1 and 2 can get different words.
        return String.format("%,d", points) + " "
                + getRoot().getResources().getQuantityString(R.plurals.common_point_plural, points);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a change arriving while views are written
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        p64 viewModel = mViewModel;
        LiveData<Integer> available = null;
        LiveData<Integer> total = null;
        LiveData<Integer> nextNext = null;
        LiveData<Integer> next = null;
        LiveData<Integer> thisMonth = null;
        LiveData<Integer> limited = null;
        LiveData<kotlin.Pair<Integer, Date>> expireInfo = null;
        // With no view model all seven locals stay null, so the registrations below drop earlier
        // observers and every view is cleared.
        if (viewModel != null) {
            available = viewModel.getAvailablePoints();
            total = viewModel.getTotalPointsToBeExpired();
            nextNext = viewModel.getPointsToBeExpiredAtNextNextExpiry();
            next = viewModel.getPointsToBeExpiredAtNextExpiry();
            thisMonth = viewModel.getPointsExpiredThisMonth();
            limited = viewModel.getLimitedTimePoints();
            expireInfo = viewModel.getExpireInfo();
        }
        // Registration runs on every pass regardless of flags, keeping slot n tied to bit 1<<n.
        updateLiveDataRegistration(0, available);
        updateLiveDataRegistration(1, total);
        updateLiveDataRegistration(2, nextNext);
        updateLiveDataRegistration(3, next);
        updateLiveDataRegistration(4, thisMonth);
        updateLiveDataRegistration(5, limited);
        updateLiveDataRegistration(6, expireInfo);
        // Each mask is 0x100 | 0x80 plus one LiveData bit; 0x181 adds 0x1, so available points go
        // into totalPoint only on first bind, a new view model or a change in them.
        if ((dirtyFlags & 0x181L) != 0) {
            this.totalPoint.setText(pointText(available != null ? available.getValue() : null));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.reviewPoint.setText(pointText(total != null ? total.getValue() : null));
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.noExpiryReviewPoint.setText(pointText(nextNext != null ? nextNext.getValue() : null));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.cashbackPoint.setText(pointText(next != null ? next.getValue() : null));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.noExpiryCashbackPoint.setText(pointText(thisMonth != null ? thisMonth.getValue() : null));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.limitedTimePoint.setText(pointText(limited != null ? limited.getValue() : null));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            kotlin.Pair<Integer, Date> info = expireInfo != null ? expireInfo.getValue() : null;
            if (info != null) {
                // The pair's Date is formatted in the default locale's medium style and inserted
                // into the label resource, while its count goes through pointText.
                String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(info.getSecond());
                this.pointsThatWillExpireLabel.setText(String.format(getRoot().getResources().getString(R.string.points_that_will_expire_label), date));
                this.pointsThatWillExpire.setText(pointText(info.getFirst()));
            } else {
                this.pointsThatWillExpireLabel.setText(null);
                this.pointsThatWillExpire.setText(null);
            }
        }
    }
}
