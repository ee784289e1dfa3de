/*
 * Binds a layout of four parallel toggle entries, each made of a CardView, an ImageView, a
 * LinearLayout and a MontserratTextView numbered 1 to 4, under a LinearLayout root. Callers get an
 * instance from either inflate overload, which inflates the layout resource and passes it to bind,
 * or by handing an existing view to bind directly. bind looks up all sixteen children by ID,
 * grouped by view type rather than by entry number, and builds the binding only when every one is
 * found.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class LayoutToggleButtonBinding implements ViewBinding {
  /**
   * Held as the narrower LinearLayout, since bind casts the incoming root to that type before
   * constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sixteen public fields are final, set once by the constructor, and never null after bind
   * returns, so callers can read them without checks.
   */
  @NonNull
  public final CardView cardViewS1;

  @NonNull
  public final CardView cardViewS2;

  @NonNull
  public final CardView cardViewS3;

  @NonNull
  public final CardView cardViewS4;

  @NonNull
  public final ImageView imageViewFilter1;

  @NonNull
  public final ImageView imageViewFilter2;

  @NonNull
  public final ImageView imageViewFilter3;

  @NonNull
  public final ImageView imageViewFilter4;

  @NonNull
  public final LinearLayout layoutFilterButton1;

  @NonNull
  public final LinearLayout layoutFilterButton2;

  @NonNull
  public final LinearLayout layoutFilterButton3;

  @NonNull
  public final LinearLayout layoutFilterButton4;

  @NonNull
  public final MontserratTextView textViewToggle1;

  @NonNull
  public final MontserratTextView textViewToggle2;

  @NonNull
  public final MontserratTextView textViewToggle3;

  @NonNull
  public final MontserratTextView textViewToggle4;

  /**
   * Private and free of checks; bind is the only path here that constructs an instance, and it has
   * already verified every argument.
   */
  private LayoutToggleButtonBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewS1,
      @NonNull CardView cardViewS2, @NonNull CardView cardViewS3, @NonNull CardView cardViewS4,
      @NonNull ImageView imageViewFilter1, @NonNull ImageView imageViewFilter2,
      @NonNull ImageView imageViewFilter3, @NonNull ImageView imageViewFilter4,
      @NonNull LinearLayout layoutFilterButton1, @NonNull LinearLayout layoutFilterButton2,
      @NonNull LinearLayout layoutFilterButton3, @NonNull LinearLayout layoutFilterButton4,
      @NonNull MontserratTextView textViewToggle1, @NonNull MontserratTextView textViewToggle2,
      @NonNull MontserratTextView textViewToggle3, @NonNull MontserratTextView textViewToggle4) {
    this.rootView = rootView;
    this.cardViewS1 = cardViewS1;
    this.cardViewS2 = cardViewS2;
    this.cardViewS3 = cardViewS3;
    this.cardViewS4 = cardViewS4;
    this.imageViewFilter1 = imageViewFilter1;
    this.imageViewFilter2 = imageViewFilter2;
    this.imageViewFilter3 = imageViewFilter3;
    this.imageViewFilter4 = imageViewFilter4;
    this.layoutFilterButton1 = layoutFilterButton1;
    this.layoutFilterButton2 = layoutFilterButton2;
    this.layoutFilterButton3 = layoutFilterButton3;
    this.layoutFilterButton4 = layoutFilterButton4;
    this.textViewToggle1 = textViewToggle1;
    this.textViewToggle2 = textViewToggle2;
    this.textViewToggle3 = textViewToggle3;
    this.textViewToggle4 = textViewToggle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned unattached and without layout params
   * resolved from any container.
   */
  @NonNull
  public static LayoutToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to inflate only so layout params match its type; the false flag stops
    // LayoutInflater from attaching the root, which the code below does instead when asked.
    View root = inflater.inflate(R.layout.layout_toggle_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the sixteen children in the order card views, image views, linear layouts, then text
   * views, so when several IDs are absent the exception names the earliest one in that order, for
   * example cardViewS3 ahead of textViewToggle1.
   */
  @NonNull
  public static LayoutToggleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break out of the labelled block, it still
      // holds the ID that was not found.
      id = R.id.cardViewS1;
      // A view with this ID whose class is not CardView fails with ClassCastException at this
      // assignment, before the null check runs.
      CardView cardViewS1 = rootView.findViewById(id);
      if (cardViewS1 == null) {
        break missingId;
      }

      id = R.id.cardViewS2;
      CardView cardViewS2 = rootView.findViewById(id);
      if (cardViewS2 == null) {
        break missingId;
      }

      id = R.id.cardViewS3;
      CardView cardViewS3 = rootView.findViewById(id);
      if (cardViewS3 == null) {
        break missingId;
      }

      id = R.id.cardViewS4;
      CardView cardViewS4 = rootView.findViewById(id);
      if (cardViewS4 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter1;
      ImageView imageViewFilter1 = rootView.findViewById(id);
      if (imageViewFilter1 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter2;
      ImageView imageViewFilter2 = rootView.findViewById(id);
      if (imageViewFilter2 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter3;
      ImageView imageViewFilter3 = rootView.findViewById(id);
      if (imageViewFilter3 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter4;
      ImageView imageViewFilter4 = rootView.findViewById(id);
      if (imageViewFilter4 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton1;
      LinearLayout layoutFilterButton1 = rootView.findViewById(id);
      if (layoutFilterButton1 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton2;
      LinearLayout layoutFilterButton2 = rootView.findViewById(id);
      if (layoutFilterButton2 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton3;
      LinearLayout layoutFilterButton3 = rootView.findViewById(id);
      if (layoutFilterButton3 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton4;
      LinearLayout layoutFilterButton4 = rootView.findViewById(id);
      if (layoutFilterButton4 == null) {
        break missingId;
      }

      id = R.id.textViewToggle1;
      MontserratTextView textViewToggle1 = rootView.findViewById(id);
      if (textViewToggle1 == null) {
        break missingId;
      }

      id = R.id.textViewToggle2;
      MontserratTextView textViewToggle2 = rootView.findViewById(id);
      if (textViewToggle2 == null) {
        break missingId;
      }

      id = R.id.textViewToggle3;
      MontserratTextView textViewToggle3 = rootView.findViewById(id);
      if (textViewToggle3 == null) {
        break missingId;
      }

      id = R.id.textViewToggle4;
      MontserratTextView textViewToggle4 = rootView.findViewById(id);
      if (textViewToggle4 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout, and the arguments must stay in constructor parameter order
      // because groups of four share a type.
      return new LayoutToggleButtonBinding((LinearLayout) rootView, cardViewS1, cardViewS2,
          cardViewS3, cardViewS4, imageViewFilter1, imageViewFilter2, imageViewFilter3,
          imageViewFilter4, layoutFilterButton1, layoutFilterButton2, layoutFilterButton3,
          layoutFilterButton4, textViewToggle1, textViewToggle2, textViewToggle3, textViewToggle4);
    }
    // The message carries the full resource name, such as
    // "com.minozo.busbankdriver:id/textViewToggle4", which identifies the view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
