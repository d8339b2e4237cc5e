/*
 * Holds direct references to the ImageView and the TextView in the item_product layout. It
 * declares no bindable variables, so nothing here fills those views; callers set them through
 * ivPicture and tvName. inflate creates the layout and binding together, and bind wraps a tree
 * that is already inflated. The overloads without a component forward DataBindingUtil's default
 * component to the deprecated ones, which end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_product.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frank.dog.R;

public abstract class ItemProductBinding extends ViewDataBinding {
  public final ImageView ivPicture;

  public final TextView tvName;

  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture, TextView tvName) {
    // The views are stored once and never replaced, so each binding stays tied to one inflated
    // item_product tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to the inflater with the item_product layout id.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a hierarchy.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_product layout.
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
