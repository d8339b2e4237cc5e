/*
 * Wraps an inflated lx_sclslder layout, whose root is a FrameLayout, and exposes three required
 * children: two FrameLayouts and a TextView. Both inflate methods pass through bind, which looks
 * up each child by id in a fixed order. If any child is absent, bind throws a NullPointerException
 * naming that id, so a returned binding always has every field set.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frank.dog.R;

public final class LxSclslderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lxSclSliderBgView;

  @NonNull
  public final TextView lxSclSliderText;

  @NonNull
  public final FrameLayout lxSclSliderThView;

  private LxSclslderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lxSclSliderBgView, @NonNull TextView lxSclSliderText,
      @NonNull FrameLayout lxSclSliderThView) {
    this.rootView = rootView;
    this.lxSclSliderBgView = lxSclSliderBgView;
    this.lxSclSliderText = lxSclSliderText;
    this.lxSclSliderThView = lxSclSliderThView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxSclslderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxSclslderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a parent only supplies layout params; the view is attached
    // only by the explicit addView.
    View root = inflater.inflate(R.layout.lx_sclslder, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxSclslderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing one in the order
    // lxSclSliderBgView, lxSclSliderText, lxSclSliderThView.
    missingId: {
      id = R.id.lxSclSliderBgView;
      FrameLayout lxSclSliderBgView = ViewBindings.findChildViewById(rootView, id);
      if (lxSclSliderBgView == null) {
        break missingId;
      }

      id = R.id.lxSclSliderText;
      TextView lxSclSliderText = ViewBindings.findChildViewById(rootView, id);
      if (lxSclSliderText == null) {
        break missingId;
      }

      id = R.id.lxSclSliderThView;
      FrameLayout lxSclSliderThView = ViewBindings.findChildViewById(rootView, id);
      if (lxSclSliderThView == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all three lookups succeed.
      return new LxSclslderBinding((FrameLayout) rootView, lxSclSliderBgView, lxSclSliderText,
          lxSclSliderThView);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
