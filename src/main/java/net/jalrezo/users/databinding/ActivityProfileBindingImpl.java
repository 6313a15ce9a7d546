/*
 * Creates the concrete profile binding, in which one included layout is bound as a child binding
 * beside the plain views. The parent's dirty mask and the child's are kept in step: invalidateAll
 * marks both, hasPendingBindings reports true if either is pending, and executeBindings clears
 * this mask then runs the child's bindings. The constructor registers the child with
 * setContainedBinding before invalidateAll, so the child already points to this binding when it is
 * first invalidated.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Included layouts are bound from the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 2 receives the ProfileBinding for the layout included under root slot 0; the 3
        // entries cover the root, the toolbar and this include.
        sIncludes.setIncludes(0,
            new String[] {"profile"},
            new int[] {2},
            new int[] {R.layout.profile});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private long mDirtyFlags = -1L;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (net.jalrezo.users.databinding.ProfileBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.container.setTag(null);
        // Links the child to this binding, so the child's rebind requests are passed up to this
        // one.
        setContainedBinding(this.profile);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        profile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profile.hasPendingBindings()) {
            return true;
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
        // Runs after this mask is cleared, so the child's pending work is flushed in the same
        // pass.
        executeBindingsOn(profile);
    }
}
