/*
 * Binds the views of the residemenu_custom layout, which is inflated straight into a
 * caller-supplied parent. inflate requires that parent, adds the layout's content to it, then
 * binds the parent itself. As a result, getRoot returns the parent, and the four views are found
 * among its descendants.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

import java.util.Objects;

public final class ResidemenuCustomBinding implements ViewBinding {
  /**
   * Typed as View, and bind does no cast, so any view holding the four ids can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ConstraintLayout svMenuHolder;

  @NonNull
  public final MontserratTextView textViewVersion;

  private ResidemenuCustomBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivShadow, @NonNull ConstraintLayout svMenuHolder,
      @NonNull MontserratTextView textViewVersion) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivShadow = ivShadow;
    this.svMenuHolder = svMenuHolder;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with an exception whose message is "parent", before the inflater is
    // touched.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated content to it, so
    // nothing needs adding afterwards.
    inflater.inflate(R.layout.residemenu_custom, parent);
    // The parent is bound rather than the inflated content, which is why the root is the caller's
    // own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ResidemenuCustomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // id records the last lookup attempted, so after a failed iv_shadow lookup the exception names
    // iv_shadow.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.sv_menu_holder;
      ConstraintLayout svMenuHolder = rootView.findViewById(id);
      if (svMenuHolder == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MontserratTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      return new ResidemenuCustomBinding(rootView, ivBackground, ivShadow, svMenuHolder,
          textViewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
