/*
 * Binds the views of the activity_firmdriver_vehicles layout, whose root must be a
 * ConstraintLayout, to typed, final fields. inflate produces the hierarchy and hands it to bind,
 * which finds each required id in order, casts it and builds the object only when all are present.
 * Unlike the other lookups, containerPage is the root itself rather than a descendant. A missing
 * id throws a NullPointerException naming the first absent resource.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityFirmdriverVehiclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * Refers to the same object as rootView, so changes made through containerPage act on the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerPage;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutButtonPrimary;

  @NonNull
  public final LinearLayout layoutMe;

  @NonNull
  public final LinearLayout layoutMyVehicle;

  @NonNull
  public final ConstraintLayout layoutNotFound1;

  @NonNull
  public final ConstraintLayout layoutNotFound2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textView1Title;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textViewAdd;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewTitle;

  /**
   * Private; only bind constructs instances, with arguments in exactly this order.
   */
  private ActivityFirmdriverVehiclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backView, @NonNull ConstraintLayout containerPage,
      @NonNull ImageView imageViewClose, @NonNull RelativeLayout layoutButtonPrimary,
      @NonNull LinearLayout layoutMe, @NonNull LinearLayout layoutMyVehicle,
      @NonNull ConstraintLayout layoutNotFound1, @NonNull ConstraintLayout layoutNotFound2,
      @NonNull RecyclerView recyclerView, @NonNull MontserratTextView textView1Title,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textViewAdd,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.containerPage = containerPage;
    this.imageViewClose = imageViewClose;
    this.layoutButtonPrimary = layoutButtonPrimary;
    this.layoutMe = layoutMe;
    this.layoutMyVehicle = layoutMyVehicle;
    this.layoutNotFound1 = layoutNotFound1;
    this.layoutNotFound2 = layoutNotFound2;
    this.recyclerView = recyclerView;
    this.textView1Title = textView1Title;
    this.textView2 = textView2;
    this.textViewAdd = textViewAdd;
    this.textViewButton = textViewButton;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmdriverVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * The inflater gets parent for layout params but never attaches, and the attach is done here so
   * bind receives the layout's own root.
   */
  @NonNull
  public static ActivityFirmdriverVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmdriver_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field non-null or throws; id always holds the id of the
   * lookup in progress, so the failure message can name it.
   */
  @NonNull
  public static ActivityFirmdriverVehiclesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup and no null check, and id is left unchanged. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // ids are checked.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.imageViewClose;
      ImageView imageViewClose = (ImageView) rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutButtonPrimary;
      RelativeLayout layoutButtonPrimary = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonPrimary == null) {
        break missingId;
      }

      id = R.id.layoutMe;
      LinearLayout layoutMe = (LinearLayout) rootView.findViewById(id);
      if (layoutMe == null) {
        break missingId;
      }

      id = R.id.layoutMyVehicle;
      LinearLayout layoutMyVehicle = (LinearLayout) rootView.findViewById(id);
      if (layoutMyVehicle == null) {
        break missingId;
      }

      id = R.id.layoutNotFound1;
      ConstraintLayout layoutNotFound1 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNotFound1 == null) {
        break missingId;
      }

      id = R.id.layoutNotFound2;
      ConstraintLayout layoutNotFound2 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNotFound2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1Title;
      MontserratTextView textView1Title = (MontserratTextView) rootView.findViewById(id);
      if (textView1Title == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = (MontserratTextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewAdd;
      MontserratTextView textViewAdd = (MontserratTextView) rootView.findViewById(id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = (MontserratTextView) rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = (MontserratTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and containerPage end up as one
      // object.
      return new ActivityFirmdriverVehiclesBinding((ConstraintLayout) rootView, backView,
          containerPage, imageViewClose, layoutButtonPrimary, layoutMe, layoutMyVehicle,
          layoutNotFound1, layoutNotFound2, recyclerView, textView1Title, textView2, textViewAdd,
          textViewButton, textViewTitle);
    }
    // id still holds the lookup that failed. For example, a missing recyclerView leaves
    // R.id.recyclerView there, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
