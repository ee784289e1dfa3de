/*
 * Binds the activity_voice layout, rooted in a ConstraintLayout, to six child views: three
 * CardViews, a Chronometer, a nested ConstraintLayout and a text view. Inflate creates the tree
 * and passes its root to bind. Bind looks up the six ids in order and throws on the first one that
 * is missing, naming it.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * getRoot returns a ConstraintLayout, so callers get the layout root's concrete type without
 * casting.
 */
public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAccept;

  @NonNull
  public final CardView cardViewClose;

  @NonNull
  public final CardView cardViewReject;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final MontserratTextView textView;

  /**
   * Called only by bind, with references it has already verified as non-null.
   */
  private ActivityVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewAccept,
      @NonNull CardView cardViewClose, @NonNull CardView cardViewReject,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout layoutCalling,
      @NonNull MontserratTextView textView) {
    this.rootView = rootView;
    this.cardViewAccept = cardViewAccept;
    this.cardViewClose = cardViewClose;
    this.cardViewReject = cardViewReject;
    this.chronometer = chronometer;
    this.layoutCalling = layoutCalling;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Attaching after the inflate keeps the root, not
   * the parent, as the object that bind wraps.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it.
    int id;
    // Lookups run in the order listed, so a missing cardViewAccept is reported even if later views
    // are missing too.
    missingId: {
      id = R.id.cardViewAccept;
      CardView cardViewAccept = rootView.findViewById(id);
      if (cardViewAccept == null) {
        break missingId;
      }

      id = R.id.cardViewClose;
      CardView cardViewClose = rootView.findViewById(id);
      if (cardViewClose == null) {
        break missingId;
      }

      id = R.id.cardViewReject;
      CardView cardViewReject = rootView.findViewById(id);
      if (cardViewReject == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.layoutCalling;
      ConstraintLayout layoutCalling = rootView.findViewById(id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVoiceBinding((ConstraintLayout) rootView, cardViewAccept, cardViewClose,
          cardViewReject, chronometer, layoutCalling, textView);
    }
    // Example: a tree lacking chronometer breaks with id equal to R.id.chronometer, giving a
    // message that ends in its package:id/chronometer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
