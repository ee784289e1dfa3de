/*
 * Binds the dialog_driver_detail_card layout, a ConstraintLayout root with four required children,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind finds the
 * children by id in order and throws if any is absent, so a returned instance always has every
 * field set.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogDriverDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView textViewComment;

  @NonNull
  public final MontserratTextView textViewName;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private DialogDriverDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutRating, @NonNull MontserratTextView textViewComment,
      @NonNull MontserratTextView textViewName, @NonNull View view1) {
    this.rootView = rootView;
    this.layoutRating = layoutRating;
    this.textViewComment = textViewComment;
    this.textViewName = textViewName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate step so that bind
    // still gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_driver_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverDetailCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      MontserratTextView textViewComment = rootView.findViewById(id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewName;
      MontserratTextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogDriverDetailCardBinding((ConstraintLayout) rootView, layoutRating,
          textViewComment, textViewName, view1);
    }
    // For example, a layout that has layoutRating and textViewComment but lacks textViewName fails
    // on the third check, and the message names textViewName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
