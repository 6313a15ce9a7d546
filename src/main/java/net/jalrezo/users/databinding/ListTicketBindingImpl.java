/*
 * Implements the ticket row binding: the row's views come from an eight-slot array, and a Ticket
 * set by id or by setter is stored and announced. setVariable routes BR.ticket to setTicket;
 * setTicket records the value, sets bit 0x1 of the dirty mask, fires a property-change notice and
 * asks for a rebind. executeBindings then clears the mask under the instance lock.
 */
package net.jalrezo.users.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.BR;
import net.jalrezo.users.R;

public class ListTicketBindingImpl extends ListTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtType, 1);
        sViewsWithIds.put(R.id.txtRef, 2);
        sViewsWithIds.put(R.id.txtDate, 3);
        sViewsWithIds.put(R.id.txtTrips, 4);
        sViewsWithIds.put(R.id.txtTransfer, 5);
        sViewsWithIds.put(R.id.cardUsed, 6);
        sViewsWithIds.put(R.id.txtUsed, 7);
    }

    private long mDirtyFlags = -1L;

    public ListTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.background.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets two bits, 0x1 (the bit setTicket sets) and 0x2, unlike the single bit used
                // by the other layouts here.
                mDirtyFlags = 0x3L;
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
        // Only BR.ticket is accepted; any other id returns false and leaves the binding untouched.
        // Example: setVariable(BR.ticket, t) calls setTicket(t) and returns true.
        if (BR.ticket == variableId) {
            setTicket((net.jalrezo.users.models.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable net.jalrezo.users.models.Ticket ticket) {
        // The field is written before the flag and the notice, so listeners reading getTicket see
        // the new value.
        this.mTicket = ticket;
        synchronized(this) {
            // OR keeps any bit already set, such as 0x2 from invalidateAll, until executeBindings
            // clears them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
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
