/*
 * Abstract binding for activity_main. It keeps the bound views as final fields and holds the two
 * variables for its subclass, whose setters store them and schedule rebinding. Each static inflate
 * and bind overload ends in the library's inflateInternal or bind with R.layout.activity_main, and
 * the shorter overloads pass DataBindingUtil's default component.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.dog.R;
import com.frank.dog.ui.main.MainViewModel;

/**
 * Holds the views of activity_main with an id: the back button and the product list. Variables: the shared click listener and the view model.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView ryProduct;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected MainViewModel mModel;

  /**
   * The subclass supplies the views it mapped from the layout and the number of observable fields
   * it watches, which is 0 for this layout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, ConstraintLayout main, RecyclerView ryProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.main = main;
    this.ryProduct = ryProduct;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  /**
   * Returns null until setOnClick has been called.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable MainViewModel Model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The library's result is cast to this type, so view is expected to be the root of an
   * activity_main layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
