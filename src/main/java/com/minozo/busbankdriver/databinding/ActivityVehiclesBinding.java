/*
 * Wraps the views of the activity_vehicles layout in typed, final fields. Callers get an instance
 * from inflate, which creates the layout and then binds it, or from bind on an already built view.
 * bind checks each required view in a fixed order and throws on the first one it cannot find. The
 * root is cast to ConstraintLayout and serves both as getRoot and as containerPage.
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

public final class ActivityVehiclesBinding implements ViewBinding {
  /**
   * Returned by getRoot; containerPage points to this same object.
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
  public final MontserratTextView textViewAddVehicle;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view0;

  /**
   * Private so that only bind, with every view already checked, can create an instance.
   */
  private ActivityVehiclesBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout containerPage, @NonNull ConstraintLayout layoutNotFound,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resideMenuIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MontserratTextView textViewAddVehicle,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.layoutNotFound = layoutNotFound;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAddVehicle = textViewAddVehicle;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is asked for, because inflate with attachToRoot true
    // would return the parent, not this layout's root, to bind.
    View root = inflater.inflate(R.layout.activity_vehicles, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each missing view ends the block early, skipping the constructor call and falling to the
    // throw.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // No lookup needed: the root itself is the page container. A root of any other class fails
      // this cast.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.layoutNotFound;
      // findViewById searches the root and everything below it; a view with this id but another
      // class throws ClassCastException at the cast.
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

      id = R.id.textViewAddVehicle;
      MontserratTextView textViewAddVehicle = (MontserratTextView) rootView.findViewById(id);
      if (textViewAddVehicle == null) {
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

      return new ActivityVehiclesBinding((ConstraintLayout) rootView, backView, containerPage,
          layoutNotFound, recyclerView, resideMenuIcon, swipeRefreshLayout, textViewAddVehicle,
          textViewTitle, view0);
    }
    // For example, if textViewAddVehicle was the first null result, id is R.id.textViewAddVehicle
    // and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
