/*
 * Binds the views of the fragment_personel_info layout to typed final fields, so callers reach
 * each view without doing their own lookups. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view tree straight to
 * bind. bind looks up every required id in a fixed order under the given root and builds an
 * instance only when all of them are found, so each public field of a constructed binding holds a
 * non-null view. The first id that cannot be found stops the lookup and is reported by resource
 * name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Instances hold references into one inflated view tree; the fields are final and set once by the
 * private constructor, which only bind calls.
 */
public final class FragmentPersonelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewCriminal;

  @NonNull
  public final CardView cardViewDriverLicense;

  @NonNull
  public final CardView cardViewDriverPhoto;

  @NonNull
  public final CardView cardViewPsycho;

  @NonNull
  public final CardView cardViewSrc;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextIban;

  @NonNull
  public final MontserratTextView editTextIbanLabel;

  @NonNull
  public final MontserratEditText editTextIbanOwner;

  @NonNull
  public final MontserratTextView editTextIbanOwnerLabel;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final MontserratEditText editTextLangs;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final ImageView imageViewCriminal;

  @NonNull
  public final ImageView imageViewDriverLicense;

  @NonNull
  public final ImageView imageViewDriverPhoto;

  @NonNull
  public final ImageView imageViewPsycho;

  @NonNull
  public final ImageView imageViewSrc;

  @NonNull
  public final RelativeLayout layoutDocs;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * searching for an id.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final MontserratTextView montserratTextView28;

  @NonNull
  public final MontserratTextView montserratTextView29;

  @NonNull
  public final MontserratTextView montserratTextView30;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewDriverLicense;

  @NonNull
  public final View viewDialog;

  /**
   * Stores the views bind found and does no checks of its own, so the non-null guarantee on the
   * fields rests on bind being its only caller.
   */
  private FragmentPersonelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewCriminal, @NonNull CardView cardViewDriverLicense,
      @NonNull CardView cardViewDriverPhoto, @NonNull CardView cardViewPsycho,
      @NonNull CardView cardViewSrc, @NonNull MontserratEditText editTextFirstName,
      @NonNull MontserratEditText editTextIban, @NonNull MontserratTextView editTextIbanLabel,
      @NonNull MontserratEditText editTextIbanOwner,
      @NonNull MontserratTextView editTextIbanOwnerLabel,
      @NonNull MontserratEditText editTextIdentity, @NonNull MontserratEditText editTextLangs,
      @NonNull MontserratEditText editTextLastName, @NonNull MontserratEditText editTextMail,
      @NonNull ImageView imageViewCriminal, @NonNull ImageView imageViewDriverLicense,
      @NonNull ImageView imageViewDriverPhoto, @NonNull ImageView imageViewPsycho,
      @NonNull ImageView imageViewSrc, @NonNull RelativeLayout layoutDocs,
      @NonNull LinearLayout layoutStep1, @NonNull MontserratTextView montserratTextView28,
      @NonNull MontserratTextView montserratTextView29,
      @NonNull MontserratTextView montserratTextView30, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textViewDriverLicense, @NonNull View viewDialog) {
    this.rootView = rootView;
    this.cardViewCriminal = cardViewCriminal;
    this.cardViewDriverLicense = cardViewDriverLicense;
    this.cardViewDriverPhoto = cardViewDriverPhoto;
    this.cardViewPsycho = cardViewPsycho;
    this.cardViewSrc = cardViewSrc;
    this.editTextFirstName = editTextFirstName;
    this.editTextIban = editTextIban;
    this.editTextIbanLabel = editTextIbanLabel;
    this.editTextIbanOwner = editTextIbanOwner;
    this.editTextIbanOwnerLabel = editTextIbanOwnerLabel;
    this.editTextIdentity = editTextIdentity;
    this.editTextLangs = editTextLangs;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.imageViewCriminal = imageViewCriminal;
    this.imageViewDriverLicense = imageViewDriverLicense;
    this.imageViewDriverPhoto = imageViewDriverPhoto;
    this.imageViewPsycho = imageViewPsycho;
    this.imageViewSrc = imageViewSrc;
    this.layoutDocs = layoutDocs;
    this.layoutStep1 = layoutStep1;
    this.montserratTextView28 = montserratTextView28;
    this.montserratTextView29 = montserratTextView29;
    this.montserratTextView30 = montserratTextView30;
    this.textView1 = textView1;
    this.textViewDriverLicense = textViewDriverLicense;
    this.viewDialog = viewDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so the view shown on screen is the tree these
    // fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentPersonelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when a parent is given, so it returns the
    // layout's own root rather than the parent; the parent still supplies layout parameters, and
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_personel_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view tree whose root is a LinearLayout and which contains every listed id;
   * findViewById searches the root and its descendants, so a view is found at any depth. For
   * example, if a tree has every id except editTextIban, the first six lookups succeed, the
   * seventh sets id to R.id.editTextIban and breaks out, and the exception names that entry.
   */
  @NonNull
  public static FragmentPersonelInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out of it to the throw below, while the success
    // path returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cardViewCriminal;
      // The lookup result is assigned straight to a typed local, so a view that exists under this
      // id but has another type fails here with ClassCastException rather than the missing-view
      // error.
      CardView cardViewCriminal = rootView.findViewById(id);
      if (cardViewCriminal == null) {
        break missingId;
      }

      id = R.id.cardViewDriverLicense;
      CardView cardViewDriverLicense = rootView.findViewById(id);
      if (cardViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.cardViewDriverPhoto;
      CardView cardViewDriverPhoto = rootView.findViewById(id);
      if (cardViewDriverPhoto == null) {
        break missingId;
      }

      id = R.id.cardViewPsycho;
      CardView cardViewPsycho = rootView.findViewById(id);
      if (cardViewPsycho == null) {
        break missingId;
      }

      id = R.id.cardViewSrc;
      CardView cardViewSrc = rootView.findViewById(id);
      if (cardViewSrc == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextIban;
      MontserratEditText editTextIban = rootView.findViewById(id);
      if (editTextIban == null) {
        break missingId;
      }

      id = R.id.editTextIbanLabel;
      MontserratTextView editTextIbanLabel = rootView.findViewById(id);
      if (editTextIbanLabel == null) {
        break missingId;
      }

      id = R.id.editTextIbanOwner;
      MontserratEditText editTextIbanOwner = rootView.findViewById(id);
      if (editTextIbanOwner == null) {
        break missingId;
      }

      id = R.id.editTextIbanOwnerLabel;
      MontserratTextView editTextIbanOwnerLabel = rootView.findViewById(id);
      if (editTextIbanOwnerLabel == null) {
        break missingId;
      }

      id = R.id.editTextIdentity;
      MontserratEditText editTextIdentity = rootView.findViewById(id);
      if (editTextIdentity == null) {
        break missingId;
      }

      id = R.id.editTextLangs;
      MontserratEditText editTextLangs = rootView.findViewById(id);
      if (editTextLangs == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMail;
      MontserratEditText editTextMail = rootView.findViewById(id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.imageViewCriminal;
      ImageView imageViewCriminal = rootView.findViewById(id);
      if (imageViewCriminal == null) {
        break missingId;
      }

      id = R.id.imageViewDriverLicense;
      ImageView imageViewDriverLicense = rootView.findViewById(id);
      if (imageViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.imageViewDriverPhoto;
      ImageView imageViewDriverPhoto = rootView.findViewById(id);
      if (imageViewDriverPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewPsycho;
      ImageView imageViewPsycho = rootView.findViewById(id);
      if (imageViewPsycho == null) {
        break missingId;
      }

      id = R.id.imageViewSrc;
      ImageView imageViewSrc = rootView.findViewById(id);
      if (imageViewSrc == null) {
        break missingId;
      }

      id = R.id.layoutDocs;
      RelativeLayout layoutDocs = rootView.findViewById(id);
      if (layoutDocs == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself becomes layoutStep1, so a root that is not
      // a LinearLayout fails here with ClassCastException, not with a named missing id.
      LinearLayout layoutStep1 = (LinearLayout) rootView;

      id = R.id.montserratTextView28;
      MontserratTextView montserratTextView28 = rootView.findViewById(id);
      if (montserratTextView28 == null) {
        break missingId;
      }

      id = R.id.montserratTextView29;
      MontserratTextView montserratTextView29 = rootView.findViewById(id);
      if (montserratTextView29 == null) {
        break missingId;
      }

      id = R.id.montserratTextView30;
      MontserratTextView montserratTextView30 = rootView.findViewById(id);
      if (montserratTextView30 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewDriverLicense;
      MontserratTextView textViewDriverLicense = rootView.findViewById(id);
      if (textViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.viewDialog;
      View viewDialog = rootView.findViewById(id);
      if (viewDialog == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is passed twice, once as rootView and
      // once as layoutStep1.
      return new FragmentPersonelInfoBinding((LinearLayout) rootView, cardViewCriminal,
          cardViewDriverLicense, cardViewDriverPhoto, cardViewPsycho, cardViewSrc,
          editTextFirstName, editTextIban, editTextIbanLabel, editTextIbanOwner,
          editTextIbanOwnerLabel, editTextIdentity, editTextLangs, editTextLastName, editTextMail,
          imageViewCriminal, imageViewDriverLicense, imageViewDriverPhoto, imageViewPsycho,
          imageViewSrc, layoutDocs, layoutStep1, montserratTextView28, montserratTextView29,
          montserratTextView30, textView1, textViewDriverLicense, viewDialog);
    }
    // id holds the last id tried, the one whose lookup returned null; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
