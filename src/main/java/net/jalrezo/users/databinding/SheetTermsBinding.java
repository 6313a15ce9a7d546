/*
 * Exposes a layout of three buttons inside a LinearLayout root as typed fields, with static
 * factories that inflate R.layout.sheet_terms or bind an existing tree via the default data
 * binding component. The registration binding also holds one of these for its included sheet.
 */
package net.jalrezo.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.R;

/**
 * Holds one final reference per view with an id in R.layout.sheet_terms that the app uses.
 */
public abstract class SheetTermsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConditions;

  @NonNull
  public final Button btnLegal;

  @NonNull
  public final Button btnPrivacy;

  /**
   * Root of the layout, filled from slot 0.
   */
  @NonNull
  public final LinearLayout sheet;

  protected SheetTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConditions, Button btnLegal, Button btnPrivacy, LinearLayout sheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConditions = btnConditions;
    this.btnLegal = btnLegal;
    this.btnPrivacy = btnPrivacy;
    this.sheet = sheet;
  }

  @NonNull
  public static SheetTermsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the sheet to root right away.
    return ViewDataBinding.<SheetTermsBinding>inflateInternal(inflater, R.layout.sheet_terms, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTermsBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.sheet_terms.
    return (SheetTermsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sheet_terms);
  }
}
