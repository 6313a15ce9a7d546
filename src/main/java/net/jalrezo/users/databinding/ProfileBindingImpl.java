/*
 * Concrete binding for the profile layout that finds its views once and keeps a dirty flag, though
 * nothing here binds variables or expressions. The public constructor has mapBindings walk the
 * root into a 27-slot array, using sViewsWithIds to put each view with an id at a fixed index. The
 * private constructor then casts those slots into the parent's fields in the parent's parameter
 * order. invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public class ProfileBindingImpl extends ProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root ScrollView,
        // so ids take 1 to 26 and mapBindings is given 27. For example, R.id.txtErrorGender maps
        // to 26, and bindings[26] is cast to TextView and passed as txtErrorGender.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.btnSave, 2);
        sViewsWithIds.put(R.id.btnUpdatePassword, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.checkBoxMale, 5);
        sViewsWithIds.put(R.id.checkBoxFemale, 6);
        sViewsWithIds.put(R.id.editTextName, 7);
        sViewsWithIds.put(R.id.editTextEmail, 8);
        sViewsWithIds.put(R.id.editTextLastName, 9);
        sViewsWithIds.put(R.id.editTextPassport, 10);
        sViewsWithIds.put(R.id.editTextBirthday, 11);
        sViewsWithIds.put(R.id.editTextPhone, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.spinner, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView7, 16);
        sViewsWithIds.put(R.id.textView2, 17);
        sViewsWithIds.put(R.id.txtEmail, 18);
        sViewsWithIds.put(R.id.textView6, 19);
        sViewsWithIds.put(R.id.textView9, 20);
        sViewsWithIds.put(R.id.txtErrorName, 21);
        sViewsWithIds.put(R.id.txtErrorLastname, 22);
        sViewsWithIds.put(R.id.txtErrorPassport, 23);
        sViewsWithIds.put(R.id.txtErrorBirthday, 24);
        sViewsWithIds.put(R.id.txtErrorPhone, 25);
        sViewsWithIds.put(R.id.txtErrorGender, 26);
    }

    /**
     * Starts at -1, which reads as pending, until invalidateAll replaces it with 1. invalidateAll,
     * hasPendingBindings and executeBindings all touch it only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order. btnDelete comes from
     * bindings[4] and btnSave from bindings[2], while containerInnerProfile is the root at
     * bindings[0]. If a view's class does not match its cast, construction fails with a
     * ClassCastException.
     */
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the root ScrollView's tag before setRootTag attaches this binding to the root
        // view.
        this.containerInnerProfile.setTag(null);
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
