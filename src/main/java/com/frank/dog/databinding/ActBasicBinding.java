/*
 * Binds the act_basic layout, whose root is a FrameLayout, to typed fields for the root and its
 * four child frames. Both inflate overloads inflate the layout unattached, add it to the parent if
 * asked, and hand the view to bind, which builds the binding only when every child ID is found.
 */
package com.frank.dog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frank.dog.R;

public final class ActBasicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root view itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final FrameLayout actBgView;

  @NonNull
  public final FrameLayout actMain0View;

  @NonNull
  public final FrameLayout actMain1View;

  @NonNull
  public final FrameLayout actMain2View;

  @NonNull
  public final FrameLayout actMain3View;

  private ActBasicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actBgView,
      @NonNull FrameLayout actMain0View, @NonNull FrameLayout actMain1View,
      @NonNull FrameLayout actMain2View, @NonNull FrameLayout actMain3View) {
    this.rootView = rootView;
    this.actBgView = actBgView;
    this.actMain0View = actMain0View;
    this.actMain1View = actMain1View;
    this.actMain2View = actMain2View;
    this.actMain3View = actMain3View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always gets the layout's own
    // root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.act_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBasicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so breaking out of this block leaves id as the first
    // missing child's ID, which is then turned into a resource name for the error.
    missingId: {
      // The root is cast without any lookup, so bind throws ClassCastException if the view passed
      // in is not a FrameLayout.
      FrameLayout actBgView = (FrameLayout) rootView;

      id = R.id.act_main0_view;
      FrameLayout actMain0View = ViewBindings.findChildViewById(rootView, id);
      if (actMain0View == null) {
        break missingId;
      }

      id = R.id.act_main1_view;
      FrameLayout actMain1View = ViewBindings.findChildViewById(rootView, id);
      if (actMain1View == null) {
        break missingId;
      }

      id = R.id.act_main2_view;
      FrameLayout actMain2View = ViewBindings.findChildViewById(rootView, id);
      if (actMain2View == null) {
        break missingId;
      }

      id = R.id.act_main3_view;
      FrameLayout actMain3View = ViewBindings.findChildViewById(rootView, id);
      if (actMain3View == null) {
        break missingId;
      }

      return new ActBasicBinding((FrameLayout) rootView, actBgView, actMain0View, actMain1View,
          actMain2View, actMain3View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
