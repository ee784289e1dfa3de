/*
 * Binds the views of the activity_drivers layout to typed fields so callers need no repeated
 * lookups. Both inflate overloads end in bind. bind finds each required child by ID, reuses the
 * root itself as containerPage, and builds the immutable binding. The first child it cannot find
 * aborts binding with a NullPointerException that names its resource. Callers then reach the views
 * through the public final fields and getRoot.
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

public final class ActivityDriversBinding implements ViewBinding {
  /**
   * This is the same object as containerPage, because bind passes the root view for both.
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
  public final MontserratTextView textViewAddDriver;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view0;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivityDriversBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout containerPage, @NonNull ConstraintLayout layoutNotFound,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resideMenuIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MontserratTextView textViewAddDriver,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.layoutNotFound = layoutNotFound;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAddDriver = textViewAddDriver;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriversBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. That way bind
    // receives the layout's own root; if inflate attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_drivers, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriversBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception. Only
    // a pass with every lookup found reaches the constructor.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // No lookup happens here. The root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // If a view exists under this ID but has another class, the cast fails with
      // ClassCastException rather than the missing-view error.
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

      id = R.id.textViewAddDriver;
      MontserratTextView textViewAddDriver = (MontserratTextView) rootView.findViewById(id);
      if (textViewAddDriver == null) {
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

      return new ActivityDriversBinding((ConstraintLayout) rootView, backView, containerPage,
          layoutNotFound, recyclerView, resideMenuIcon, swipeRefreshLayout, textViewAddDriver,
          textViewTitle, view0);
    }
    // Example: if backView and layoutNotFound are found but recyclerView is absent, id still holds
    // R.id.recyclerView. The message then ends with that entry's full package:id/recyclerView
    // name, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
