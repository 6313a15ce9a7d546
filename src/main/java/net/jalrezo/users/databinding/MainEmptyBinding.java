/*
 * Exposes a layout of an image, two texts and a button as typed fields, with static factories that
 * inflate R.layout.main_empty or bind an existing tree through the default data binding component.
 * The root view has no field, so it is reached through getRoot.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.main_empty that the app uses.
 */
public abstract class MainEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCTA;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtMessage;

  /**
   * Only stores the four views it is handed; the subclass does the lookup.
   */
  protected MainEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCTA, ImageView imgAlert, TextView textView5, TextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCTA = btnCTA;
    this.imgAlert = imgAlert;
    this.textView5 = textView5;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static MainEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MainEmptyBinding>inflateInternal(inflater, R.layout.main_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached; the caller adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainEmptyBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from R.layout.main_empty.
    return (MainEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_empty);
  }
}
