/*
 * Abstract binding for activity_program with twenty-one final view fields and two variables: the
 * click listener and an ObservableBoolean connection state. Its subclass implements both setters.
 * Each static inflate and bind overload reaches the library's inflateInternal or bind with
 * R.layout.activity_program, and the overloads without a component pass DataBindingUtil's default
 * one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.frank.dog.R;

/**
 * Holds the views of activity_program: the tab bar, the dog body and its four legs with their buttons, and the saved action list. Variables: the shared click listener and the connection state shown on btnStop.
 */
public abstract class ActivityProgramBinding extends ViewDataBinding {
  /**
   * The root, the six buttons and the eight text views come from binding tags. Every one of these
   * buttons and text views gets the click listener, and btnStop also takes its text from
   * mIsConnect.
   */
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

  /**
   * The five images and the action list have ids only, and no variable is applied to them in the
   * binding pass.
   */
  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivLeg1;

  @NonNull
  public final ImageView ivLeg2;

  @NonNull
  public final ImageView ivLeg3;

  @NonNull
  public final ImageView ivLeg4;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvLeg1;

  @NonNull
  public final TextView tvLeg2;

  @NonNull
  public final TextView tvLeg3;

  @NonNull
  public final TextView tvLeg4;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvRun;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Held as an ObservableBoolean so the subclass can subscribe to it. btnStop then refreshes when
   * the value changes, not only when a new object is set.
   */
  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * The subclass passes 1 as the observable-field count, for mIsConnect.
   */
  protected ActivityProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, AppCompatButton btnContent, AppCompatButton btnControl, AppCompatButton btnProgram, AppCompatButton btnStop, AppCompatButton btnVoice, ImageView ivBody, ImageView ivLeg1, ImageView ivLeg2, ImageView ivLeg3, ImageView ivLeg4, ConstraintLayout main, RecyclerView rvAction, TextView tvClean, TextView tvLeg1, TextView tvLeg2, TextView tvLeg3, TextView tvLeg4, TextView tvRandom, TextView tvRun, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContent = btnContent;
    this.btnControl = btnControl;
    this.btnProgram = btnProgram;
    this.btnStop = btnStop;
    this.btnVoice = btnVoice;
    this.ivBody = ivBody;
    this.ivLeg1 = ivLeg1;
    this.ivLeg2 = ivLeg2;
    this.ivLeg3 = ivLeg3;
    this.ivLeg4 = ivLeg4;
    this.main = main;
    this.rvAction = rvAction;
    this.tvClean = tvClean;
    this.tvLeg1 = tvLeg1;
    this.tvLeg2 = tvLeg2;
    this.tvLeg3 = tvLeg3;
    this.tvLeg4 = tvLeg4;
    this.tvRandom = tvRandom;
    this.tvRun = tvRun;
    this.tvSave = tvSave;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Implemented by the subclass, which also moves its change subscription from the old object to
   * the new one.
   */
  public abstract void setIsConnect(@Nullable ObservableBoolean IsConnect);

  /**
   * Returns null until setIsConnect has run; until then btnStop shows the not-connected text.
   */
  @Nullable
  public ObservableBoolean getIsConnect() {
    return mIsConnect;
  }

  /**
   * With attachToRoot false, the root only lends layout parameters and the returned view is not
   * attached.
   */
  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProgramBinding>inflateInternal(inflater, R.layout.activity_program, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProgramBinding>inflateInternal(inflater, R.layout.activity_program, null, false, component);
  }

  public static ActivityProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view is expected to be the root of an activity_program
   * layout.
   */
  @Deprecated
  public static ActivityProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProgramBinding)bind(component, view, R.layout.activity_program);
  }
}
