/*
 * Typed holder for the views of the activity_access layout, created either by inflating the layout
 * or by binding a root that is already inflated. The static factories go through the data binding
 * library with the default component, which asks the app mapper for the concrete
 * ActivityAccessBindingImpl. The fields are filled once, in the constructor.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_access that the app uses.
 */
public abstract class ActivityAccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFB;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout containerAccess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtVersion;

  /**
   * Arguments come in alphabetical order of field name, not layout order. The subclass picks each
   * view from its mapped slot to match this order.
   */
  protected ActivityAccessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFB, Button btnLogin, Button btnRegister, LinearLayout containerAccess, ProgressBar progressBar, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFB = btnFB;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.containerAccess = containerAccess;
    this.progressBar = progressBar;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAccessBinding>inflateInternal(inflater, R.layout.activity_access, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessBinding bind(@NonNull View view) {
    // The view must carry the tag 'layout/activity_access_0', or the mapper throws.
    return (ActivityAccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_access);
  }
}
