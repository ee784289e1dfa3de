/*
 * Provides typed references to the eight child views of the residemenu_custom_left_scrollview
 * layout under a RelativeLayout root. Either inflate overload produces a detached or attached root
 * and passes it to bind. bind looks up every id in order and constructs the binding only if all
 * are present; otherwise it throws with the resource name of the first missing id. Fields are
 * final and set only in the private constructor.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.AbelTextView;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ResidemenuCustomLeftScrollviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewNotification;

  /**
   * layoutNotification and layoutNotifications differ by one letter and have different types,
   * RelativeLayout and ConstraintLayout. A view under either id with the other type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final ConstraintLayout layoutNotifications;

  /**
   * This is the only child declared as a plain TextView, so any TextView subclass under this id
   * satisfies bind.
   */
  @NonNull
  public final TextView textViewNotificationCount;

  @NonNull
  public final AbelTextView textViewProfile;

  @NonNull
  public final MontserratTextView textViewProfileName;

  /**
   * Private; bind calls it once every lookup has returned a view, so no field can be null.
   */
  private ResidemenuCustomLeftScrollviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewNotification, @NonNull RelativeLayout layoutNotification,
      @NonNull ConstraintLayout layoutNotifications, @NonNull TextView textViewNotificationCount,
      @NonNull AbelTextView textViewProfile,
      @NonNull MontserratTextView textViewProfileName) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewNotification = imageViewNotification;
    this.layoutNotification = layoutNotification;
    this.layoutNotifications = layoutNotifications;
    this.textViewNotificationCount = textViewNotificationCount;
    this.textViewProfile = textViewProfile;
    this.textViewProfileName = textViewProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout itself, which bind then
    // casts. Passing the parent still lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.residemenu_custom_left_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // id is rewritten before each lookup. A miss at layoutNotifications therefore leaves
    // R.id.layoutNotifications in id, which means cardViewAvatar through layoutNotification were
    // all found.
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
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
      RelativeLayout layoutNotification = rootView.findViewById(id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      ConstraintLayout layoutNotifications = rootView.findViewById(id);
      if (layoutNotifications == null) {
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

      // A root passed to bind that is not a RelativeLayout throws ClassCastException here, after
      // all eight lookups.
      return new ResidemenuCustomLeftScrollviewBinding((RelativeLayout) rootView, cardViewAvatar,
          imageViewAvatar, imageViewNotification, layoutNotification, layoutNotifications,
          textViewNotificationCount, textViewProfile, textViewProfileName);
    }
    // The failed id becomes a full resource name in the exception message, for example one ending
    // in id/textViewProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
