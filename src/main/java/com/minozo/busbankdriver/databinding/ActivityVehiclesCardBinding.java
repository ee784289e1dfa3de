/*
 * Holds typed, non-null references to the child views of the activity_vehicles_card layout, so
 * callers reach them through fields instead of repeated lookups. Both inflate methods end in bind,
 * and bind can also wrap a tree that was inflated elsewhere. Bind checks fourteen ids in a fixed
 * order and stops at the first missing one, reporting it by resource name. Once an instance is
 * built, its fields never change.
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

public final class ActivityVehiclesCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and was checked non-null by bind before construction, so callers
   * need no null checks.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewModelYear;

  @NonNull
  public final MontserratTextView textViewName;

  @NonNull
  public final MontserratTextView textViewPlate;

  @NonNull
  public final MontserratTextView textViewSuit;

  /**
   * Only bind calls this, and only after every reference has been verified.
   */
  private ActivityVehiclesCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull RelativeLayout layoutButton, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewModelYear, @NonNull MontserratTextView textViewName,
      @NonNull MontserratTextView textViewPlate, @NonNull MontserratTextView textViewSuit) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layoutButton = layoutButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewCapacity = textViewCapacity;
    this.textViewModelYear = textViewModelYear;
    this.textViewName = textViewName;
    this.textViewPlate = textViewPlate;
    this.textViewSuit = textViewSuit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params apply and nothing is attached; the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ActivityVehiclesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so that layout attributes resolve against it. Attaching in a separate step
   * keeps bind receiving the card root, because an inflate that attaches would return the parent
   * instead.
   */
  @NonNull
  public static ActivityVehiclesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicles_card, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclesCardBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, and only a full set
    // of views reaches the return. Java keeps labels apart from variables, so the later String may
    // reuse the name.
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

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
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

      id = R.id.textViewSuit;
      MontserratTextView textViewSuit = rootView.findViewById(id);
      if (textViewSuit == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a CardView.
      return new ActivityVehiclesCardBinding((CardView) rootView, container, imageView, imageView1,
          imageView2, layoutButton, textView1, textView2, textView3, textView4, textViewCapacity,
          textViewModelYear, textViewName, textViewPlate, textViewSuit);
    }
    // Example: if imageView1 is absent, id still equals R.id.imageView1, getResourceName gives a
    // name of the form package:id/imageView1, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
