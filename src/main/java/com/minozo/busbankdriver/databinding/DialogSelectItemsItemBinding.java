/*
 * Binds a single row of the item selection list, holding a CheckBox and a text view under a
 * LinearLayout root. inflate builds R.layout.dialog_select_items_item and passes the root to bind.
 * bind looks up the check box and text view by ID and throws a NullPointerException naming
 * whichever is absent. The layout field is not looked up: it is the root itself.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogSelectItemsItemBinding implements ViewBinding {
  /**
   * The same object as the public layout field, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the root, so getRoot() and layout return one and the same view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MontserratTextView textView;

  private DialogSelectItemsItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout layout, @NonNull MontserratTextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogSelectItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the row's own root is returned and bound, not the parent.
    View root = inflater.inflate(R.layout.dialog_select_items_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectItemsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so id is not updated here and this step cannot
      // trigger the missing-view path; a non-LinearLayout root fails this cast with
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      // If this lookup fails, id holds R.id.textView and the message ends in id/textView.
      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new DialogSelectItemsItemBinding((LinearLayout) rootView, checkBox, layout, textView);
    }
    // getResourceName gives the package:type/entry form of whichever of the two looked-up IDs was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
