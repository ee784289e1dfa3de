/*
 * Wraps the dialog_trip_success_2 layout, giving typed access to its LinearLayout root and 27
 * named descendants: a CardView, two CurrencyEditText inputs, two images, a RelativeLayout, a
 * ConstraintLayout, 14 MontserratTextView children and six plain Views. Either inflate overload
 * builds the tree and delegates to bind, which resolves every child by ID in declaration order and
 * constructs the holder in one step. The fields are final and set only by the private constructor,
 * so a binding is either complete or never created. One missing ID aborts with a
 * NullPointerException naming it.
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
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogTripSuccess2Binding implements ViewBinding {
  /**
   * The root is stored privately and exposed only via getRoot, which narrows the ViewBinding
   * return type to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardViewPrice is the first lookup, so a layout lacking it fails before any other ID is
   * checked.
   */
  @NonNull
  public final CardView cardViewPrice;

  /**
   * CurrencyEditText comes from the ui.widget package; the cast in bind requires the layout to
   * declare this ID with that class, or a ClassCastException follows.
   */
  @NonNull
  public final CurrencyEditText editText;

  @NonNull
  public final CurrencyEditText editTextFee;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final MontserratTextView layoutButtonText;

  @NonNull
  public final ConstraintLayout layoutFee;

  /**
   * space and view1 through view5 are typed as plain View, so bind stores whatever element carries
   * the ID without a cast and they accept any widget class in the layout.
   */
  @NonNull
  public final View space;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textView9;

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
  public final MontserratTextView textViewTotalAmount;

  /**
   * Final and non-null like the other fields; bind checks it before assignment, so code reading it
   * needs no null check.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private so instances come only from bind, which guarantees every argument was found; the
   * arguments follow the same order as the lookups.
   */
  private DialogTripSuccess2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPrice, @NonNull CurrencyEditText editText,
      @NonNull CurrencyEditText editTextFee, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewLogo, @NonNull RelativeLayout layoutButton,
      @NonNull MontserratTextView layoutButtonText, @NonNull ConstraintLayout layoutFee,
      @NonNull View space, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textView9, @NonNull MontserratTextView textViewDistance,
      @NonNull MontserratTextView textViewDuration, @NonNull MontserratTextView textViewExtra,
      @NonNull MontserratTextView textViewPaymentType,
      @NonNull MontserratTextView textViewPriceLabel,
      @NonNull MontserratTextView textViewRemoveFee,
      @NonNull MontserratTextView textViewTotalAmount, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.cardViewPrice = cardViewPrice;
    this.editText = editText;
    this.editTextFee = editTextFee;
    this.imageView1 = imageView1;
    this.imageViewLogo = imageViewLogo;
    this.layoutButton = layoutButton;
    this.layoutButtonText = layoutButtonText;
    this.layoutFee = layoutFee;
    this.space = space;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewDistance = textViewDistance;
    this.textViewDuration = textViewDuration;
    this.textViewExtra = textViewExtra;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewPriceLabel = textViewPriceLabel;
    this.textViewRemoveFee = textViewRemoveFee;
    this.textViewTotalAmount = textViewTotalAmount;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind every time; the binding holds no other state.
    return rootView;
  }

  @NonNull
  public static DialogTripSuccess2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is created detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripSuccess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but attachment is deferred: with true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then cast
    // the parent to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_trip_success_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripSuccess2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so after the block id names
    // the first missing view. For example, if only textView6 and view3 are absent, textView6 is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.cardViewPrice;
      CardView cardViewPrice = (CardView) rootView.findViewById(id);
      if (cardViewPrice == null) {
        break missingId;
      }

      id = R.id.editText;
      CurrencyEditText editText = (CurrencyEditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextFee;
      CurrencyEditText editTextFee = (CurrencyEditText) rootView.findViewById(id);
      if (editTextFee == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutButtonText;
      MontserratTextView layoutButtonText = (MontserratTextView) rootView.findViewById(id);
      if (layoutButtonText == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      ConstraintLayout layoutFee = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.space;
      // No cast is needed here because findViewById already returns View; the null check still
      // applies.
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = (MontserratTextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = (MontserratTextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = (MontserratTextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MontserratTextView textView6 = (MontserratTextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = (MontserratTextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = (MontserratTextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      MontserratTextView textViewDistance = (MontserratTextView) rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      MontserratTextView textViewDuration = (MontserratTextView) rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewExtra;
      MontserratTextView textViewExtra = (MontserratTextView) rootView.findViewById(id);
      if (textViewExtra == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = (MontserratTextView) rootView.findViewById(id);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewPriceLabel;
      MontserratTextView textViewPriceLabel = (MontserratTextView) rootView.findViewById(id);
      if (textViewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewRemoveFee;
      MontserratTextView textViewRemoveFee = (MontserratTextView) rootView.findViewById(id);
      if (textViewRemoveFee == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      MontserratTextView textViewTotalAmount = (MontserratTextView) rootView.findViewById(id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.view1;
      // The view1 to view5 lookups come last, so one of them is reported only when every earlier
      // view is present.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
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

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the root itself is never looked up by ID, only
      // cast, so its top-level element must be a LinearLayout.
      return new DialogTripSuccess2Binding((LinearLayout) rootView, cardViewPrice, editText,
          editTextFee, imageView1, imageViewLogo, layoutButton, layoutButtonText, layoutFee, space,
          textView2, textView3, textView4, textView6, textView8, textView9, textViewDistance,
          textViewDuration, textViewExtra, textViewPaymentType, textViewPriceLabel,
          textViewRemoveFee, textViewTotalAmount, view1, view2, view3, view4, view5);
    }
    // getResourceName converts the stored integer ID into its package:type/name form for the
    // message; it runs only on the failure path, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so the @NonNull contract of bind
    // holds for every value it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
