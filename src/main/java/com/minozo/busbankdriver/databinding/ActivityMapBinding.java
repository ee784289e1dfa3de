/*
 * Gives typed field access to the views of the activity_map layout. inflate builds the tree from
 * R.layout.activity_map, adds it to a parent if asked, and passes the root to bind. bind resolves
 * each required ID, then either calls the private constructor or throws, naming the first ID not
 * found. The root doubles as the container field, and every field is final and points into the
 * tree that getRoot returns.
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
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Only bind can create instances, so any object of this type has all of its view fields filled.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Same object as container; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewActive;

  @NonNull
  public final CardView cardViewMenu;

  @NonNull
  public final CardView cardViewNavigation;

  @NonNull
  public final CardView cardViewNewRequest;

  @NonNull
  public final CardView cardViewPassive;

  @NonNull
  public final CardView cardViewTracker;

  @NonNull
  public final CardView cardViewTraffic;

  /**
   * Filled by casting the root rather than by an ID lookup, so it has no entry among the
   * missing-ID checks.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewNotification2;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ConstraintLayout layoutNewRequest;

  /**
   * Typed as CardView, so the view carrying this ID must be a CardView or a subclass of it, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CardView layoutNotifications2;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewActiveText;

  @NonNull
  public final TextView textViewNotificationCount2;

  @NonNull
  public final MontserratTextView textViewOfferCount;

  @NonNull
  public final MontserratTextView textViewPassiveText;

  @NonNull
  public final View viewTraffic;

  /**
   * Stores the references without checking them; its only caller is bind, which has already
   * verified that none is null.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewActive,
      @NonNull CardView cardViewMenu, @NonNull CardView cardViewNavigation,
      @NonNull CardView cardViewNewRequest, @NonNull CardView cardViewPassive,
      @NonNull CardView cardViewTracker, @NonNull CardView cardViewTraffic,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewNotification2,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCard,
      @NonNull ConstraintLayout layoutMenu, @NonNull ConstraintLayout layoutNewRequest,
      @NonNull CardView layoutNotifications2, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textViewActiveText,
      @NonNull TextView textViewNotificationCount2, @NonNull MontserratTextView textViewOfferCount,
      @NonNull MontserratTextView textViewPassiveText, @NonNull View viewTraffic) {
    this.rootView = rootView;
    this.cardViewActive = cardViewActive;
    this.cardViewMenu = cardViewMenu;
    this.cardViewNavigation = cardViewNavigation;
    this.cardViewNewRequest = cardViewNewRequest;
    this.cardViewPassive = cardViewPassive;
    this.cardViewTracker = cardViewTracker;
    this.cardViewTraffic = cardViewTraffic;
    this.container = container;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageViewNotification2 = imageViewNotification2;
    this.layoutBottom = layoutBottom;
    this.layoutCard = layoutCard;
    this.layoutMenu = layoutMenu;
    this.layoutNewRequest = layoutNewRequest;
    this.layoutNotifications2 = layoutNotifications2;
    this.textView1 = textView1;
    this.textViewActiveText = textViewActiveText;
    this.textViewNotificationCount2 = textViewNotificationCount2;
    this.textViewOfferCount = textViewOfferCount;
    this.textViewPassiveText = textViewPassiveText;
    this.viewTraffic = viewTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's parent-dependent layout attributes are dropped and
   * the tree is left unattached.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root. Attaching is done separately so that
    // inflate returns the root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // An attachToParent of true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing every ID below; anything else ends in an
   * exception, never in a partly filled binding.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. For
      // example, a tree without cardViewMenu passes the first check, fails the second, and reports
      // that resource name.
      id = R.id.cardViewActive;
      CardView cardViewActive = rootView.findViewById(id);
      if (cardViewActive == null) {
        break missingId;
      }

      id = R.id.cardViewMenu;
      CardView cardViewMenu = rootView.findViewById(id);
      if (cardViewMenu == null) {
        break missingId;
      }

      id = R.id.cardViewNavigation;
      CardView cardViewNavigation = rootView.findViewById(id);
      if (cardViewNavigation == null) {
        break missingId;
      }

      id = R.id.cardViewNewRequest;
      CardView cardViewNewRequest = rootView.findViewById(id);
      if (cardViewNewRequest == null) {
        break missingId;
      }

      id = R.id.cardViewPassive;
      CardView cardViewPassive = rootView.findViewById(id);
      if (cardViewPassive == null) {
        break missingId;
      }

      id = R.id.cardViewTracker;
      CardView cardViewTracker = rootView.findViewById(id);
      if (cardViewTracker == null) {
        break missingId;
      }

      id = R.id.cardViewTraffic;
      CardView cardViewTraffic = rootView.findViewById(id);
      if (cardViewTraffic == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another class throws
      // ClassCastException here, after the card views have already been checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewNotification2;
      ImageView imageViewNotification2 = rootView.findViewById(id);
      if (imageViewNotification2 == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ConstraintLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutNewRequest;
      ConstraintLayout layoutNewRequest = rootView.findViewById(id);
      if (layoutNewRequest == null) {
        break missingId;
      }

      id = R.id.layoutNotifications2;
      CardView layoutNotifications2 = rootView.findViewById(id);
      if (layoutNotifications2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewActiveText;
      MontserratTextView textViewActiveText = rootView.findViewById(id);
      if (textViewActiveText == null) {
        break missingId;
      }

      id = R.id.textViewNotificationCount2;
      TextView textViewNotificationCount2 = rootView.findViewById(id);
      if (textViewNotificationCount2 == null) {
        break missingId;
      }

      id = R.id.textViewOfferCount;
      MontserratTextView textViewOfferCount = rootView.findViewById(id);
      if (textViewOfferCount == null) {
        break missingId;
      }

      id = R.id.textViewPassiveText;
      MontserratTextView textViewPassiveText = rootView.findViewById(id);
      if (textViewPassiveText == null) {
        break missingId;
      }

      // Final lookup; the order matters only for which ID is reported when more than one is
      // missing.
      id = R.id.viewTraffic;
      View viewTraffic = rootView.findViewById(id);
      if (viewTraffic == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null, as the
      // field annotations require.
      return new ActivityMapBinding((ConstraintLayout) rootView, cardViewActive, cardViewMenu,
          cardViewNavigation, cardViewNewRequest, cardViewPassive, cardViewTracker, cardViewTraffic,
          container, imageView1, imageView2, imageViewNotification2, layoutBottom, layoutCard,
          layoutMenu, layoutNewRequest, layoutNotifications2, textView1, textViewActiveText,
          textViewNotificationCount2, textViewOfferCount, textViewPassiveText, viewTraffic);
    }
    // getResourceName yields the full package:id/entry name, so the message identifies the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate; nothing here catches it, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
