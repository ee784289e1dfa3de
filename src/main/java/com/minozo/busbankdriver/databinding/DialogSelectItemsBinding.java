/*
 * Binds the item selection dialog layout, whose root is a CardView, to six typed child views
 * including a ListView and a button area. inflate builds R.layout.dialog_select_items and forwards
 * the root to bind. bind resolves each child by ID in order and throws a NullPointerException
 * naming the first absent one; otherwise it returns a fully populated binding.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogSelectItemsBinding implements ViewBinding {
  /**
   * A CardView, matching the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewTitle;

  /**
   * The field name is the ID as it appears in the layout, so it is looked up as R.id.view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Reachable only after bind has found every child view.
   */
  private DialogSelectItemsBinding(@NonNull CardView rootView, @NonNull RelativeLayout layoutButton,
      @NonNull ListView listView, @NonNull MontserratTextView textViewButton,
      @NonNull MontserratTextView textViewTitle, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.listView = listView;
    this.textViewButton = textViewButton;
    this.textViewTitle = textViewTitle;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogSelectItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView root, not the parent, is bound.
    View root = inflater.inflate(R.layout.dialog_select_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectItemsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name the failing ID.
    int id;
    // Exiting this block by break is the failure path; only the first missing view is reported.
    missingId: {
      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a CardView.
      return new DialogSelectItemsBinding((CardView) rootView, layoutButton, listView, textViewButton,
          textViewTitle, view, view1);
    }
    // For a missing listView, id is R.id.listView and the message ends with its resource name,
    // id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
