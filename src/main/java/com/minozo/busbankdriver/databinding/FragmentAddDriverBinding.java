/*
 * Gives typed, final references to every view of one inflated layout, so calling code needs no
 * lookups of its own. Callers get an instance either through inflate, which inflates the layout
 * and passes the new root to bind, or by calling bind on a view tree that already exists. bind
 * looks each view up by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that id. The private constructor only stores what bind found. getRoot
 * returns the outer LinearLayout, which is also exposed as layoutStep1.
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

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; a new inflation needs a new binding.
 */
public final class FragmentAddDriverBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's outer element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once construction succeeds, because bind builds no instance
   * while any lookup returned null; apart from layoutStep1, each field name matches the id it was
   * found by.
   */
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
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextHesCode;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final MontserratEditText editTextLangs;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final MontserratEditText editTextPhone;

  @NonNull
  public final ImageView imageViewClose;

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
  public final RelativeLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutDocs;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same object.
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
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView22;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView4L;

  @NonNull
  public final MontserratTextView textView9;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewDriverLicense;

  @NonNull
  public final MontserratTextView textViewHesCode;

  @NonNull
  public final MontserratTextView textViewPhone;

  @NonNull
  public final MontserratTextView textViewRemove;

  @NonNull
  public final View viewDialog;

  @NonNull
  public final View viewPhone;

  /**
   * Private, so instances come only from bind; it assigns each argument to the field of the same
   * name and checks nothing, relying on bind having rejected nulls.
   */
  private FragmentAddDriverBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewCriminal, @NonNull CardView cardViewDriverLicense,
      @NonNull CardView cardViewDriverPhoto, @NonNull CardView cardViewPsycho,
      @NonNull CardView cardViewSrc, @NonNull CountryCodePicker countryCodePicker,
      @NonNull MontserratEditText editTextFirstName, @NonNull MontserratEditText editTextHesCode,
      @NonNull MontserratEditText editTextIdentity, @NonNull MontserratEditText editTextLangs,
      @NonNull MontserratEditText editTextLastName, @NonNull MontserratEditText editTextMail,
      @NonNull MontserratEditText editTextPhone, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCriminal, @NonNull ImageView imageViewDriverLicense,
      @NonNull ImageView imageViewDriverPhoto, @NonNull ImageView imageViewPsycho,
      @NonNull ImageView imageViewSrc, @NonNull RelativeLayout layoutButton,
      @NonNull ConstraintLayout layoutDocs, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutStep1, @NonNull MontserratTextView montserratTextView28,
      @NonNull MontserratTextView montserratTextView29,
      @NonNull MontserratTextView montserratTextView30, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView22,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView4L, @NonNull MontserratTextView textView9,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewDriverLicense,
      @NonNull MontserratTextView textViewHesCode, @NonNull MontserratTextView textViewPhone,
      @NonNull MontserratTextView textViewRemove, @NonNull View viewDialog,
      @NonNull View viewPhone) {
    this.rootView = rootView;
    this.cardViewCriminal = cardViewCriminal;
    this.cardViewDriverLicense = cardViewDriverLicense;
    this.cardViewDriverPhoto = cardViewDriverPhoto;
    this.cardViewPsycho = cardViewPsycho;
    this.cardViewSrc = cardViewSrc;
    this.countryCodePicker = countryCodePicker;
    this.editTextFirstName = editTextFirstName;
    this.editTextHesCode = editTextHesCode;
    this.editTextIdentity = editTextIdentity;
    this.editTextLangs = editTextLangs;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.editTextPhone = editTextPhone;
    this.imageViewClose = imageViewClose;
    this.imageViewCriminal = imageViewCriminal;
    this.imageViewDriverLicense = imageViewDriverLicense;
    this.imageViewDriverPhoto = imageViewDriverPhoto;
    this.imageViewPsycho = imageViewPsycho;
    this.imageViewSrc = imageViewSrc;
    this.layoutButton = layoutButton;
    this.layoutDocs = layoutDocs;
    this.layoutPhone = layoutPhone;
    this.layoutStep1 = layoutStep1;
    this.montserratTextView28 = montserratTextView28;
    this.montserratTextView29 = montserratTextView29;
    this.montserratTextView30 = montserratTextView30;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView22 = textView22;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView4L = textView4L;
    this.textView9 = textView9;
    this.textViewButton = textViewButton;
    this.textViewDriverLicense = textViewDriverLicense;
    this.textViewHesCode = textViewHesCode;
    this.textViewPhone = textViewPhone;
    this.textViewRemove = textViewRemove;
    this.viewDialog = viewDialog;
    this.viewPhone = viewPhone;
  }

  /**
   * Implements the ViewBinding contract with the narrower LinearLayout return type, so callers can
   * use the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater creates no layout
   * params for the root, so the root's own layout_ width and height attributes take no effect at
   * this point.
   */
  @NonNull
  public static FragmentAddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added with
   * parent.addView; with false the caller gets a detached root and must add it somewhere.
   */
  @NonNull
  public static FragmentAddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params for the root and attaching
    // happens separately below; inflate with true would return the parent rather than the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_add_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path goes through bind, so an inflated layout lacking a required id fails here too; by
    // then the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, as long as its root is a
   * LinearLayout and the tree holds every id looked up below; findViewById searches the root and
   * all its descendants.
   */
  @NonNull
  public static FragmentAddDriverBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block used as a jump: any null result runs break missingId, skipping the remaining
    // lookups and the return, and lands on the exception code after the block. Lookups run in
    // field order, so only the first absent id is reported; if cardViewCriminal is found but
    // cardViewDriverLicense is not, id holds the cardViewDriverLicense id at the break and later
    // absent ids go unreported.
    missingId: {
      id = R.id.cardViewCriminal;
      // The cast is not checked at compile time: a view that exists under this id but is not a
      // CardView throws ClassCastException here, not the missing-view exception.
      CardView cardViewCriminal = (CardView) rootView.findViewById(id);
      if (cardViewCriminal == null) {
        break missingId;
      }

      id = R.id.cardViewDriverLicense;
      CardView cardViewDriverLicense = (CardView) rootView.findViewById(id);
      if (cardViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.cardViewDriverPhoto;
      CardView cardViewDriverPhoto = (CardView) rootView.findViewById(id);
      if (cardViewDriverPhoto == null) {
        break missingId;
      }

      id = R.id.cardViewPsycho;
      CardView cardViewPsycho = (CardView) rootView.findViewById(id);
      if (cardViewPsycho == null) {
        break missingId;
      }

      id = R.id.cardViewSrc;
      CardView cardViewSrc = (CardView) rootView.findViewById(id);
      if (cardViewSrc == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = (CountryCodePicker) rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = (MontserratEditText) rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextHesCode;
      MontserratEditText editTextHesCode = (MontserratEditText) rootView.findViewById(id);
      if (editTextHesCode == null) {
        break missingId;
      }

      id = R.id.editTextIdentity;
      MontserratEditText editTextIdentity = (MontserratEditText) rootView.findViewById(id);
      if (editTextIdentity == null) {
        break missingId;
      }

      id = R.id.editTextLangs;
      MontserratEditText editTextLangs = (MontserratEditText) rootView.findViewById(id);
      if (editTextLangs == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = (MontserratEditText) rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMail;
      MontserratEditText editTextMail = (MontserratEditText) rootView.findViewById(id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      MontserratEditText editTextPhone = (MontserratEditText) rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = (ImageView) rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCriminal;
      ImageView imageViewCriminal = (ImageView) rootView.findViewById(id);
      if (imageViewCriminal == null) {
        break missingId;
      }

      id = R.id.imageViewDriverLicense;
      ImageView imageViewDriverLicense = (ImageView) rootView.findViewById(id);
      if (imageViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.imageViewDriverPhoto;
      ImageView imageViewDriverPhoto = (ImageView) rootView.findViewById(id);
      if (imageViewDriverPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewPsycho;
      ImageView imageViewPsycho = (ImageView) rootView.findViewById(id);
      if (imageViewPsycho == null) {
        break missingId;
      }

      id = R.id.imageViewSrc;
      ImageView imageViewSrc = (ImageView) rootView.findViewById(id);
      if (imageViewSrc == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutDocs;
      ConstraintLayout layoutDocs = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDocs == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = (LinearLayout) rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is taken as layoutStep1, and the cast throws
      // ClassCastException if the root is not a LinearLayout; the constructor call below casts the
      // same object again for rootView.
      LinearLayout layoutStep1 = (LinearLayout) rootView;

      id = R.id.montserratTextView28;
      MontserratTextView montserratTextView28 = (MontserratTextView) rootView.findViewById(id);
      if (montserratTextView28 == null) {
        break missingId;
      }

      id = R.id.montserratTextView29;
      MontserratTextView montserratTextView29 = (MontserratTextView) rootView.findViewById(id);
      if (montserratTextView29 == null) {
        break missingId;
      }

      id = R.id.montserratTextView30;
      MontserratTextView montserratTextView30 = (MontserratTextView) rootView.findViewById(id);
      if (montserratTextView30 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = (MontserratTextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = (MontserratTextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView22;
      MontserratTextView textView22 = (MontserratTextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = (MontserratTextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = (MontserratTextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView4L;
      MontserratTextView textView4L = (MontserratTextView) rootView.findViewById(id);
      if (textView4L == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = (MontserratTextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = (MontserratTextView) rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewDriverLicense;
      MontserratTextView textViewDriverLicense = (MontserratTextView) rootView.findViewById(id);
      if (textViewDriverLicense == null) {
        break missingId;
      }

      id = R.id.textViewHesCode;
      MontserratTextView textViewHesCode = (MontserratTextView) rootView.findViewById(id);
      if (textViewHesCode == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      MontserratTextView textViewPhone = (MontserratTextView) rootView.findViewById(id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewRemove;
      MontserratTextView textViewRemove = (MontserratTextView) rootView.findViewById(id);
      if (textViewRemove == null) {
        break missingId;
      }

      id = R.id.viewDialog;
      // No cast, so any View subclass under this id is accepted; only absence fails.
      View viewDialog = rootView.findViewById(id);
      if (viewDialog == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; arguments must follow the constructor's
      // parameter order exactly, since many parameters share a type and a swap would still
      // compile.
      return new FragmentAddDriverBinding((LinearLayout) rootView, cardViewCriminal,
          cardViewDriverLicense, cardViewDriverPhoto, cardViewPsycho, cardViewSrc,
          countryCodePicker, editTextFirstName, editTextHesCode, editTextIdentity, editTextLangs,
          editTextLastName, editTextMail, editTextPhone, imageViewClose, imageViewCriminal,
          imageViewDriverLicense, imageViewDriverPhoto, imageViewPsycho, imageViewSrc, layoutButton,
          layoutDocs, layoutPhone, layoutStep1, montserratTextView28, montserratTextView29,
          montserratTextView30, textView1, textView2, textView22, textView3, textView4, textView4L,
          textView9, textViewButton, textViewDriverLicense, textViewHesCode, textViewPhone,
          textViewRemove, viewDialog, viewPhone);
    }
    // Reached only through a break. getResourceName turns the numeric id back into a name of the
    // form package:type/entry, such as com.minozo.busbankdriver:id/editTextMail when that lookup
    // failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a view
    // fails at binding time with the view named, rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
