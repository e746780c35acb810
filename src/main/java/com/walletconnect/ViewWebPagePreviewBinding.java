/*
 * Data-binding class for a web page preview layout, following the same pattern as the shop-detail
 * binding. It maps five view ids to slots 1 to 5, with the ConstraintLayout root in slot 0. It
 * keeps that root in its own field. With no bound variables, the dirty flag is the only state it
 * tracks.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.vellera.R;

public class ViewWebPagePreviewBinding extends WebPagePreviewBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final ConstraintLayout mRootLayout;

   static {
      sViewsWithIds.put(R.id.bar, 1);
      // The title id comes from the androidx.media R class, unlike the others from the app's R.
      sViewsWithIds.put(androidx.media.R.id.title, 2);
      sViewsWithIds.put(R.id.description, 3);
      sViewsWithIds.put(R.id.image_card, 4);
      sViewsWithIds.put(R.id.image, 5);
   }

   public ViewWebPagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 slots are the five id-mapped views plus the root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
   }

   public ViewWebPagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the base constructor: bar, description, image, image card, then
      // title, which is why slot 2 appears last.
      super(bindingComponent, root, 0, (View)bindings[1], (TextView)bindings[3], (AppCompatImageView)bindings[5], (CardView)bindings[4], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      // Slot 0 holds the root, which must be a ConstraintLayout or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.mRootLayout = rootLayout;
      rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Nonzero means invalidateAll ran since the last executeBindings.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
