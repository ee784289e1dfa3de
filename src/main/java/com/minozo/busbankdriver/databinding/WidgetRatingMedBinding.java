/*
 * Wraps the widget_rating_med layout in the same way that WidgetRatingBinding wraps widget_rating,
 * using the same ids and field types. inflate creates the layout detached, attaches it only on
 * request, and then calls bind. bind resolves the ids in order and throws, naming the first one
 * that is missing. Because it checks only ids, view types and a LinearLayout root, it would also
 * accept a root inflated from widget_rating.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Created only through bind, so each field is guaranteed to be non-null.
 */
public final class WidgetRatingMedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewStar1;

  @NonNull
  public final ImageView imageViewStar2;

  @NonNull
  public final ImageView imageViewStar3;

  @NonNull
  public final ImageView imageViewStar4;

  @NonNull
  public final ImageView imageViewStar5;

  /**
   * Same id as WidgetRatingBinding.textViewPoint; the two layouts share these resource ids.
   */
  @NonNull
  public final MontserratTextView textViewPoint;

  private WidgetRatingMedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewStar1,
      @NonNull ImageView imageViewStar2, @NonNull ImageView imageViewStar3,
      @NonNull ImageView imageViewStar4, @NonNull ImageView imageViewStar5,
      @NonNull MontserratTextView textViewPoint) {
    this.rootView = rootView;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.textViewPoint = textViewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRatingMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRatingMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, so bind searches and casts
    // the right view. The parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.widget_rating_med, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRatingMedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block turns any lookup failure into a jump to the exception code, carrying the
    // failing id. Example: with only textViewPoint missing, all five stars resolve and the message
    // names textViewPoint.
    missingId: {
      id = R.id.imageViewStar1;
      ImageView imageViewStar1 = rootView.findViewById(id);
      if (imageViewStar1 == null) {
        break missingId;
      }

      id = R.id.imageViewStar2;
      ImageView imageViewStar2 = rootView.findViewById(id);
      if (imageViewStar2 == null) {
        break missingId;
      }

      id = R.id.imageViewStar3;
      ImageView imageViewStar3 = rootView.findViewById(id);
      if (imageViewStar3 == null) {
        break missingId;
      }

      id = R.id.imageViewStar4;
      ImageView imageViewStar4 = rootView.findViewById(id);
      if (imageViewStar4 == null) {
        break missingId;
      }

      id = R.id.imageViewStar5;
      ImageView imageViewStar5 = rootView.findViewById(id);
      if (imageViewStar5 == null) {
        break missingId;
      }

      id = R.id.textViewPoint;
      MontserratTextView textViewPoint = rootView.findViewById(id);
      if (textViewPoint == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, star 1 to star 5 and then the point text;
      // swapping two stars would still compile.
      return new WidgetRatingMedBinding((LinearLayout) rootView, imageViewStar1, imageViewStar2,
          imageViewStar3, imageViewStar4, imageViewStar5, textViewPoint);
    }
    // getResourceName turns the id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
