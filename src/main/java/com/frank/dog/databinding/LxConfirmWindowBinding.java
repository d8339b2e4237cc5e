/*
 * Wraps the root FrameLayout of an inflated lx_confirm_window layout. The layout has no child
 * views with ids to look up, so the root is the binding's only reference. Both inflate methods end
 * in bind.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frank.dog.R;

public final class LxConfirmWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LxConfirmWindowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxConfirmWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxConfirmWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false; the addView below attaches the view only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.lx_confirm_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxConfirmWindowBinding bind(@NonNull View rootView) {
    // The null check runs first, so a null root fails with the message "rootView" rather than at a
    // later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LxConfirmWindowBinding((FrameLayout) rootView);
  }
}
