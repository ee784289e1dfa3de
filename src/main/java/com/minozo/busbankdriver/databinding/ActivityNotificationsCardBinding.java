/*
 * Inflates the notifications card layout and finds its six child views by id, keeping them in
 * final fields so callers need no repeated lookups. Both inflate overloads lead into bind, which
 * checks the views in a fixed order and stops at the first one that is absent. In that case it
 * throws a NullPointerException naming the missing id; otherwise every field points into the one
 * hierarchy that getRoot returns.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityNotificationsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewTitle;

  private ActivityNotificationsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ImageView imageViewDot, @NonNull LinearLayout layout,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageViewDot = imageViewDot;
    this.layout = layout;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notifications_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. For example, if
    // imageViewDot is absent, container and imageView have already been found and id equals
    // R.id.imageViewDot.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewDot;
      ImageView imageViewDot = rootView.findViewById(id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityNotificationsCardBinding((LinearLayout) rootView, container, imageView,
          imageViewDot, layout, textViewDate, textViewTitle);
    }
    // Converts the numeric id into its resource name, so the message shows the layout's id name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
