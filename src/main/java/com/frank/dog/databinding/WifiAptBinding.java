/*
 * Wraps an inflated wifi_apt layout, whose root is a FrameLayout, and exposes a TextView and a
 * line view that must both be present. The inflate methods end in bind, which finds each child by
 * id and throws a NullPointerException naming the first missing one. Any binding that is returned
 * has both fields set.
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

public final class WifiAptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView WiFiAptItemText;

  /**
   * Typed as a plain View, so any widget with the WiFiAptLine id passes the lookup.
   */
  @NonNull
  public final View WiFiAptLine;

  private WifiAptBinding(@NonNull FrameLayout rootView, @NonNull TextView WiFiAptItemText,
      @NonNull View WiFiAptLine) {
    this.rootView = rootView;
    this.WiFiAptItemText = WiFiAptItemText;
    this.WiFiAptLine = WiFiAptLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiAptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; addView below attaches it, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_apt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiAptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each search, so after a break it names the missing view,
      // checking WiFiAptItemText first.
      id = R.id.WiFiAptItemText;
      TextView WiFiAptItemText = ViewBindings.findChildViewById(rootView, id);
      if (WiFiAptItemText == null) {
        break missingId;
      }

      id = R.id.WiFiAptLine;
      View WiFiAptLine = ViewBindings.findChildViewById(rootView, id);
      if (WiFiAptLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once both children are found, so a wrong root type
      // throws ClassCastException here.
      return new WifiAptBinding((FrameLayout) rootView, WiFiAptItemText, WiFiAptLine);
    }
    // getResourceName gives the id's package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
