/*
 * Binds the activity_vehicles_minimal_card layout, whose root must be a CardView, to nine final,
 * typed child references. The inflate overloads create the tree and pass its root to bind. Bind
 * looks up each id in order and continues only while lookups succeed; otherwise it throws with the
 * name of the first absent id.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Instances exist only through bind, so every field below is non-null for the life of the binding.
 */
public final class ActivityVehiclesMinimalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textViewModelYear;

  @NonNull
  public final MontserratTextView textViewName;

  @NonNull
  public final MontserratTextView textViewPlate;

  /**
   * The references are stored without checks because bind has already tested each one.
   */
  private ActivityVehiclesMinimalCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull RelativeLayout layoutButton, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textViewModelYear, @NonNull MontserratTextView textViewName,
      @NonNull MontserratTextView textViewPlate) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.layoutButton = layoutButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewModelYear = textViewModelYear;
    this.textViewName = textViewName;
    this.textViewPlate = textViewPlate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so layout params from a container are not
   * applied.
   */
  @NonNull
  public static ActivityVehiclesMinimalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the card root, then attaches by hand
   * when asked. A true attachToParent with a null parent fails in addView.
   */
  @NonNull
  public static ActivityVehiclesMinimalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicles_minimal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the root itself and searches all descendants, so an id nested at any
   * depth satisfies the check.
   */
  @NonNull
  public static ActivityVehiclesMinimalCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    // A break from anywhere in this block skips the return and lands on the exception below.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewModelYear;
      MontserratTextView textViewModelYear = rootView.findViewById(id);
      if (textViewModelYear == null) {
        break missingId;
      }

      id = R.id.textViewName;
      MontserratTextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPlate;
      MontserratTextView textViewPlate = rootView.findViewById(id);
      if (textViewPlate == null) {
        break missingId;
      }

      // All nine views were found; casting the root throws ClassCastException when it is not a
      // CardView.
      return new ActivityVehiclesMinimalCardBinding((CardView) rootView, container, imageView,
          layoutButton, textView1, textView2, textView3, textViewModelYear, textViewName,
          textViewPlate);
    }
    // Example: with textViewPlate absent, the first eight lookups pass and id is
    // R.id.textViewPlate at the break. The message then reads Missing required view with ID:
    // followed by its package:id/textViewPlate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
