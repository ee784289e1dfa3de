/*
 * Holds typed references to the views of the maincard_route layout, so callers reach them without
 * doing their own lookups. Both inflate overloads end in bind, and callers can also hand an
 * already inflated view to bind directly. bind resolves eleven views by id under the root and
 * builds the binding only when every one is found. The result never changes: the private
 * constructor assigns every field once, and getRoot exposes the outer ConstraintLayout.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class MaincardRouteBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot; bind obtains it by casting the view
   * it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. bind throws before construction if
   * any lookup fails, so no field is null on a returned binding.
   */
  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewCustomerPhotoRoute;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final RelativeLayout layoutButtonRoute;

  @NonNull
  public final LinearLayout layoutCallPassenger;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textViewCustomerAddressRoute;

  @NonNull
  public final MontserratTextView textViewCustomerNameRoute;

  @NonNull
  public final MontserratTextView textViewRouteDistance;

  @NonNull
  public final MontserratTextView textViewRouteMinute;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * every field.
   */
  private MaincardRouteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewAvatar,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewCustomerPhotoRoute,
      @NonNull LinearLayout layout5, @NonNull RelativeLayout layoutButtonRoute,
      @NonNull LinearLayout layoutCallPassenger, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textViewCustomerAddressRoute,
      @NonNull MontserratTextView textViewCustomerNameRoute,
      @NonNull MontserratTextView textViewRouteDistance,
      @NonNull MontserratTextView textViewRouteMinute) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageView4 = imageView4;
    this.imageViewCustomerPhotoRoute = imageViewCustomerPhotoRoute;
    this.layout5 = layout5;
    this.layoutButtonRoute = layoutButtonRoute;
    this.layoutCallPassenger = layoutCallPassenger;
    this.textView5 = textView5;
    this.textViewCustomerAddressRoute = textViewCustomerAddressRoute;
    this.textViewCustomerNameRoute = textViewCustomerNameRoute;
    this.textViewRouteDistance = textViewRouteDistance;
    this.textViewRouteMinute = textViewRouteMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout parameters, but attachToRoot
    // stays false so the inflated root comes back instead of the parent. The optional addView then
    // attaches it, and bind works on the card layout itself.
    View root = inflater.inflate(R.layout.maincard_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardRouteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // The labelled block ends either in a return of the finished binding or in a break that falls
    // through to the error path below. Because id always holds the last id tried, after a break it
    // names the view that was missing.
    missingId: {
      // Lookup order decides which id gets reported: if both cardViewAvatar and textView5 are
      // absent, only cardViewAvatar appears in the message because the search stops at the first
      // miss.
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewCustomerPhotoRoute;
      ImageView imageViewCustomerPhotoRoute = rootView.findViewById(id);
      if (imageViewCustomerPhotoRoute == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layoutButtonRoute;
      RelativeLayout layoutButtonRoute = rootView.findViewById(id);
      if (layoutButtonRoute == null) {
        break missingId;
      }

      id = R.id.layoutCallPassenger;
      LinearLayout layoutCallPassenger = rootView.findViewById(id);
      if (layoutCallPassenger == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewCustomerAddressRoute;
      MontserratTextView textViewCustomerAddressRoute = rootView.findViewById(id);
      if (textViewCustomerAddressRoute == null) {
        break missingId;
      }

      id = R.id.textViewCustomerNameRoute;
      MontserratTextView textViewCustomerNameRoute = rootView.findViewById(id);
      if (textViewCustomerNameRoute == null) {
        break missingId;
      }

      id = R.id.textViewRouteDistance;
      MontserratTextView textViewRouteDistance = rootView.findViewById(id);
      if (textViewRouteDistance == null) {
        break missingId;
      }

      id = R.id.textViewRouteMinute;
      MontserratTextView textViewRouteMinute = rootView.findViewById(id);
      if (textViewRouteMinute == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even when all eleven children are present.
      return new MaincardRouteBinding((ConstraintLayout) rootView, cardViewAvatar, imageView4,
          imageViewCustomerPhotoRoute, layout5, layoutButtonRoute, layoutCallPassenger, textView5,
          textViewCustomerAddressRoute, textViewCustomerNameRoute, textViewRouteDistance,
          textViewRouteMinute);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing imageView4
    // produces a message ending in id/imageView4 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
