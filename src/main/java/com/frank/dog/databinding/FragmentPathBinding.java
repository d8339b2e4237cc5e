/*
 * Abstract binding base for fragment_path that holds the layout's six views and the bindable
 * onClick and model. Its static inflate and bind methods inflate or attach the layout and return
 * the generated subclass; the subclass decides what setting a variable does, and the getters here
 * only return the stored fields.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;
import com.frank.dog.ui.car.CarViewModel;
import com.frank.dog.widget.PathModeView;
import com.raldezo.widget.rangeSeekBar.VerticalRangeSeekBar;

/**
 * Data binding base for fragment_path: onClick goes to ivClean and ivStart.
 */
public abstract class FragmentPathBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final PathModeView pathView;

  @NonNull
  public final TextView tvAxis;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final VerticalRangeSeekBar verticalSeekbar;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected CarViewModel mModel;

  /**
   * _localFieldCount is how many observable slots the subclass registers; the shown subclass
   * passes 0.
   */
  protected FragmentPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClean, ImageView ivStart, PathModeView pathView, TextView tvAxis,
      TextView tvNumber, VerticalRangeSeekBar verticalSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClean = ivClean;
    this.ivStart = ivStart;
    this.pathView = pathView;
    this.tvAxis = tvAxis;
    this.tvNumber = tvNumber;
    this.verticalSeekbar = verticalSeekbar;
  }

  /**
   * Abstract so the subclass can mark the listener dirty and request a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * The shown subclass stores the model without scheduling any rebind.
   */
  public abstract void setModel(@Nullable CarViewModel model);

  @Nullable
  public CarViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_path and binds it; attachToRoot true adds the
    // view to root.
    return ViewDataBinding.<FragmentPathBinding>inflateInternal(inflater, R.layout.fragment_path, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the layout is inflated unparented and unattached.
    return ViewDataBinding.<FragmentPathBinding>inflateInternal(inflater, R.layout.fragment_path, null, false, component);
  }

  public static FragmentPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPathBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_path layout.
    return (FragmentPathBinding)bind(component, view, R.layout.fragment_path);
  }
}
