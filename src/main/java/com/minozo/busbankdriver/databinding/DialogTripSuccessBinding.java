/*
 * Wraps the views of the dialog_trip_success layout in typed, non-null fields so callers do not
 * repeat findViewById lookups. Callers use one of the inflate methods, or pass an already inflated
 * view to bind. bind looks up 22 views by id in a fixed order and builds the object only if every
 * lookup succeeds. Otherwise it throws a NullPointerException that names the first id it could not
 * find. Nothing is cached: each call to bind searches the tree again and returns a new instance
 * that holds the same view objects.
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

public final class DialogTripSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is the only private field, and getRoot
   * is its only accessor.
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
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutFee;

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
  public final MontserratTextView textViewDistance;

  @NonNull
  public final MontserratTextView textViewDuration;

  @NonNull
  public final MontserratTextView textViewExtra;

  @NonNull
  public final MontserratTextView textViewPaymentType;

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

  private DialogTripSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewPrice, @NonNull CurrencyEditText editText,
      @NonNull CurrencyEditText editTextFee, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewLogo, @NonNull RelativeLayout layoutButton,
      @NonNull ConstraintLayout layoutFee, @NonNull View space, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textViewDistance, @NonNull MontserratTextView textViewDuration,
      @NonNull MontserratTextView textViewExtra, @NonNull MontserratTextView textViewPaymentType,
      @NonNull MontserratTextView textViewRemoveFee, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.cardViewPrice = cardViewPrice;
    this.editText = editText;
    this.editTextFee = editTextFee;
    this.imageView1 = imageView1;
    this.imageViewLogo = imageViewLogo;
    this.layoutButton = layoutButton;
    this.layoutFee = layoutFee;
    this.space = space;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textViewDistance = textViewDistance;
    this.textViewDuration = textViewDuration;
    this.textViewExtra = textViewExtra;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewRemoveFee = textViewRemoveFee;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the view that was handed to bind. If that view came from inflate with attachToParent
   * false, it has no parent yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to resolve against,
   * and nothing is attached.
   */
  @NonNull
  public static DialogTripSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so that the root's layout_
    // attributes become layout params for that parent. Attaching, when requested, happens in the
    // next step with addView.
    View root = inflater.inflate(R.layout.dialog_trip_success, parent, false);
    // With attachToParent true, parent must be non-null. The one-argument overload passes false,
    // so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the root was attached, because lookups search from the
    // root downward.
    return bind(root);
  }

  @NonNull
  public static DialogTripSuccessBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, the code below still knows which id
    // failed.
    int id;
    // Each null lookup breaks straight out of this block and skips the constructor call. Lookups
    // run in field order, so only the first missing id is reported. For example, if editText and
    // view4 are both absent, the message names editText.
    missingId: {
      id = R.id.cardViewPrice;
      // findViewById returns null when no view in the subtree has this id. If a view of a
      // different class carries the id, the assignment throws ClassCastException instead of the
      // missing-id error.
      CardView cardViewPrice = rootView.findViewById(id);
      if (cardViewPrice == null) {
        break missingId;
      }

      id = R.id.editText;
      CurrencyEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextFee;
      CurrencyEditText editTextFee = rootView.findViewById(id);
      if (editTextFee == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      ConstraintLayout layoutFee = rootView.findViewById(id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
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

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      MontserratTextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      MontserratTextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewExtra;
      MontserratTextView textViewExtra = rootView.findViewById(id);
      if (textViewExtra == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = rootView.findViewById(id);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewRemoveFee;
      MontserratTextView textViewRemoveFee = rootView.findViewById(id);
      if (textViewRemoveFee == null) {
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

      // Reached only after all 22 lookups succeed. The cast also requires the root view itself to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new DialogTripSuccessBinding((ConstraintLayout) rootView, cardViewPrice, editText,
          editTextFee, imageView1, imageViewLogo, layoutButton, layoutFee, space, textView2,
          textView3, textView4, textView6, textView8, textViewDistance, textViewDuration,
          textViewExtra, textViewPaymentType, textViewRemoveFee, view1, view2, view3, view4);
    }
    // Turns the failing integer id into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
