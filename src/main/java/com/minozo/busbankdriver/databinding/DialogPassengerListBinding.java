/*
 * Provides typed fields for the dialog_passenger_list layout, whose ConstraintLayout root is also
 * exposed as the container field. inflate creates the view tree and passes its root to bind. bind
 * resolves seven children by id in a fixed order, throws on the first absent one and otherwise
 * constructs the holder. getRoot and container therefore return the same object, so code may use
 * either for changes to the root.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogPassengerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * The same object as rootView; bind takes it from the root rather than searching for it by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  /**
   * Private, so a holder exists only after bind has found every required child.
   */
  private DialogPassengerListBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewClose,
      @NonNull RelativeLayout layoutButton, @NonNull RecyclerView recyclerView,
      @NonNull MontserratTextView textView, @NonNull MontserratTextView textViewTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.imageViewClose = imageViewClose;
    this.layoutButton = layoutButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root with the parent's layout
    // params; attaching happens below so bind sees that root.
    View root = inflater.inflate(R.layout.dialog_passenger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each search, so after a break it names the child that was not found.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // The root is taken as the container without a lookup, so no id check applies to it; if
      // backView was found but the root is not a ConstraintLayout, the cast throws
      // ClassCastException here before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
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

      // rootView and container receive the same reference, so both fields point to one view.
      return new DialogPassengerListBinding((ConstraintLayout) rootView, backView, container,
          imageViewClose, layoutButton, recyclerView, textView, textViewTitle, view1);
    }
    // With both layoutButton and textViewTitle missing, the break happens at layoutButton, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
