/*
 * Gives typed access to the start screen's views and to one bindable click listener. The static
 * inflate and bind methods pass R.layout.activity_start to ViewDataBinding, which creates the
 * implementing subclass and fills the final view fields through the protected constructor.
 * setOnClick, implemented there, stores the listener and schedules a rebind. getOnClick returns
 * the value last stored.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;

/**
 * Abstract so the rebinding logic stays in the subclass; obtain instances through inflate or bind.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvLanguage;

  /**
   * tvSetting and tvStart are ImageViews. Together with tvLanguage they are the three views the
   * implementation wires to the listener.
   */
  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final ImageView tvStart;

  /**
   * Shared by all three clickable views, so the handler must tell them apart itself.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The implementation passes 0 for _localFieldCount because this layout declares no observable
   * variable.
   */
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView imageView5, ImageView ivLanguage, ConstraintLayout main,
      TextView tvLanguage, ImageView tvSetting, ImageView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivLanguage = ivLanguage;
    this.main = main;
    this.tvLanguage = tvLanguage;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_start.
   */
  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
  }
}
