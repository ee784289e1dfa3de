/*
 * Gives typed access to the views of the activity_my_current_information_card layout, whose root
 * must be a CardView. inflate creates the view tree and hands it to bind. bind fetches thirteen
 * children by id in a fixed order and throws naming the first absent id; otherwise it builds the
 * binding through the private constructor. No field aliases the root, so getRoot is the only way
 * to reach it.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * No field changes after construction, and bind is the only path that creates an instance.
 */
public final class ActivityMyCurrentInformationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final MontserratTextView textViewCommission;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewDiscountRefund;

  @NonNull
  public final MontserratTextView textViewLocation;

  @NonNull
  public final MontserratTextView textViewPaymentType;

  @NonNull
  public final MontserratTextView textViewPrice;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewTitle2;

  @NonNull
  public final MontserratTextView textViewTitle3;

  @NonNull
  public final MontserratTextView textViewTitle4;

  @NonNull
  public final MontserratTextView textViewTotal;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Only assigns fields; every null check happens in bind before this runs.
   */
  private ActivityMyCurrentInformationCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout layoutContainer, @NonNull MontserratTextView textViewCommission,
      @NonNull MontserratTextView textViewDate,
      @NonNull MontserratTextView textViewDiscountRefund,
      @NonNull MontserratTextView textViewLocation,
      @NonNull MontserratTextView textViewPaymentType, @NonNull MontserratTextView textViewPrice,
      @NonNull MontserratTextView textViewTitle, @NonNull MontserratTextView textViewTitle2,
      @NonNull MontserratTextView textViewTitle3, @NonNull MontserratTextView textViewTitle4,
      @NonNull MontserratTextView textViewTotal, @NonNull View view1) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.textViewCommission = textViewCommission;
    this.textViewDate = textViewDate;
    this.textViewDiscountRefund = textViewDiscountRefund;
    this.textViewLocation = textViewLocation;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewTitle2 = textViewTitle2;
    this.textViewTitle3 = textViewTitle3;
    this.textViewTitle4 = textViewTitle4;
    this.textViewTotal = textViewTotal;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCurrentInformationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCurrentInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_current_information_card, parent, false);
    // A true flag needs a non-null parent; a null parent here makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after any attachment above, leaving the root in the
    // parent with no binding returned.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, since findViewById also checks the root
   * itself. Lookup order decides the error: if both textViewDate and view1 are missing, the
   * message names textViewDate, because it is checked first.
   */
  @NonNull
  public static ActivityMyCurrentInformationCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the id that failed.
    missingId: {
      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewCommission;
      MontserratTextView textViewCommission = rootView.findViewById(id);
      if (textViewCommission == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDiscountRefund;
      MontserratTextView textViewDiscountRefund = rootView.findViewById(id);
      if (textViewDiscountRefund == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      MontserratTextView textViewLocation = rootView.findViewById(id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = rootView.findViewById(id);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MontserratTextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      MontserratTextView textViewTitle2 = rootView.findViewById(id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle3;
      MontserratTextView textViewTitle3 = rootView.findViewById(id);
      if (textViewTitle3 == null) {
        break missingId;
      }

      id = R.id.textViewTitle4;
      MontserratTextView textViewTitle4 = rootView.findViewById(id);
      if (textViewTitle4 == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      MontserratTextView textViewTotal = rootView.findViewById(id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a CardView but has every
      // child therefore fails with ClassCastException, not the missing-view error.
      return new ActivityMyCurrentInformationCardBinding((CardView) rootView, layoutContainer,
          textViewCommission, textViewDate, textViewDiscountRefund, textViewLocation,
          textViewPaymentType, textViewPrice, textViewTitle, textViewTitle2, textViewTitle3,
          textViewTitle4, textViewTotal, view1);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
