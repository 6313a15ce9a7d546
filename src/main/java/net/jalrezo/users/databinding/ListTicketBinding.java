/*
 * Exposes the ticket row's views as typed fields and holds the Ticket bound to that row in a
 * @Bindable field. Callers set the row's ticket through the abstract setTicket, which the subclass
 * implements, and read it back with getTicket. Static factories inflate R.layout.list_ticket, with
 * or without a parent, or bind an existing row view through the default data binding component.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;
import net.jalrezo.users.models.Ticket;

/**
 * Holds one final reference per view with an id in R.layout.list_ticket that the app uses.
 */
public abstract class ListTicketBinding extends ViewDataBinding {
  /**
   * Root of the row; filled from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView cardUsed;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtRef;

  @NonNull
  public final TextView txtTransfer;

  @NonNull
  public final TextView txtTrips;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtUsed;

  /**
   * Written only through setTicket in the subclass; null until the first call.
   */
  @Bindable
  protected Ticket mTicket;

  protected ListTicketBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout background, ImageView cardUsed, TextView txtDate, TextView txtRef, TextView txtTransfer, TextView txtTrips, TextView txtType, TextView txtUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cardUsed = cardUsed;
    this.txtDate = txtDate;
    this.txtRef = txtRef;
    this.txtTransfer = txtTransfer;
    this.txtTrips = txtTrips;
    this.txtType = txtType;
    this.txtUsed = txtUsed;
  }

  /**
   * The subclass stores the ticket, marks the binding dirty and notifies observers of the ticket
   * property.
   */
  public abstract void setTicket(@Nullable Ticket ticket);

  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  @NonNull
  public static ListTicketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListTicketBinding>inflateInternal(inflater, R.layout.list_ticket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTicketBinding bind(@NonNull View view) {
    return (ListTicketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_ticket);
  }
}
