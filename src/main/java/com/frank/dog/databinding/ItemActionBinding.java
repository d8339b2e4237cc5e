/*
 * Holds the view references and the bindable ActionModel for the item_action layout, and leaves
 * setModel to a subclass that stores the model and schedules the view update. Callers get an
 * instance from inflate, which creates the layout's views and binding in one step, or from bind,
 * which wraps a view tree that is already inflated. Each overload without a component passes
 * DataBindingUtil's default component to the deprecated overload that takes one. Every path ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.item_action.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;
import com.frank.dog.model.ActionModel;

public abstract class ItemActionBinding extends ViewDataBinding {
  @Bindable
  protected ActionModel mModel;

  public final TextView tvAction;

  protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
  }

  public abstract void setModel(@Nullable ActionModel model);

  @Nullable
  public ActionModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to the inflater along with the item_action layout id.
    return ViewDataBinding.<ItemActionBinding>inflateInternal(inflater, R.layout.item_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ItemActionBinding>inflateInternal(inflater, R.layout.item_action, null, false, component);
  }

  public static ItemActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_action layout.
    return (ItemActionBinding)bind(component, view, R.layout.item_action);
  }
}
