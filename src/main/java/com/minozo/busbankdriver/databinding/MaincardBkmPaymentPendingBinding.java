/*
 * Binds a card layout with a CardView root to typed fields for one image view and two text views.
 * Either inflate overload builds the view tree and hands it to bind. bind finds the three children
 * in a fixed order and builds the binding only when all of them exist. The first missing one stops
 * the search and raises an exception that names it.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class MaincardBkmPaymentPendingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textViewDescription;

  private MaincardBkmPaymentPendingBinding(@NonNull CardView rootView,
      @NonNull ImageView imageView7, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textViewDescription) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.textView8 = textView8;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the card itself rather than parent, so bind
    // searches the right tree. parent still supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.maincard_bkm_payment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only after imageView7 and textView8 were found; if this lookup returns null, id is
      // left holding textViewDescription's id for the message.
      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when all three
      // children were found.
      return new MaincardBkmPaymentPendingBinding((CardView) rootView, imageView7, textView8,
          textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
