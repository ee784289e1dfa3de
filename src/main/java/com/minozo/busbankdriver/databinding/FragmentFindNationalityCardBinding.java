/*
 * Binds the fragment_find_nationality_card layout, exposing its ConstraintLayout root both as
 * layout and through getRoot, plus two text views and a plain view. inflate builds the tree and
 * passes the root to bind. bind casts the root, then looks up the three children by id. A missing
 * child ends in a NullPointerException that names its id, so no binding with a null field is
 * returned.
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

public final class FragmentFindNationalityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final View view0;

  private FragmentFindNationalityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull View view0) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindNationalityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindNationalityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so that inflate returns the new root for bind; attaching, when asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_find_nationality_card, parent, false);
    // A true flag needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindNationalityCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root cast runs before the lookups, so a wrong root type throws ClassCastException
      // before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The id is recorded before each lookup. If textView1 is found and textView2 is not, the
      // break leaves id at R.id.textView2 and view0 is never searched for.
      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      return new FragmentFindNationalityCardBinding((ConstraintLayout) rootView, layout, textView1,
          textView2, view0);
    }
    // The numeric id is turned into its package:type/entry resource name so the error text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
