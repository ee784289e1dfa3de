/*
 * Holds typed references to the views of the payment-type layout: three ConstraintLayouts, three
 * images and three tick images numbered 1 to 3, four text views and four plain views. inflate
 * creates the layout and passes its root to bind, which finds all seventeen child views by id
 * under the root in the order the fields are declared. Binding is all or nothing: the first id
 * that resolves to null ends the lookups and raises an exception naming that id. A returned
 * instance therefore has every field set, and because the fields are public and final, callers
 * read them directly and cannot replace them.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class FragmentPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewTick1;

  @NonNull
  public final ImageView imageViewTick2;

  @NonNull
  public final ImageView imageViewTick3;

  /**
   * The numbered fields are linked only by name: nothing in this class ties layout1 to imageView1
   * or imageViewTick1, so any pairing comes from the layout and its callers.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewBKM;

  @NonNull
  public final MontserratTextView textViewCash;

  @NonNull
  public final MontserratTextView textViewCreditCard;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes the root plus the seventeen views in the same order that bind finds them. Many
   * parameters share a type, so if the order here and in the call from bind ever differ, the code
   * still compiles but fields receive the wrong views.
   */
  private FragmentPaymentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewTick1, @NonNull ImageView imageViewTick2,
      @NonNull ImageView imageViewTick3, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textViewBKM,
      @NonNull MontserratTextView textViewCash, @NonNull MontserratTextView textViewCreditCard,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewTick1 = imageViewTick1;
    this.imageViewTick2 = imageViewTick2;
    this.imageViewTick3 = imageViewTick3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.textView1 = textView1;
    this.textViewBKM = textViewBKM;
    this.textViewCash = textViewCash;
    this.textViewCreditCard = textViewCreditCard;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that bind received, cast to ConstraintLayout; callers place it in the
    // screen, and the public fields all sit beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root when
    // attachToParent is true, and bind is called on the root in both cases.
    View root = inflater.inflate(R.layout.fragment_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order sets which id is reported when several views are missing, so reordering
    // these steps changes the error message but not which layouts bind successfully.
    missingId: {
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

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewTick1;
      ImageView imageViewTick1 = rootView.findViewById(id);
      if (imageViewTick1 == null) {
        break missingId;
      }

      id = R.id.imageViewTick2;
      ImageView imageViewTick2 = rootView.findViewById(id);
      if (imageViewTick2 == null) {
        break missingId;
      }

      id = R.id.imageViewTick3;
      ImageView imageViewTick3 = rootView.findViewById(id);
      if (imageViewTick3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewBKM;
      MontserratTextView textViewBKM = rootView.findViewById(id);
      if (textViewBKM == null) {
        break missingId;
      }

      id = R.id.textViewCash;
      MontserratTextView textViewCash = rootView.findViewById(id);
      if (textViewCash == null) {
        break missingId;
      }

      id = R.id.textViewCreditCard;
      MontserratTextView textViewCreditCard = rootView.findViewById(id);
      if (textViewCreditCard == null) {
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

      // The root is cast to ConstraintLayout only after all seventeen lookups succeed, so a root
      // of another type throws ClassCastException here rather than the missing-view exception.
      return new FragmentPaymentTypeBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageViewTick1, imageViewTick2, imageViewTick3, layout1, layout2, layout3,
          textView1, textViewBKM, textViewCash, textViewCreditCard, view1, view2, view3, view4);
    }
    // Reached only through a break. If layout2 and view4 are both absent, the lookups stop at
    // layout2, the eighth of seventeen, and the message names layout2 alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
