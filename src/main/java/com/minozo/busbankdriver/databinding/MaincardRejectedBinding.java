/*
 * Binds a card layout with a CardView root to one image view and two text views, one of them
 * textViewDescription. Both inflate overloads create the tree and delegate to bind. bind resolves
 * imageView7, textView8 and textViewDescription in that order. A binding comes back only if all
 * three were found; otherwise the first null lookup becomes a NullPointerException carrying that
 * view's resource name.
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

public final class MaincardRejectedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textViewDescription;

  private MaincardRejectedBinding(@NonNull CardView rootView, @NonNull ImageView imageView7,
      @NonNull MontserratTextView textView8, @NonNull MontserratTextView textViewDescription) {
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
  public static MaincardRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the card root, not parent. The optional
    // attach is done separately and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.maincard_rejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardRejectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and read only after a break, so the exception below
    // always names the first view that was not found.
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

      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new MaincardRejectedBinding((CardView) rootView, imageView7, textView8,
          textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
