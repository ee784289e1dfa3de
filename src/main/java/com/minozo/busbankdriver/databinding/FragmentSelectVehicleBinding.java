/*
 * Binds the views of the fragment_select_vehicle layout, whose root must be a ConstraintLayout, to
 * typed final fields. The inflate overloads inflate the layout and hand its root to bind, which
 * checks the ids in a fixed order and either builds a binding with every field set or throws a
 * NullPointerException naming the first id not found. containerPage is not looked up by id; it is
 * the root itself, so it and getRoot refer to the same view.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class FragmentSelectVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerPage;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewAdd;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewTitle;

  private FragmentSelectVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPage, @NonNull ImageView imageViewClose,
      @NonNull RelativeLayout layoutButton, @NonNull RecyclerView recyclerView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textViewAdd,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewTitle) {
    this.rootView = rootView;
    this.containerPage = containerPage;
    this.imageViewClose = imageViewClose;
    this.layoutButton = layoutButton;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textViewAdd = textViewAdd;
    this.textViewButton = textViewButton;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; when attachToParent is
    // true, the root is added afterwards to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup and leaves id untouched, so a root that is not a
      // ConstraintLayout fails at once with ClassCastException rather than with a named missing
      // id.
      ConstraintLayout containerPage = (ConstraintLayout) rootView;

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view that carries this id but is not a RecyclerView fails with ClassCastException at
      // this assignment, not with the missing-view message.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewAdd;
      MontserratTextView textViewAdd = rootView.findViewById(id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root appears twice, as rootView and as
      // containerPage.
      return new FragmentSelectVehicleBinding((ConstraintLayout) rootView, containerPage,
          imageViewClose, layoutButton, recyclerView, textView1, textViewAdd, textViewButton,
          textViewTitle);
    }
    // id is the id whose lookup just returned null; its resource name, in package:type/entry form,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
