/*
 * Gives typed access to an image view and two text views inside a layout whose root is a
 * RelativeLayout, following the same inflate-then-bind path: both inflate overloads end in bind,
 * which finds the three children by ID and builds the binding only when all exist.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class LayoutSingleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MontserratTextView lblCount;

  @NonNull
  public final MontserratTextView title;

  /**
   * Only bind calls this constructor, after checking that all three views are non-null.
   */
  private LayoutSingleImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull MontserratTextView lblCount, @NonNull MontserratTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lblCount = lblCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The ID here is lbl_count while the field is lblCount; a rename of either the layout ID or
      // this reference must keep them paired, or bind throws.
      id = R.id.lbl_count;
      MontserratTextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.title;
      MontserratTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a RelativeLayout; a complete
      // set of three found views is required to reach it.
      return new LayoutSingleImageBinding((RelativeLayout) rootView, imageView, lblCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
