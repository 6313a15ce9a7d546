/*
 * Exposes three views of activity_notification_detail as final fields, set once in the
 * constructor. The static factories inflate or bind through the data binding library with its
 * default component. The app mapper returns ActivityNotificationDetailBindingImpl for a root
 * tagged 'layout/activity_notification_detail_0'.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.activity_notification_detail that the app uses.
 */
public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
  /**
   * Nullable, unlike the other fields, so callers must check it before use.
   */
  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  /**
   * Arguments come in alphabetical field order, and the subclass takes them from slots 1 to 3.
   */
  protected ActivityNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView txtTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View view) {
    // Throws from the mapper if the view's tag is missing or names another layout.
    return (ActivityNotificationDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notification_detail);
  }
}
