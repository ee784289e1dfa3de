/*
 * Binds the fragment_find_address layout, whose root must be a ConstraintLayout, to seven typed
 * child fields. inflate creates the view tree, optionally adds it to a parent, then passes the new
 * root to bind. bind finds each child by id in the order declared and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;

/**
 * The only way to get an instance is through bind, directly or via inflate.
 */
public final class FragmentFindAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final MontserratEditText editText;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view0;

  private FragmentFindAddressBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull Button buttonRetry, @NonNull MontserratEditText editText,
      @NonNull ImageView imageViewBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.buttonRetry = buttonRetry;
    this.editText = editText;
    this.imageViewBack = imageViewBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the new root rather than the parent, and bind
    // works on the right view. The parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_find_address, parent, false);
    // A true flag with a null parent fails inside addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id first means a break carries the failing id out of the block. When every view is
      // present, id simply ends as R.id.view0 and goes unused.
      id = R.id.backView;
      View backView = rootView.findViewById(R.id.backView);
      if (backView == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      // A view with this id that is not a Button fails the cast on assignment with
      // ClassCastException, not with the missing-view error.
      Button buttonRetry = rootView.findViewById(R.id.buttonRetry);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.editText;
      MontserratEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is checked only here, after every child has been
      // found.
      return new FragmentFindAddressBinding((ConstraintLayout) rootView, backView, buttonRetry,
          editText, imageViewBack, progressBar, recyclerView, view0);
    }
    // If recyclerView were the missing one, id would hold its value and the message would end with
    // the resource name id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
