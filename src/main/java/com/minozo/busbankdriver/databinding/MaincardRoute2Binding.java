/*
 * Gives typed access to fourteen views inside a card layout rooted in a ConstraintLayout: a
 * CardView, a Guideline, two ImageViews, two RelativeLayouts, two LinearLayouts and six text
 * views. Both inflate overloads reach bind, which resolves the ids one after another in a fixed
 * order. A binding is returned only when every lookup succeeded; otherwise a NullPointerException
 * names the first id that came back null. Fields are public and final, so callers read them
 * directly but cannot reassign them.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class MaincardRoute2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  /**
   * A Guideline only positions constraints and is not drawn, but it is still required here, so
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guidelineMaincardRoute2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewCustomerPhotoRoute;

  @NonNull
  public final RelativeLayout layoutButtonCancel;

  @NonNull
  public final RelativeLayout layoutButtonRoute;

  @NonNull
  public final LinearLayout layoutCallPassenger;

  @NonNull
  public final LinearLayout layoutRemainingTime;

  @NonNull
  public final MontserratTextView textViewCancel;

  @NonNull
  public final MontserratTextView textViewCustomerAddressRoute;

  @NonNull
  public final MontserratTextView textViewCustomerNameRoute;

  @NonNull
  public final MontserratTextView textViewRemainingTimeLabel;

  @NonNull
  public final MontserratTextView textViewRemainingTimeVal;

  @NonNull
  public final MontserratTextView textViewTripStartTime;

  /**
   * Only bind calls this private constructor, and only after all fourteen lookups succeeded, so no
   * field is ever null.
   */
  private MaincardRoute2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull Guideline guidelineMaincardRoute2,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewCustomerPhotoRoute,
      @NonNull RelativeLayout layoutButtonCancel, @NonNull RelativeLayout layoutButtonRoute,
      @NonNull LinearLayout layoutCallPassenger, @NonNull LinearLayout layoutRemainingTime,
      @NonNull MontserratTextView textViewCancel,
      @NonNull MontserratTextView textViewCustomerAddressRoute,
      @NonNull MontserratTextView textViewCustomerNameRoute,
      @NonNull MontserratTextView textViewRemainingTimeLabel,
      @NonNull MontserratTextView textViewRemainingTimeVal,
      @NonNull MontserratTextView textViewTripStartTime) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.guidelineMaincardRoute2 = guidelineMaincardRoute2;
    this.imageView4 = imageView4;
    this.imageViewCustomerPhotoRoute = imageViewCustomerPhotoRoute;
    this.layoutButtonCancel = layoutButtonCancel;
    this.layoutButtonRoute = layoutButtonRoute;
    this.layoutCallPassenger = layoutCallPassenger;
    this.layoutRemainingTime = layoutRemainingTime;
    this.textViewCancel = textViewCancel;
    this.textViewCustomerAddressRoute = textViewCustomerAddressRoute;
    this.textViewCustomerNameRoute = textViewCustomerNameRoute;
    this.textViewRemainingTimeLabel = textViewRemainingTimeLabel;
    this.textViewRemainingTimeVal = textViewRemainingTimeVal;
    this.textViewTripStartTime = textViewTripStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardRoute2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardRoute2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated card rather than parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.maincard_route2, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardRoute2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup and read only after a break, so it always identifies
    // the failing view. Example: if every view up to textViewCancel resolves but
    // textViewCustomerAddressRoute does not, the block exits after nine successful lookups with id
    // set to the address view's id.
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      // The id name uses underscores while the field is camelCase; the lookup goes by the id, not
      // by the field name.
      id = R.id.guideline_maincard_route2;
      Guideline guidelineMaincardRoute2 = rootView.findViewById(id);
      if (guidelineMaincardRoute2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewCustomerPhotoRoute;
      ImageView imageViewCustomerPhotoRoute = rootView.findViewById(id);
      if (imageViewCustomerPhotoRoute == null) {
        break missingId;
      }

      id = R.id.layoutButtonCancel;
      RelativeLayout layoutButtonCancel = rootView.findViewById(id);
      if (layoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.layoutButtonRoute;
      RelativeLayout layoutButtonRoute = rootView.findViewById(id);
      if (layoutButtonRoute == null) {
        break missingId;
      }

      id = R.id.layoutCallPassenger;
      LinearLayout layoutCallPassenger = rootView.findViewById(id);
      if (layoutCallPassenger == null) {
        break missingId;
      }

      id = R.id.layoutRemainingTime;
      LinearLayout layoutRemainingTime = rootView.findViewById(id);
      if (layoutRemainingTime == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      MontserratTextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewCustomerAddressRoute;
      MontserratTextView textViewCustomerAddressRoute = rootView.findViewById(id);
      if (textViewCustomerAddressRoute == null) {
        break missingId;
      }

      id = R.id.textViewCustomerNameRoute;
      MontserratTextView textViewCustomerNameRoute = rootView.findViewById(id);
      if (textViewCustomerNameRoute == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTimeLabel;
      MontserratTextView textViewRemainingTimeLabel = rootView.findViewById(id);
      if (textViewRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTimeVal;
      MontserratTextView textViewRemainingTimeVal = rootView.findViewById(id);
      if (textViewRemainingTimeVal == null) {
        break missingId;
      }

      id = R.id.textViewTripStartTime;
      MontserratTextView textViewTripStartTime = rootView.findViewById(id);
      if (textViewTripStartTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new MaincardRoute2Binding((ConstraintLayout) rootView, cardViewAvatar,
          guidelineMaincardRoute2, imageView4, imageViewCustomerPhotoRoute, layoutButtonCancel,
          layoutButtonRoute, layoutCallPassenger, layoutRemainingTime, textViewCancel,
          textViewCustomerAddressRoute, textViewCustomerNameRoute, textViewRemainingTimeLabel,
          textViewRemainingTimeVal, textViewTripStartTime);
    }
    // getResourceName produces the package:type/entry form of the id for the message, and it runs
    // only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
