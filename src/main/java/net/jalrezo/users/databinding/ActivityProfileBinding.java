/*
 * Exposes the profile layout's root container, its toolbar and a nested binding for an included
 * layout, and offers static factories to inflate R.layout.activity_profile or bind to an existing
 * view tree. The nested field is itself a ViewDataBinding, so the included views are reached
 * through it rather than through fields here.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_profile that the app uses.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Holds the included layout's binding; the subclass registers it as contained so rebinds of this
   * binding reach it.
   */
  @NonNull
  public final ProfileBinding profile;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ProfileBinding profile, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.profile = profile;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    return (ActivityProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_profile);
  }
}
