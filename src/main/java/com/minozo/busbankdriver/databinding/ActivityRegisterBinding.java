/*
 * Inflates the activity_register layout and holds thirteen view references in final fields. Twelve
 * of them are found by id, and layoutMain is the root itself. Both inflate overloads pass the
 * inflated root to bind, which looks up each id in a fixed order. If any lookup returns null, bind
 * throws a NullPointerException naming that id. When bind succeeds, every field refers into the
 * single hierarchy that getRoot exposes, and the object holds no other state.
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
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Refers to the same object as rootView, because bind assigns the root view to it rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MontserratTextView textViewBack;

  @NonNull
  public final MontserratTextView textViewNext;

  @NonNull
  public final MontserratTextView textViewStep1;

  @NonNull
  public final MontserratTextView textViewStep2;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewOval1;

  @NonNull
  public final View viewOval2;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layoutMain, @NonNull MontserratTextView textViewBack,
      @NonNull MontserratTextView textViewNext, @NonNull MontserratTextView textViewStep1,
      @NonNull MontserratTextView textViewStep2, @NonNull View view1, @NonNull View viewLine,
      @NonNull View viewOval1, @NonNull View viewOval2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.layout1 = layout1;
    this.layoutMain = layoutMain;
    this.textViewBack = textViewBack;
    this.textViewNext = textViewNext;
    this.textViewStep1 = textViewStep1;
    this.textViewStep2 = textViewStep2;
    this.view1 = view1;
    this.viewLine = viewLine;
    this.viewOval1 = viewOval1;
    this.viewOval2 = viewOval2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only supplies layout params. Attaching is
    // done manually afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that the error path can report exactly which view
    // was missing.
    int id;
    // Each missing view breaks out of this block, which skips the constructor call. For example,
    // if textViewStep2 is absent, the four card and text lookups before it have succeeded and id
    // still equals R.id.textViewStep2 when control reaches the throw.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // There is no id lookup here, so this step cannot fail; it only casts. If the root passed in
      // is not a ConstraintLayout, the cast throws ClassCastException before any later view is
      // checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.textViewBack;
      MontserratTextView textViewBack = rootView.findViewById(id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      MontserratTextView textViewNext = rootView.findViewById(id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewStep1;
      MontserratTextView textViewStep1 = rootView.findViewById(id);
      if (textViewStep1 == null) {
        break missingId;
      }

      id = R.id.textViewStep2;
      MontserratTextView textViewStep2 = rootView.findViewById(id);
      if (textViewStep2 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewOval1;
      View viewOval1 = rootView.findViewById(id);
      if (viewOval1 == null) {
        break missingId;
      }

      id = R.id.viewOval2;
      View viewOval2 = rootView.findViewById(id);
      if (viewOval2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and layoutMain end up as
      // the same instance.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, cardView, cardView2, layout1,
          layoutMain, textViewBack, textViewNext, textViewStep1, textViewStep2, view1, viewLine,
          viewOval1, viewOval2, viewPager);
    }
    // Resolves the numeric id to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
