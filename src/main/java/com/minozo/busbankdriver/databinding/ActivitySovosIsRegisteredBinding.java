/*
 * Binds the views of the activity_sovos_is_registered layout, a card holding a text and a pair of
 * yes/no buttons. It follows the same inflate-then-bind path as its outer binding.
 * ActivitySovosBinding.bind also calls it directly on the view included under id
 * layout_sovos_registered.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivitySovosIsRegisteredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout layoutButtonNo;

  @NonNull
  public final RelativeLayout layoutButtonYes;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewButtonNo;

  @NonNull
  public final MontserratTextView textViewButtonYes;

  private ActivitySovosIsRegisteredBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull RelativeLayout layoutButtonNo, @NonNull RelativeLayout layoutButtonYes,
      @NonNull MontserratTextView textView, @NonNull MontserratTextView textViewButtonNo,
      @NonNull MontserratTextView textViewButtonYes) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutButtonNo = layoutButtonNo;
    this.layoutButtonYes = layoutButtonYes;
    this.textView = textView;
    this.textViewButtonNo = textViewButtonNo;
    this.textViewButtonYes = textViewButtonYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySovosIsRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySovosIsRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the returned view. bind needs that, since it
    // casts the view to CardView.
    View root = inflater.inflate(R.layout.activity_sovos_is_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySovosIsRegisteredBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order. A break leaves id at the first view that could not be found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutButtonNo;
      RelativeLayout layoutButtonNo = rootView.findViewById(id);
      if (layoutButtonNo == null) {
        break missingId;
      }

      id = R.id.layoutButtonYes;
      RelativeLayout layoutButtonYes = rootView.findViewById(id);
      if (layoutButtonYes == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewButtonNo;
      MontserratTextView textViewButtonNo = rootView.findViewById(id);
      if (textViewButtonNo == null) {
        break missingId;
      }

      id = R.id.textViewButtonYes;
      MontserratTextView textViewButtonYes = rootView.findViewById(id);
      if (textViewButtonYes == null) {
        break missingId;
      }

      // The cast requires the given root to be a CardView. When ActivitySovosBinding passes the
      // view included under layout_sovos_registered, that view must therefore be this card.
      return new ActivitySovosIsRegisteredBinding((CardView) rootView, guideline, layoutButtonNo,
          layoutButtonYes, textView, textViewButtonNo, textViewButtonYes);
    }
    // The resource name identifies which view inside this card is missing. When called from
    // ActivitySovosBinding, that exception passes up through the outer bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
