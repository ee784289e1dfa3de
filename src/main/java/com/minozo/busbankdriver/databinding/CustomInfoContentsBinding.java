/*
 * Binds the custom_info_contents layout, rooted in a ConstraintLayout, to thirteen child
 * references: three images, a LinearLayout, seven text views and two plain Views. The inflate
 * overloads build the tree and pass its root to bind. Bind checks every id in a fixed order before
 * any object is created, and the first absent id aborts binding with its resource name.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Every reference is final and non-null once the binding is constructed.
 */
public final class CustomInfoContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSmall1;

  @NonNull
  public final ImageView imageViewSmall2;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDetail;

  @NonNull
  public final MontserratTextView textViewDuration;

  @NonNull
  public final MontserratTextView textViewSuiteCaseCapacity;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehicleType;

  /**
   * view1 and view2 are held as plain View, so any view class in the layout satisfies them, and
   * callers that need a more specific type must cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Bind is the only caller and passes references it has already null-checked.
   */
  private CustomInfoContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewSmall1,
      @NonNull ImageView imageViewSmall2, @NonNull LinearLayout layoutRating,
      @NonNull MontserratTextView textView, @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewDetail, @NonNull MontserratTextView textViewDuration,
      @NonNull MontserratTextView textViewSuiteCaseCapacity,
      @NonNull MontserratTextView textViewVehicleModel,
      @NonNull MontserratTextView textViewVehicleType, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewSmall1 = imageViewSmall1;
    this.imageViewSmall2 = imageViewSmall2;
    this.layoutRating = layoutRating;
    this.textView = textView;
    this.textViewCapacity = textViewCapacity;
    this.textViewDetail = textViewDetail;
    this.textViewDuration = textViewDuration;
    this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleType = textViewVehicleType;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent for layout params but never attaches. A separate addView, which needs
   * a non-null parent, runs only when attachToParent is true, so bind always gets the layout root.
   */
  @NonNull
  public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_info_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoContentsBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that, on failure, it still holds the id that returned null.
    int id;
    // Breaking out of this labeled block skips the constructor call entirely, so no partial
    // binding is ever returned.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSmall1;
      ImageView imageViewSmall1 = rootView.findViewById(id);
      if (imageViewSmall1 == null) {
        break missingId;
      }

      id = R.id.imageViewSmall2;
      ImageView imageViewSmall2 = rootView.findViewById(id);
      if (imageViewSmall2 == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      // If an id appears more than once in the tree, findViewById returns only one match, so the
      // other copy is never bound.
      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      MontserratTextView textViewDetail = rootView.findViewById(id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      MontserratTextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewSuiteCaseCapacity;
      MontserratTextView textViewSuiteCaseCapacity = rootView.findViewById(id);
      if (textViewSuiteCaseCapacity == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehicleType;
      MontserratTextView textViewVehicleType = rootView.findViewById(id);
      if (textViewVehicleType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Runs after all thirteen checks pass; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new CustomInfoContentsBinding((ConstraintLayout) rootView, imageView, imageViewSmall1,
          imageViewSmall2, layoutRating, textView, textViewCapacity, textViewDetail, textViewDuration,
          textViewSuiteCaseCapacity, textViewVehicleModel, textViewVehicleType, view1, view2);
    }
    // Example: if textViewDuration is missing, the seven earlier lookups succeeded and id equals
    // R.id.textViewDuration. The message then ends with its package:id/textViewDuration name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
