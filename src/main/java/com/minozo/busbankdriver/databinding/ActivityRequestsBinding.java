/*
 * Inflates the activity_requests layout and keeps thirteen views in final fields. Twelve of them
 * are resolved by id, and containerPage is the root itself. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, and then call bind. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first absent one. A successful result
 * holds only references into the inflated tree, and getRoot returns the same root that
 * containerPage points to.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * Holds the same instance as the private rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout containerPage;

  @NonNull
  public final LinearLayout layoutTab1;

  @NonNull
  public final LinearLayout layoutTab2;

  @NonNull
  public final LinearLayout layoutTab3;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textViewDiscountCount;

  @NonNull
  public final MontserratTextView textViewNewRequestsCount;

  @NonNull
  public final MontserratTextView textViewOfferCount;

  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout containerPage, @NonNull LinearLayout layoutTab1,
      @NonNull LinearLayout layoutTab2, @NonNull LinearLayout layoutTab3,
      @NonNull LinearLayout linearLayout1, @NonNull MontserratTextView montserratTextView5,
      @NonNull ImageView resideMenuIcon, @NonNull MontserratTextView textViewDiscountCount,
      @NonNull MontserratTextView textViewNewRequestsCount,
      @NonNull MontserratTextView textViewOfferCount, @NonNull View view1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.layoutTab3 = layoutTab3;
    this.linearLayout1 = linearLayout1;
    this.montserratTextView5 = montserratTextView5;
    this.resideMenuIcon = resideMenuIcon;
    this.textViewDiscountCount = textViewDiscountCount;
    this.textViewNewRequestsCount = textViewNewRequestsCount;
    this.textViewOfferCount = textViewOfferCount;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting a non-null
    // parent supply layout params. The manual addView below therefore needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path reports the id whose lookup failed rather
    // than an earlier one.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. For example, if
    // textViewOfferCount is missing, the eight lookups before it have succeeded and id holds
    // R.id.textViewOfferCount when the exception is built.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findViewById, so this step has no null check. A
      // root that is not a ConstraintLayout fails here with ClassCastException before the
      // remaining views are checked.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.layoutTab1;
      LinearLayout layoutTab1 = rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }

      id = R.id.layoutTab2;
      LinearLayout layoutTab2 = rootView.findViewById(id);
      if (layoutTab2 == null) {
        break missingId;
      }

      id = R.id.layoutTab3;
      LinearLayout layoutTab3 = rootView.findViewById(id);
      if (layoutTab3 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      // The resource id is spelled reside_menu_icon while the field is resideMenuIcon, so a search
      // by field name alone will not find this id in the layout.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.textViewDiscountCount;
      MontserratTextView textViewDiscountCount = rootView.findViewById(id);
      if (textViewDiscountCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRequestsCount;
      MontserratTextView textViewNewRequestsCount = rootView.findViewById(id);
      if (textViewNewRequestsCount == null) {
        break missingId;
      }

      id = R.id.textViewOfferCount;
      MontserratTextView textViewOfferCount = rootView.findViewById(id);
      if (textViewOfferCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the private field, and containerPage refers to the same object.
      return new ActivityRequestsBinding((ConstraintLayout) rootView, backView, containerPage,
          layoutTab1, layoutTab2, layoutTab3, linearLayout1, montserratTextView5, resideMenuIcon,
          textViewDiscountCount, textViewNewRequestsCount, textViewOfferCount, view1, viewPager);
    }
    // Resolves the numeric id to its resource name, so the exception message identifies the
    // missing view by its name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
