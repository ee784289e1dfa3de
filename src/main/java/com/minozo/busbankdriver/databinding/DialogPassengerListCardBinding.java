/*
 * Holds typed references to every view of the passenger list card layout so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: inflate builds
 * R.layout.dialog_passenger_list_card and hands the root to bind, or bind is called directly on a
 * view that is already inflated. bind looks up eighteen child views by ID in a fixed order. The
 * first missing one ends the search with a NullPointerException that names it. Otherwise the views
 * and the root, cast to LinearLayout, go to the private constructor, and every field stays final
 * from then on.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogPassengerListCardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view handed to bind, so the layout's root
   * must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextHesCode;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final ImageView imageViewTrash;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutFilterGenderF;

  @NonNull
  public final LinearLayout layoutFilterGenderM;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewF;

  @NonNull
  public final MontserratTextView textViewM;

  @NonNull
  public final MontserratTextView textViewNationality;

  @NonNull
  public final MontserratTextView textViewOrder;

  @NonNull
  public final View view2;

  @NonNull
  public final MontserratEditText viewNationality;

  private DialogPassengerListCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull MontserratEditText editTextFirstName,
      @NonNull MontserratEditText editTextHesCode, @NonNull MontserratEditText editTextIdentity,
      @NonNull MontserratEditText editTextLastName, @NonNull ImageView imageViewTrash,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutFilterGenderF,
      @NonNull LinearLayout layoutFilterGenderM, @NonNull SwipeLayout swipe,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textViewF,
      @NonNull MontserratTextView textViewM, @NonNull MontserratTextView textViewNationality,
      @NonNull MontserratTextView textViewOrder, @NonNull View view2,
      @NonNull MontserratEditText viewNationality) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.editTextFirstName = editTextFirstName;
    this.editTextHesCode = editTextHesCode;
    this.editTextIdentity = editTextIdentity;
    this.editTextLastName = editTextLastName;
    this.imageViewTrash = imageViewTrash;
    this.layoutDelete = layoutDelete;
    this.layoutFilterGenderF = layoutFilterGenderF;
    this.layoutFilterGenderM = layoutFilterGenderM;
    this.swipe = swipe;
    this.textView1 = textView1;
    this.textViewF = textViewF;
    this.textViewM = textViewM;
    this.textViewNationality = textViewNationality;
    this.textViewOrder = textViewOrder;
    this.view2 = view2;
    this.viewNationality = viewNationality;
  }

  /**
   * Returns the same root object on every call; this is the view a caller places on screen, and
   * all public fields are descendants of it or the root itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's own layout_ attributes get no parent to
   * produce layout params from and the caller must add the view somewhere itself.
   */
  @NonNull
  public static DialogPassengerListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogPassengerListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than the parent, which is what bind needs; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_passenger_list_card, parent, false);
    // Attaching by hand after inflation keeps the root, not the parent, as the value passed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, such as a recycled root inflated
   * elsewhere, not only on output of inflate.
   */
  @NonNull
  public static DialogPassengerListCardBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left, it still
    // holds the ID that was missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception, so
    // only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.cardView;
      // findViewById checks rootView itself and its descendants, and returns null when no view
      // carries the ID.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextHesCode;
      MontserratEditText editTextHesCode = rootView.findViewById(id);
      if (editTextHesCode == null) {
        break missingId;
      }

      id = R.id.editTextIdentity;
      MontserratEditText editTextIdentity = rootView.findViewById(id);
      if (editTextIdentity == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.imageViewTrash;
      ImageView imageViewTrash = rootView.findViewById(id);
      if (imageViewTrash == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderF;
      LinearLayout layoutFilterGenderF = rootView.findViewById(id);
      if (layoutFilterGenderF == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderM;
      LinearLayout layoutFilterGenderM = rootView.findViewById(id);
      if (layoutFilterGenderM == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewF;
      MontserratTextView textViewF = rootView.findViewById(id);
      if (textViewF == null) {
        break missingId;
      }

      id = R.id.textViewM;
      MontserratTextView textViewM = rootView.findViewById(id);
      if (textViewM == null) {
        break missingId;
      }

      id = R.id.textViewNationality;
      MontserratTextView textViewNationality = rootView.findViewById(id);
      if (textViewNationality == null) {
        break missingId;
      }

      id = R.id.textViewOrder;
      MontserratTextView textViewOrder = rootView.findViewById(id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewNationality;
      MontserratEditText viewNationality = rootView.findViewById(id);
      if (viewNationality == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given a view from some other layout.
      return new DialogPassengerListCardBinding((LinearLayout) rootView, cardView, container,
          editTextFirstName, editTextHesCode, editTextIdentity, editTextLastName, imageViewTrash,
          layoutDelete, layoutFilterGenderF, layoutFilterGenderM, swipe, textView1, textViewF,
          textViewM, textViewNationality, textViewOrder, view2, viewNationality);
    }
    // getResourceName turns the int ID into its package:type/entry form; if the swipe lookup
    // failed, id is R.id.swipe and the name ends in id/swipe.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
