/*
 * Abstract binding base for fragment_control that holds final references to the layout's views and
 * the two bindable variables, model and onClick. Its static inflate and bind methods build or
 * attach the layout and return the generated subclass, which supplies the setters and the code
 * that pushes values into the views; the getters here only return the stored fields.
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
import com.frank.dog.ui.remote.ControlViewModel;
import com.frank.dog.widget.RemoteControlView;
import com.frank.dog.widget.RemoteControlView2;

/**
 * Data binding base for fragment_control: onClick goes to btn1, btn2 and tvSpeed, and tvSpeed
 * shows model.cruiseSpeed.
 */
public abstract class FragmentControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn1;

  @NonNull
  public final TextView btn1Text;

  @NonNull
  public final ImageView btn2;

  @NonNull
  public final TextView btn2Text;

  @NonNull
  public final ImageView btn3;

  @NonNull
  public final TextView btn3Text;

  @NonNull
  public final ImageView btn4;

  @NonNull
  public final TextView btn4Text;

  @NonNull
  public final RemoteControlView2 controlA;

  @NonNull
  public final RemoteControlView controlB;

  @NonNull
  public final TextView tvSpeed;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected ControlViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the views
   * arrive already cast from its binding array.
   */
  protected FragmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn1, TextView btn1Text, ImageView btn2, TextView btn2Text, ImageView btn3,
      TextView btn3Text, ImageView btn4, TextView btn4Text, RemoteControlView2 controlA,
      RemoteControlView controlB, TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn1Text = btn1Text;
    this.btn2 = btn2;
    this.btn2Text = btn2Text;
    this.btn3 = btn3;
    this.btn3Text = btn3Text;
    this.btn4 = btn4;
    this.btn4Text = btn4Text;
    this.controlA = controlA;
    this.controlB = controlB;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Abstract because the subclass must also mark a dirty bit and request a rebind, not just store
   * the listener.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * The subclass re-reads the model's fields when this is set, so replacing the model refreshes
   * the bound text.
   */
  public abstract void setModel(@Nullable ControlViewModel model);

  @Nullable
  public ControlViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and defers to the component overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_control and binds it; with attachToRoot true the
    // new view is added to root.
    return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout with no parent and leaves it unattached.
    return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, null, false, component);
  }

  public static FragmentControlBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_control, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_control layout.
    return (FragmentControlBinding)bind(component, view, R.layout.fragment_control);
  }
}
