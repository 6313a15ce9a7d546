/*
 * Gives typed, final access to ten views of activity_login, the root included, assigned once when
 * the binding is built. Inflating or binding goes through the data binding library with its
 * default component, which asks the app mapper to build an ActivityLoginBindingImpl after checking
 * the root tag.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_login that the app uses.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForget;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout containerLogin;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageButton imgBtnToggle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtErrorEmail;

  @NonNull
  public final TextView txtErrorPassword;

  /**
   * Parameters follow alphabetical field order rather than layout order. ActivityLoginBindingImpl
   * maps each one from its slot, for example btnForget from bindings[7], so the two lists must
   * change together.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnForget, Button btnLogin, Button btnRegister, LinearLayout containerLogin, EditText editTextEmail, EditText editTextPassword, ImageButton imgBtnToggle, ProgressBar progressBar, TextView txtErrorEmail, TextView txtErrorPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.containerLogin = containerLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imgBtnToggle = imgBtnToggle;
    this.progressBar = progressBar;
    this.txtErrorEmail = txtErrorEmail;
    this.txtErrorPassword = txtErrorPassword;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates through the library, so the result is the mapped binding with its views already
    // located. attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere. It must be the layout's root with tag
    // 'layout/activity_login_0', or the mapper throws.
    return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
