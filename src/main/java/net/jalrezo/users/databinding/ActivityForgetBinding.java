/*
 * Exposes the views of the activity_forget layout as final typed fields, set once in the
 * constructor. Both inflate overloads and bind route through the data binding library with its
 * default component. The object actually returned is therefore the ActivityForgetBindingImpl that
 * the app mapper chooses from the root's tag.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_forget that the app uses.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForget;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout containerForget;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtErrorEmail;

  /**
   * Views arrive in alphabetical field order, and the subclass supplies each one from the slot it
   * registered. Reordering these parameters needs the matching change there.
   */
  protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnForget, Button btnLogin, LinearLayout containerForget, EditText editText, ProgressBar progressBar, TextView txtErrorEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.containerForget = containerForget;
    this.editText = editText;
    this.progressBar = progressBar;
    this.txtErrorEmail = txtErrorEmail;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves the caller to add the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View view) {
    // Fails in the mapper with IllegalArgumentException unless the view's tag is
    // 'layout/activity_forget_0'.
    return (ActivityForgetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_forget);
  }
}
