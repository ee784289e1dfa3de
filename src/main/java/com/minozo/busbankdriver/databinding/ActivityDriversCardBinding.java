/*
 * Binds the views of the activity_drivers_card layout, whose root is a CardView, to typed fields.
 * Both inflate overloads end in bind. bind looks up eight required children by ID in a fixed order
 * and builds the immutable binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing resource.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityDriversCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewProfileName;

  /**
   * Called only from bind, once every lookup has returned a view, so no field is ever null.
   */
  private ActivityDriversCardBinding(@NonNull CardView rootView, @NonNull CardView cardViewAvatar,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewProfile,
      @NonNull ConstraintLayout layout1, @NonNull RelativeLayout layoutButton,
      @NonNull LinearLayout layoutRating, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textViewProfileName) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.container = container;
    this.imageViewProfile = imageViewProfile;
    this.layout1 = layout1;
    this.layoutButton = layoutButton;
    this.layoutRating = layoutRating;
    this.textView1 = textView1;
    this.textViewProfileName = textViewProfileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriversCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriversCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the view returned here is always the card root,
    // which bind needs. If inflate attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_drivers_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriversCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.cardViewAvatar;
      // findViewById also checks the root view itself, so the first view matching this ID in the
      // tree is the one used.
      CardView cardViewAvatar = (CardView) rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.container;
      // If a view exists under this ID but has another class, the cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = (ImageView) rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = (ConstraintLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = (LinearLayout) rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = (MontserratTextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = (MontserratTextView) rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CardView. Any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityDriversCardBinding((CardView) rootView, cardViewAvatar, container,
          imageViewProfile, layout1, layoutButton, layoutRating, textView1, textViewProfileName);
    }
    // Example: if the first six lookups succeed and textView1 is absent, id still holds
    // R.id.textView1. The message then ends with that entry's full package:id/textView1 name, and
    // textViewProfileName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
