/*
 * Data binding for a payment top screen: it maps the inflated views and six included button
 * layouts, then binds a SynchroPayViewModel's LiveData values and click actions onto them. Changes
 * arrive through onFieldChange, setViewModel or invalidateAll, and each sets a bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings then takes and clears those bits,
 * recomputes only the values whose masks they touch, applies them to the views and finally runs
 * each included button binding. Clicks on the pay card and note group come back through
 * onBindingClick and go to the view model.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import eightbitlab.com.blurview.BlurView;

import jp.co.vellera.R;
import jp.co.vellera.synchropay.SLCarousel;
import jp.co.vellera.synchropay.SLMotionLayout;
import jp.co.vellera.synchropay.SynchroPayViewModel;

public class SynchroPayTopBinding
  extends ViewDataBinding2
  implements BindingClickListener.ClickListener
{
  /**
   * Room for 33 bound views; the static block records that binding index 1 holds six copies of the
   * button layout, at indexes 6 to 11.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(33);
  /**
   * Maps layout ids to slots 12 to 32 of the bindings array, so mapBindings can place views found
   * by id rather than by binding tag.
   */
  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * Each bit marks one input needing a rebind: 1 shifted by the local field id for ids 0 to 10,
   * 2048 for a new view model and 4096 for a full rebind. It starts at -1, every bit set, until
   * the constructor's invalidateAll replaces it with 4096.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final ConstraintLayout topLayout;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final MaterialCardView payCard;
  @Nullable
  public final View.OnClickListener secondClickListener;
  @Nullable
  public final View.OnClickListener firstClickListener;
  
  static
  {
    INCLUDES.setIncludes(1, new String[] { "view_synchro_pay_top_button", "view_synchro_pay_top_button", "view_synchro_pay_top_button", "view_synchro_pay_top_button", "view_synchro_pay_top_button", "view_synchro_pay_top_button" }, new int[] { 6, 7, 8, 9, 10, 11 }, new int[] { R.layout.view_synchro_pay_top_button, R.layout.view_synchro_pay_top_button, R.layout.view_synchro_pay_top_button, R.layout.view_synchro_pay_top_button, R.layout.view_synchro_pay_top_button, R.layout.view_synchro_pay_top_button });
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.scroll_view, 12);
    VIEWS_WITH_IDS.put(R.id.header_space, 13);
    VIEWS_WITH_IDS.put(R.id.card_background, 14);
    VIEWS_WITH_IDS.put(R.id.left_margin, 15);
    VIEWS_WITH_IDS.put(R.id.center_card_frame, 16);
    VIEWS_WITH_IDS.put(R.id.right_margin, 17);
    VIEWS_WITH_IDS.put(R.id.card_list_motion_layout, 18);
    VIEWS_WITH_IDS.put(R.id.center_card_left_guideline, 19);
    VIEWS_WITH_IDS.put(R.id.center_card_right_guideline, 20);
    VIEWS_WITH_IDS.put(R.id.frame_0, 21);
    VIEWS_WITH_IDS.put(R.id.frame_1, 22);
    VIEWS_WITH_IDS.put(R.id.frame_2, 23);
    VIEWS_WITH_IDS.put(R.id.frame_3, 24);
    VIEWS_WITH_IDS.put(R.id.frame_4, 25);
    VIEWS_WITH_IDS.put(R.id.card_carousel, 26);
    VIEWS_WITH_IDS.put(R.id.note_icon, 27);
    VIEWS_WITH_IDS.put(R.id.note_chevron, 28);
    VIEWS_WITH_IDS.put(R.id.pay_button_icon, 29);
    VIEWS_WITH_IDS.put(R.id.pay_button_text, 30);
    VIEWS_WITH_IDS.put(R.id.blur_view, 31);
    VIEWS_WITH_IDS.put(R.id.header, 32);
  }
  
  /**
   * Inflation entry point: mapBindings walks the view tree and fills a 33-slot array that the
   * other constructor unpacks by index.
   */
  public SynchroPayTopBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 33, INCLUDES, VIEWS_WITH_IDS));
  }
  
  public SynchroPayTopBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 11, (BlurView) bindings[31], (Group) bindings[4], (View) bindings[14], (SLCarousel) bindings[26],
        (SLMotionLayout) bindings[18], (View) bindings[16], (Guideline) bindings[19], (Guideline) bindings[20], (ViewSynchroPayTopButtonBinding) bindings[8],
        (FrameLayout) bindings[21], (FrameLayout) bindings[22], (FrameLayout) bindings[23], (FrameLayout) bindings[24],
        (FrameLayout) bindings[25], (Toolbar) bindings[32], (View) bindings[13], (ViewSynchroPayTopButtonBinding) bindings[11], (ViewSynchroPayTopButtonBinding) bindings[7], (View) bindings[15],
        (MaterialCardView) bindings[2], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[27],
        (AppCompatImageView) bindings[29], (TextView) bindings[30], (View) bindings[17], (ViewSynchroPayTopButtonBinding) bindings[6], (ScrollView) bindings[12],
        (ViewSynchroPayTopButtonBinding) bindings[10], (TextView) bindings[3], (ViewSynchroPayTopButtonBinding) bindings[9]);
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.loadingGroup.setTag(null);
    // Registers each included button binding as a child of this one.
    setContainedBinding(this.creditCardButton);
    setContainedBinding(this.helpButton);
    setContainedBinding(this.historyButton);
    this.topLayout = ((ConstraintLayout)bindings[0]);
    this.topLayout.setTag(null);
    this.bottomLayout = ((ConstraintLayout)bindings[1]);
    this.bottomLayout.setTag(null);
    this.payCard = ((MaterialCardView)bindings[5]);
    this.payCard.setTag(null);
    this.noteGroup.setTag(null);
    setContainedBinding(this.scanButton);
    setContainedBinding(this.restaurantButton);
    this.noteText.setTag(null);
    setContainedBinding(this.ticketButton);
    setRootTag(paramView);
    // Ids 2 and 1 come back as sourceId in onBindingClick; executeBindings attaches these
    // listeners to the pay card and the note group on a full rebind.
    this.secondClickListener = new BindingClickListener(this, 2);
    this.firstClickListener = new BindingClickListener(this, 1);
    // Starts with only the full-rebind bit, so the first pass binds the static content and every
    // value.
    invalidateAll();
  }
  
  // Source id 1 is the note card, source id 2 is the pay card.
  @Override
  public final void onBindingClick(int sourceId, View view)
  {
    // With no view model the click is dropped, and any other id is ignored.
    if (sourceId != 1) {
      if (sourceId == 2) {
        SynchroPayViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.onPayCardClick();
        }
      }
    } else {
      SynchroPayViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
        viewModel.onNoteClick();
      }
    }
  }
  
  @Override
  public void setViewModel(@Nullable SynchroPayViewModel paramSynchroPayViewModel)
  {
    this.mViewModel = paramSynchroPayViewModel;
    // mDirtyFlags is changed after construction only under this object's lock, the same lock
    // executeBindings takes to read and clear it.
    synchronized (this) {
      // Bit 2048 is in every mask executeBindings tests except the full-rebind-only one, so a new
      // view model re-registers all LiveData and refreshes every value and click action.
      this.mDirtyFlags |= 2048L;
    }
    // 44 is the variable id accepted by setVariable, so observers of that property learn of the
    // new view model.
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  
  public final boolean onChangePayButtonState(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    // Property id 0 means the whole included binding changed; only then is the bit set and true
    // returned to ask for a rebind.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 32L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock; a change that lands during this pass sets a new bit and
      // is bound in the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SynchroPayViewModel viewModel = this.mViewModel;
    ClickAction<ActionResult> historyAction;
    boolean scanDisabled;
    int noteVisibility;
    boolean creditCardDisabled;
    boolean historyDisabled;
    int loadingVisibility;
    String statusMessage;
    ClickAction<ActionResult> helpAction;
    ClickAction<ActionResult> scanAction;
    ClickAction<ActionResult> ticketAction;
    float payCardAlpha;
    ClickAction<ActionResult> creditCardAction;
    // 0x1995 covers the full-rebind and view-model bits plus the LiveData bits 1, 4, 16, 128 and
    // 256. Example: only the status message changed, so dirty is 0x10, this block runs, and of the
    // sub-masks below only 0x1810 matches, so the other locals keep defaults that are never
    // applied.
    if ((0x1995L & dirtyFlags) != 0L) {
      long loadingFlags = dirtyFlags & 0x1801L;
      if (loadingFlags != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getLoading();
        } else {
          data = null;
        }
        // Observes the loading LiveData under local id 0, so its changes reach onFieldChange as
        // case 0 and set bit 1.
        updateLiveDataRegistration(0, data);
        // safeUnbox turns a missing value into false, so no view model or no value hides the
        // loading group (8 is View.GONE, 0 is View.VISIBLE).
        boolean loading = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        if (loadingFlags != 0L) {
          dirtyFlags |= loading ? 262144L : 131072L;
        }
        if (!loading) {
          loadingVisibility = 8;
        } else {
          loadingVisibility = 0;
        }
      } else {
        loadingVisibility = 0;
      }
      // Click actions depend only on which view model is set, so they are fetched on a full rebind
      // or a view model change; with no view model every action is null.
      if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
        historyAction = viewModel.getHistoryClickAction();
        helpAction = viewModel.getHelpClickAction();
        scanAction = viewModel.getScanClickAction();
        creditCardAction = viewModel.getCreditCardsClickAction();
        ticketAction = viewModel.getTicketClickAction();
      } else {
        historyAction = null;
        helpAction = null;
        scanAction = null;
        creditCardAction = null;
        ticketAction = null;
      }
      long usableStatusFlags = dirtyFlags & 0x1804L;
      if (usableStatusFlags != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getUsableStatus();
        } else {
          data = null;
        }
        // Registered as local id 2, whose changes set bit 4 in onFieldChange.
        updateLiveDataRegistration(2, data);
        // Scan counts as disabled only when there is no value at all; any Boolean, false included,
        // enables it. Example: a null value gives scanDisabled true and pay card alpha 0.2, while
        // false gives alpha 1.0.
        if ((data != null ? (Boolean) data.getValue() : null) == null) {
          scanDisabled = true;
        } else {
          scanDisabled = false;
        }
        if (usableStatusFlags != 0L) {
          dirtyFlags |= scanDisabled ? 16384L : 8192L;
        }
        payCardAlpha = scanDisabled ? 0.2F : 1.0F;
      } else {
        scanDisabled = false;
        payCardAlpha = 0.0F;
      }
      long statusMessageFlags = dirtyFlags & 0x1810L;
      if (statusMessageFlags != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getStatusMessage();
        } else {
          data = null;
        }
        updateLiveDataRegistration(4, data);
        if (data != null) {
          statusMessage = (String) data.getValue();
        } else {
          statusMessage = null;
        }
        // The note group shows whenever a message exists, an empty string included; only null
        // hides it.
        boolean noMessage = statusMessage == null;
        if (statusMessageFlags != 0L) {
          dirtyFlags |= noMessage ? 65536L : 32768L;
        }
        if (noMessage) {
          noteVisibility = 8;
        } else {
          noteVisibility = 0;
        }
      } else {
        statusMessage = null;
        noteVisibility = 0;
      }
      if ((dirtyFlags & 0x1880L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getUsable();
        } else {
          data = null;
        }
        // Local id 7, bit 128; as with scan, the credit card button is disabled only when the
        // value is null.
        updateLiveDataRegistration(7, data);
        if ((data != null ? (Boolean) data.getValue() : null) == null) {
          creditCardDisabled = true;
        } else {
          creditCardDisabled = false;
        }
      } else {
        creditCardDisabled = false;
      }
      if ((dirtyFlags & 0x1900L) != 0L) {
        LiveData<Boolean> data;
        if (viewModel != null) {
          data = viewModel.getLoggedIn();
        } else {
          data = null;
        }
        updateLiveDataRegistration(8, data);
        // A null or false logged-in value disables the history button; registration id 8 maps to
        // bit 256.
        historyDisabled = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
      } else {
        historyDisabled = false;
      }
    } else {
      // None of the view-model inputs changed, so these defaults are never applied: each apply
      // step below tests a mask that falls inside 0x1995.
      creditCardAction = null;
      helpAction = null;
      historyAction = null;
      scanAction = null;
      ticketAction = null;
      statusMessage = null;
      loadingVisibility = 0;
      payCardAlpha = 0.0F;
      noteVisibility = 0;
      scanDisabled = false;
      creditCardDisabled = false;
      historyDisabled = false;
    }
    if ((dirtyFlags & 0x1801L) != 0L) {
      this.loadingGroup.setVisibility(loadingVisibility);
    }
    // 0x1000 is set only by invalidateAll(), so the static button contents are bound once per full rebind.
    if ((0x1000L & dirtyFlags) != 0L) {
      this.creditCardButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_credit_card));
      this.creditCardButton.setTitle(getRoot().getContext().getString(R.string.credit_card_add));
      this.creditCardButton.setTextColor(getRoot().getContext().getColor(R.color.gray));
      this.helpButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_help));
      this.helpButton.setTitle(getRoot().getContext().getString(R.string.faq_help));
      this.helpButton.setTextColor(getRoot().getContext().getColor(R.color.gray));
      this.historyButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_history));
      this.historyButton.setTitle(getRoot().getContext().getString(R.string.payment_history));
      this.historyButton.setTextColor(getRoot().getContext().getColor(R.color.gray));
      // Listeners are attached only here, once per full rebind, since they never change.
      this.payCard.setOnClickListener(this.secondClickListener);
      this.noteGroup.setOnClickListener(this.firstClickListener);
      this.scanButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_scan));
      this.scanButton.setTitle(getRoot().getContext().getString(R.string.scan_payment));
      this.scanButton.setTextColor(getRoot().getContext().getColor(R.color.gray));
      this.restaurantButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_shop));
      this.restaurantButton.setTitle(getRoot().getContext().getString(R.string.synchro_pay_restaurants));
      // The restaurant button alone gets the disabled text color, and it is given no click action
      // below.
      this.restaurantButton.setTextColor(getRoot().getContext().getColor(R.color.synchroPayTopButtonTextDisabled));
      this.ticketButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_synchro_pay_top_ticket));
      this.ticketButton.setTitle(getRoot().getContext().getString(R.string.wallet_ticket));
      this.ticketButton.setTextColor(getRoot().getContext().getColor(R.color.gray));
    }
    if ((0x1880L & dirtyFlags) != 0L) {
      this.creditCardButton.setDisabled(creditCardDisabled);
    }
    if ((dirtyFlags & 0x1800L) != 0L)
    {
      this.creditCardButton.setOnClickAction(creditCardAction);
      this.helpButton.setOnClickAction(helpAction);
      this.historyButton.setOnClickAction(historyAction);
      this.scanButton.setOnClickAction(scanAction);
      this.ticketButton.setOnClickAction(ticketAction);
    }
    if ((0x1900L & dirtyFlags) != 0L) {
      this.historyButton.setDisabled(historyDisabled);
    }
    if ((0x1804L & dirtyFlags) != 0L)
    {
      // setAlpha needs API 11, hence the build level check.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.payCard.setAlpha(payCardAlpha);
      }
      this.scanButton.setDisabled(scanDisabled);
    }
    if ((0x1810L & dirtyFlags) != 0L)
    {
      this.noteGroup.setVisibility(noteVisibility);
      TextViewBindingAdapter.setText(this.noteText, statusMessage);
    }
    // Included buttons run their own pending bindings last, after this pass has set their icons,
    // titles, disabled state and actions.
    ViewDataBinding.executeBindingsOn(this.scanButton);
    ViewDataBinding.executeBindingsOn(this.historyButton);
    ViewDataBinding.executeBindingsOn(this.creditCardButton);
    ViewDataBinding.executeBindingsOn(this.ticketButton);
    ViewDataBinding.executeBindingsOn(this.restaurantButton);
    ViewDataBinding.executeBindingsOn(this.helpButton);
  }
  
  public final boolean onChangeHelpButton(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeCreditButton(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 64L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeTicketButton(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 512L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Work is pending if this binding has any dirty bit or any included button still has pending
    // bindings.
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.scanButton.hasPendingBindings()) {
      return true;
    }
    if (this.historyButton.hasPendingBindings()) {
      return true;
    }
    if (this.creditCardButton.hasPendingBindings()) {
      return true;
    }
    if (this.ticketButton.hasPendingBindings()) {
      return true;
    }
    if (this.restaurantButton.hasPendingBindings()) {
      return true;
    }
    if (this.helpButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public final boolean onChangeRestaurantButton(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1024L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      // Assigned rather than ORed: the full-rebind bit is in every mask, so other pending bits add
      // nothing.
      this.mDirtyFlags = 4096L;
    }
    // Children are invalidated too, so they redo everything in the executeBindingsOn calls at the
    // end of the next pass.
    this.scanButton.invalidateAll();
    this.historyButton.invalidateAll();
    this.creditCardButton.invalidateAll();
    this.ticketButton.invalidateAll();
    this.restaurantButton.invalidateAll();
    this.helpButton.invalidateAll();
    requestRebind();
  }
  
  public final boolean onChangeHelpState(ViewSynchroPayTopButtonBinding binding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Reached for local id 2, the usable-status LiveData, so bit 4 feeds the scan button state and
   * the pay card alpha.
   */
  public final boolean onChangeLoadingFlag(MediatorLiveData<Boolean> paramMediatorLiveData, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Case 0, the loading LiveData; bit 1 affects only the loading group's visibility.
   */
  public final boolean onChangeIsLoading(MutableLiveData<Boolean> paramMutableLiveData, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Case 7, the usable LiveData; bit 128 drives the credit card button's disabled state.
   */
  public final boolean onChangeEnabled(MediatorLiveData<Boolean> paramMediatorLiveData, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 128L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Case 8, the logged-in LiveData; bit 256 drives the history button's disabled state.
   */
  public final boolean onChangeShowNote(LiveData<Boolean> paramLiveData, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 256L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Case 4, the status message; bit 16 updates the note group's visibility and text.
   */
  public final boolean onChangeNoteText(MediatorLiveData<String> paramMediatorLiveData, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // The first argument is the local id given at registration, and each case sets 1 shifted by
    // that id, from 1 for case 0 up to 1024 for case 10. Example: a new status message arrives as
    // case 4 with property 0 and sets bit 16. Unknown ids return false and ask for nothing.
    switch (paramInt1)
    {
    case 0: 
      return onChangeIsLoading((MutableLiveData)paramObject, paramInt2);
    case 1: 
      // Cases 1, 3, 5, 6, 9 and 10 name included buttons; their bits are in none of the masks
      // executeBindings tests, so they only mark work as pending.
      return onChangeHelpState((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    case 2: 
      return onChangeLoadingFlag((MediatorLiveData)paramObject, paramInt2);
    case 3: 
      return onChangeHelpButton((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    case 4: 
      return onChangeNoteText((MediatorLiveData)paramObject, paramInt2);
    case 5: 
      return onChangePayButtonState((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    case 6: 
      return onChangeCreditButton((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    case 7: 
      return onChangeEnabled((MediatorLiveData)paramObject, paramInt2);
    case 8: 
      return onChangeShowNote((LiveData)paramObject, paramInt2);
    case 9: 
      return onChangeTicketButton((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    case 10: 
      return onChangeRestaurantButton((ViewSynchroPayTopButtonBinding)paramObject, paramInt2);
    default: 
      return false;
    }
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner)
  {
    // Children get the same owner, so their LiveData observers follow the same lifecycle as this
    // binding's.
    super.setLifecycleOwner(paramLifecycleOwner);
    this.scanButton.setLifecycleOwner(paramLifecycleOwner);
    this.historyButton.setLifecycleOwner(paramLifecycleOwner);
    this.creditCardButton.setLifecycleOwner(paramLifecycleOwner);
    this.ticketButton.setLifecycleOwner(paramLifecycleOwner);
    this.restaurantButton.setLifecycleOwner(paramLifecycleOwner);
    this.helpButton.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool = true;
    // Only variable 44, the view model, is accepted; any other id returns false so the caller
    // knows it was not handled.
    if (44 == paramInt) {
      setViewModel((SynchroPayViewModel)paramObject);
    } else {
      bool = false;
    }
    return bool;
  }
}
