/*
 * Binds the layout for choosing a driver or vehicle to typed fields: an add button, a close image,
 * a RecyclerView, two text views and a plain view. inflate builds
 * R.layout.dialog_select_drive_or_vehicle and passes the root to bind. bind looks up the six
 * children in order and either returns a binding or throws a NullPointerException naming the first
 * ID it could not find. The root here is a ConstraintLayout rather than a LinearLayout.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogSelectDriveOrVehicleBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot; bind casts its argument to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textViewNotFound;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after all six views are confirmed non-null.
   */
  private DialogSelectDriveOrVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAdd, @NonNull ImageView imageViewClose,
      @NonNull RecyclerView recyclerView, @NonNull MontserratTextView textViewNotFound,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.imageViewClose = imageViewClose;
    this.recyclerView = recyclerView;
    this.textViewNotFound = textViewNotFound;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static DialogSelectDriveOrVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is invoked on it without a
   * check.
   */
  @NonNull
  public static DialogSelectDriveOrVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root as the return value whether or not it is
    // attached afterwards.
    View root = inflater.inflate(R.layout.dialog_select_drive_or_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDriveOrVehicleBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the missing view.
    int id;
    // Leaving the block early skips the return and leads straight to the exception.
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewNotFound;
      MontserratTextView textViewNotFound = rootView.findViewById(id);
      if (textViewNotFound == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new DialogSelectDriveOrVehicleBinding((ConstraintLayout) rootView, buttonAdd,
          imageViewClose, recyclerView, textViewNotFound, textViewTitle, view1);
    }
    // Converts the numeric ID to its resource name; a missing recyclerView gives a name ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
