/*
 * Exposes the views of the activity_uetds_trips_card layout as typed, final fields, so code that
 * fills in the card can reach each one directly. Both inflate overloads create the layout
 * detached, optionally add it to a parent, and then pass it to bind. bind looks up 36 views by id
 * in a fixed order and takes the root itself as container. It builds the binding only once every
 * lookup has returned a view, and the first null result aborts with an exception naming that id.
 * No field is null after construction, and none can be reassigned.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityUetdsTripsCardBinding implements ViewBinding {
  /**
   * Also exposed publicly as container; both come from the same root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four CardView fields; their lookups come first in bind, so a layout missing one of them is
   * reported before any other absent view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewDriver2;

  @NonNull
  public final CardView cardViewDriver3;

  @NonNull
  public final CardView cardViewVehiclePhoto;

  /**
   * Not looked up: bind assigns the root here, so container and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * ImageView fields, bound by exact cast; a view with these ids must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewDriver2;

  @NonNull
  public final ImageView imageViewDriver3;

  @NonNull
  public final CardView innerCardViewAvatar;

  @NonNull
  public final ConstraintLayout layout0;

  /**
   * Each button layout must be a RelativeLayout in the layout file, or the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout layoutButtonCancel;

  @NonNull
  public final RelativeLayout layoutButtonEdit;

  @NonNull
  public final RelativeLayout layoutButtonPdf;

  /**
   * All three driver layouts are required; a layout file that omits the second or third still
   * fails bind, so they must all stay in the layout file.
   */
  @NonNull
  public final ConstraintLayout layoutDriver;

  @NonNull
  public final ConstraintLayout layoutDriver2;

  @NonNull
  public final ConstraintLayout layoutDriver3;

  /**
   * Every text field is a MontserratTextView; a plain TextView with one of these ids would fail
   * the cast in bind.
   */
  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView10;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewCancel;

  @NonNull
  public final MontserratTextView textViewDate1;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDriver;

  @NonNull
  public final MontserratTextView textViewDriver2;

  @NonNull
  public final MontserratTextView textViewDriver3;

  @NonNull
  public final MontserratTextView textViewEdit;

  @NonNull
  public final MontserratTextView textViewUetdsNumber;

  @NonNull
  public final MontserratTextView textViewVehicleName;

  @NonNull
  public final MontserratTextView textViewVehiclePlate;

  @NonNull
  public final ConstraintLayout uetdsLayout;

  /**
   * Typed only as View, so any view class with these ids satisfies bind; only absence fails.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  /**
   * Parameter order must match the argument list of the single call in bind; many parameters share
   * a type, so a swap would still compile and would wire the wrong view to a field.
   */
  private ActivityUetdsTripsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardViewDriver2,
      @NonNull CardView cardViewDriver3, @NonNull CardView cardViewVehiclePhoto,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewCar, @NonNull ImageView imageViewDriver2,
      @NonNull ImageView imageViewDriver3, @NonNull CardView innerCardViewAvatar,
      @NonNull ConstraintLayout layout0, @NonNull RelativeLayout layoutButtonCancel,
      @NonNull RelativeLayout layoutButtonEdit, @NonNull RelativeLayout layoutButtonPdf,
      @NonNull ConstraintLayout layoutDriver, @NonNull ConstraintLayout layoutDriver2,
      @NonNull ConstraintLayout layoutDriver3, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView10, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewB,
      @NonNull MontserratTextView textViewCancel, @NonNull MontserratTextView textViewDate1,
      @NonNull MontserratTextView textViewDate2, @NonNull MontserratTextView textViewDriver,
      @NonNull MontserratTextView textViewDriver2, @NonNull MontserratTextView textViewDriver3,
      @NonNull MontserratTextView textViewEdit, @NonNull MontserratTextView textViewUetdsNumber,
      @NonNull MontserratTextView textViewVehicleName, @NonNull MontserratTextView textViewVehiclePlate,
      @NonNull ConstraintLayout uetdsLayout, @NonNull View view, @NonNull View view3,
      @NonNull View viewA, @NonNull View viewB) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, the only caller.
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewDriver2 = cardViewDriver2;
    this.cardViewDriver3 = cardViewDriver3;
    this.cardViewVehiclePhoto = cardViewVehiclePhoto;
    this.container = container;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCar = imageViewCar;
    this.imageViewDriver2 = imageViewDriver2;
    this.imageViewDriver3 = imageViewDriver3;
    this.innerCardViewAvatar = innerCardViewAvatar;
    this.layout0 = layout0;
    this.layoutButtonCancel = layoutButtonCancel;
    this.layoutButtonEdit = layoutButtonEdit;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutDriver = layoutDriver;
    this.layoutDriver2 = layoutDriver2;
    this.layoutDriver3 = layoutDriver3;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewCancel = textViewCancel;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDriver = textViewDriver;
    this.textViewDriver2 = textViewDriver2;
    this.textViewDriver3 = textViewDriver3;
    this.textViewEdit = textViewEdit;
    this.textViewUetdsNumber = textViewUetdsNumber;
    this.textViewVehicleName = textViewVehicleName;
    this.textViewVehiclePlate = textViewVehiclePlate;
    this.uetdsLayout = uetdsLayout;
    this.view = view;
    this.view3 = view3;
    this.viewA = viewA;
    this.viewB = viewB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the container field.
    return rootView;
  }

  @NonNull
  public static ActivityUetdsTripsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUetdsTripsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here even when attaching: inflate with attachToRoot true returns the parent,
    // and bind must receive this layout's own root.
    View root = inflater.inflate(R.layout.activity_uetds_trips_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUetdsTripsCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The first null lookup breaks out to the throw after the block; reaching the return means all
    // 36 lookups found a view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewDriver2;
      CardView cardViewDriver2 = (CardView) rootView.findViewById(id);
      if (cardViewDriver2 == null) {
        break missingId;
      }

      id = R.id.cardViewDriver3;
      CardView cardViewDriver3 = (CardView) rootView.findViewById(id);
      if (cardViewDriver3 == null) {
        break missingId;
      }

      id = R.id.cardViewVehiclePhoto;
      CardView cardViewVehiclePhoto = (CardView) rootView.findViewById(id);
      if (cardViewVehiclePhoto == null) {
        break missingId;
      }

      // Root used as is, without lookup or null check; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any later missing view can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findViewById searches the root and all its descendants, so views nested at any depth are
      // found, not only direct children.
      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = (ImageView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = (ImageView) rootView.findViewById(id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewDriver2;
      ImageView imageViewDriver2 = (ImageView) rootView.findViewById(id);
      if (imageViewDriver2 == null) {
        break missingId;
      }

      id = R.id.imageViewDriver3;
      ImageView imageViewDriver3 = (ImageView) rootView.findViewById(id);
      if (imageViewDriver3 == null) {
        break missingId;
      }

      // innerCardViewAvatar is a CardView like the four above, but its lookup sits between the
      // image views and layout0, which sets where its absence is reported.
      id = R.id.innerCardViewAvatar;
      CardView innerCardViewAvatar = (CardView) rootView.findViewById(id);
      if (innerCardViewAvatar == null) {
        break missingId;
      }

      id = R.id.layout0;
      ConstraintLayout layout0 = (ConstraintLayout) rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }

      // The three button layouts are checked in the order Cancel, Edit, Pdf, which decides which
      // id is named when more than one is missing.
      id = R.id.layoutButtonCancel;
      RelativeLayout layoutButtonCancel = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.layoutButtonEdit;
      RelativeLayout layoutButtonEdit = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonEdit == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      ConstraintLayout layoutDriver = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layoutDriver2;
      ConstraintLayout layoutDriver2 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDriver2 == null) {
        break missingId;
      }

      id = R.id.layoutDriver3;
      ConstraintLayout layoutDriver3 = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDriver3 == null) {
        break missingId;
      }

      // Text views are checked in this listed order, not grouped by purpose; for example, if both
      // textView3 and textViewDate1 are missing, the error names textView3 since its lookup comes
      // first.
      id = R.id.textView1;
      MontserratTextView textView1 = (MontserratTextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      MontserratTextView textView10 = (MontserratTextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = (MontserratTextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = (MontserratTextView) rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = (MontserratTextView) rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      MontserratTextView textViewCancel = (MontserratTextView) rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDate1;
      MontserratTextView textViewDate1 = (MontserratTextView) rootView.findViewById(id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = (MontserratTextView) rootView.findViewById(id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDriver;
      MontserratTextView textViewDriver = (MontserratTextView) rootView.findViewById(id);
      if (textViewDriver == null) {
        break missingId;
      }

      id = R.id.textViewDriver2;
      MontserratTextView textViewDriver2 = (MontserratTextView) rootView.findViewById(id);
      if (textViewDriver2 == null) {
        break missingId;
      }

      id = R.id.textViewDriver3;
      MontserratTextView textViewDriver3 = (MontserratTextView) rootView.findViewById(id);
      if (textViewDriver3 == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      MontserratTextView textViewEdit = (MontserratTextView) rootView.findViewById(id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewUetdsNumber;
      MontserratTextView textViewUetdsNumber = (MontserratTextView) rootView.findViewById(id);
      if (textViewUetdsNumber == null) {
        break missingId;
      }

      id = R.id.textViewVehicleName;
      MontserratTextView textViewVehicleName = (MontserratTextView) rootView.findViewById(id);
      if (textViewVehicleName == null) {
        break missingId;
      }

      id = R.id.textViewVehiclePlate;
      MontserratTextView textViewVehiclePlate = (MontserratTextView) rootView.findViewById(id);
      if (textViewVehiclePlate == null) {
        break missingId;
      }

      // uetdsLayout is checked after all the text views, so a missing text view is reported before
      // it.
      id = R.id.uetdsLayout;
      ConstraintLayout uetdsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (uetdsLayout == null) {
        break missingId;
      }

      // Plain View lookups need no cast; they fail only when the id is absent.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.viewA;
      View viewA = rootView.findViewById(id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.viewB;
      View viewB = rootView.findViewById(id);
      if (viewB == null) {
        break missingId;
      }

      // Arguments line up one to one with the constructor parameters; container is the cast root,
      // passed separately from rootView.
      return new ActivityUetdsTripsCardBinding((ConstraintLayout) rootView, cardView,
          cardViewDriver2, cardViewDriver3, cardViewVehiclePhoto, container, imageViewAvatar,
          imageViewCar, imageViewDriver2, imageViewDriver3, innerCardViewAvatar, layout0,
          layoutButtonCancel, layoutButtonEdit, layoutButtonPdf, layoutDriver, layoutDriver2,
          layoutDriver3, textView1, textView10, textView3, textViewA, textViewB, textViewCancel,
          textViewDate1, textViewDate2, textViewDriver, textViewDriver2, textViewDriver3,
          textViewEdit, textViewUetdsNumber, textViewVehicleName, textViewVehiclePlate, uetdsLayout,
          view, view3, viewA, viewB);
    }
    // id is whatever was assigned just before the failing check, for example R.id.viewB when only
    // viewB is absent; getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
