/*
 * Concrete binding for activity_main that also owns the binding of its included main_support
 * layout. mapBindings fills eleven slots: the root, nine id'd views, and the include, which it
 * builds as a MainSupportBinding. The child is registered as contained. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the child, so the pair rebinds together.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Included layouts are bound from the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include found under the root (index 0) is built from R.layout.main_support and
        // stored in slot 10, one past the last id'd view.
        sIncludes.setIncludes(0,
            new String[] {"main_support"},
            new int[] {10},
            new int[] {R.layout.main_support});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.progressBarList, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.bannerCTA1, 7);
        sViewsWithIds.put(R.id.bannerCTA4, 8);
        sViewsWithIds.put(R.id.navigation, 9);
    }

    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers slots 0 to 10, including the include's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (net.jalrezo.users.databinding.MainSupportBinding) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Registers support as a child, so a rebind requested by support is forwarded to this
        // binding instead of running on its own.
        setContainedBinding(this.support);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating only the parent would leave support's flags untouched. The child is marked
        // first, then one rebind is requested that covers both.
        support.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included binding still has work, even when its
        // own flag is clear.
        if (support.hasPendingBindings()) {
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
        // Runs the child's pass inside the parent's, after the parent's own flag has been cleared.
        executeBindingsOn(support);
    }
}
