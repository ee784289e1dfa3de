/*
 * Exposes the views of the dialog_message_success layout, a CardView root with an OK button and a
 * text view, through typed fields. Each inflate overload inflates the layout and forwards the root
 * to bind. bind looks up both children in order and either builds the holder or throws naming the
 * first missing id.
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

public final class DialogMessageSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textView;

  private DialogMessageSuccessBinding(@NonNull CardView rootView, @NonNull Button buttonOK,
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
  public static DialogMessageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached, so bind receives the
    // CardView and not the parent.
    View root = inflater.inflate(R.layout.dialog_message_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out here, keeping its id for the error message.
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

      // This point is reached only when both children were found; the root must be a CardView for
      // the cast.
      return new DialogMessageSuccessBinding((CardView) rootView, buttonOK, textView);
    }
    // The exception names the resource of whichever check failed first, buttonOK before textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
