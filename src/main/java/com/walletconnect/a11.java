/*
 * Binds a SystemPopupEntity to a popup layout's image, title, text and button views. setPopup
 * stores the entity, sets dirty bit 1 and requests a rebind. executeBindings later takes and
 * clears the flags under the object lock and copies the entity's fields into the views.
 * invalidateAll sets bit 2 so that the first pass also runs. setVariable ignores the variable id
 * and accepts any value that is null or a SystemPopupEntity.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;
import jp.co.vellera.entity.system.SystemPopupEntity;

/**
 * Impl of z01 (layout dialog_system_popup).
 */
public class a11 extends z01 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public a11(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at index 0 and the four tagged children at 1 to 4. The id map
        // is empty, so no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private a11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags on the four child views once mapBindings has found them.
        this.image.setTag(null);
        this.title.setTag(null);
        this.text.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full invalidation. executeBindings tests mask 3, so this bit alone is
            // enough to refresh the views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof SystemPopupEntity) {
            setPopup((SystemPopupEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPopup(@Nullable SystemPopupEntity popup) {
        this.mPopup = popup;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SystemPopupEntity vm = mPopup;
        // Mask 3 covers bit 1 (popup set) and bit 2 (invalidateAll). Right after construction the
        // flags are 2, and 2 & 3 = 2, so the views are filled.
        if ((dirtyFlags & 3L) != 0) {
            SystemPopupEntity data = mPopup;
            // A null popup writes nothing, so the views keep whatever they showed before.
            if (data != null) {
                title.setText(data.getTitle());
                text.setText(data.getText());
                button.setText(data.getButton_title());
                // The image is hidden when its URL is null or empty, and shown otherwise.
                image.setVisibility(data.getImage() == null || data.getImage().isEmpty() ? View.GONE : View.VISIBLE);
                com.bumptech.glide.Glide.with(image).load(data.getImage()).into(image);
            }
        }
    }
}
