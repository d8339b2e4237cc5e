/*
 * Wraps an inflated lg_photo_adapter layout, whose root is a FrameLayout, and exposes its two
 * required children: a PhotoView and an lxBtn. Both inflate methods end in bind, which looks up
 * each child by id. bind throws a NullPointerException naming the first missing id instead of
 * returning a partial binding.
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
import com.renvonor.wcar.myview.lxBtn;
import com.torsavik.PhotoView;

public final class LgPhotoAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView PhotoViewImgView;

  @NonNull
  public final lxBtn PhotoViewVideoBtn;

  private LgPhotoAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView PhotoViewImgView, @NonNull lxBtn PhotoViewVideoBtn) {
    this.rootView = rootView;
    this.PhotoViewImgView = PhotoViewImgView;
    this.PhotoViewVideoBtn = PhotoViewVideoBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so layout params come from parent; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.lg_photo_adapter, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgPhotoAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is saved before each search, so after a break it names the first child that was not
    // found, checking PhotoViewImgView before PhotoViewVideoBtn.
    missingId: {
      id = R.id.PhotoViewImgView;
      PhotoView PhotoViewImgView = ViewBindings.findChildViewById(rootView, id);
      if (PhotoViewImgView == null) {
        break missingId;
      }

      id = R.id.PhotoViewVideoBtn;
      lxBtn PhotoViewVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (PhotoViewVideoBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found, so a wrong root type
      // throws ClassCastException at this point.
      return new LgPhotoAdapterBinding((FrameLayout) rootView, PhotoViewImgView, PhotoViewVideoBtn);
    }
    // getResourceName gives the id's package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
