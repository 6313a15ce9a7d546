/*
 * Exposes the web layout's toolbar, web view and bottom navigation bar as typed fields, with
 * static factories that inflate R.layout.activity_web or bind an existing tree through the default
 * data binding component. The root view has no field here, so callers reach it through getRoot.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_web that the app uses.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views the subclass looked up; no lookup happens here.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView navigation, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    // view must come from R.layout.activity_web for the cast to hold.
    return (ActivityWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
  }
}
