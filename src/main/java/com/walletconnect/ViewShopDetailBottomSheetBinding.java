/*
 * Data-binding class for the shop-detail bottom sheet layout. A static table assigns 44 view ids
 * to slots 1 to 44, and mapBindings fills a 45-slot array whose slot 0 is the root FrameLayout.
 * The constructor passes these views to the base class and then marks everything dirty. The layout
 * has no bound variables or observed fields. executeBindings only clears the dirty flag,
 * setVariable accepts any id and onFieldChange reports no change.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.vellera.R;

public class ViewShopDetailBottomSheetBinding extends BaseShopDataBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // Each number is a slot in the bindings array read by the second constructor; changing one
      // requires the matching index in the cast list to change too.
      sViewsWithIds.put(R.id.shop_data_scroll, 1);
      sViewsWithIds.put(R.id.constraintLayout, 2);
      sViewsWithIds.put(R.id.handle, 3);
      sViewsWithIds.put(R.id.tell_layout, 4);
      sViewsWithIds.put(R.id.tell_button_disable, 5);
      sViewsWithIds.put(R.id.website_layout, 6);
      sViewsWithIds.put(R.id.website_button_text, 7);
      sViewsWithIds.put(R.id.website_button_disable, 8);
      sViewsWithIds.put(R.id.want_to_go_layout, 9);
      sViewsWithIds.put(R.id.want_to_go_image, 10);
      sViewsWithIds.put(R.id.want_to_go_text, 11);
      sViewsWithIds.put(R.id.want_to_go_value, 12);
      sViewsWithIds.put(R.id.share_layout, 13);
      sViewsWithIds.put(R.id.share_button_disable, 14);
      sViewsWithIds.put(R.id.nest_const_layout, 15);
      sViewsWithIds.put(R.id.award_icon_label, 16);
      sViewsWithIds.put(R.id.award_icon_recycler_view, 17);
      sViewsWithIds.put(R.id.award_icon_group, 18);
      sViewsWithIds.put(R.id.address_label, 19);
      sViewsWithIds.put(R.id.address_value, 20);
      sViewsWithIds.put(R.id.show_map_app_button, 21);
      sViewsWithIds.put(R.id.business_hours_label, 22);
      sViewsWithIds.put(R.id.business_hours_value, 23);
      sViewsWithIds.put(R.id.regular_holiday_label, 24);
      sViewsWithIds.put(R.id.regular_holiday_value, 25);
      sViewsWithIds.put(R.id.phone_number_label, 26);
      sViewsWithIds.put(R.id.phone_number_value, 27);
      sViewsWithIds.put(R.id.access_label, 28);
      sViewsWithIds.put(R.id.access_value, 29);
      sViewsWithIds.put(R.id.delivery_label, 30);
      sViewsWithIds.put(R.id.delivery_value, 31);
      sViewsWithIds.put(R.id.takeout_label, 32);
      sViewsWithIds.put(R.id.takeout_value, 33);
      sViewsWithIds.put(R.id.modify_shop_info, 34);
      sViewsWithIds.put(R.id.post_review_button, 35);
      sViewsWithIds.put(R.id.might_earn_syc_button, 36);
      sViewsWithIds.put(R.id.shop_repeater, 37);
      sViewsWithIds.put(R.id.shop_no_repeater, 38);
      sViewsWithIds.put(R.id.repeater_icon, 39);
      sViewsWithIds.put(R.id.repeater_name, 40);
      sViewsWithIds.put(R.id.shop_friends, 41);
      sViewsWithIds.put(R.id.shop_repeater_horizontal_scroll_view, 42);
      sViewsWithIds.put(R.id.shop_friends_layout, 43);
      sViewsWithIds.put(R.id.shop_no_friends_review, 44);
   }

   public ViewShopDetailBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 45 slots are the 44 id-mapped views plus the root in slot 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includedLayouts, sViewsWithIds));
   }

   public ViewShopDetailBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor's parameter order, not slot order: the first view
      // passed is bindings[28] (access_label), then bindings[29], bindings[19] and so on. A wrong
      // index fails here with ClassCastException or hands the wrong view to a field.
      super(bindingComponent, root, 0, (AppCompatTextView)bindings[28], (AppCompatTextView)bindings[29], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[20], (Group)bindings[18], (AppCompatTextView)bindings[16], (RecyclerView)bindings[17], (FrameLayout)bindings[0], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[23], (ConstraintLayout)bindings[2], (AppCompatTextView)bindings[30], (AppCompatTextView)bindings[31], (AppCompatImageView)bindings[3], (MaterialButton)bindings[36], (MaterialButton)bindings[34], (ConstraintLayout)bindings[15], (AppCompatTextView)bindings[26], (AppCompatTextView)bindings[27], (MaterialButton)bindings[35], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[25], (CircleImageView)bindings[39], (TextView)bindings[40], (FrameLayout)bindings[14], (LinearLayout)bindings[13], (NestedScrollView)bindings[1], (TextView)bindings[41], (LinearLayout)bindings[43], (TextView)bindings[44], (TextView)bindings[38], (TextView)bindings[37], (HorizontalScrollView)bindings[42], (MaterialButton)bindings[21], (AppCompatTextView)bindings[32], (AppCompatTextView)bindings[33], (FrameLayout)bindings[5], (LinearLayout)bindings[4], (AppCompatImageView)bindings[10], (ConstraintLayout)bindings[9], (TextView)bindings[11], (TextView)bindings[12], (FrameLayout)bindings[8], (TextView)bindings[7], (LinearLayout)bindings[6]);
      // Starts with every bit set; invalidateAll below replaces this with 1 and requests a rebind.
      this.mDirtyFlags = -1L;
      // mRootLayout is inherited; its tag is cleared before setRootTag associates root with this
      // binding.
      this.mRootLayout.setTag((Object)null);
      this.setRootTag(root);
      // After this, hasPendingBindings reports true until executeBindings runs.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      // The lock guards mDirtyFlags against concurrent invalidateAll calls. No view is updated
      // here because nothing is bound.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero flag, including the initial -1 or the 1 set by invalidateAll, counts as
         // pending.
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

      // requestRebind is called outside the lock, after the flag is already set.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No field is observed, so no change is ever reported.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for every id and ignores the value, so callers see every variable as
      // accepted.
      return true;
   }
}
