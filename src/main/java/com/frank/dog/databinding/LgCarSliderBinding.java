/*
 * Wraps an inflated lg_car_slider layout, whose root is a RelativeLayout, and looks up the three
 * child views that must be present. Both inflate methods end in bind, so every instance passes the
 * same checks. bind fails with a NullPointerException naming the first missing id, rather than
 * returning a binding with null fields.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frank.dog.R;

public final class LgCarSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lgCarSliderlayout;

  @NonNull
  public final FrameLayout resetmidbtnLayout;

  @NonNull
  public final TextView slidertext;

  @NonNull
  public final FrameLayout sliderthLayout;

  private LgCarSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lgCarSliderlayout, @NonNull FrameLayout resetmidbtnLayout,
      @NonNull TextView slidertext, @NonNull FrameLayout sliderthLayout) {
    this.rootView = rootView;
    this.lgCarSliderlayout = lgCarSliderlayout;
    this.resetmidbtnLayout = resetmidbtnLayout;
    this.slidertext = slidertext;
    this.sliderthLayout = sliderthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object as lgCarSliderlayout, because bind uses the root view for both fields.
    return rootView;
  }

  @NonNull
  public static LgCarSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgCarSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent's layout params apply but the view
    // joins the parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.lg_car_slider, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgCarSliderBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws ClassCastException here, before any child is
    // looked up.
    RelativeLayout lgCarSliderlayout = (RelativeLayout) rootView;
    int id;
    // Each step saves its id before the search, so a break leaves id holding the first view that
    // was not found, in the order resetmidbtn_layout, slidertext, sliderth_layout.
    missingId: {
      id = R.id.resetmidbtn_layout;
      FrameLayout resetmidbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetmidbtnLayout == null) {
        break missingId;
      }

      id = R.id.slidertext;
      TextView slidertext = ViewBindings.findChildViewById(rootView, id);
      if (slidertext == null) {
        break missingId;
      }

      id = R.id.sliderth_layout;
      FrameLayout sliderthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderthLayout == null) {
        break missingId;
      }

      return new LgCarSliderBinding((RelativeLayout) rootView, lgCarSliderlayout,
          resetmidbtnLayout, slidertext, sliderthLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
