/*
 * Exposes the views of the password form layout as typed final fields and offers static factories
 * that inflate R.layout.activity_password or attach to a tree already inflated from it. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the default DataBindingComponent,
 * and bind goes through the base-class bind with the same component, so each route yields an
 * instance of a concrete subclass whose constructor fills these fields. The fields are set once in
 * the constructor and never reassigned.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_password that the app uses.
 */
public abstract class ActivityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdatePassword;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editTextNewPassword;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextRepeatPassword;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike every other view here, the toolbar is marked nullable, so callers should check it for
   * null before use; the constructor stores whatever reference it is given.
   */
  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtErrorNewPassword;

  @NonNull
  public final TextView txtErrorPassword;

  @NonNull
  public final TextView txtErrorRepeatPassword;

  /**
   * Receives views the subclass has already looked up and only stores them; _localFieldCount goes
   * to the base class, which sizes its tracking of observed fields from it.
   */
  protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUpdatePassword, LinearLayout container, EditText editTextNewPassword, EditText editTextPassword, EditText editTextRepeatPassword, ProgressBar progressBar, Toolbar toolbar, TextView txtErrorNewPassword, TextView txtErrorPassword, TextView txtErrorRepeatPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatePassword = btnUpdatePassword;
    this.container = container;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextPassword = editTextPassword;
    this.editTextRepeatPassword = editTextRepeatPassword;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtErrorNewPassword = txtErrorNewPassword;
    this.txtErrorPassword = txtErrorPassword;
    this.txtErrorRepeatPassword = txtErrorRepeatPassword;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The layout id decides which binding subclass is built; attachToRoot true adds the inflated
    // tree to root at once.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the views detached, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from R.layout.activity_password instead of inflating a
    // new one; the cast holds only for a view from that layout.
    return (ActivityPasswordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_password);
  }
}
