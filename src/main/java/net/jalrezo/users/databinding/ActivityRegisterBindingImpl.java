/*
 * Builds the registration binding by mapping the inflated tree into a 13-slot array: one slot for
 * the root, eleven for id views and one for the included sheet's binding. The sheet is a child
 * binding, so invalidation, the pending check and execution each pass through to it after this
 * binding's own dirty mask is handled. The layout holds no variables or observed fields, so a
 * rebind changes nothing but the mask and the child's state.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Included layouts are bound from the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The sheet_terms include under root slot 0 is bound into slot 12 as a SheetTermsBinding
        // built from R.layout.sheet_terms.
        sIncludes.setIncludes(0,
            new String[] {"sheet_terms"},
            new int[] {12},
            new int[] {R.layout.sheet_terms});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 11 in the order listed; slot 12 is left to the include, so no id
        // maps there.
        sViewsWithIds.put(R.id.editTextEmail, 1);
        sViewsWithIds.put(R.id.txtErrorEmail, 2);
        sViewsWithIds.put(R.id.editTextPassword, 3);
        sViewsWithIds.put(R.id.imgBtnToggle, 4);
        sViewsWithIds.put(R.id.txtErrorPassword, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.txtTerms, 7);
        sViewsWithIds.put(R.id.btnRegister, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
        sViewsWithIds.put(R.id.btnFB, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }

    /**
     * All bits set at first, so a binding is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts, for example: slot 10 becomes btnFB and slot 0, the CoordinatorLayout
        // root, becomes containerRegister, following the parent's alphabetical parameter list.
        super(bindingComponent, root, 0
            , (net.jalrezo.users.databinding.SheetTermsBinding) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.containerRegister.setTag(null);
        setContainedBinding(this.bottomSheet);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the sheet dirty too, so one call refreshes both bindings.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the sheet is dirty.
        if (bottomSheet.hasPendingBindings()) {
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
        executeBindingsOn(bottomSheet);
    }
}
