/*
 * Inflates the activity_firm_profile layout, or wraps a view tree that already exists, and exposes
 * 72 of its views plus the LinearLayout root as final fields, so callers can use them without
 * their own lookups. Both inflate overloads end in bind. bind resolves every id with findViewById
 * in a fixed order and passes the results to the private constructor, which is the only place
 * instances are made. If any id resolves to null, bind stops at that id and throws a
 * NullPointerException that names it, so a binding it returns always has every field filled. The
 * object keeps no other state, and its fields point at the live views of the tree it was bound to.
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
 * Holds one reference per looked-up view. Every field is final and set once in the constructor, so
 * a binding stays tied to the tree passed to bind and cannot be pointed at another one.
 */
public final class ActivityFirmProfileBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it was given to that class
   * before construction. Callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast. bind checks
   * only that some view carries this id.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final RelativeLayout businessCertificatePdf;

  @NonNull
  public final CardView cardViewActive;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewD2B2;

  @NonNull
  public final CardView cardViewPassive;

  /**
   * Declared with the CountryCodePicker class that this file imports from the com.hbb20 package.
   * The lookup in bind therefore casts to that class, and a view of another class under this id
   * fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final MontserratEditText editTextAddress;

  @NonNull
  public final MontserratEditText editTextB2d2No;

  @NonNull
  public final MontserratEditText editTextB2d2Owner;

  @NonNull
  public final MontserratEditText editTextFirmName;

  @NonNull
  public final MontserratEditText editTextFirmPhone;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextIban;

  @NonNull
  public final MontserratEditText editTextIbanOwner;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final MontserratEditText editTextTaxDep;

  @NonNull
  public final MontserratEditText editTextTaxNumber;

  @NonNull
  public final MontserratEditText editTextTravelAgency;

  @NonNull
  public final MontserratEditText editTextTravelAgencyNo;

  @NonNull
  public final MontserratEditText editTextUetdsPass;

  @NonNull
  public final MontserratEditText editTextUetdsUser;

  @NonNull
  public final ImageView imageViewD2B2;

  @NonNull
  public final ImageView imageViewP;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutButtonPdf;

  @NonNull
  public final ConstraintLayout layoutCell;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ConstraintLayout layoutPassive;

  /**
   * The field is in camel case, but bind looks it up under the id reside_menu_icon. Renaming this
   * field or the local in bind does not change which view is found.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textView10;

  @NonNull
  public final MontserratTextView textView12;

  @NonNull
  public final MontserratTextView textView14;

  @NonNull
  public final MontserratTextView textView141;

  @NonNull
  public final MontserratTextView textView15;

  @NonNull
  public final MontserratTextView textView15b;

  @NonNull
  public final MontserratTextView textView15c;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView20;

  @NonNull
  public final MontserratTextView textView21;

  @NonNull
  public final MontserratTextView textView21a;

  @NonNull
  public final MontserratTextView textView21b;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textView8b;

  @NonNull
  public final MontserratTextView textView8c;

  @NonNull
  public final MontserratTextView textViewActiveText;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewD2B2;

  @NonNull
  public final MontserratTextView textViewFirmName;

  @NonNull
  public final MontserratTextView textViewPassiveText;

  @NonNull
  public final MontserratTextView textViewTitle;

  /**
   * view0 through view12 are plain View references like backView. Their lookups involve no cast,
   * so they can fail only by being absent.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view10c;

  @NonNull
  public final View view11;

  @NonNull
  public final View view11b;

  @NonNull
  public final View view11c;

  @NonNull
  public final View view12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view4a;

  @NonNull
  public final View view4b;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  private ActivityFirmProfileBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull RelativeLayout businessCertificatePdf, @NonNull CardView cardViewActive,
      @NonNull CardView cardViewAvatar, @NonNull CardView cardViewD2B2,
      @NonNull CardView cardViewPassive, @NonNull CountryCodePicker countryCodePicker,
      @NonNull MontserratEditText editTextAddress, @NonNull MontserratEditText editTextB2d2No,
      @NonNull MontserratEditText editTextB2d2Owner, @NonNull MontserratEditText editTextFirmName,
      @NonNull MontserratEditText editTextFirmPhone, @NonNull MontserratEditText editTextFirstName,
      @NonNull MontserratEditText editTextIban, @NonNull MontserratEditText editTextIbanOwner,
      @NonNull MontserratEditText editTextLastName, @NonNull MontserratEditText editTextMail,
      @NonNull MontserratEditText editTextTaxDep, @NonNull MontserratEditText editTextTaxNumber,
      @NonNull MontserratEditText editTextTravelAgency,
      @NonNull MontserratEditText editTextTravelAgencyNo,
      @NonNull MontserratEditText editTextUetdsPass,
      @NonNull MontserratEditText editTextUetdsUser, @NonNull ImageView imageViewD2B2,
      @NonNull ImageView imageViewP, @NonNull ImageView imageViewProfile,
      @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutButtonPdf,
      @NonNull ConstraintLayout layoutCell, @NonNull LinearLayout layoutName,
      @NonNull ConstraintLayout layoutPassive, @NonNull ImageView resideMenuIcon,
      @NonNull MontserratTextView textView10, @NonNull MontserratTextView textView12,
      @NonNull MontserratTextView textView14, @NonNull MontserratTextView textView141,
      @NonNull MontserratTextView textView15, @NonNull MontserratTextView textView15b,
      @NonNull MontserratTextView textView15c, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView20, @NonNull MontserratTextView textView21,
      @NonNull MontserratTextView textView21a, @NonNull MontserratTextView textView21b,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView8, @NonNull MontserratTextView textView8b,
      @NonNull MontserratTextView textView8c, @NonNull MontserratTextView textViewActiveText,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewD2B2,
      @NonNull MontserratTextView textViewFirmName, @NonNull MontserratTextView textViewPassiveText,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0, @NonNull View view1,
      @NonNull View view10, @NonNull View view10c, @NonNull View view11, @NonNull View view11b,
      @NonNull View view11c, @NonNull View view12, @NonNull View view2, @NonNull View view4,
      @NonNull View view4a, @NonNull View view4b, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    // Plain assignments in parameter order. Nothing is copied or validated, so each field refers
    // to the very view object that findViewById returned from the tree.
    this.rootView = rootView;
    this.backView = backView;
    this.businessCertificatePdf = businessCertificatePdf;
    this.cardViewActive = cardViewActive;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewD2B2 = cardViewD2B2;
    this.cardViewPassive = cardViewPassive;
    this.countryCodePicker = countryCodePicker;
    this.editTextAddress = editTextAddress;
    this.editTextB2d2No = editTextB2d2No;
    this.editTextB2d2Owner = editTextB2d2Owner;
    this.editTextFirmName = editTextFirmName;
    this.editTextFirmPhone = editTextFirmPhone;
    this.editTextFirstName = editTextFirstName;
    this.editTextIban = editTextIban;
    this.editTextIbanOwner = editTextIbanOwner;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.editTextTaxDep = editTextTaxDep;
    this.editTextTaxNumber = editTextTaxNumber;
    this.editTextTravelAgency = editTextTravelAgency;
    this.editTextTravelAgencyNo = editTextTravelAgencyNo;
    this.editTextUetdsPass = editTextUetdsPass;
    this.editTextUetdsUser = editTextUetdsUser;
    this.imageViewD2B2 = imageViewD2B2;
    this.imageViewP = imageViewP;
    this.imageViewProfile = imageViewProfile;
    this.layoutButton = layoutButton;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutCell = layoutCell;
    this.layoutName = layoutName;
    this.layoutPassive = layoutPassive;
    this.resideMenuIcon = resideMenuIcon;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView141 = textView141;
    this.textView15 = textView15;
    this.textView15b = textView15b;
    this.textView15c = textView15c;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView21a = textView21a;
    this.textView21b = textView21b;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.textView8b = textView8b;
    this.textView8c = textView8c;
    this.textViewActiveText = textViewActiveText;
    this.textViewButton = textViewButton;
    this.textViewD2B2 = textViewD2B2;
    this.textViewFirmName = textViewFirmName;
    this.textViewPassiveText = textViewPassiveText;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
    this.view1 = view1;
    this.view10 = view10;
    this.view10c = view10c;
    this.view11 = view11;
    this.view11b = view11b;
    this.view11c = view11c;
    this.view12 = view12;
    this.view2 = view2;
    this.view4 = view4;
    this.view4a = view4a;
    this.view4b = view4b;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return type, so callers that need
   * LinearLayout methods on the root need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Never null: bind calls rootView.findViewById before constructing, so a null root fails there
    // and never reaches the constructor.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. Because the parent is null and attachToParent is false,
   * the root gets no layout params from a parent and is not added anywhere, so the caller must
   * place it.
   */
  @NonNull
  public static ActivityFirmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share the same
    // inflate-then-bind path and the same failure behaviour for missing views.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the attach step calls
   * parent.addView directly. With attachToParent false, parent may be null and only the inflater
   * sees it.
   */
  @NonNull
  public static ActivityFirmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. When
    // LayoutInflater.inflate attaches, it returns the parent rather than the inflated view, but
    // bind needs the layout's own top view. Passing parent still lets the inflater build layout
    // params that fit that parent.
    View root = inflater.inflate(R.layout.activity_firm_profile, parent, false);
    // The add happens before bind runs. If bind then throws for a missing view, root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is where every id is checked and the root is cast. A layout whose top view is not a
    // LinearLayout, or that lacks any of the ids, fails inside this call rather than later at
    // first use.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as rootView is a LinearLayout and
   * contains every id below. findViewById also matches rootView itself, so a root that carries one
   * of these ids satisfies that lookup.
   */
  @NonNull
  public static ActivityFirmProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // throw below, with no nesting or flag. The block cannot be left by falling off its end,
    // because its last statement returns.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view that was just being
      // checked. The error message below depends on that order of assignment and test.
      id = R.id.backView;
      // findViewById searches rootView and its descendants and returns null when none has the id.
      // If several views share an id, whichever one it finds first is the one bound.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        // Stops at the first missing view, so later ids are never looked up. If several views are
        // missing, only the first in this order is reported: with textView2 and view9 both absent,
        // the message names textView2.
        break missingId;
      }

      id = R.id.businessCertificatePdf;
      // The generic result of findViewById is cast to RelativeLayout at this assignment. A view
      // under this id that has another class throws a ClassCastException here instead of taking
      // the null branch. The same holds for every lookup below whose local is not a plain View.
      RelativeLayout businessCertificatePdf = rootView.findViewById(id);
      if (businessCertificatePdf == null) {
        break missingId;
      }

      id = R.id.cardViewActive;
      CardView cardViewActive = rootView.findViewById(id);
      if (cardViewActive == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewD2B2;
      CardView cardViewD2B2 = rootView.findViewById(id);
      if (cardViewD2B2 == null) {
        break missingId;
      }

      id = R.id.cardViewPassive;
      CardView cardViewPassive = rootView.findViewById(id);
      if (cardViewPassive == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      // This lookup casts to CountryCodePicker, so the layout must use that exact class, or a
      // subclass, under this id.
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      MontserratEditText editTextAddress = rootView.findViewById(id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextB2d2No;
      MontserratEditText editTextB2d2No = rootView.findViewById(id);
      if (editTextB2d2No == null) {
        break missingId;
      }

      id = R.id.editTextB2d2Owner;
      MontserratEditText editTextB2d2Owner = rootView.findViewById(id);
      if (editTextB2d2Owner == null) {
        break missingId;
      }

      id = R.id.editTextFirmName;
      MontserratEditText editTextFirmName = rootView.findViewById(id);
      if (editTextFirmName == null) {
        break missingId;
      }

      id = R.id.editTextFirmPhone;
      MontserratEditText editTextFirmPhone = rootView.findViewById(id);
      if (editTextFirmPhone == null) {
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

      id = R.id.editTextIbanOwner;
      MontserratEditText editTextIbanOwner = rootView.findViewById(id);
      if (editTextIbanOwner == null) {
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

      id = R.id.editTextTaxDep;
      MontserratEditText editTextTaxDep = rootView.findViewById(id);
      if (editTextTaxDep == null) {
        break missingId;
      }

      id = R.id.editTextTaxNumber;
      MontserratEditText editTextTaxNumber = rootView.findViewById(id);
      if (editTextTaxNumber == null) {
        break missingId;
      }

      id = R.id.editTextTravelAgency;
      MontserratEditText editTextTravelAgency = rootView.findViewById(id);
      if (editTextTravelAgency == null) {
        break missingId;
      }

      id = R.id.editTextTravelAgencyNo;
      MontserratEditText editTextTravelAgencyNo = rootView.findViewById(id);
      if (editTextTravelAgencyNo == null) {
        break missingId;
      }

      id = R.id.editTextUetdsPass;
      MontserratEditText editTextUetdsPass = rootView.findViewById(id);
      if (editTextUetdsPass == null) {
        break missingId;
      }

      id = R.id.editTextUetdsUser;
      MontserratEditText editTextUetdsUser = rootView.findViewById(id);
      if (editTextUetdsUser == null) {
        break missingId;
      }

      id = R.id.imageViewD2B2;
      ImageView imageViewD2B2 = rootView.findViewById(id);
      if (imageViewD2B2 == null) {
        break missingId;
      }

      id = R.id.imageViewP;
      ImageView imageViewP = rootView.findViewById(id);
      if (imageViewP == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutCell;
      ConstraintLayout layoutCell = rootView.findViewById(id);
      if (layoutCell == null) {
        break missingId;
      }

      id = R.id.layoutName;
      // layoutName is a second LinearLayout, looked up by its own id. It is stored separately and
      // is not the rootView that getRoot returns.
      LinearLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPassive;
      ConstraintLayout layoutPassive = rootView.findViewById(id);
      if (layoutPassive == null) {
        break missingId;
      }

      // reside_menu_icon is the only id in this method whose spelling differs from its local and
      // field name. Renaming the id in the layout requires changing this line, not the field.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.textView10;
      MontserratTextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      MontserratTextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      MontserratTextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView141;
      MontserratTextView textView141 = rootView.findViewById(id);
      if (textView141 == null) {
        break missingId;
      }

      id = R.id.textView15;
      MontserratTextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView15b;
      MontserratTextView textView15b = rootView.findViewById(id);
      if (textView15b == null) {
        break missingId;
      }

      id = R.id.textView15c;
      MontserratTextView textView15c = rootView.findViewById(id);
      if (textView15c == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      MontserratTextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      MontserratTextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView21a;
      MontserratTextView textView21a = rootView.findViewById(id);
      if (textView21a == null) {
        break missingId;
      }

      id = R.id.textView21b;
      MontserratTextView textView21b = rootView.findViewById(id);
      if (textView21b == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView8b;
      MontserratTextView textView8b = rootView.findViewById(id);
      if (textView8b == null) {
        break missingId;
      }

      id = R.id.textView8c;
      MontserratTextView textView8c = rootView.findViewById(id);
      if (textView8c == null) {
        break missingId;
      }

      id = R.id.textViewActiveText;
      MontserratTextView textViewActiveText = rootView.findViewById(id);
      if (textViewActiveText == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewD2B2;
      MontserratTextView textViewD2B2 = rootView.findViewById(id);
      if (textViewD2B2 == null) {
        break missingId;
      }

      id = R.id.textViewFirmName;
      MontserratTextView textViewFirmName = rootView.findViewById(id);
      if (textViewFirmName == null) {
        break missingId;
      }

      id = R.id.textViewPassiveText;
      MontserratTextView textViewPassiveText = rootView.findViewById(id);
      if (textViewPassiveText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // From here to the end, every local is a plain View. These lookups need no cast and can fail
      // only by returning null.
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

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view10c;
      View view10c = rootView.findViewById(id);
      if (view10c == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view11b;
      View view11b = rootView.findViewById(id);
      if (view11b == null) {
        break missingId;
      }

      id = R.id.view11c;
      View view11c = rootView.findViewById(id);
      if (view11c == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view4a;
      View view4a = rootView.findViewById(id);
      if (view4a == null) {
        break missingId;
      }

      id = R.id.view4b;
      View view4b = rootView.findViewById(id);
      if (view4b == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // Last of the 72 lookups. Reaching the return below means every one of them found a view.
      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all ids have resolved. A
      // root of another class therefore passes every lookup and then throws a ClassCastException
      // at this point. The arguments follow the constructor's parameter order one for one.
      return new ActivityFirmProfileBinding((LinearLayout) rootView, backView,
          businessCertificatePdf, cardViewActive, cardViewAvatar, cardViewD2B2, cardViewPassive,
          countryCodePicker, editTextAddress, editTextB2d2No, editTextB2d2Owner, editTextFirmName,
          editTextFirmPhone, editTextFirstName, editTextIban, editTextIbanOwner, editTextLastName,
          editTextMail, editTextTaxDep, editTextTaxNumber, editTextTravelAgency,
          editTextTravelAgencyNo, editTextUetdsPass, editTextUetdsUser, imageViewD2B2, imageViewP,
          imageViewProfile, layoutButton, layoutButtonPdf, layoutCell, layoutName, layoutPassive,
          resideMenuIcon, textView10, textView12, textView14, textView141, textView15, textView15b,
          textView15c, textView2, textView20, textView21, textView21a, textView21b, textView3,
          textView4, textView8, textView8b, textView8c, textViewActiveText, textViewButton,
          textViewD2B2, textViewFirmName, textViewPassiveText, textViewTitle, view0, view1, view10,
          view10c, view11, view11b, view11c, view12, view2, view4, view4a, view4b, view5, view6,
          view7, view8, view9);
    }
    // Only reached through a break, so id holds the first missing one. getResourceName gives a
    // "package:type/entry" form, for example "com.minozo.busbankdriver:id/backView" when backView
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name to the fixed prefix. The exception type is
    // NullPointerException, so callers wrapping inflate or bind see that type, not a resource
    // error, for a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
