/*
 * Gives typed access to the views of the activity_splash layout: two image views, two
 * ConstraintLayouts and a subtitle text view. The inflate overloads build the tree and defer to
 * bind. bind resolves each child by ID in a fixed order and fails fast on the first one not found.
 * The root is stored twice: as the private rootView returned by getRoot, and as the public
 * layoutMain.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCars;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MontserratTextView textViewSubTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCars, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutMain,
      @NonNull MontserratTextView textViewSubTitle) {
    this.rootView = rootView;
    this.imageViewCars = imageViewCars;
    this.imageViewLogo = imageViewLogo;
    this.layout = layout;
    this.layoutMain = layoutMain;
    this.textViewSubTitle = textViewSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the view
    // that was not found. For example, if imageViewCars and imageViewLogo are found but layout is
    // not, id is R.id.layout.
    missingId: {
      id = R.id.imageViewCars;
      ImageView imageViewCars = (ImageView) rootView.findViewById(id);
      if (imageViewCars == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root view itself is the layoutMain view
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // layoutMain needs no null check because it is the root itself; the lookups resume here with
      // the subtitle.
      id = R.id.textViewSubTitle;
      MontserratTextView textViewSubTitle = (MontserratTextView) rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // layoutMain and the first argument are the same object, so getRoot() and layoutMain refer
      // to one view.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageViewCars, imageViewLogo,
          layout, layoutMain, textViewSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the resource name of the failing ID goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
