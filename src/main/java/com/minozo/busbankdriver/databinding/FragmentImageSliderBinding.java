/*
 * Holds typed references to the views of the image slider layout: two icons, two plain views, a
 * count label and a pager. A caller gets an instance either from inflate, which builds the layout
 * and hands its root to bind, or from bind on a view tree that already exists. bind looks up each
 * view by id under the root, so a returned instance has every field set.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;
import com.minozo.busbankdriver.ui.widget.ViewPagerFixed;

public final class FragmentImageSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final MontserratTextView lblCount;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final ViewPagerFixed viewpager;

  private FragmentImageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewEdit,
      @NonNull MontserratTextView lblCount, @NonNull View viewClose, @NonNull View viewEdit,
      @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewEdit = imageViewEdit;
    this.lblCount = lblCount;
    this.viewClose = viewClose;
    this.viewEdit = viewEdit;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while the view stays detached; attaching happens on the next lines only when asked, and bind
    // runs on the new root either way.
    View root = inflater.inflate(R.layout.fragment_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewEdit;
      ImageView imageViewEdit = rootView.findViewById(id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      MontserratTextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      View viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here, after all six lookups have passed.
      return new FragmentImageSliderBinding((ConstraintLayout) rootView, imageViewClose,
          imageViewEdit, lblCount, viewClose, viewEdit, viewpager);
    }
    // Only reached through a break, so id still holds the last id tried: if both viewEdit and
    // viewpager are absent, the message names viewEdit, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
