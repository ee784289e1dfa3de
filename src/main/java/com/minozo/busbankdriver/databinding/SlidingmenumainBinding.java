/*
 * Wraps the views of the slidingmenumain layout so callers reach each one through a typed final
 * field instead of calling findViewById themselves. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up every id in a fixed order and stops at the first view it
 * cannot find. It then throws with that view's resource name, so a binding object exists only when
 * every field is filled. The constructor only stores what bind found, and getRoot gives back the
 * root that bind was handed.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.AbelTextView;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Only bind can create an instance, because the constructor is private, so every public field
 * below is non-null for the binding's whole life.
 */
public final class SlidingmenumainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewRequestsBadge;

  /**
   * Looked up by its own id, separately from cardViewRequestsBadge, so setting the badge's text
   * and showing or hiding the badge card are separate calls.
   */
  @NonNull
  public final MontserratTextView cardViewRequestsBadgeText;

  @NonNull
  public final CardView cardViewTripsBadge;

  @NonNull
  public final MontserratTextView cardViewTripsBadgeText;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewNotification;

  /**
   * Differs from layoutNotifications below by one letter and by type (CardView here,
   * ConstraintLayout there); both ids must exist in the layout.
   */
  @NonNull
  public final CardView layoutNotification;

  @NonNull
  public final ConstraintLayout layoutNotifications;

  @NonNull
  public final LinearLayout menuItemHelp;

  @NonNull
  public final LinearLayout menuItemHome;

  @NonNull
  public final LinearLayout menuItemMyCurrentInformation;

  @NonNull
  public final LinearLayout menuItemMyDrivers;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking bind.
   */
  @NonNull
  public final View menuItemMyDriversIndicator;

  @NonNull
  public final LinearLayout menuItemMyVehicles;

  @NonNull
  public final View menuItemMyVehiclesIndicator;

  @NonNull
  public final LinearLayout menuItemRequests;

  @NonNull
  public final LinearLayout menuItemSettings;

  @NonNull
  public final LinearLayout menuItemSovosInformation;

  @NonNull
  public final LinearLayout menuItemTrips;

  @NonNull
  public final LinearLayout menuItemUetdsTrip;

  @NonNull
  public final TextView textViewNotificationCount;

  @NonNull
  public final AbelTextView textViewProfile;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewVersion;

  /**
   * Plain View as well; bind only requires that a view with this id exists.
   */
  @NonNull
  public final View view1;

  /**
   * Stores the references as given without checking them; bind calls it only after every lookup
   * has succeeded.
   */
  private SlidingmenumainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull CardView cardViewRequestsBadge,
      @NonNull MontserratTextView cardViewRequestsBadgeText, @NonNull CardView cardViewTripsBadge,
      @NonNull MontserratTextView cardViewTripsBadgeText, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewNotification, @NonNull CardView layoutNotification,
      @NonNull ConstraintLayout layoutNotifications, @NonNull LinearLayout menuItemHelp,
      @NonNull LinearLayout menuItemHome, @NonNull LinearLayout menuItemMyCurrentInformation,
      @NonNull LinearLayout menuItemMyDrivers, @NonNull View menuItemMyDriversIndicator,
      @NonNull LinearLayout menuItemMyVehicles, @NonNull View menuItemMyVehiclesIndicator,
      @NonNull LinearLayout menuItemRequests, @NonNull LinearLayout menuItemSettings,
      @NonNull LinearLayout menuItemSovosInformation, @NonNull LinearLayout menuItemTrips,
      @NonNull LinearLayout menuItemUetdsTrip, @NonNull TextView textViewNotificationCount,
      @NonNull AbelTextView textViewProfile, @NonNull MontserratTextView textViewProfileName,
      @NonNull MontserratTextView textViewVersion, @NonNull View view1) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewRequestsBadge = cardViewRequestsBadge;
    this.cardViewRequestsBadgeText = cardViewRequestsBadgeText;
    this.cardViewTripsBadge = cardViewTripsBadge;
    this.cardViewTripsBadgeText = cardViewTripsBadgeText;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewNotification = imageViewNotification;
    this.layoutNotification = layoutNotification;
    this.layoutNotifications = layoutNotifications;
    this.menuItemHelp = menuItemHelp;
    this.menuItemHome = menuItemHome;
    this.menuItemMyCurrentInformation = menuItemMyCurrentInformation;
    this.menuItemMyDrivers = menuItemMyDrivers;
    this.menuItemMyDriversIndicator = menuItemMyDriversIndicator;
    this.menuItemMyVehicles = menuItemMyVehicles;
    this.menuItemMyVehiclesIndicator = menuItemMyVehiclesIndicator;
    this.menuItemRequests = menuItemRequests;
    this.menuItemSettings = menuItemSettings;
    this.menuItemSovosInformation = menuItemSovosInformation;
    this.menuItemTrips = menuItemTrips;
    this.menuItemUetdsTrip = menuItemUetdsTrip;
    this.textViewNotificationCount = textViewNotificationCount;
    this.textViewProfile = textViewProfile;
    this.textViewProfileName = textViewProfileName;
    this.textViewVersion = textViewVersion;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller is responsible for
    // adding getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted. With true, inflate would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view. The parent
    // is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.slidingmenumain, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a slidingmenumain layout, and its type must be ConstraintLayout.
   * A missing id gives a NullPointerException, and a root of another type gives a
   * ClassCastException at the final cast.
   */
  @NonNull
  public static SlidingmenumainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code at the end.
    // id is declared outside the block so its value is still readable there.
    missingId: {
      // The lookup order decides which id is reported. If both cardViewAvatar and menu_item_help
      // were missing, only cardViewAvatar would be named, because the search stops at the first
      // failure.
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardView_requests_badge;
      CardView cardViewRequestsBadge = rootView.findViewById(id);
      if (cardViewRequestsBadge == null) {
        break missingId;
      }

      id = R.id.cardView_requests_badge_text;
      MontserratTextView cardViewRequestsBadgeText = rootView.findViewById(id);
      if (cardViewRequestsBadgeText == null) {
        break missingId;
      }

      id = R.id.cardView_trips_badge;
      CardView cardViewTripsBadge = rootView.findViewById(id);
      if (cardViewTripsBadge == null) {
        break missingId;
      }

      id = R.id.cardView_trips_badge_text;
      MontserratTextView cardViewTripsBadgeText = rootView.findViewById(id);
      if (cardViewTripsBadgeText == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewNotification;
      ImageView imageViewNotification = rootView.findViewById(id);
      if (imageViewNotification == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      CardView layoutNotification = rootView.findViewById(id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      ConstraintLayout layoutNotifications = rootView.findViewById(id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.menu_item_help;
      LinearLayout menuItemHelp = rootView.findViewById(id);
      if (menuItemHelp == null) {
        break missingId;
      }

      id = R.id.menu_item_home;
      LinearLayout menuItemHome = rootView.findViewById(id);
      if (menuItemHome == null) {
        break missingId;
      }

      id = R.id.menu_item_my_current_information;
      LinearLayout menuItemMyCurrentInformation = rootView.findViewById(id);
      if (menuItemMyCurrentInformation == null) {
        break missingId;
      }

      id = R.id.menu_item_my_drivers;
      LinearLayout menuItemMyDrivers = rootView.findViewById(id);
      if (menuItemMyDrivers == null) {
        break missingId;
      }

      // A plain View lookup, so any view class with this id passes.
      id = R.id.menu_item_my_drivers_indicator;
      View menuItemMyDriversIndicator = rootView.findViewById(id);
      if (menuItemMyDriversIndicator == null) {
        break missingId;
      }

      id = R.id.menu_item_my_vehicles;
      LinearLayout menuItemMyVehicles = rootView.findViewById(id);
      if (menuItemMyVehicles == null) {
        break missingId;
      }

      id = R.id.menu_item_my_vehicles_indicator;
      View menuItemMyVehiclesIndicator = rootView.findViewById(id);
      if (menuItemMyVehiclesIndicator == null) {
        break missingId;
      }

      id = R.id.menu_item_requests;
      LinearLayout menuItemRequests = rootView.findViewById(id);
      if (menuItemRequests == null) {
        break missingId;
      }

      id = R.id.menu_item_settings;
      LinearLayout menuItemSettings = rootView.findViewById(id);
      if (menuItemSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_sovos_information;
      LinearLayout menuItemSovosInformation = rootView.findViewById(id);
      if (menuItemSovosInformation == null) {
        break missingId;
      }

      id = R.id.menu_item_trips;
      LinearLayout menuItemTrips = rootView.findViewById(id);
      if (menuItemTrips == null) {
        break missingId;
      }

      id = R.id.menu_item_uetds_trip;
      LinearLayout menuItemUetdsTrip = rootView.findViewById(id);
      if (menuItemUetdsTrip == null) {
        break missingId;
      }

      id = R.id.textViewNotificationCount;
      TextView textViewNotificationCount = rootView.findViewById(id);
      if (textViewNotificationCount == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      AbelTextView textViewProfile = rootView.findViewById(id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MontserratTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Last lookup; getting past it means every id was found.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many of them share a type
      // (for example the LinearLayout menu items), so a swap would still compile but would bind
      // the wrong view to a field.
      return new SlidingmenumainBinding((ConstraintLayout) rootView, cardViewAvatar,
          cardViewRequestsBadge, cardViewRequestsBadgeText, cardViewTripsBadge,
          cardViewTripsBadgeText, imageViewAvatar, imageViewNotification, layoutNotification,
          layoutNotifications, menuItemHelp, menuItemHome, menuItemMyCurrentInformation,
          menuItemMyDrivers, menuItemMyDriversIndicator, menuItemMyVehicles,
          menuItemMyVehiclesIndicator, menuItemRequests, menuItemSettings, menuItemSovosInformation,
          menuItemTrips, menuItemUetdsTrip, textViewNotificationCount, textViewProfile,
          textViewProfileName, textViewVersion, view1);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.minozo.busbankdriver:id/menu_item_help, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the NonNull return is never null; callers get an exception rather than a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
