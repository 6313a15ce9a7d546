/*
 * Exposes views of activity_main, plus the binding of its included main_support layout, as final
 * fields set once when the concrete binding is built. Inflate and bind delegate to the data
 * binding library with the default component, which has the app mapper build
 * ActivityMainBindingImpl. The nested support binding comes from the same mapping pass, so it is
 * ready as soon as this object exists.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_main that the app uses.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final Button bannerCTA1;

  @NonNull
  public final Button bannerCTA4;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ProgressBar progressBarList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding rather than a view, because the included layout is bound as a unit. Its root is
   * reached through that binding.
   */
  @NonNull
  public final MainSupportBinding support;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters run in alphabetical order of field name. The subclass supplies support from slot 10
   * and each view from its registered slot.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout banner, Button bannerCTA1, Button bannerCTA4, BottomNavigationView navigation, ProgressBar progressBarList, RecyclerView recyclerView, MainSupportBinding support, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerCTA1 = bannerCTA1;
    this.bannerCTA4 = bannerCTA4;
    this.navigation = navigation;
    this.progressBarList = progressBarList;
    this.recyclerView = recyclerView;
    this.support = support;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Succeeds only for a root tagged 'layout/activity_main_0'. Any other tag makes the mapper
    // throw.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
