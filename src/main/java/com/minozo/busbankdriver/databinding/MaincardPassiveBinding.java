/*
 * Binds a card with a CardView root to its image view and two text views. inflate builds the tree
 * from the maincard_passive layout and passes it to bind. bind checks the three ids in order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class MaincardPassiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textView9;

  private MaincardPassiveBinding(@NonNull CardView rootView, @NonNull ImageView imageView7,
      @NonNull MontserratTextView textView8, @NonNull MontserratTextView textView9) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardPassiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardPassiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root; attaching, when asked for, happens by hand
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.maincard_passive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardPassiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if imageView7 is found but textView8 is not, id equals textView8's id when the
    // block is left, so the message names textView8 and textView9 is never checked.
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

      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Casting to CardView fails with ClassCastException when the given root is some other view
      // type.
      return new MaincardPassiveBinding((CardView) rootView, imageView7, textView8, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
