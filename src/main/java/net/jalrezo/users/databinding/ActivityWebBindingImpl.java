/*
 * Fills the web binding by mapping its tree into four slots, the root at 0 and the three id views
 * at 1 to 3. With no variables, observed fields or includes, the rebind cycle only sets and clears
 * the dirty mask under the instance lock.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.navigation, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus three mapped ids; sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 has no field on the parent, so it is used only below, cast to View,
        // to clear its tag.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the root back to this binding so a later bind on it can reuse this instance.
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
