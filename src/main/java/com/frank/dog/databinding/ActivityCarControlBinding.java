/*
 * Declares the typed views and three bindable variables (click listener, car view model,
 * connection flag) for the activity_car_control layout, and leaves the setters abstract so a
 * subclass decides how each change is recorded and rebound. Every static inflate and bind overload
 * ends in ViewDataBinding for R.layout.activity_car_control, using DataBindingUtil's default
 * component unless one is passed in.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.frank.dog.R;
import com.frank.dog.ui.car.CarViewModel;

public abstract class ActivityCarControlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnBlue;

  @NonNull
  public final ImageView btnMode1;

  @NonNull
  public final ImageView btnMode2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The bindable fields are written by the subclass setters; the getters below only return the
   * last value set, or null if none was.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected CarViewModel mModel;

  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep listeners for; the
   * view arguments are stored exactly as given.
   */
  protected ActivityCarControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, AppCompatButton btnBlue, ImageView btnMode1, ImageView btnMode2,
      ConstraintLayout main, TextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBlue = btnBlue;
    this.btnMode1 = btnMode1;
    this.btnMode2 = btnMode2;
    this.main = main;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable CarViewModel model);

  @Nullable
  public CarViewModel getModel() {
    return mModel;
  }

  public abstract void setIsConnect(@Nullable ObservableBoolean isConnect);

  @Nullable
  public ObservableBoolean getIsConnect() {
    return mIsConnect;
  }

  @NonNull
  public static ActivityCarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_car_control and binds the result in one step, so
    // callers get a ready binding, not a bare view.
    return ViewDataBinding.<ActivityCarControlBinding>inflateInternal(inflater, R.layout.activity_car_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCarControlBinding>inflateInternal(inflater, R.layout.activity_car_control, null, false, component);
  }

  public static ActivityCarControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through ViewDataBinding by layout ID; the cast relies on that lookup
    // returning an instance of this class for activity_car_control.
    return (ActivityCarControlBinding)bind(component, view, R.layout.activity_car_control);
  }
}
