/*
 * Gives typed access to the 25 child views of the activity_trip_card layout, whose root is a
 * CardView rather than a ConstraintLayout. The inflate overloads build the tree and pass its root
 * to bind. bind resolves every child by ID in the same order as the fields, stops at the first one
 * missing and reports its resource name. On success, all children and the root go to the private
 * constructor and are kept in final fields, so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityTripCardBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind casts the supplied root to that
   * class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewAvatar;

  /**
   * innerCardView and innerCardViewAvatar are CardViews inside the root card; each is found by its
   * own ID, not taken from the root.
   */
  @NonNull
  public final CardView innerCardView;

  @NonNull
  public final CardView innerCardViewAvatar;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * layoutButtonCompleteTrip, layoutDetail and layoutPayment are RelativeLayouts, while layoutCall
   * and layoutDistance are LinearLayouts. The cast in bind for each one must match the class used
   * in the layout.
   */
  @NonNull
  public final RelativeLayout layoutButtonCompleteTrip;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final RelativeLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final RelativeLayout layoutPayment;

  @NonNull
  public final ConstraintLayout layoutPrice;

  /**
   * All the text view fields are MontserratTextView, so bind casts each lookup to that class. A
   * view with one of these IDs but another class fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewCurrency;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewDistance;

  @NonNull
  public final MontserratTextView textViewPrice;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewRemainingLabel;

  @NonNull
  public final MontserratTextView textViewRemainingTime;

  @NonNull
  public final MontserratTextView textViewRoundTrip;

  @NonNull
  public final MontserratTextView textViewTripType;

  /**
   * view2, view3 and view4 are typed as plain View, so bind stores whatever view carries each ID
   * without a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private ActivityTripCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewAvatar,
      @NonNull CardView innerCardView, @NonNull CardView innerCardViewAvatar,
      @NonNull ConstraintLayout layout1, @NonNull RelativeLayout layoutButtonCompleteTrip,
      @NonNull LinearLayout layoutCall, @NonNull RelativeLayout layoutDetail,
      @NonNull LinearLayout layoutDistance, @NonNull RelativeLayout layoutPayment,
      @NonNull ConstraintLayout layoutPrice, @NonNull MontserratTextView textViewA,
      @NonNull MontserratTextView textViewB, @NonNull MontserratTextView textViewCurrency,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewDistance,
      @NonNull MontserratTextView textViewPrice, @NonNull MontserratTextView textViewProfileName,
      @NonNull MontserratTextView textViewRemainingLabel,
      @NonNull MontserratTextView textViewRemainingTime,
      @NonNull MontserratTextView textViewRoundTrip, @NonNull MontserratTextView textViewTripType,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewAvatar = imageViewAvatar;
    this.innerCardView = innerCardView;
    this.innerCardViewAvatar = innerCardViewAvatar;
    this.layout1 = layout1;
    this.layoutButtonCompleteTrip = layoutButtonCompleteTrip;
    this.layoutCall = layoutCall;
    this.layoutDetail = layoutDetail;
    this.layoutDistance = layoutDistance;
    this.layoutPayment = layoutPayment;
    this.layoutPrice = layoutPrice;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewCurrency = textViewCurrency;
    this.textViewDate = textViewDate;
    this.textViewDistance = textViewDistance;
    this.textViewPrice = textViewPrice;
    this.textViewProfileName = textViewProfileName;
    this.textViewRemainingLabel = textViewRemainingLabel;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewRoundTrip = textViewRoundTrip;
    this.textViewTripType = textViewTripType;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the card gets no container layout params
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does. That is why parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // carries the failing ID to the code after it. For example, if container, imageViewAvatar and
    // innerCardView exist but innerCardViewAvatar does not, the fourth check breaks with id equal
    // to R.id.innerCardViewAvatar. The three views already found are then discarded.
    missingId: {
      id = R.id.container;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, not only as direct children.
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = (ImageView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.innerCardView;
      CardView innerCardView = (CardView) rootView.findViewById(id);
      if (innerCardView == null) {
        break missingId;
      }

      id = R.id.innerCardViewAvatar;
      CardView innerCardViewAvatar = (CardView) rootView.findViewById(id);
      if (innerCardViewAvatar == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = (ConstraintLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutButtonCompleteTrip;
      RelativeLayout layoutButtonCompleteTrip = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonCompleteTrip == null) {
        break missingId;
      }

      id = R.id.layoutCall;
      LinearLayout layoutCall = (LinearLayout) rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      RelativeLayout layoutDetail = (RelativeLayout) rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      LinearLayout layoutDistance = (LinearLayout) rootView.findViewById(id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      RelativeLayout layoutPayment = (RelativeLayout) rootView.findViewById(id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      ConstraintLayout layoutPrice = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      // The eleven text views from here on follow the same find-check-break pattern. Their order
      // matters only for which ID is reported when several are missing.
      id = R.id.textViewA;
      MontserratTextView textViewA = (MontserratTextView) rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = (MontserratTextView) rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewCurrency;
      MontserratTextView textViewCurrency = (MontserratTextView) rootView.findViewById(id);
      if (textViewCurrency == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = (MontserratTextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      MontserratTextView textViewDistance = (MontserratTextView) rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MontserratTextView textViewPrice = (MontserratTextView) rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = (MontserratTextView) rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewRemainingLabel;
      MontserratTextView textViewRemainingLabel = (MontserratTextView) rootView.findViewById(id);
      if (textViewRemainingLabel == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTime;
      MontserratTextView textViewRemainingTime = (MontserratTextView) rootView.findViewById(id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textViewRoundTrip;
      MontserratTextView textViewRoundTrip = (MontserratTextView) rootView.findViewById(id);
      if (textViewRoundTrip == null) {
        break missingId;
      }

      id = R.id.textViewTripType;
      MontserratTextView textViewTripType = (MontserratTextView) rootView.findViewById(id);
      if (textViewTripType == null) {
        break missingId;
      }

      id = R.id.view2;
      // No cast is needed, since findViewById already returns View.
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

      // A root that is not a CardView passes every lookup and then fails only here, with
      // ClassCastException.
      return new ActivityTripCardBinding((CardView) rootView, container, imageViewAvatar,
          innerCardView, innerCardViewAvatar, layout1, layoutButtonCompleteTrip, layoutCall,
          layoutDetail, layoutDistance, layoutPayment, layoutPrice, textViewA, textViewB,
          textViewCurrency, textViewDate, textViewDistance, textViewPrice, textViewProfileName,
          textViewRemainingLabel, textViewRemainingTime, textViewRoundTrip, textViewTripType, view2,
          view3, view4);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
