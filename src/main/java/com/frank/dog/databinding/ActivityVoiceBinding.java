/*
 * Gives typed access to the voice screen's views, including two AVLoadingIndicatorView instances,
 * and to two bindable variables: a click listener and an ObservableBoolean connection flag. The
 * static inflate and bind methods pass R.layout.activity_voice to ViewDataBinding, which creates
 * the implementing subclass and supplies the views to the protected constructor. Implementations
 * of the abstract setters record a variable and schedule a rebind. The getters return the last
 * stored value, or null if nothing was set.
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

import com.frank.dog.R;
import com.frank.dog.widget.AVLoadingIndicatorView;

/**
 * Abstract so that view references and variable accessors are fixed here, while the implementing
 * subclass decides how variables reach the views.
 */
public abstract class ActivityVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView av1;

  @NonNull
  public final AVLoadingIndicatorView av2;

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
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView2;

  /**
   * A single listener instance shared by whichever views the implementation wires to it.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Observable, so later changes to the same instance can reach the views without calling
   * setIsConnect again.
   */
  @Bindable
  protected ObservableBoolean mIsConnect;

  /**
   * Views arrive already located. _localFieldCount tells the base class how many observable
   * variables it tracks.
   */
  protected ActivityVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView av1, AVLoadingIndicatorView av2, AppCompatButton btnBack,
      AppCompatButton btnContent, AppCompatButton btnControl, AppCompatButton btnProgram,
      AppCompatButton btnStop, AppCompatButton btnVoice, ImageView ivVoice, ConstraintLayout main,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.av1 = av1;
    this.av2 = av2;
    this.btnBack = btnBack;
    this.btnContent = btnContent;
    this.btnControl = btnControl;
    this.btnProgram = btnProgram;
    this.btnStop = btnStop;
    this.btnVoice = btnVoice;
    this.ivVoice = ivVoice;
    this.main = main;
    this.textView2 = textView2;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Passing null is allowed by the annotation; the getter then returns null until another value is
   * set.
   */
  public abstract void setIsConnect(@Nullable ObservableBoolean IsConnect);

  @Nullable
  public ObservableBoolean getIsConnect() {
    return mIsConnect;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceBinding>inflateInternal(inflater, R.layout.activity_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceBinding>inflateInternal(inflater, R.layout.activity_voice, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_voice.
   */
  public static ActivityVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout resource; the cast narrows it to this
    // type.
    return (ActivityVoiceBinding)bind(component, view, R.layout.activity_voice);
  }
}
