/*
 * Binds the new-call layout: a root ConstraintLayout holding a RelativeLayout, a ProgressBar, four
 * plain View fields and seven MontserratTextView fields. inflate builds the view tree and passes
 * its root to bind, which resolves all thirteen children by id in a fixed order and stops at the
 * first one that is absent. The resulting object only stores references and registers no
 * listeners, so callers set the texts and attach click handling through the public fields.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class LayoutNewCallBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutAccept;

  @NonNull
  public final View oval1;

  @NonNull
  public final View oval2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textViewDistance;

  @NonNull
  public final MontserratTextView textViewEndLocation;

  @NonNull
  public final MontserratTextView textViewPassengerName;

  @NonNull
  public final MontserratTextView textViewReject;

  @NonNull
  public final MontserratTextView textViewStartLocation;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private LayoutNewCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutAccept, @NonNull View oval1, @NonNull View oval2,
      @NonNull ProgressBar progressBar, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textViewDistance,
      @NonNull MontserratTextView textViewEndLocation,
      @NonNull MontserratTextView textViewPassengerName,
      @NonNull MontserratTextView textViewReject,
      @NonNull MontserratTextView textViewStartLocation,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.layoutAccept = layoutAccept;
    this.oval1 = oval1;
    this.oval2 = oval2;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textViewDistance = textViewDistance;
    this.textViewEndLocation = textViewEndLocation;
    this.textViewPassengerName = textViewPassengerName;
    this.textViewReject = textViewReject;
    this.textViewStartLocation = textViewStartLocation;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to build parameters against
    // and the view is not attached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_call, parent, false);
    // Adding the view here, instead of passing true to the inflater, keeps root pointing at the
    // layout's top view, which bind needs; with true the inflater would return parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both layoutAccept and view2 were absent, the exception
      // would name layoutAccept only.
      id = R.id.layoutAccept;
      RelativeLayout layoutAccept = rootView.findViewById(id);
      if (layoutAccept == null) {
        break missingId;
      }

      id = R.id.oval1;
      // oval1, oval2, view1 and view2 are typed as plain View, so whatever widget class sits under
      // these ids is accepted without a narrower cast.
      View oval1 = rootView.findViewById(id);
      if (oval1 == null) {
        break missingId;
      }

      id = R.id.oval2;
      View oval2 = rootView.findViewById(id);
      if (oval2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      MontserratTextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewEndLocation;
      MontserratTextView textViewEndLocation = rootView.findViewById(id);
      if (textViewEndLocation == null) {
        break missingId;
      }

      id = R.id.textViewPassengerName;
      MontserratTextView textViewPassengerName = rootView.findViewById(id);
      if (textViewPassengerName == null) {
        break missingId;
      }

      id = R.id.textViewReject;
      MontserratTextView textViewReject = rootView.findViewById(id);
      if (textViewReject == null) {
        break missingId;
      }

      id = R.id.textViewStartLocation;
      MontserratTextView textViewStartLocation = rootView.findViewById(id);
      if (textViewStartLocation == null) {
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

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout; it is reached only after
      // all thirteen lookups have returned non-null views.
      return new LayoutNewCallBinding((ConstraintLayout) rootView, layoutAccept, oval1, oval2,
          progressBar, textView2, textViewDistance, textViewEndLocation, textViewPassengerName,
          textViewReject, textViewStartLocation, textViewTitle, view1, view2);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example
    // com.minozo.busbankdriver:id/textViewReject when the reject text view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
