/*
 * Gives typed access to the thirteen views with ids in the main_support layout: five buttons, one
 * of them an ImageButton, a ConstraintLayout, two plain Views, three ImageViews and two TextViews,
 * each held in a final field. Callers get an instance only through the static inflate or bind
 * factories, which pass R.layout.main_support to ViewDataBinding and receive a subclass whose
 * constructor fills the fields. Each overload without a component argument looks up
 * DataBindingUtil's default component and forwards to the overload that takes one.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

public abstract class MainSupportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddress;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final ImageButton btnPCT;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final ConstraintLayout containerInnerSupport;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView txtVersion;

  /**
   * Only subclasses call this. The third argument, the number of observable fields tracked, goes
   * straight to ViewDataBinding, and each view is stored unchanged in its matching final field.
   * The fields are therefore set once and never reassigned.
   */
  protected MainSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddress, Button btnEmail, Button btnFaq, ImageButton btnPCT, Button btnPhone,
      ConstraintLayout containerInnerSupport, View divider2, View divider3, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, TextView textView12, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddress = btnAddress;
    this.btnEmail = btnEmail;
    this.btnFaq = btnFaq;
    this.btnPCT = btnPCT;
    this.btnPhone = btnPhone;
    this.containerInnerSupport = containerInnerSupport;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.textView12 = textView12;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static MainSupportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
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
  public static MainSupportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return ViewDataBinding.<MainSupportBinding>inflateInternal(inflater, R.layout.main_support, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static MainSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *  This version is deprecated. Use {@link #inflate(LayoutInflater)} where a data binding
   *  component reference is passed in.
   */
  @NonNull
  @Deprecated
  public static MainSupportBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated view stays detached. The caller
    // must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<MainSupportBinding>inflateInternal(inflater, R.layout.main_support, null, false, _bindingComponent);
  }

  @NonNull
  public static MainSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *  This version is deprecated. Use {@link #bind(View)} where a data binding component reference
   *  is passed in.
   */
  @NonNull
  @Deprecated
  public static MainSupportBinding bind(@NonNull View view, Object _bindingComponent) {
    // Wraps a view that is already inflated instead of inflating a new one. The layout id tells
    // ViewDataBinding which binding to build for that view, and the result is cast down to this
    // type.
    return (MainSupportBinding) bind(_bindingComponent, view, R.layout.main_support);
  }
}
