/*
 * Gives typed access to the views of the activity_notifications layout, which is rooted in a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up seven children by
 * id in order and either throws for the first missing one or builds the binding through the
 * private constructor. The fields are public and final, set once per binding.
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

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field points to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found through the id reside_menu_icon rather than a camel-case id.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View view0;

  /**
   * Only assigns fields; bind has already checked each view for null.
   */
  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout layoutNotFound, @NonNull MontserratTextView montserratTextView5,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resideMenuIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.layoutNotFound = layoutNotFound;
    this.montserratTextView5 = montserratTextView5;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after any attachment above, so the parent may keep a view
    // that has no binding.
    return bind(root);
  }

  /**
   * Lookup order decides the error: backView is checked first and view0 last, so if several views
   * are missing, the earliest in this order is named.
   */
  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so that a break leaves the failing id in it.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all seven lookups pass.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, backView,
          layoutNotFound, montserratTextView5, recyclerView, resideMenuIcon, swipeRefreshLayout,
          view0);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
