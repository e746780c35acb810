/*
 * Exposes the toolbar and the two buttons of the account deletion layout to its screen, and
 * carries the AccountDeleteViewModel the layout binds. The constructor fixes the views once. The
 * view model is stored through the abstract setViewModel, and getViewModel returns null until that
 * happens.
 */
package jp.co.vellera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.settings.AccountDeleteViewModel;

/**
 * Abstract binding for activity_account_delete: the back and delete buttons.
 */
public abstract class ActivityAccountDeleteBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected AccountDeleteViewModel mViewModel;

    /**
     * The constructor is public, but the class is abstract, so only a subclass can use it.
     */
    public ActivityAccountDeleteBinding(Object obj, View view, int i, MaterialButton backButton, MaterialButton deleteButton, Toolbar toolbar) {
        super(obj, view, i);
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
    }

    @Nullable
    public AccountDeleteViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AccountDeleteViewModel viewModel);
}
