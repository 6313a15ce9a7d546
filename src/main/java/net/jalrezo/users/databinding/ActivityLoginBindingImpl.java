/*
 * Concrete binding for activity_login, built by the mapper from a tagged root. It maps nine id'd
 * views and the root into a ten-slot array and passes them up in the parent's parameter order. It
 * then replaces the root's marker tag with a reference to this binding and schedules a rebind. The
 * layout has no expressions, so the state is a single dirty bit that executeBindings clears.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers follow layout order from 1, with slot 0 kept for the root. The largest,
        // progressBar at 9, fixes the array size of 10 below.
        sViewsWithIds.put(R.id.editTextEmail, 1);
        sViewsWithIds.put(R.id.txtErrorEmail, 2);
        sViewsWithIds.put(R.id.editTextPassword, 3);
        sViewsWithIds.put(R.id.imgBtnToggle, 4);
        sViewsWithIds.put(R.id.txtErrorPassword, 5);
        sViewsWithIds.put(R.id.btnLogin, 6);
        sViewsWithIds.put(R.id.btnForget, 7);
        sViewsWithIds.put(R.id.btnRegister, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    /**
     * All bits are set at the start, so hasPendingBindings is true from construction until
     * executeBindings resets the flag to zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.containerLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame cost only one pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
