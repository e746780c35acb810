/*
 * Binds the point expiry activity layout: the root view is scanned once into a 33-slot array whose
 * slots 1–32 hold the views listed in sViewsWithIds, and those views are passed to the base class
 * as fields. No binding expressions are evaluated, and the view model is stored but not read here,
 * so executeBindings only clears the dirty flags. The public constructor maps the views, then the
 * array constructor tags the root and calls invalidateAll, which requests a rebind.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

public class ActivityPointExpiryBinding extends ViewDataBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers are indices into the array from mapBindings. Slot 0 is left for the root, which
    // the array constructor casts to ConstraintLayout, so the highest slot here, 32, fixes the
    // array size of 33.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.expiry_section_header, 2);
    sViewsWithIds.put(R.id.expiry_section_header_bottom_separator, 3);
    sViewsWithIds.put(R.id.points_expiration_date_section_background, 4);
    sViewsWithIds.put(R.id.dot1, 5);
    sViewsWithIds.put(R.id.points_expiration_date_description_1, 6);
    sViewsWithIds.put(R.id.dot2, 7);
    sViewsWithIds.put(R.id.points_expiration_date_description_2, 8);
    sViewsWithIds.put(R.id.dot3, 9);
    sViewsWithIds.put(R.id.points_expiration_date_description_3, 10);
    sViewsWithIds.put(R.id.points_expiration_date_note, 11);
    sViewsWithIds.put(R.id.points_expiration_date_bottom_space, 12);
    sViewsWithIds.put(R.id.how_points_calculated_section_header, 13);
    sViewsWithIds.put(R.id.how_points_calculated_section_header_bottom_separator, 14);
    sViewsWithIds.put(R.id.how_points_calculated_section_background, 15);
    sViewsWithIds.put(R.id.how_points_calculated_sub_title, 16);
    sViewsWithIds.put(R.id.how_points_calculated_sub_title_bottom_separator, 17);
    sViewsWithIds.put(R.id.how_points_calculated_description, 18);
    sViewsWithIds.put(R.id.how_points_calculated_bottom_space, 19);
    sViewsWithIds.put(R.id.distribution_timing_section_header, 20);
    sViewsWithIds.put(R.id.distribution_timing_section_header_bottom_separator, 21);
    sViewsWithIds.put(R.id.distribution_timing_section_background, 22);
    sViewsWithIds.put(R.id.distribution_timing_dot1, 23);
    sViewsWithIds.put(R.id.distribution_timing_description_1, 24);
    sViewsWithIds.put(R.id.distribution_timing_dot2, 25);
    sViewsWithIds.put(R.id.distribution_timing_description_2, 26);
    sViewsWithIds.put(R.id.distribution_timing_dot3, 27);
    sViewsWithIds.put(R.id.distribution_timing_description_3, 28);
    sViewsWithIds.put(R.id.distribution_timing_dot4, 29);
    sViewsWithIds.put(R.id.distribution_timing_description_4, 30);
    sViewsWithIds.put(R.id.distribution_timing_bottom_space, 31);
    sViewsWithIds.put(R.id.bottom_space, 32);
  }

  // Stale state flags for the bound properties.
  public long mDirtyFlags = -1L;

  public ActivityPointExpiryBinding(@Nullable final DataBindingComponent bindingComponent,
                                    @NonNull final View root
                                    ) {
    // 33 must stay one more than the largest slot in sViewsWithIds, or reading bindings[32] in the
    // array constructor goes out of bounds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds ));
  }

  /**
   * Runs any pending bindings and updates the expressions accordingly.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing to zero is all the work, since no view reads the model; after this
      // hasPendingBindings returns false until invalidateAll sets a flag again.
      mDirtyFlags = 0;
    }
  }

  /**
   * @param viewModel The point lookup table view model.
   */
  @Override
  public void setViewModel(
      @Nullable final PointLookupTable viewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The initial value of -1 makes this true before the first executeBindings run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks all the binding expressions dirty and so that next {@link #executePendingBindings()}
   * call will force them to execute.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any earlier flags with bit 0x2 alone, which is nonzero, so a pending binding is
      // reported until executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId,
                                  final Object object,
                                  final int fieldId) {
    // Returning false means a field change never marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(final int variableId,
                             @Nullable final Object variable) {
    boolean variableSet;
    // Only variable id 44 is accepted, and a null value for it still counts as set; any other id
    // leaves the binding unchanged and returns false.
    if (44 == variableId) {
      setViewModel((PointLookupTable) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public ActivityPointExpiryBinding(final DataBindingComponent bindingComponent,
                                    final View root, final Object[] bindings) {
    // Argument order must match the base constructor's view parameters, and each cast assumes the
    // view in that slot has that type, else a ClassCastException is thrown here; a null slot
    // passes the cast unchanged.
    super(bindingComponent, root,
        0,
        (View) bindings[32],
        (ConstraintLayout) bindings[0],
        (View) bindings[31],
        (TextView) bindings[24],
        (TextView) bindings[26],
        (TextView) bindings[28],
        (TextView) bindings[30],
        (View) bindings[23],
        (View) bindings[25],
        (View) bindings[27],
        (View) bindings[29],
        (FrameLayout) bindings[22],
        (TextView) bindings[20],
        (View) bindings[21],
        (View) bindings[5],
        (View) bindings[7],
        (View) bindings[9],
        (TextView) bindings[2],
        (View) bindings[3],
        (Toolbar) bindings[1],
        (View) bindings[19],
        (TextView) bindings[18],
        (FrameLayout) bindings[15],
        (TextView) bindings[13],
        (View) bindings[14],
        (TextView) bindings[16],
        (View) bindings[17],
        (View) bindings[12],
        (TextView) bindings[6],
        (TextView) bindings[8],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (FrameLayout) bindings[4]
        );
    // Clears the tag on the root layout before setRootTag tags root.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Called last so every view field is assigned before a rebind is requested.
    invalidateAll();
  }
}
