/*
 * Binds the four required views of the fragment_select_nav layout, whose root must be a
 * LinearLayout, to typed fields. Both inflate overloads end in bind, which finds each id under the
 * root in turn and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding never holds a null field.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class FragmentSelectNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MontserratTextView textViewGoogle;

  @NonNull
  public final MontserratTextView textViewYandex;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private FragmentSelectNavBinding(@NonNull LinearLayout rootView,
      @NonNull MontserratTextView textViewGoogle, @NonNull MontserratTextView textViewYandex,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.textViewGoogle = textViewGoogle;
    this.textViewYandex = textViewYandex;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root; a parent, if
    // given, only supplies layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw below; the return inside the block is the only way to
    // get a result.
    missingId: {
      id = R.id.textViewGoogle;
      MontserratTextView textViewGoogle = rootView.findViewById(id);
      if (textViewGoogle == null) {
        break missingId;
      }

      id = R.id.textViewYandex;
      MontserratTextView textViewYandex = rootView.findViewById(id);
      if (textViewYandex == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups, so a missing id is reported
      // before a wrong root type would be.
      return new FragmentSelectNavBinding((LinearLayout) rootView, textViewGoogle, textViewYandex,
          view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
