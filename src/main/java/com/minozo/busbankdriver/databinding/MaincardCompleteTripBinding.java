/*
 * Holds typed references to the twelve child views of a card layout whose root is a
 * ConstraintLayout: three LinearLayouts, one RelativeLayout, five text views and three plain
 * Views. inflate creates the view tree and passes it to bind. bind checks each child in
 * declaration order, so any binding it returns has every field non-null. The first absent id ends
 * the search with a NullPointerException. The fields are final and set once in the private
 * constructor, so a binding never changes which views it points to.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class MaincardCompleteTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout51;

  @NonNull
  public final RelativeLayout layoutButtonCompleteTrip;

  @NonNull
  public final LinearLayout layoutCallPassenger;

  @NonNull
  public final LinearLayout layoutImageView;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewInTripRouteDistance;

  @NonNull
  public final MontserratTextView textViewInTripRouteDuration;

  /**
   * view2, view3 and view4 are looked up only as View, so callers must cast them before using any
   * subtype methods.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only place a binding is created, and bind calls it only after all
   * twelve lookups succeeded.
   */
  private MaincardCompleteTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout51, @NonNull RelativeLayout layoutButtonCompleteTrip,
      @NonNull LinearLayout layoutCallPassenger, @NonNull LinearLayout layoutImageView,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textViewA,
      @NonNull MontserratTextView textViewB,
      @NonNull MontserratTextView textViewInTripRouteDistance,
      @NonNull MontserratTextView textViewInTripRouteDuration, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.layout51 = layout51;
    this.layoutButtonCompleteTrip = layoutButtonCompleteTrip;
    this.layoutCallPassenger = layoutCallPassenger;
    this.layoutImageView = layoutImageView;
    this.textView5 = textView5;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewInTripRouteDistance = textViewInTripRouteDistance;
    this.textViewInTripRouteDuration = textViewInTripRouteDuration;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardCompleteTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so layout
    // attributes on the root element are ignored until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardCompleteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the inflated root. With true it would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.maincard_complete_trip, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the layout params built from parent. A null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardCompleteTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names exactly the
    // view that was missing. Example: if layout51 and layoutButtonCompleteTrip exist but
    // layoutCallPassenger does not, id is layoutCallPassenger's id and the nine later lookups
    // never run.
    missingId: {
      id = R.id.layout51;
      LinearLayout layout51 = rootView.findViewById(id);
      if (layout51 == null) {
        break missingId;
      }

      id = R.id.layoutButtonCompleteTrip;
      RelativeLayout layoutButtonCompleteTrip = rootView.findViewById(id);
      if (layoutButtonCompleteTrip == null) {
        break missingId;
      }

      id = R.id.layoutCallPassenger;
      LinearLayout layoutCallPassenger = rootView.findViewById(id);
      if (layoutCallPassenger == null) {
        break missingId;
      }

      id = R.id.layoutImageView;
      LinearLayout layoutImageView = rootView.findViewById(id);
      if (layoutImageView == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewInTripRouteDistance;
      MontserratTextView textViewInTripRouteDistance = rootView.findViewById(id);
      if (textViewInTripRouteDistance == null) {
        break missingId;
      }

      id = R.id.textViewInTripRouteDuration;
      MontserratTextView textViewInTripRouteDuration = rootView.findViewById(id);
      if (textViewInTripRouteDuration == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      return new MaincardCompleteTripBinding((ConstraintLayout) rootView, layout51,
          layoutButtonCompleteTrip, layoutCallPassenger, layoutImageView, textView5, textViewA,
          textViewB, textViewInTripRouteDistance, textViewInTripRouteDuration, view2, view3, view4);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable, and it is called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
