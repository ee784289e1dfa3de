/*
 * Binds the fragment_bkm_payment_failed layout to typed fields. Either inflate method creates the
 * view tree and hands its root to bind, which looks up each required child by id in a fixed order
 * and builds an instance through the private constructor. Every field is final and set once, so an
 * instance only holds the references found at bind time and does no lookups later. If any child is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partly filled object.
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
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Instances come only from bind, because the constructor is private. Callers reach the views
 * through the public fields and getRoot.
 */
public final class FragmentBkmPaymentFailedBinding implements ViewBinding {
  /**
   * This is the view passed to bind, stored with the ConstraintLayout type that the cast in bind
   * imposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewPrice;

  @NonNull
  public final CurrencyEditText editText;

  @NonNull
  public final CurrencyEditText editTextFee;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewPaymentType;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutFee;

  @NonNull
  public final ConstraintLayout layoutPaymentType;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textViewChangePaymentType;

  @NonNull
  public final MontserratTextView textViewDistance;

  @NonNull
  public final MontserratTextView textViewDuration;

  @NonNull
  public final MontserratTextView textViewExtra;

  @NonNull
  public final MontserratTextView textViewPaymentType;

  @NonNull
  public final MontserratTextView textViewPriceLabel;

  @NonNull
  public final MontserratTextView textViewRemoveFee;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private FragmentBkmPaymentFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewPrice, @NonNull CurrencyEditText editText,
      @NonNull CurrencyEditText editTextFee, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewPaymentType, @NonNull RelativeLayout layoutButton,
      @NonNull ConstraintLayout layoutFee, @NonNull ConstraintLayout layoutPaymentType,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView6,
      @NonNull MontserratTextView textViewChangePaymentType,
      @NonNull MontserratTextView textViewDistance, @NonNull MontserratTextView textViewDuration,
      @NonNull MontserratTextView textViewExtra, @NonNull MontserratTextView textViewPaymentType,
      @NonNull MontserratTextView textViewPriceLabel, @NonNull MontserratTextView textViewRemoveFee,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.cardViewPrice = cardViewPrice;
    this.editText = editText;
    this.editTextFee = editTextFee;
    this.imageViewLogo = imageViewLogo;
    this.imageViewPaymentType = imageViewPaymentType;
    this.layoutButton = layoutButton;
    this.layoutFee = layoutFee;
    this.layoutPaymentType = layoutPaymentType;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textViewChangePaymentType = textViewChangePaymentType;
    this.textViewDistance = textViewDistance;
    this.textViewDuration = textViewDuration;
    this.textViewExtra = textViewExtra;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewPriceLabel = textViewPriceLabel;
    this.textViewRemoveFee = textViewRemoveFee;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the same object bind received; nothing is looked up again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBkmPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, since there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBkmPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done by hand below. With attach set to true, inflate
    // returns the parent rather than the new root, and bind would then search from the wrong view.
    // The parent is still passed so it can shape the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_bkm_payment_failed, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The one-argument overload pairs null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBkmPaymentFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the view that failed.
      // For example, if cardViewPrice is found but editText is not, id ends as R.id.editText and
      // the later lookups never run.
      id = R.id.cardViewPrice;
      // findViewById searches rootView and its descendants and returns the first match. The result
      // is cast to the variable's type, so a view with this id but a different class throws
      // ClassCastException here rather than NullPointerException.
      CardView cardViewPrice = rootView.findViewById(R.id.cardViewPrice);
      if (cardViewPrice == null) {
        break missingId;
      }

      id = R.id.editText;
      CurrencyEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextFee;
      CurrencyEditText editTextFee = rootView.findViewById(R.id.editTextFee);
      if (editTextFee == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(R.id.imageViewLogo);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentType;
      ImageView imageViewPaymentType = rootView.findViewById(R.id.imageViewPaymentType);
      if (imageViewPaymentType == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(R.id.layoutButton);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      ConstraintLayout layoutFee = rootView.findViewById(R.id.layoutFee);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layoutPaymentType;
      ConstraintLayout layoutPaymentType = rootView.findViewById(R.id.layoutPaymentType);
      if (layoutPaymentType == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // this order is reported.
      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewChangePaymentType;
      MontserratTextView textViewChangePaymentType = rootView.findViewById(R.id.textViewChangePaymentType);
      if (textViewChangePaymentType == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      MontserratTextView textViewDistance = rootView.findViewById(R.id.textViewDistance);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      MontserratTextView textViewDuration = rootView.findViewById(R.id.textViewDuration);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewExtra;
      MontserratTextView textViewExtra = rootView.findViewById(R.id.textViewExtra);
      if (textViewExtra == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = rootView.findViewById(R.id.textViewPaymentType);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewPriceLabel;
      MontserratTextView textViewPriceLabel = rootView.findViewById(R.id.textViewPriceLabel);
      if (textViewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewRemoveFee;
      MontserratTextView textViewRemoveFee = rootView.findViewById(R.id.textViewRemoveFee);
      if (textViewRemoveFee == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // This is the last of 23 checks. Getting past it means every child was found and id is no
      // longer needed.
      id = R.id.view4;
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all lookups succeed. A root of
      // another type therefore surfaces as a ClassCastException only when no child is missing.
      return new FragmentBkmPaymentFailedBinding((ConstraintLayout) rootView, cardViewPrice,
          editText, editTextFee, imageViewLogo, imageViewPaymentType, layoutButton, layoutFee,
          layoutPaymentType, textView2, textView3, textView4, textView6, textViewChangePaymentType,
          textViewDistance, textViewDuration, textViewExtra, textViewPaymentType, textViewPriceLabel,
          textViewRemoveFee, view1, view2, view3, view4);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the message
    // shows something ending in id/editText rather than a raw number. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never built, which is what the @NonNull
    // marks on every field rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
