/*
 * Concrete binding for activity_forget, built by the mapper from a tagged root. The constructor
 * maps the five id'd views plus the root into a six-slot array and hands them to the parent. It
 * then swaps the root's marker tag for a reference to this binding and requests a first pass. With
 * nothing to evaluate, each pass only resets the dirty flag.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityForgetBindingImpl extends ActivityForgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's number is its slot in the mapped array. For example, editText lands in
        // bindings[1] and is passed as the editText argument.
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.txtErrorEmail, 2);
        sViewsWithIds.put(R.id.btnForget, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Leaves the root's plain tag empty. The binding itself is stored separately, under the
        // keyed tag that setRootTag sets.
        this.containerForget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Keeps no variable and reports success for any id.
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
