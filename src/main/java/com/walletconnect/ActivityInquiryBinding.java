/*
 * Connects an inquiry form's subject and body EditText fields to the String LiveData of an
 * InquiryViewModel, in both directions. Each change is recorded as a bit in dirtyFlags: 1 for the
 * subject LiveData, 2 for the body LiveData, 4 for a new view model and 8 for a full invalidation.
 * setViewModel, the LiveData callbacks and invalidateAll set these bits, and executeBindings later
 * takes and clears them and updates only the affected views. Typing runs the inverse listeners,
 * which write the text back into the view model's LiveData, and that write marks its bit for the
 * next pass.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;

public class ActivityInquiryBinding extends InquiryBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Built in the constructor, but attached as text watchers only in a binding pass where bit 8
     * is set.
     */
    public InverseBindingListener bodyTextAttrChanged;
    public InverseBindingListener subjectTextAttrChanged;
    /**
     * executeBindings tests combined masks: 13 = 1|4|8 selects subject work, 14 = 2|4|8 selects
     * body work, and 15 is any of them.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 3);
        sparseIntArray.put(R.id.inquiry_text_bottom_separator, 4);
        sparseIntArray.put(R.id.add_photo_scroll_view, 5);
        sparseIntArray.put(R.id.add_photo_scroll_layout, 6);
    }

    public ActivityInquiryBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 7 is the size of the bindings array: the highest slot, 6, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable InquiryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Reports the change under id 44, the same id that setVariable routes to this method.
        notifyPropertyChanged(44);
        // Schedules a binding pass; when it runs with bit 4 set, it rereads both LiveData from the
        // new view model.
        super.requestRebind();
    }

    public final boolean onSubjectChanged(MutableLiveData<String> liveData, int fieldId) {
        // Only field id 0 marks the subject dirty; any other id is ignored with false. Returning
        // true tells the caller that a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        String stringValue;
        String bodyValue;
        long flags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change that arrives while views are
            // updating sets fresh bits for another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InquiryViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 4, so both texts are reread and set but the
        // watchers are left alone (8 & 4 = 0); after a subject LiveData change the flags are 1, so
        // only the subject is reread.
        if ((15 & flags) != 0) {
            if ((13 & flags) != 0) {
                MutableLiveData<String> subjectLiveData = viewModel != null ? viewModel.getSubject() : null;
                // Points observer slot 0 at the current subject LiveData, so after a view model
                // swap the old LiveData is no longer observed; onFieldChange routes slot 0 to
                // onSubjectChanged.
                updateLiveDataRegistration(0, subjectLiveData);
                stringValue = subjectLiveData != null ? subjectLiveData.getValue() : null;
            } else {
                stringValue = null;
            }

            if ((14 & flags) != 0) {
                MutableLiveData<String> bodyLiveData = viewModel != null ? viewModel.getBody() : null;
                updateLiveDataRegistration(1, bodyLiveData);
                bodyValue = bodyLiveData != null ? bodyLiveData.getValue() : null;
            } else {
                bodyValue = null;
            }
        } else {
            bodyValue = null;
            stringValue = null;
        }

        // The adapter's setText leaves the view alone when the text already matches, which ends
        // the round trip from typing to LiveData and back to setText.
        if ((14 & flags) != 0) {
            TextViewBindingAdapter.setText(this.bodyEditText, bodyValue);
        }

        // Bit 8 is set only by invalidateAll, and the constructor calls it, so the watchers are
        // attached on the first pass and kept afterwards.
        if ((8 & flags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.bodyEditText, null, null, null, this.bodyTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.subjectEditText, null, null, null, this.subjectTextAttrChanged);
        }

        if ((13 & flags) != 0) {
            TextViewBindingAdapter.setText(this.subjectEditText, stringValue);
        }
    }

    public final boolean onBodyChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 falls inside every mask that executeBindings tests,
            // so this bit alone triggers all updates, including watcher setup.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the subject LiveData and 1 is the body LiveData, matching the slots
        // passed to updateLiveDataRegistration; other slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onBodyChanged((MutableLiveData<String>) observable, fieldId);
        }
        return onSubjectChanged((MutableLiveData<String>) observable, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only id 44 is bound on this layout, and other ids return false so the caller knows the
        // variable is not here. A value of the wrong type fails the cast with ClassCastException.
        if (44 == variableId) {
            setViewModel((InquiryViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public ActivityInquiryBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2, (LinearLayout) bindings[6], (HorizontalScrollView) bindings[5],
                (Toolbar) bindings[3], (EditText) bindings[2], (View) bindings[4], (EditText) bindings[1]);
        this.bodyTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the typed body text into the view model's LiveData; with no view model or
                // no LiveData, the text stays only in the view.
                String textValue = TextViewBindingAdapter.getTextString(ActivityInquiryBinding.this.bodyEditText);
                InquiryViewModel viewModel = ActivityInquiryBinding.this.viewModel;

                if (viewModel != null) {
                    MutableLiveData<String> bodyLiveData = viewModel.getBody();
                    boolean b = true;

                    if (bodyLiveData == null) {
                        b = false;
                    }

                    if (b) {
                        bodyLiveData.setValue(textValue);
                    }
                }
            }
        };

        this.subjectTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same as the body listener, but for the subject field and its LiveData.
                String textValue = TextViewBindingAdapter.getTextString(ActivityInquiryBinding.this.subjectEditText);
                InquiryViewModel viewModel = ActivityInquiryBinding.this.viewModel;

                if (viewModel != null) {
                    MutableLiveData<String> subjectLiveData = viewModel.getSubject();
                    boolean b = true;

                    if (subjectLiveData == null) {
                        b = false;
                    }

                    if (b) {
                        subjectLiveData.setValue(textValue);
                    }
                }
            }
        };

        // Every bit is set while the listeners are installed; invalidateAll below then sets the
        // pending state to 8 and schedules the first pass.
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these bound views.
        this.bodyEditText.setTag(null);
        this.subjectEditText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Tags the root view so this binding can be found again from it.
        setRootTag(view);
        invalidateAll();
    }
}
