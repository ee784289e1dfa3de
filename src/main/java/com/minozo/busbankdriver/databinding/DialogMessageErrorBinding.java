/*
 * Binds the dialog_message_error layout, a CardView root holding one button and one text view, to
 * typed fields. The inflate overloads create the tree and delegate to bind. bind checks buttonOK
 * before textView and throws naming the first one missing, so a returned binding never holds a
 * null view.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;

public final class DialogMessageErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textView;

  private DialogMessageErrorBinding(@NonNull CardView rootView, @NonNull Button buttonOK,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_message_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block bypasses the constructor and leaves id set to the view that was
    // not found.
    missingId: {
      id = R.id.buttonOK;
      Button buttonOK = rootView.findViewById(id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a CardView for this cast to succeed.
      return new DialogMessageErrorBinding((CardView) rootView, buttonOK, textView);
    }
    // If only textView is absent, id was last set to R.id.textView before the break, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
