/*
 * Gives typed access to the views of the dialog_driver_detail layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order and only then builds the holder through the
 * private constructor. Every public field is therefore set once and non-null, and getRoot returns
 * the tree they were found in. A layout lacking any listed id makes bind throw instead of
 * returning a partial holder.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Holds only final view references and no other state; each instance belongs to the one view tree
 * it was bound from.
 */
public final class DialogDriverDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewLangs;

  @NonNull
  public final View view1;

  private DialogDriverDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutRating,
      @NonNull RecyclerView recyclerView, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewLangs, @NonNull View view1) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewProfile = imageViewProfile;
    this.layoutRating = layoutRating;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textViewDriverName = textViewDriverName;
    this.textViewLangs = textViewLangs;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the root detached; attaching by hand below means bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_driver_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewLangs;
      MontserratTextView textViewLangs = rootView.findViewById(id);
      if (textViewLangs == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogDriverDetailBinding((ConstraintLayout) rootView, cardViewAvatar,
          imageViewClose, imageViewProfile, layoutRating, recyclerView, textView1, textView3,
          textViewDriverName, textViewLangs, view1);
    }
    // getResourceName gives the id in package:type/entry form; if both textView3 and view1 were
    // absent, the message would name textView3, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
