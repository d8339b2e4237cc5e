/*
 * Gives typed access to the views of the remote-control layout and to three bindable variables:
 * one click listener and two ObservableBoolean flags for connection state and program mode. The
 * static inflate and bind methods pass R.layout.activity_remote_control to the ViewDataBinding
 * machinery. That machinery creates the implementing subclass, which hands the located views to
 * the protected constructor. Variables change only through the abstract setters, whose
 * implementation stores the value and schedules a rebind. The getters here just return what was
 * last stored in the m-prefixed fields.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;

/**
 * Abstract so the view fields and accessors are fixed here while dirty tracking and view updates
 * live in the subclass. Obtain instances through inflate or bind rather than a constructor.
 */
public abstract class ActivityRemoteControlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  /**
   * The ten command image views are passed to the constructor in name order, so btnCommand10 comes
   * right after btnCommand1. Keep that order when changing the parameter list.
   */
  @NonNull
  public final ImageView btnCommand1;

  @NonNull
  public final ImageView btnCommand10;

  @NonNull
  public final ImageView btnCommand2;

  @NonNull
  public final ImageView btnCommand3;

  @NonNull
  public final ImageView btnCommand4;

  @NonNull
  public final ImageView btnCommand5;

  @NonNull
  public final ImageView btnCommand6;

  @NonNull
  public final ImageView btnCommand7;

  @NonNull
  public final ImageView btnCommand8;

  @NonNull
  public final ImageView btnCommand9;

  @NonNull
  public final AppCompatButton btnContent;

  @NonNull
  public final AppCompatButton btnControl;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final AppCompatButton btnProgram;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatButton btnVoice;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Of the fourteen command text views, the implementation wires only tvCommand14, giving it the
   * click listener and the program-mode selected state.
   */
  @NonNull
  public final TextView tvCommand1;

  @NonNull
  public final TextView tvCommand10;

  @NonNull
  public final TextView tvCommand11;

  @NonNull
  public final TextView tvCommand12;

  @NonNull
  public final TextView tvCommand13;

  @NonNull
  public final TextView tvCommand14;

  @NonNull
  public final TextView tvCommand2;

  @NonNull
  public final TextView tvCommand3;

  @NonNull
  public final TextView tvCommand4;

  @NonNull
  public final TextView tvCommand5;

  @NonNull
  public final TextView tvCommand6;

  @NonNull
  public final TextView tvCommand7;

  @NonNull
  public final TextView tvCommand8;

  @NonNull
  public final TextView tvCommand9;

  @NonNull
  public final TextView tvLog;

  /**
   * One listener instance serves every clickable control, so its handler has to tell the views
   * apart itself, for example by view id.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Because it is observable, calling set() on the same instance later updates the stop button's
   * text without another call to setIsConnect.
   */
  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * Observable as well, so flipping it refreshes tvCommand14's selected state without calling the
   * setter again.
   */
  @Bindable
  protected ObservableBoolean mProgramMode;

  /**
   * Receives views already found by the subclass. _localFieldCount tells the base class how many
   * observable variables it tracks; the implementation passes 2.
   */
  protected ActivityRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, ImageView btnCommand1, ImageView btnCommand10, ImageView btnCommand2,
      ImageView btnCommand3, ImageView btnCommand4, ImageView btnCommand5, ImageView btnCommand6,
      ImageView btnCommand7, ImageView btnCommand8, ImageView btnCommand9,
      AppCompatButton btnContent, AppCompatButton btnControl, Button btnLog,
      AppCompatButton btnProgram, AppCompatButton btnStop, AppCompatButton btnVoice,
      ConstraintLayout main, NestedScrollView scrollView, TextView tvCommand1, TextView tvCommand10,
      TextView tvCommand11, TextView tvCommand12, TextView tvCommand13, TextView tvCommand14,
      TextView tvCommand2, TextView tvCommand3, TextView tvCommand4, TextView tvCommand5,
      TextView tvCommand6, TextView tvCommand7, TextView tvCommand8, TextView tvCommand9,
      TextView tvLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCommand1 = btnCommand1;
    this.btnCommand10 = btnCommand10;
    this.btnCommand2 = btnCommand2;
    this.btnCommand3 = btnCommand3;
    this.btnCommand4 = btnCommand4;
    this.btnCommand5 = btnCommand5;
    this.btnCommand6 = btnCommand6;
    this.btnCommand7 = btnCommand7;
    this.btnCommand8 = btnCommand8;
    this.btnCommand9 = btnCommand9;
    this.btnContent = btnContent;
    this.btnControl = btnControl;
    this.btnLog = btnLog;
    this.btnProgram = btnProgram;
    this.btnStop = btnStop;
    this.btnVoice = btnVoice;
    this.main = main;
    this.scrollView = scrollView;
    this.tvCommand1 = tvCommand1;
    this.tvCommand10 = tvCommand10;
    this.tvCommand11 = tvCommand11;
    this.tvCommand12 = tvCommand12;
    this.tvCommand13 = tvCommand13;
    this.tvCommand14 = tvCommand14;
    this.tvCommand2 = tvCommand2;
    this.tvCommand3 = tvCommand3;
    this.tvCommand4 = tvCommand4;
    this.tvCommand5 = tvCommand5;
    this.tvCommand6 = tvCommand6;
    this.tvCommand7 = tvCommand7;
    this.tvCommand8 = tvCommand8;
    this.tvCommand9 = tvCommand9;
    this.tvLog = tvLog;
  }

  /**
   * The implementation stores the listener and requests a rebind. Passing null removes the
   * listeners from the bound views on the next pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setIsConnect(@Nullable ObservableBoolean IsConnect);

  @Nullable
  public ObservableBoolean getIsConnect() {
    return mIsConnect;
  }

  public abstract void setProgramMode(@Nullable ObservableBoolean ProgramMode);

  @Nullable
  public ObservableBoolean getProgramMode() {
    return mProgramMode;
  }

  /**
   * Uses the default component set on DataBindingUtil. root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for its root
    // view.
    return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false, so the caller must attach the
    // returned root view, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteControlBinding>inflateInternal(inflater, R.layout.activity_remote_control, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, such as the activity's content view.
   */
  public static ActivityRemoteControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout resource; the cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityRemoteControlBinding)bind(component, view, R.layout.activity_remote_control);
  }
}
