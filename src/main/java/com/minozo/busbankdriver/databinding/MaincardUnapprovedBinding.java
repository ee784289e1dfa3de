/*
 * Gives typed access to the three views of the maincard_unapproved layout, whose root is a
 * CardView. Both inflate overloads end in bind, which finds imageView7, textView8 and
 * textViewDescription under the root. If any of them is absent, bind fails with that view's
 * resource name.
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

public final class MaincardUnapprovedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textViewDescription;

  /**
   * Only bind calls this constructor, after all three lookups have succeeded, so every field is
   * non-null.
   */
  private MaincardUnapprovedBinding(@NonNull CardView rootView, @NonNull ImageView imageView7,
      @NonNull MontserratTextView textView8,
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
  public static MaincardUnapprovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardUnapprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself rather than the parent.
    // addView attaches the card afterwards when asked, and bind then runs on the card.
    View root = inflater.inflate(R.layout.maincard_unapproved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardUnapprovedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // id keeps the last id tried, so a break after the textView8 lookup fails leaves
    // R.id.textView8 there for the error message.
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

      // The cast needs the root handed to bind to be a CardView; any other type throws
      // ClassCastException here.
      return new MaincardUnapprovedBinding((CardView) rootView, imageView7, textView8,
          textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
