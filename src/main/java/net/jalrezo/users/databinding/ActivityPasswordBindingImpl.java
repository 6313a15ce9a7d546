/*
 * Builds the concrete binding for the password layout by walking the inflated tree once, putting
 * each view found into an array slot, and passing those slots to the parent's final fields. The
 * layout holds no variables or observed fields, so the binding cycle only moves a dirty bitmask:
 * the constructor calls invalidateAll, which sets it and asks for a rebind, and executeBindings
 * clears it. hasPendingBindings reads the same mask under the instance lock.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root, so numbering starts at 1 and the array needs 10 entries.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.editTextPassword, 2);
        sViewsWithIds.put(R.id.txtErrorPassword, 3);
        sViewsWithIds.put(R.id.editTextNewPassword, 4);
        sViewsWithIds.put(R.id.txtErrorNewPassword, 5);
        sViewsWithIds.put(R.id.editTextRepeatPassword, 6);
        sViewsWithIds.put(R.id.txtErrorRepeatPassword, 7);
        sViewsWithIds.put(R.id.btnUpdatePassword, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so its array exists when super is
        // called; 10 is the root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional: slot 8 goes to btnUpdatePassword and slot 0, the root, to
        // container, matching the parent constructor's parameter order; a slot whose id was not
        // found stays null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag inflation left on the root; setRootTag then ties the root back to this
        // binding so a later bind on the same view can find it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it on the spot.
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
        // No variables are held here, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings from reading
            // a half-written long.
            mDirtyFlags = 0;
        }
    }
}
