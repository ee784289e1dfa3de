/*
 * Gives typed access to the views of the activity_sovos_result layout: an image view and three
 * text views. Either inflate overload builds the view tree and passes its root to bind, which
 * finds each child by ID and stores them with the root in final fields. bind can also be called on
 * a tree that was inflated elsewhere. If any child is missing, bind throws instead of returning a
 * partly filled binding.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivitySovosResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewLink;

  @NonNull
  public final MontserratTextView textviewSovosResultInfo;

  private ActivitySovosResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MontserratTextView textView,
      @NonNull MontserratTextView textViewLink,
      @NonNull MontserratTextView textviewSovosResultInfo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textViewLink = textViewLink;
    this.textviewSovosResultInfo = textviewSovosResultInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySovosResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySovosResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and attaching happens only in the addView
    // below. Because of this, attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sovos_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySovosResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. The
    // message therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = (MontserratTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView_link;
      MontserratTextView textViewLink = (MontserratTextView) rootView.findViewById(id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.textview_sovos_result_info;
      MontserratTextView textviewSovosResultInfo = (MontserratTextView) rootView.findViewById(id);
      if (textviewSovosResultInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new ActivitySovosResultBinding((ConstraintLayout) rootView, imageView, textView,
          textViewLink, textviewSovosResultInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
