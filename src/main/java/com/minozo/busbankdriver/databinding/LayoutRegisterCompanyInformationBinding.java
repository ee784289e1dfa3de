/*
 * Wraps an inflated company-information registration layout and exposes each of its required child
 * views as a typed, final field, so callers need no repeated view lookups. Callers either inflate
 * the layout resource through one of the inflate overloads, which both end in bind, or pass an
 * already inflated view straight to bind. bind resolves every child by ID in a fixed order, then
 * hands all of them to the private constructor in one call, so an instance exists only once every
 * view was found. The root is held as a ConstraintLayout and returned by getRoot; layoutMain
 * refers to that same root object.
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

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class LayoutRegisterCompanyInformationBinding implements ViewBinding {
  /**
   * Top view of the bound hierarchy; bind casts the view it receives to ConstraintLayout before
   * storing it here, so getRoot can return the narrower type without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewD2B2;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  /**
   * Every public field from here down is assigned exactly once in the constructor and never
   * reassigned, so it keeps referring to the same view object for as long as the binding lives;
   * bind guarantees none of them is null.
   */
  @NonNull
  public final MontserratEditText editTextB2d2No;

  @NonNull
  public final MontserratEditText editTextB2d2Owner;

  @NonNull
  public final MontserratEditText editTextCompanyAddress;

  @NonNull
  public final MontserratEditText editTextCompanyName;

  @NonNull
  public final MontserratEditText editTextIban;

  @NonNull
  public final MontserratEditText editTextIbanOwner;

  @NonNull
  public final MontserratEditText editTextPhone;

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
  public final LinearLayout layoutCell;

  /**
   * Unlike the other fields, layoutMain is not looked up by ID: bind assigns it the root view
   * itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final MontserratTextView montserratTextView6;

  @NonNull
  public final MontserratTextView montserratTextView7;

  @NonNull
  public final MontserratTextView montserratTextView8;

  @NonNull
  public final MontserratTextView montserratTextView9;

  @NonNull
  public final MontserratTextView textView4D;

  @NonNull
  public final MontserratTextView textView4Db;

  @NonNull
  public final MontserratTextView textView4i;

  @NonNull
  public final MontserratTextView textView4j;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textView7a;

  @NonNull
  public final MontserratTextView textView7b;

  @NonNull
  public final MontserratTextView textViewD2B2;

  /**
   * Declared as a plain View, so bind accepts any view type under the viewPhone ID without a cast
   * failure.
   */
  @NonNull
  public final View viewPhone;

  /**
   * Private, so instances come only from bind in this class; it stores its arguments without
   * checks because bind has already confirmed each one is non-null.
   */
  private LayoutRegisterCompanyInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewD2B2, @NonNull CountryCodePicker countryCodePicker,
      @NonNull MontserratEditText editTextB2d2No, @NonNull MontserratEditText editTextB2d2Owner,
      @NonNull MontserratEditText editTextCompanyAddress,
      @NonNull MontserratEditText editTextCompanyName, @NonNull MontserratEditText editTextIban,
      @NonNull MontserratEditText editTextIbanOwner, @NonNull MontserratEditText editTextPhone,
      @NonNull MontserratEditText editTextTaxDep, @NonNull MontserratEditText editTextTaxNumber,
      @NonNull MontserratEditText editTextTravelAgency,
      @NonNull MontserratEditText editTextTravelAgencyNo,
      @NonNull MontserratEditText editTextUetdsPass, @NonNull MontserratEditText editTextUetdsUser,
      @NonNull ImageView imageViewD2B2, @NonNull LinearLayout layoutCell,
      @NonNull ConstraintLayout layoutMain, @NonNull MontserratTextView montserratTextView5,
      @NonNull MontserratTextView montserratTextView6,
      @NonNull MontserratTextView montserratTextView7,
      @NonNull MontserratTextView montserratTextView8,
      @NonNull MontserratTextView montserratTextView9, @NonNull MontserratTextView textView4D,
      @NonNull MontserratTextView textView4Db, @NonNull MontserratTextView textView4i,
      @NonNull MontserratTextView textView4j, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textView7a,
      @NonNull MontserratTextView textView7b, @NonNull MontserratTextView textViewD2B2,
      @NonNull View viewPhone) {
    this.rootView = rootView;
    this.cardViewD2B2 = cardViewD2B2;
    this.countryCodePicker = countryCodePicker;
    this.editTextB2d2No = editTextB2d2No;
    this.editTextB2d2Owner = editTextB2d2Owner;
    this.editTextCompanyAddress = editTextCompanyAddress;
    this.editTextCompanyName = editTextCompanyName;
    this.editTextIban = editTextIban;
    this.editTextIbanOwner = editTextIbanOwner;
    this.editTextPhone = editTextPhone;
    this.editTextTaxDep = editTextTaxDep;
    this.editTextTaxNumber = editTextTaxNumber;
    this.editTextTravelAgency = editTextTravelAgency;
    this.editTextTravelAgencyNo = editTextTravelAgencyNo;
    this.editTextUetdsPass = editTextUetdsPass;
    this.editTextUetdsUser = editTextUetdsUser;
    this.imageViewD2B2 = imageViewD2B2;
    this.layoutCell = layoutCell;
    this.layoutMain = layoutMain;
    this.montserratTextView5 = montserratTextView5;
    this.montserratTextView6 = montserratTextView6;
    this.montserratTextView7 = montserratTextView7;
    this.montserratTextView8 = montserratTextView8;
    this.montserratTextView9 = montserratTextView9;
    this.textView4D = textView4D;
    this.textView4Db = textView4Db;
    this.textView4i = textView4i;
    this.textView4j = textView4j;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7a = textView7a;
    this.textView7b = textView7b;
    this.textViewD2B2 = textViewD2B2;
    this.viewPhone = viewPhone;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, narrowed to ConstraintLayout so callers
   * can use its layout-specific API directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have nothing to generate
   * layout params against and the caller must size or attach the returned root itself.
   */
  @NonNull
  public static LayoutRegisterCompanyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterCompanyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from the parent's type without adding it yet; attachment is left to the explicit check
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_register_company_information, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with the single-argument overload attachToParent is always false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws from bind while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and either returns a fully populated
   * binding or throws NullPointerException naming the first ID that is absent. rootView may be a
   * freshly inflated view or one the caller inflated elsewhere, as long as it is a
   * ConstraintLayout.
   */
  @NonNull
  public static LayoutRegisterCompanyInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the only exit for a missing view: each failed lookup breaks out of it,
    // skipping the constructor, while a complete pass returns from inside it.
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the ID that failed;
      // if both cardViewD2B2 and viewPhone were absent, only cardViewD2B2 would be reported
      // because it is checked first.
      id = R.id.cardViewD2B2;
      // findViewById searches rootView and all of its descendants and returns the first match it
      // finds; the result is assigned through a generic return type, so a view with this ID but a
      // type other than CardView throws ClassCastException here rather than reaching the null
      // check.
      CardView cardViewD2B2 = rootView.findViewById(id);
      if (cardViewD2B2 == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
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

      id = R.id.editTextCompanyAddress;
      MontserratEditText editTextCompanyAddress = rootView.findViewById(id);
      if (editTextCompanyAddress == null) {
        break missingId;
      }

      id = R.id.editTextCompanyName;
      MontserratEditText editTextCompanyName = rootView.findViewById(id);
      if (editTextCompanyName == null) {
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

      id = R.id.editTextPhone;
      MontserratEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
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

      id = R.id.layoutCell;
      LinearLayout layoutCell = rootView.findViewById(id);
      if (layoutCell == null) {
        break missingId;
      }

      // No lookup or null check: the root itself serves as layoutMain, and the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.montserratTextView6;
      MontserratTextView montserratTextView6 = rootView.findViewById(id);
      if (montserratTextView6 == null) {
        break missingId;
      }

      id = R.id.montserratTextView7;
      MontserratTextView montserratTextView7 = rootView.findViewById(id);
      if (montserratTextView7 == null) {
        break missingId;
      }

      id = R.id.montserratTextView8;
      MontserratTextView montserratTextView8 = rootView.findViewById(id);
      if (montserratTextView8 == null) {
        break missingId;
      }

      id = R.id.montserratTextView9;
      MontserratTextView montserratTextView9 = rootView.findViewById(id);
      if (montserratTextView9 == null) {
        break missingId;
      }

      id = R.id.textView4D;
      MontserratTextView textView4D = rootView.findViewById(id);
      if (textView4D == null) {
        break missingId;
      }

      id = R.id.textView4Db;
      MontserratTextView textView4Db = rootView.findViewById(id);
      if (textView4Db == null) {
        break missingId;
      }

      id = R.id.textView4i;
      MontserratTextView textView4i = rootView.findViewById(id);
      if (textView4i == null) {
        break missingId;
      }

      id = R.id.textView4j;
      MontserratTextView textView4j = rootView.findViewById(id);
      if (textView4j == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7a;
      MontserratTextView textView7a = rootView.findViewById(id);
      if (textView7a == null) {
        break missingId;
      }

      id = R.id.textView7b;
      MontserratTextView textView7b = rootView.findViewById(id);
      if (textView7b == null) {
        break missingId;
      }

      id = R.id.textViewD2B2;
      MontserratTextView textViewD2B2 = rootView.findViewById(id);
      if (textViewD2B2 == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      // Assigned to a plain View, so only absence, not the view's class, can stop binding at this
      // step.
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the argument order must match the
      // constructor's parameter order exactly, since many neighbouring parameters share a type and
      // a swap would still compile.
      return new LayoutRegisterCompanyInformationBinding((ConstraintLayout) rootView, cardViewD2B2,
          countryCodePicker, editTextB2d2No, editTextB2d2Owner, editTextCompanyAddress,
          editTextCompanyName, editTextIban, editTextIbanOwner, editTextPhone, editTextTaxDep,
          editTextTaxNumber, editTextTravelAgency, editTextTravelAgencyNo, editTextUetdsPass,
          editTextUetdsUser, imageViewD2B2, layoutCell, layoutMain, montserratTextView5,
          montserratTextView6, montserratTextView7, montserratTextView8, montserratTextView9,
          textView4D, textView4Db, textView4i, textView4j, textView5, textView6, textView7a,
          textView7b, textViewD2B2, viewPhone);
    }
    // getResourceName gives a "package:type/entry" string, so a missing viewPhone produces
    // "Missing required view with ID: com.minozo.busbankdriver:id/viewPhone". Throwing here means
    // a caller never holds a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
