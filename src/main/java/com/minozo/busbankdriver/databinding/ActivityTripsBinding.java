/*
 * Gives typed access to the views of the activity_trips layout: three LinearLayouts, three text
 * views, a menu icon, a ViewPager and two plain views. The inflate overloads build the tree and
 * pass its root to bind. bind finds each child by ID, fails on the first one missing, and
 * otherwise wraps everything in one instance with final fields. The root ConstraintLayout is
 * exposed both through getRoot and as containerPage.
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

public final class ActivityTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backView and view1 are typed as plain View, so bind keeps them without a cast.
   */
  @NonNull
  public final View backView;

  /**
   * Same object as rootView. bind assigns it from the root instead of looking up an ID, so it can
   * never be the reported missing view.
   */
  @NonNull
  public final ConstraintLayout containerPage;

  @NonNull
  public final LinearLayout layoutTab1;

  @NonNull
  public final LinearLayout layoutTab2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final MontserratTextView montserratTextView5;

  /**
   * Looked up by R.id.reside_menu_icon; the field name differs from the ID only in naming style.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textViewCompletedTripsCount;

  @NonNull
  public final MontserratTextView textViewPendingTripsCount;

  @NonNull
  public final View view1;

  /**
   * A ViewPager from androidx.viewpager. bind casts the lookup to it, so another view class with
   * that ID throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityTripsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout containerPage, @NonNull LinearLayout layoutTab1,
      @NonNull LinearLayout layoutTab2, @NonNull LinearLayout linearLayout1,
      @NonNull MontserratTextView montserratTextView5, @NonNull ImageView resideMenuIcon,
      @NonNull MontserratTextView textViewCompletedTripsCount,
      @NonNull MontserratTextView textViewPendingTripsCount, @NonNull View view1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.linearLayout1 = linearLayout1;
    this.montserratTextView5 = montserratTextView5;
    this.resideMenuIcon = resideMenuIcon;
    this.textViewCompletedTripsCount = textViewCompletedTripsCount;
    this.textViewPendingTripsCount = textViewPendingTripsCount;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect only through the addView below, so a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, skipping containerPage. If, say, backView and layoutTab1 are
    // present but layoutTab2 is not, the break leaves id at R.id.layoutTab2 and only that name is
    // reported.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // The root view itself is the containerPage view
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.layoutTab1;
      LinearLayout layoutTab1 = (LinearLayout) rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }

      id = R.id.layoutTab2;
      LinearLayout layoutTab2 = (LinearLayout) rootView.findViewById(id);
      if (layoutTab2 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = (MontserratTextView) rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = (ImageView) rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.textViewCompletedTripsCount;
      MontserratTextView textViewCompletedTripsCount = (MontserratTextView) rootView.findViewById(id);
      if (textViewCompletedTripsCount == null) {
        break missingId;
      }

      id = R.id.textViewPendingTripsCount;
      MontserratTextView textViewPendingTripsCount = (MontserratTextView) rootView.findViewById(id);
      if (textViewPendingTripsCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // containerPage and the first argument are the same root, passed twice. A root that is not a
      // ConstraintLayout fails earlier, at the containerPage cast, provided backView was found.
      return new ActivityTripsBinding((ConstraintLayout) rootView, backView, containerPage,
          layoutTab1, layoutTab2, linearLayout1, montserratTextView5, resideMenuIcon,
          textViewCompletedTripsCount, textViewPendingTripsCount, view1, viewPager);
    }
    // getResourceName gives the full resource name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
