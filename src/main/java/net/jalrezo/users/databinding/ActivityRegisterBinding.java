/*
 * Gives typed access to the registration layout's views: email and password inputs with their
 * error texts, an image button, a checkbox with a text beside it, three buttons, a progress bar
 * and a nested binding for an included sheet. Static factories inflate R.layout.activity_register
 * or wrap an existing tree, both routed through the default data binding component. Every
 * reference is set once in the constructor and is marked non-null.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_register that the app uses.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Nested binding of the included sheet; its buttons are reached through this field, not through
   * fields on this class.
   */
  @NonNull
  public final SheetTermsBinding bottomSheet;

  @NonNull
  public final Button btnFB;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Root of the layout; the subclass fills it from slot 0.
   */
  @NonNull
  public final CoordinatorLayout containerRegister;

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

  @NonNull
  public final TextView txtTerms;

  /**
   * Parameters come in alphabetical field order, not layout order, so the subclass has to pass its
   * slots positionally to match.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, SheetTermsBinding bottomSheet, Button btnFB, Button btnLogin, Button btnRegister, CheckBox checkBox, CoordinatorLayout containerRegister, EditText editTextEmail, EditText editTextPassword, ImageButton imgBtnToggle, ProgressBar progressBar, TextView txtErrorEmail, TextView txtErrorPassword, TextView txtTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnFB = btnFB;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.checkBox = checkBox;
    this.containerRegister = containerRegister;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imgBtnToggle = imgBtnToggle;
    this.progressBar = progressBar;
    this.txtErrorEmail = txtErrorEmail;
    this.txtErrorPassword = txtErrorPassword;
    this.txtTerms = txtTerms;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates a fresh tree; attachToRoot true adds it to root.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Assumes view was inflated from R.layout.activity_register; otherwise the cast fails.
    return (ActivityRegisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register);
  }
}
