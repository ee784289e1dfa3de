/*
 * Binds the fragment_firm_info layout, whose root is a LinearLayout, to a photo card, three edit
 * texts and an image view. The root is also exposed as layoutStep1. inflate creates the tree and
 * calls bind, which finds the five children by id in order. If one is missing, bind throws a
 * NullPointerException naming it; otherwise it casts the root and builds the binding.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;

/**
 * getRoot and layoutStep1 return the same LinearLayout.
 */
public final class FragmentFirmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewFirmPhoto;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final ImageView imageViewFirmPhoto;

  /**
   * This is the root itself, not a child: bind assigns the cast rootView here.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  private FragmentFirmInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewFirmPhoto, @NonNull MontserratEditText editTextFirstName,
      @NonNull MontserratEditText editTextLastName, @NonNull MontserratEditText editTextMail,
      @NonNull ImageView imageViewFirmPhoto, @NonNull LinearLayout layoutStep1) {
    this.rootView = rootView;
    this.cardViewFirmPhoto = cardViewFirmPhoto;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.imageViewFirmPhoto = imageViewFirmPhoto;
    this.layoutStep1 = layoutStep1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the new root rather than the parent, which is
    // what bind must search from.
    View root = inflater.inflate(R.layout.fragment_firm_info, parent, false);
    // Passing true with a null parent fails in addView, so a parent is required whenever attaching
    // is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the first failing lookup decides the
      // reported id. For example, with editTextLastName absent, id ends as R.id.editTextLastName
      // and editTextMail is never looked up.
      id = R.id.cardViewFirmPhoto;
      CardView cardViewFirmPhoto = rootView.findViewById(R.id.cardViewFirmPhoto);
      if (cardViewFirmPhoto == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = rootView.findViewById(R.id.editTextFirstName);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = rootView.findViewById(R.id.editTextLastName);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMail;
      MontserratEditText editTextMail = rootView.findViewById(R.id.editTextMail);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.imageViewFirmPhoto;
      ImageView imageViewFirmPhoto = rootView.findViewById(R.id.imageViewFirmPhoto);
      if (imageViewFirmPhoto == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout throws ClassCastException only when nothing is missing.
      LinearLayout layoutStep1 = (LinearLayout) rootView;

      return new FragmentFirmInfoBinding((LinearLayout) rootView, cardViewFirmPhoto,
          editTextFirstName, editTextLastName, editTextMail, imageViewFirmPhoto, layoutStep1);
    }
    // getResourceName maps the id to its package:type/entry name for the message, throwing
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
