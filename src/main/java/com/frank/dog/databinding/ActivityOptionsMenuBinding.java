/*
 * Abstract binding for activity_options_menu with six final view fields and one variable, the
 * click listener. Its subclass implements setOnClick, storing the listener and scheduling a
 * rebind. The static inflate and bind overloads all reach the library's inflateInternal or bind
 * with R.layout.activity_options_menu, and the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;

/**
 * Holds the views of activity_options_menu: back and the four options (voice, remote, programming, content).
 */
public abstract class ActivityOptionsMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes 0 as the observable-field count, because the one variable is a plain
   * listener and is not watched for changes.
   */
  protected ActivityOptionsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, ConstraintLayout main, TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.main = main;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
  }

  /**
   * Implemented by the subclass, which stores the listener and schedules a rebind that sets it on
   * back and the four options.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  /**
   * Returns null until setOnClick has run.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot false, the root only lends layout parameters and the returned view is left
   * unattached.
   */
  @NonNull
  public static ActivityOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOptionsMenuBinding>inflateInternal(inflater, R.layout.activity_options_menu, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOptionsMenuBinding>inflateInternal(inflater, R.layout.activity_options_menu, null, false, component);
  }

  public static ActivityOptionsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view is expected to be the root of an
   * activity_options_menu layout.
   */
  @Deprecated
  public static ActivityOptionsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOptionsMenuBinding)bind(component, view, R.layout.activity_options_menu);
  }
}
