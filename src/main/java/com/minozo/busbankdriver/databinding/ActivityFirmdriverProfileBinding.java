/*
 * Binds the views of the activity_firmdriver_profile layout to typed, final fields, so callers can
 * reach them without calling findViewById themselves. Callers get an instance from inflate, which
 * inflates the layout and may add it to a parent, or from bind on a root that is already inflated;
 * both paths end in bind. bind looks up each required id in a fixed order, casts each result to
 * the field's type, and calls the private constructor only when every id was found. A returned
 * object therefore never holds a null field, and a missing id ends in a NullPointerException that
 * names the first absent resource.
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

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Holds one reference per required view of the profile layout plus the root, all assigned once and
 * never changed. The views stay owned by their hierarchy, so the binding is only as long-lived as
 * the layout it was bound to.
 */
public final class ActivityFirmdriverProfileBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot; every public field below is this
   * view or one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once an instance exists, because bind returns only after finding
   * every id, and its declared type is the class bind casts that lookup to.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final RelativeLayout businessCertificatePdf;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewCriminal;

  @NonNull
  public final CardView cardViewDriverLicense;

  @NonNull
  public final CardView cardViewPsycho;

  @NonNull
  public final CardView cardViewSrc;

  @NonNull
  public final MontserratEditText editTextEmail;

  @NonNull
  public final MontserratEditText editTextHesCode;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final ImageView imageViewCriminal;

  @NonNull
  public final ImageView imageViewDriverLicense;

  @NonNull
  public final ImageView imageViewP;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewPsycho;

  @NonNull
  public final ImageView imageViewSrc;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutButtonPdf;

  @NonNull
  public final ConstraintLayout layoutPassive;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final MontserratTextView montserratTextView28;

  @NonNull
  public final MontserratTextView montserratTextView29;

  @NonNull
  public final MontserratTextView montserratTextView30;

  /**
   * Looked up through R.id.reside_menu_icon; the field name is the camel-case form of that id,
   * while the other fields match their ids exactly.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textView17;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView41;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewD1;

  @NonNull
  public final MontserratTextView textViewDriverLicense;

  @NonNull
  public final MontserratTextView textViewHesCode;

  @NonNull
  public final MontserratTextView textViewLangs;

  @NonNull
  public final MontserratTextView textViewStatus;

  @NonNull
  public final MontserratTextView textViewTitle;

  /**
   * These plain View fields are taken from findViewById without a cast, so any view class carrying
   * the id is accepted here.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  @NonNull
  public final View view7b;

  @NonNull
  public final View viewDialogLang;

  @NonNull
  public final View viewHesCode;

  /**
   * Private, so bind is the only way to build an instance. Its argument order must match the call
   * at the end of bind exactly, since many parameters share a type and a swap would still compile.
   */
  private ActivityFirmdriverProfileBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull RelativeLayout businessCertificatePdf, @NonNull CardView cardViewAvatar,
      @NonNull CardView cardViewCriminal, @NonNull CardView cardViewDriverLicense,
      @NonNull CardView cardViewPsycho, @NonNull CardView cardViewSrc,
      @NonNull MontserratEditText editTextEmail, @NonNull MontserratEditText editTextHesCode,
      @NonNull MontserratEditText editTextIdentity, @NonNull ImageView imageViewCriminal,
      @NonNull ImageView imageViewDriverLicense, @NonNull ImageView imageViewP,
      @NonNull ImageView imageViewProfile, @NonNull ImageView imageViewPsycho,
      @NonNull ImageView imageViewSrc, @NonNull ConstraintLayout layout1,
      @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutButtonPdf,
      @NonNull ConstraintLayout layoutPassive, @NonNull LinearLayout layoutRating,
      @NonNull ConstraintLayout layoutStatus, @NonNull MontserratTextView montserratTextView28,
      @NonNull MontserratTextView montserratTextView29,
      @NonNull MontserratTextView montserratTextView30, @NonNull ImageView resideMenuIcon,
      @NonNull MontserratTextView textView17, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView41, @NonNull MontserratTextView textViewButton,
      @NonNull MontserratTextView textViewD1, @NonNull MontserratTextView textViewDriverLicense,
      @NonNull MontserratTextView textViewHesCode, @NonNull MontserratTextView textViewLangs,
      @NonNull MontserratTextView textViewStatus, @NonNull MontserratTextView textViewTitle,
      @NonNull View view0, @NonNull View view1, @NonNull View view2, @NonNull View view21,
      @NonNull View view7b, @NonNull View viewDialogLang, @NonNull View viewHesCode) {
    this.rootView = rootView;
    this.backView = backView;
    this.businessCertificatePdf = businessCertificatePdf;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewCriminal = cardViewCriminal;
    this.cardViewDriverLicense = cardViewDriverLicense;
    this.cardViewPsycho = cardViewPsycho;
    this.cardViewSrc = cardViewSrc;
    this.editTextEmail = editTextEmail;
    this.editTextHesCode = editTextHesCode;
    this.editTextIdentity = editTextIdentity;
    this.imageViewCriminal = imageViewCriminal;
    this.imageViewDriverLicense = imageViewDriverLicense;
    this.imageViewP = imageViewP;
    this.imageViewProfile = imageViewProfile;
    this.imageViewPsycho = imageViewPsycho;
    this.imageViewSrc = imageViewSrc;
    this.layout1 = layout1;
    this.layoutButton = layoutButton;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutPassive = layoutPassive;
    this.layoutRating = layoutRating;
    this.layoutStatus = layoutStatus;
    this.montserratTextView28 = montserratTextView28;
    this.montserratTextView29 = montserratTextView29;
    this.montserratTextView30 = montserratTextView30;
    this.resideMenuIcon = resideMenuIcon;
    this.textView17 = textView17;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView41 = textView41;
    this.textViewButton = textViewButton;
    this.textViewD1 = textViewD1;
    this.textViewDriverLicense = textViewDriverLicense;
    this.textViewHesCode = textViewHesCode;
    this.textViewLangs = textViewLangs;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view21 = view21;
    this.view7b = view7b;
    this.viewDialogLang = viewDialogLang;
    this.viewHesCode = viewHesCode;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which holds because bind casts the
   * root to LinearLayout before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no container, the inflater has nothing to build
   * the root's layout params from, so the caller must add the returned root, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityFirmdriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityFirmdriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent without
    // attaching; the attach, when wanted, happens on the next lines so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_firmdriver_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout missing any required id fails here as
    // well.
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy whose root must be a LinearLayout. findViewById searches
   * the root and its descendants, so an id may match anywhere in the tree. The method either
   * returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static ActivityFirmdriverProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is reassigned before every lookup, so at each break it still equals the id that just
    // failed, and the code after the block can name it.
    missingId: {
      // For example, if backView and businessCertificatePdf are found but cardViewAvatar is not,
      // id holds R.id.cardViewAvatar at the break, and the message names that id. Ids later in the
      // order are never checked, so only the first missing one is reported.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.businessCertificatePdf;
      // The cast runs before the null check. A view that has this id but is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception below.
      RelativeLayout businessCertificatePdf = (RelativeLayout) rootView.findViewById(id);
      if (businessCertificatePdf == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = (CardView) rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewCriminal;
      CardView cardViewCriminal = (CardView) rootView.findViewById(id);
      if (cardViewCriminal == null) {
        break missingId;
      }

      id = R.id.cardViewDriverLicense;
      CardView cardViewDriverLicense = (CardView) rootView.findViewById(id);
      if (cardViewDriverLicense == null) {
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

      id = R.id.editTextEmail;
      MontserratEditText editTextEmail = (MontserratEditText) rootView.findViewById(id);
      if (editTextEmail == null) {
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

      id = R.id.imageViewP;
      ImageView imageViewP = (ImageView) rootView.findViewById(id);
      if (imageViewP == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = (ImageView) rootView.findViewById(id);
      if (imageViewProfile == null) {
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

      id = R.id.layout1;
      ConstraintLayout layout1 = (ConstraintLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = (RelativeLayout) rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutPassive;
      ConstraintLayout layoutPassive = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPassive == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = (LinearLayout) rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      ConstraintLayout layoutStatus = (ConstraintLayout) rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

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

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = (ImageView) rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.textView17;
      MontserratTextView textView17 = (MontserratTextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = (MontserratTextView) rootView.findViewById(id);
      if (textView2 == null) {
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

      id = R.id.textView41;
      MontserratTextView textView41 = (MontserratTextView) rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = (MontserratTextView) rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewD1;
      MontserratTextView textViewD1 = (MontserratTextView) rootView.findViewById(id);
      if (textViewD1 == null) {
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

      id = R.id.textViewLangs;
      MontserratTextView textViewLangs = (MontserratTextView) rootView.findViewById(id);
      if (textViewLangs == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MontserratTextView textViewStatus = (MontserratTextView) rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = (MontserratTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // No cast is needed for View results, so a lookup here can fail only by returning null.
      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = rootView.findViewById(id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view7b;
      View view7b = rootView.findViewById(id);
      if (view7b == null) {
        break missingId;
      }

      id = R.id.viewDialogLang;
      View viewDialogLang = rootView.findViewById(id);
      if (viewDialogLang == null) {
        break missingId;
      }

      id = R.id.viewHesCode;
      View viewHesCode = rootView.findViewById(id);
      if (viewHesCode == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root cast means a root that is not a
      // LinearLayout throws ClassCastException at this point, even though every child was found.
      return new ActivityFirmdriverProfileBinding((LinearLayout) rootView, backView,
          businessCertificatePdf, cardViewAvatar, cardViewCriminal, cardViewDriverLicense,
          cardViewPsycho, cardViewSrc, editTextEmail, editTextHesCode, editTextIdentity,
          imageViewCriminal, imageViewDriverLicense, imageViewP, imageViewProfile, imageViewPsycho,
          imageViewSrc, layout1, layoutButton, layoutButtonPdf, layoutPassive, layoutRating,
          layoutStatus, montserratTextView28, montserratTextView29, montserratTextView30,
          resideMenuIcon, textView17, textView2, textView3, textView4, textView41, textViewButton,
          textViewD1, textViewDriverLicense, textViewHesCode, textViewLangs, textViewStatus,
          textViewTitle, view0, view1, view2, view21, view7b, viewDialogLang, viewHesCode);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message shows
    // the id's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the only failure bind raises for an absent view, and it stops the
    // whole binding; no fields are exposed for a partial match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
