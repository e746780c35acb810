/*
 * Data binding for a card carousel item whose only variable, usePoints, controls how a use-points
 * switch looks. Views reach the base class as an array that mapBindings fills from the id table
 * and the layout's binding tags. The setter and invalidateAll record work in mDirtyFlags under the
 * object's lock and ask for a rebind. executeBindings later takes and clears those flags and
 * writes the switch's background, text, text color and alpha in one pass.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.vellera.R;

public class ItemSynchroPayCardCarouselCpmCardBinding extends PointsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each layout view id maps to its slot in the bindings array; slots 0 to 2 are not listed
        // because mapBindings fills them from the root and the layout's binding tags.
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.synchro_pay_logo, 4);
        sViewsWithIds.put(R.id.barcode_placeholder, 5);
        sViewsWithIds.put(R.id.barcode_image, 6);
        sViewsWithIds.put(R.id.qr_code_placeholder, 7);
        sViewsWithIds.put(R.id.qr_code_image, 8);
        sViewsWithIds.put(R.id.points_label, 9);
        sViewsWithIds.put(R.id.points_linear_layout, 10);
        sViewsWithIds.put(R.id.points_icon, 11);
        sViewsWithIds.put(R.id.points_text, 12);
        sViewsWithIds.put(R.id.use_points_label, 13);
        sViewsWithIds.put(R.id.use_points_switch_handle, 14);
        sViewsWithIds.put(R.id.points_group, 15);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ItemSynchroPayCardCarouselCpmCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index 0 to 15 that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ItemSynchroPayCardCarouselCpmCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so no change listener is registered and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (Group) bindings[15]
                , (AppCompatImageView) bindings[11]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[12]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[13]
                , (View) bindings[1]
                , (View) bindings[14]
                , (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the tags on the root and the two bound views removes the binding tags that
        // mapBindings read; setRootTag then ties root to this binding.
        this.rootLayout.setTag(null);
        this.usePointsSwitchBackground.setTag(null);
        this.usePointsSwitchText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the switch shows the off state of a null usePoints before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x2 is the all-views flag and 0x1 the usePoints
            // flag, and either one makes executeBindings rebuild the switch.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1, so the binding already counts as pending before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is known; any other id returns false and changes nothing. The cast
        // throws ClassCastException if the value is neither a Boolean nor null.
        if (22 == variableId) {
            setUsePoints((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUsePoints(@Nullable java.lang.Boolean UsePoints) {
        this.usePoints = UsePoints;
        synchronized (this) {
            // The value is stored before flag 0x1 is set under the lock, so executeBindings sees
            // both together; listeners of id 22 are then notified.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh flags and triggers another rebind, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean usePoints = this.usePoints;
        float switchTextAlpha = 0f;
        int switchTextColor = 0;
        Drawable switchBackground = null;
        java.lang.String stringValue = null;

        // 0x3 covers both the usePoints flag and the all-views flag.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                boolean usePointsBooleanFalse = false;
                // safeUnbox turns a null usePoints into false, so null shows the off state.
                usePointsBooleanFalse = ViewDataBinding.safeUnbox(usePoints);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (usePointsBooleanFalse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // Example: usePoints TRUE gives the on background, alpha 1.0, the common_on string
                // and colorPrimary. FALSE or null gives the plain background, alpha 0.2,
                // common_off and black.
                switchBackground = AppCompatResources.getDrawable(usePointsSwitchBackground.getContext(), usePointsBooleanFalse ? R.drawable.background_synchro_pay_cpm_card_use_point_switch_background_on : R.drawable.background_synchro_pay_cpm_card_use_point_switch_background);
                switchTextAlpha = usePointsBooleanFalse ? 1.0f : 0.2f;
                stringValue = usePointsSwitchText.getResources().getString(usePointsBooleanFalse ? R.string.common_on : R.string.common_off);
                switchTextColor = ViewDataBinding.getColorFromResource(usePointsSwitchText, usePointsBooleanFalse ? R.color.colorPrimary : R.color.black);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.usePointsSwitchBackground, switchBackground);
            TextViewBindingAdapter.setText(this.usePointsSwitchText, stringValue);
            this.usePointsSwitchText.setTextColor(switchTextColor);
            // View.setAlpha exists from API level 11, so builds below that keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.usePointsSwitchText.setAlpha(switchTextAlpha);
            }
        }
    }
}
