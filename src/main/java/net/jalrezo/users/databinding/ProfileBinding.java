/*
 * Gives typed access to the 27 views with ids in the profile layout, each held in a final field.
 * They are three Buttons, two CheckBoxes, six EditTexts, a ProgressBar, a Spinner, a
 * ConstraintLayout, a ScrollView and twelve TextViews, six of them named txtError. Callers get an
 * instance only through the static inflate or bind factories, which pass R.layout.profile to
 * ViewDataBinding and receive a subclass whose constructor fills the fields. Each overload without
 * a component argument looks up DataBindingUtil's default component and forwards to the overload
 * that takes one. The fields are references, so code holding the binding reads and changes the
 * views through them.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnUpdatePassword;

  @NonNull
  public final CheckBox checkBoxFemale;

  @NonNull
  public final CheckBox checkBoxMale;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ScrollView containerInnerProfile;

  @NonNull
  public final EditText editTextBirthday;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPassport;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtErrorBirthday;

  @NonNull
  public final TextView txtErrorGender;

  @NonNull
  public final TextView txtErrorLastname;

  @NonNull
  public final TextView txtErrorName;

  @NonNull
  public final TextView txtErrorPassport;

  @NonNull
  public final TextView txtErrorPhone;

  /**
   * Only subclasses call this. The third argument, the number of observable fields tracked, goes
   * straight to ViewDataBinding. Each of the 27 views is stored unchanged in the field of the same
   * name, so the parameter order is the order a subclass must supply them in. None of the fields
   * is reassigned after this.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnSave, Button btnUpdatePassword, CheckBox checkBoxFemale,
      CheckBox checkBoxMale, ConstraintLayout constraintLayout, ScrollView containerInnerProfile,
      EditText editTextBirthday, EditText editTextEmail, EditText editTextLastName,
      EditText editTextName, EditText editTextPassport, EditText editTextPhone,
      ProgressBar progressBar, Spinner spinner, TextView textView2, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView txtEmail,
      TextView txtErrorBirthday, TextView txtErrorGender, TextView txtErrorLastname,
      TextView txtErrorName, TextView txtErrorPassport, TextView txtErrorPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdatePassword = btnUpdatePassword;
    this.checkBoxFemale = checkBoxFemale;
    this.checkBoxMale = checkBoxMale;
    this.constraintLayout = constraintLayout;
    this.containerInnerProfile = containerInnerProfile;
    this.editTextBirthday = editTextBirthday;
    this.editTextEmail = editTextEmail;
    this.editTextLastName = editTextLastName;
    this.editTextName = editTextName;
    this.editTextPassport = editTextPassport;
    this.editTextPhone = editTextPhone;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtEmail = txtEmail;
    this.txtErrorBirthday = txtErrorBirthday;
    this.txtErrorGender = txtErrorGender;
    this.txtErrorLastname = txtErrorLastname;
    this.txtErrorName = txtErrorName;
    this.txtErrorPassport = txtErrorPassport;
    this.txtErrorPhone = txtErrorPhone;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Behaves like the four-argument overload called with DataBindingUtil.getDefaultComponent().
    // When attachToRoot is true, the inflated tree is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *  This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} where a
   *  data binding component reference is passed in.
   */
  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // Every inflate path ends here or in the two-argument deprecated overload, and both name
    // R.layout.profile as the layout for inflateInternal to inflate and bind.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *  This version is deprecated. Use {@link #inflate(LayoutInflater)} where a data binding
   *  component reference is passed in.
   */
  @NonNull
  @Deprecated
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated ScrollView stays detached. The
    // caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, null, false, _bindingComponent);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *  This version is deprecated. Use {@link #bind(View)} where a data binding component reference
   *  is passed in.
   */
  @NonNull
  @Deprecated
  public static ProfileBinding bind(@NonNull View view, Object _bindingComponent) {
    // Wraps a view that is already inflated instead of inflating a new one. The layout id tells
    // ViewDataBinding which binding to build for that view, and the result is cast down to this
    // type.
    return (ProfileBinding) bind(_bindingComponent, view, R.layout.profile);
  }
}
