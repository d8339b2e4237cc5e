/*
 * Binds the activity_content layout to typed view references and to two bindable variables, a
 * shared click listener and an observable connection flag. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the concrete subclass and finds the views.
 * Callers then set the variables through the abstract setters, whose implementation records each
 * value and schedules a rebind. The getters return the last value set, or null before any setter
 * has run.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.dog.R;

/**
 * Views are final and non-null once built, so a caller can use them as soon as inflate or bind
 * returns.
 */
public abstract class ActivityContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnContent;

  @NonNull
  public final AppCompatButton btnControl;

  @NonNull
  public final AppCompatButton btnProgram;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatButton btnVoice;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final RecyclerView rv4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * The implementation installs this one listener on all six buttons, so the listener must tell
   * the buttons apart by the View passed to it.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The implementation watches this flag, so a later set on it changes the stop button's text
   * without another call to setIsConnect.
   */
  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * _localFieldCount tells the base class how many observable slots to keep;
   * ActivityContentBindingImpl passes 1, for isConnect.
   */
  protected ActivityContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, AppCompatButton btnContent, AppCompatButton btnControl,
      AppCompatButton btnProgram, AppCompatButton btnStop, AppCompatButton btnVoice,
      ConstraintLayout main, RecyclerView rv1, RecyclerView rv2, RecyclerView rv3,
      RecyclerView rv4, TextView textView4, View v1, View v2, View v3, View v4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContent = btnContent;
    this.btnControl = btnControl;
    this.btnProgram = btnProgram;
    this.btnStop = btnStop;
    this.btnVoice = btnVoice;
    this.main = main;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.rv3 = rv3;
    this.rv4 = rv4;
    this.textView4 = textView4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  /**
   * Implementations mark the listener as changed and request a rebind rather than touching the
   * buttons at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setIsConnect(@Nullable ObservableBoolean isConnect);

  @Nullable
  public ObservableBoolean getIsConnect() {
    return mIsConnect;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContentBinding>inflateInternal(inflater, R.layout.activity_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout parameters are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContentBinding>inflateInternal(inflater, R.layout.activity_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_content instead of inflating a new one.
   */
  public static ActivityContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContentBinding)bind(component, view, R.layout.activity_content);
  }
}
