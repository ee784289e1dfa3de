/*
 * Maps the dialog_message_permission layout, a CardView root with an OK button and a text view,
 * onto final fields. Inflation and binding of an existing tree both go through bind. bind resolves
 * the two children in order and throws on the first absent one, so callers never receive a binding
 * with a missing view.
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

public final class DialogMessagePermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textView;

  private DialogMessagePermissionBinding(@NonNull CardView rootView, @NonNull Button buttonOK,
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
  public static DialogMessagePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching, if requested, is done separately.
    View root = inflater.inflate(R.layout.dialog_message_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagePermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always names the most recent lookup, which is the failed one when control breaks out.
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

      // The CardView cast applies to the root itself; a different root type fails here with
      // ClassCastException.
      return new DialogMessagePermissionBinding((CardView) rootView, buttonOK, textView);
    }
    // For a tree lacking buttonOK, the first check breaks and the message names buttonOK even if
    // textView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
