/*
 * Gives typed access to the views of the activity_uetds_trips layout. Both inflate overloads end
 * in bind, which looks up each required view under the root and passes them to the private
 * constructor, so an instance either has every field set or is never made. The root must be a
 * ConstraintLayout; it is returned by getRoot and also stored as containerPage, so both name one
 * object.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityUetdsTripsBinding implements ViewBinding {
  /**
   * Same object as containerPage, since bind takes both from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout containerPage;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MontserratTextView textViewAddTrip;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view0;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityUetdsTripsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout containerPage, @NonNull ConstraintLayout layoutNotFound,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resideMenuIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MontserratTextView textViewAddTrip,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.layoutNotFound = layoutNotFound;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAddTrip = textViewAddTrip;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUetdsTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUetdsTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because passing true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_uetds_trips, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUetdsTripsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out of this block to the throw below; falling through to the return
    // means all views were found.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so there is no null check; the cast fails with
      // ClassCastException if the root is another view type.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = (ImageView) rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewAddTrip;
      MontserratTextView textViewAddTrip = (MontserratTextView) rootView.findViewById(id);
      if (textViewAddTrip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = (MontserratTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      return new ActivityUetdsTripsBinding((ConstraintLayout) rootView, backView, containerPage,
          layoutNotFound, recyclerView, resideMenuIcon, swipeRefreshLayout, textViewAddTrip,
          textViewTitle, view0);
    }
    // id still holds the id of the failed lookup: if recyclerView was missing, id is
    // R.id.recyclerView and the message ends with its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
