/*
 * Binds the activity_dog_control layout to typed references for its command images and labels,
 * navigation and log buttons, scroll view and log text. It also binds three variables: a
 * program-mode flag, a shared click listener and a connection flag. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete subclass; callers then
 * set the variables through the abstract setters. Each getter returns the value last set, or null
 * before its setter has run.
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
 * Fields hold the views found at bind time. Command images and labels are numbered by name, and
 * the constructor takes them in that name order.
 */
public abstract class ActivityDogControlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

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

  /**
   * A plain Button, unlike the AppCompatButton navigation buttons, but it still receives the
   * shared click listener.
   */
  @NonNull
  public final Button btnLog;

  @NonNull
  public final AppCompatButton btnProgram;

  /**
   * The implementation sets its text from the connection flag, and it also shares the click
   * listener.
   */
  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatButton btnVoice;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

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

  /**
   * The only command label that the implementation binds: it receives the shared listener, and
   * programMode drives its selected state. tvCommand1 to tvCommand13 get nothing from the binding.
   */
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
   * The implementation observes this flag; its value becomes tvCommand14's selected state, and a
   * null flag reads as false.
   */
  @Bindable
  protected ObservableBoolean mProgramMode;

  /**
   * A single listener set on eight views, so it must tell them apart by the View it is given.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The implementation observes this flag so the stop button's text follows later changes without
   * another setter call.
   */
  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * The implementation passes 2 for _localFieldCount: slot 0 is programMode and slot 1 is
   * isConnect. Arguments arrive in parameter order, so btnCommand10 comes before btnCommand2.
   */
  protected ActivityDogControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, ImageView btnCommand1, ImageView btnCommand10, ImageView btnCommand2,
      ImageView btnCommand3, ImageView btnCommand4, ImageView btnCommand5, ImageView btnCommand6,
      ImageView btnCommand7, ImageView btnCommand8, ImageView btnCommand9,
      AppCompatButton btnContent, AppCompatButton btnControl, Button btnLog,
      AppCompatButton btnProgram, AppCompatButton btnStop, AppCompatButton btnVoice,
      ConstraintLayout main, NestedScrollView scrollView, TextView tvCommand1,
      TextView tvCommand10, TextView tvCommand11, TextView tvCommand12, TextView tvCommand13,
      TextView tvCommand14, TextView tvCommand2, TextView tvCommand3, TextView tvCommand4,
      TextView tvCommand5, TextView tvCommand6, TextView tvCommand7, TextView tvCommand8,
      TextView tvCommand9, TextView tvLog) {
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
   * Implementations swap the watched observable and then mark it changed; the views update in the
   * next rebind, not during this call.
   */
  public abstract void setProgramMode(@Nullable ObservableBoolean programMode);

  @Nullable
  public ObservableBoolean getProgramMode() {
    return mProgramMode;
  }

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
  public static ActivityDogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot chooses whether the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDogControlBinding>inflateInternal(inflater, R.layout.activity_dog_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDogControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDogControlBinding>inflateInternal(inflater, R.layout.activity_dog_control, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_dog_control instead of inflating a new one.
   */
  public static ActivityDogControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDogControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDogControlBinding)bind(component, view, R.layout.activity_dog_control);
  }
}
