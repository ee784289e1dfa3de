/*
 * Binds the fragment_find_address_card layout. The root itself is exposed both as the layout field
 * and through getRoot, alongside three looked-up children. bind casts the root, finds each child
 * by id, and either returns a binding or throws a NullPointerException naming the first missing
 * id. The inflate methods only create the view tree, optionally attach it, and delegate to bind.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class FragmentFindAddressCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MontserratTextView textViewContent;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view0;

  private FragmentFindAddressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MontserratTextView textViewContent,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0) {
    this.rootView = rootView;
    this.layout = layout;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_find_address_card, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindAddressCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing. It needs no null check because it
      // is the parameter itself.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Only children are checked. For example, with textViewContent present and textViewTitle
      // absent, id is left at R.id.textViewTitle.
      id = R.id.textViewContent;
      MontserratTextView textViewContent = rootView.findViewById(R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      return new FragmentFindAddressCardBinding((ConstraintLayout) rootView, layout,
          textViewContent, textViewTitle, view0);
    }
    // getResourceName converts the id to a package:type/entry name for the message, throwing
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
