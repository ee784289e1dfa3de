/*
 * Binds the views of the activity_sovos layout to typed final fields, so callers reach each input,
 * card, title and button without their own lookups. Callers get an instance from one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or they call bind directly
 * on a root that is already inflated. bind looks up each view by id in a fixed order, wraps the
 * two included sub-layouts in their own binding classes, and then either builds the object or
 * throws on the first id it cannot find. All fields are final, so once built the object is a fixed
 * map from this layout tree to its views.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Holds one reference per id that bind checks, plus the root. Every field is final and non-null,
 * because the only constructor is private and bind reaches it only after every lookup has
 * succeeded.
 */
public final class ActivitySovosBinding implements ViewBinding {
  /**
   * This is the layout's top view, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View because bind only needs it to exist. Callers that need a more
   * specific type must cast it themselves.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextAddressCity;

  @NonNull
  public final TextInputEditText editTextAddressCounty;

  @NonNull
  public final TextInputEditText editTextAddressPostalCode;

  @NonNull
  public final TextInputEditText editTextFirmEmail;

  @NonNull
  public final TextInputEditText editTextFirmName;

  @NonNull
  public final TextInputEditText editTextFirmPhone;

  @NonNull
  public final TextInputEditText editTextFirmTaxDepartment;

  @NonNull
  public final TextInputEditText editTextFirmTaxId;

  @NonNull
  public final TextInputEditText editTextSovosPassword;

  @NonNull
  public final TextInputEditText editTextSovosUsername;

  /**
   * These are ConstraintLayout guidelines, which are views in the tree, so bind requires them to
   * be present like any other view.
   */
  @NonNull
  public final Guideline guidelineAddress;

  @NonNull
  public final Guideline guidelineFirm;

  @NonNull
  public final ImageView imageViewToolTip;

  @NonNull
  public final CardView layoutAddressInformation;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final CardView layoutFirmInformation;

  @NonNull
  public final CardView layoutSovosCredentials;

  @NonNull
  public final ConstraintLayout layoutSovosInfo;

  /**
   * This is a nested binding, not a view. It is built by ActivitySovosIsRegisteredBinding.bind
   * from the view with id layout_sovos_registered. Callers reach that view through
   * layoutSovosRegistered.getRoot(), and its buttons and text through the nested binding's own
   * fields.
   */
  @NonNull
  public final ActivitySovosIsRegisteredBinding layoutSovosRegistered;

  /**
   * This is also a nested binding, built by ActivitySovosResultBinding.bind from the view with id
   * layout_sovos_result. Its view is reached through getRoot() on this object.
   */
  @NonNull
  public final ActivitySovosResultBinding layoutSovosResult;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final ScrollView scrollViewSovos;

  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutAddressCity;

  @NonNull
  public final TextInputLayout textInputLayoutAddressCounty;

  @NonNull
  public final TextInputLayout textInputLayoutAddressPostalCode;

  @NonNull
  public final TextInputLayout textInputLayoutFirmEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirmName;

  @NonNull
  public final TextInputLayout textInputLayoutFirmPhone;

  @NonNull
  public final TextInputLayout textInputLayoutFirmTaxDepartment;

  @NonNull
  public final TextInputLayout textInputLayoutFirmTaxId;

  @NonNull
  public final TextInputLayout textInputLayoutSovosPassword;

  @NonNull
  public final TextInputLayout textInputLayoutSovosUsername;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textviewTitleAddress;

  @NonNull
  public final MontserratTextView textviewTitleCredentials;

  @NonNull
  public final MontserratTextView textviewTitleFirm;

  /**
   * This constructor is private, so bind is the only way in. The argument order must match the
   * call at the end of bind exactly. Many parameters share a type, so swapping two of the same
   * type would still compile but would wire the wrong view to a field.
   */
  private ActivitySovosBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull TextInputEditText editTextAddress, @NonNull TextInputEditText editTextAddressCity,
      @NonNull TextInputEditText editTextAddressCounty,
      @NonNull TextInputEditText editTextAddressPostalCode,
      @NonNull TextInputEditText editTextFirmEmail, @NonNull TextInputEditText editTextFirmName,
      @NonNull TextInputEditText editTextFirmPhone,
      @NonNull TextInputEditText editTextFirmTaxDepartment,
      @NonNull TextInputEditText editTextFirmTaxId,
      @NonNull TextInputEditText editTextSovosPassword,
      @NonNull TextInputEditText editTextSovosUsername, @NonNull Guideline guidelineAddress,
      @NonNull Guideline guidelineFirm, @NonNull ImageView imageViewToolTip,
      @NonNull CardView layoutAddressInformation, @NonNull RelativeLayout layoutButton,
      @NonNull CardView layoutFirmInformation, @NonNull CardView layoutSovosCredentials,
      @NonNull ConstraintLayout layoutSovosInfo,
      @NonNull ActivitySovosIsRegisteredBinding layoutSovosRegistered,
      @NonNull ActivitySovosResultBinding layoutSovosResult, @NonNull ImageView resideMenuIcon,
      @NonNull ScrollView scrollViewSovos, @NonNull TextInputLayout textInputLayoutAddress,
      @NonNull TextInputLayout textInputLayoutAddressCity,
      @NonNull TextInputLayout textInputLayoutAddressCounty,
      @NonNull TextInputLayout textInputLayoutAddressPostalCode,
      @NonNull TextInputLayout textInputLayoutFirmEmail,
      @NonNull TextInputLayout textInputLayoutFirmName,
      @NonNull TextInputLayout textInputLayoutFirmPhone,
      @NonNull TextInputLayout textInputLayoutFirmTaxDepartment,
      @NonNull TextInputLayout textInputLayoutFirmTaxId,
      @NonNull TextInputLayout textInputLayoutSovosPassword,
      @NonNull TextInputLayout textInputLayoutSovosUsername,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewTitle,
      @NonNull MontserratTextView textviewTitleAddress,
      @NonNull MontserratTextView textviewTitleCredentials,
      @NonNull MontserratTextView textviewTitleFirm) {
    this.rootView = rootView;
    this.backView = backView;
    this.editTextAddress = editTextAddress;
    this.editTextAddressCity = editTextAddressCity;
    this.editTextAddressCounty = editTextAddressCounty;
    this.editTextAddressPostalCode = editTextAddressPostalCode;
    this.editTextFirmEmail = editTextFirmEmail;
    this.editTextFirmName = editTextFirmName;
    this.editTextFirmPhone = editTextFirmPhone;
    this.editTextFirmTaxDepartment = editTextFirmTaxDepartment;
    this.editTextFirmTaxId = editTextFirmTaxId;
    this.editTextSovosPassword = editTextSovosPassword;
    this.editTextSovosUsername = editTextSovosUsername;
    this.guidelineAddress = guidelineAddress;
    this.guidelineFirm = guidelineFirm;
    this.imageViewToolTip = imageViewToolTip;
    this.layoutAddressInformation = layoutAddressInformation;
    this.layoutButton = layoutButton;
    this.layoutFirmInformation = layoutFirmInformation;
    this.layoutSovosCredentials = layoutSovosCredentials;
    this.layoutSovosInfo = layoutSovosInfo;
    this.layoutSovosRegistered = layoutSovosRegistered;
    this.layoutSovosResult = layoutSovosResult;
    this.resideMenuIcon = resideMenuIcon;
    this.scrollViewSovos = scrollViewSovos;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutAddressCity = textInputLayoutAddressCity;
    this.textInputLayoutAddressCounty = textInputLayoutAddressCounty;
    this.textInputLayoutAddressPostalCode = textInputLayoutAddressPostalCode;
    this.textInputLayoutFirmEmail = textInputLayoutFirmEmail;
    this.textInputLayoutFirmName = textInputLayoutFirmName;
    this.textInputLayoutFirmPhone = textInputLayoutFirmPhone;
    this.textInputLayoutFirmTaxDepartment = textInputLayoutFirmTaxDepartment;
    this.textInputLayoutFirmTaxId = textInputLayoutFirmTaxId;
    this.textInputLayoutSovosPassword = textInputLayoutSovosPassword;
    this.textInputLayoutSovosUsername = textInputLayoutSovosUsername;
    this.textViewButton = textViewButton;
    this.textViewTitle = textViewTitle;
    this.textviewTitleAddress = textviewTitleAddress;
    this.textviewTitleCredentials = textviewTitleCredentials;
    this.textviewTitleFirm = textviewTitleFirm;
  }

  /**
   * This returns the same ConstraintLayout that bind received. An activity would normally pass it
   * to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for inflating with no parent and no attaching. Without a parent, the
   * inflater has no container to derive layout parameters for the root from.
   */
  @NonNull
  public static ActivitySovosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. If attachToParent is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivitySovosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent. bind needs that root so it can cast it to ConstraintLayout and search
    // beneath it. The parent is still passed so the root gets layout parameters suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_sovos, parent, false);
    // Attaching is done by hand after inflation, so the returned root stays the layout root even
    // when the caller wants it added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached whether or not the root was attached, so a layout that lacks a required view
    // fails here with the same exception.
    return bind(root);
  }

  /**
   * Can be called on any view whose subtree holds the required ids, not only on a freshly inflated
   * one. The lookup order decides which id gets reported when several are absent. For example, if
   * both editText_firm_email and textViewTitle are missing, only editText_firm_email is named,
   * because it is checked first.
   */
  @NonNull
  public static ActivitySovosBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // This is a labeled block rather than a loop. Each break jumps straight past the final return
    // to the error path below, with id still holding the lookup that failed.
    missingId: {
      // Each step stores the id before calling findViewById. That way, after a break, id names the
      // view that was not found rather than the last one that was.
      id = R.id.backView;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id. That null is the only failure these checks handle.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.editText_address;
      TextInputEditText editTextAddress = rootView.findViewById(id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editText_address_city;
      TextInputEditText editTextAddressCity = rootView.findViewById(id);
      if (editTextAddressCity == null) {
        break missingId;
      }

      id = R.id.editText_address_county;
      TextInputEditText editTextAddressCounty = rootView.findViewById(id);
      if (editTextAddressCounty == null) {
        break missingId;
      }

      id = R.id.editText_address_postalCode;
      TextInputEditText editTextAddressPostalCode = rootView.findViewById(id);
      if (editTextAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.editText_firm_email;
      TextInputEditText editTextFirmEmail = rootView.findViewById(id);
      if (editTextFirmEmail == null) {
        break missingId;
      }

      id = R.id.editText_firm_name;
      TextInputEditText editTextFirmName = rootView.findViewById(id);
      if (editTextFirmName == null) {
        break missingId;
      }

      id = R.id.editText_firm_phone;
      TextInputEditText editTextFirmPhone = rootView.findViewById(id);
      if (editTextFirmPhone == null) {
        break missingId;
      }

      id = R.id.editText_firm_tax_department;
      TextInputEditText editTextFirmTaxDepartment = rootView.findViewById(id);
      if (editTextFirmTaxDepartment == null) {
        break missingId;
      }

      id = R.id.editText_firm_taxId;
      TextInputEditText editTextFirmTaxId = rootView.findViewById(id);
      if (editTextFirmTaxId == null) {
        break missingId;
      }

      id = R.id.editText_sovos_password;
      TextInputEditText editTextSovosPassword = rootView.findViewById(id);
      if (editTextSovosPassword == null) {
        break missingId;
      }

      id = R.id.editText_sovos_username;
      TextInputEditText editTextSovosUsername = rootView.findViewById(id);
      if (editTextSovosUsername == null) {
        break missingId;
      }

      id = R.id.guidelineAddress;
      Guideline guidelineAddress = rootView.findViewById(id);
      if (guidelineAddress == null) {
        break missingId;
      }

      id = R.id.guidelineFirm;
      Guideline guidelineFirm = rootView.findViewById(id);
      if (guidelineFirm == null) {
        break missingId;
      }

      id = R.id.imageViewToolTip;
      ImageView imageViewToolTip = rootView.findViewById(id);
      if (imageViewToolTip == null) {
        break missingId;
      }

      id = R.id.layoutAddressInformation;
      CardView layoutAddressInformation = rootView.findViewById(id);
      if (layoutAddressInformation == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFirmInformation;
      CardView layoutFirmInformation = rootView.findViewById(id);
      if (layoutFirmInformation == null) {
        break missingId;
      }

      id = R.id.layoutSovosCredentials;
      CardView layoutSovosCredentials = rootView.findViewById(id);
      if (layoutSovosCredentials == null) {
        break missingId;
      }

      id = R.id.layoutSovosInfo;
      ConstraintLayout layoutSovosInfo = rootView.findViewById(id);
      if (layoutSovosInfo == null) {
        break missingId;
      }

      // The included sub-layout is fetched as a plain View. Its concrete type is checked by the
      // nested bind, which casts it to its own root type.
      id = R.id.layout_sovos_registered;
      View layoutSovosRegistered = rootView.findViewById(id);
      if (layoutSovosRegistered == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception for a missing child.
      // Such a failure escapes this method directly and names the child's id, not
      // layout_sovos_registered.
      ActivitySovosIsRegisteredBinding binding_layoutSovosRegistered = ActivitySovosIsRegisteredBinding.bind(layoutSovosRegistered);

      id = R.id.layout_sovos_result;
      View layoutSovosResult = rootView.findViewById(id);
      if (layoutSovosResult == null) {
        break missingId;
      }
      // This runs only after layout_sovos_registered has bound successfully. A failure inside it
      // also propagates out of this bind unchanged.
      ActivitySovosResultBinding binding_layoutSovosResult = ActivitySovosResultBinding.bind(layoutSovosResult);

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.scrollView_sovos;
      ScrollView scrollViewSovos = rootView.findViewById(id);
      if (scrollViewSovos == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address;
      TextInputLayout textInputLayoutAddress = rootView.findViewById(id);
      if (textInputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address_city;
      TextInputLayout textInputLayoutAddressCity = rootView.findViewById(id);
      if (textInputLayoutAddressCity == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address_county;
      TextInputLayout textInputLayoutAddressCounty = rootView.findViewById(id);
      if (textInputLayoutAddressCounty == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address_postalCode;
      TextInputLayout textInputLayoutAddressPostalCode = rootView.findViewById(id);
      if (textInputLayoutAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firm_email;
      TextInputLayout textInputLayoutFirmEmail = rootView.findViewById(id);
      if (textInputLayoutFirmEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firm_name;
      TextInputLayout textInputLayoutFirmName = rootView.findViewById(id);
      if (textInputLayoutFirmName == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firm_phone;
      TextInputLayout textInputLayoutFirmPhone = rootView.findViewById(id);
      if (textInputLayoutFirmPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firm_tax_department;
      TextInputLayout textInputLayoutFirmTaxDepartment = rootView.findViewById(id);
      if (textInputLayoutFirmTaxDepartment == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firm_taxId;
      TextInputLayout textInputLayoutFirmTaxId = rootView.findViewById(id);
      if (textInputLayoutFirmTaxId == null) {
        break missingId;
      }

      id = R.id.textInputLayout_sovos_password;
      TextInputLayout textInputLayoutSovosPassword = rootView.findViewById(id);
      if (textInputLayoutSovosPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout_sovos_username;
      TextInputLayout textInputLayoutSovosUsername = rootView.findViewById(id);
      if (textInputLayoutSovosUsername == null) {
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

      id = R.id.textviewTitleAddress;
      MontserratTextView textviewTitleAddress = rootView.findViewById(id);
      if (textviewTitleAddress == null) {
        break missingId;
      }

      id = R.id.textviewTitleCredentials;
      MontserratTextView textviewTitleCredentials = rootView.findViewById(id);
      if (textviewTitleCredentials == null) {
        break missingId;
      }

      id = R.id.textviewTitleFirm;
      MontserratTextView textviewTitleFirm = rootView.findViewById(id);
      if (textviewTitleFirm == null) {
        break missingId;
      }

      // This point is reached only when every lookup above succeeded. The cast throws
      // ClassCastException, not the missing-view exception, if rootView is not a ConstraintLayout.
      return new ActivitySovosBinding((ConstraintLayout) rootView, backView, editTextAddress,
          editTextAddressCity, editTextAddressCounty, editTextAddressPostalCode, editTextFirmEmail,
          editTextFirmName, editTextFirmPhone, editTextFirmTaxDepartment, editTextFirmTaxId,
          editTextSovosPassword, editTextSovosUsername, guidelineAddress, guidelineFirm,
          imageViewToolTip, layoutAddressInformation, layoutButton, layoutFirmInformation,
          layoutSovosCredentials, layoutSovosInfo, binding_layoutSovosRegistered,
          binding_layoutSovosResult, resideMenuIcon, scrollViewSovos, textInputLayoutAddress,
          textInputLayoutAddressCity, textInputLayoutAddressCounty, textInputLayoutAddressPostalCode,
          textInputLayoutFirmEmail, textInputLayoutFirmName, textInputLayoutFirmPhone,
          textInputLayoutFirmTaxDepartment, textInputLayoutFirmTaxId, textInputLayoutSovosPassword,
          textInputLayoutSovosUsername, textViewButton, textViewTitle, textviewTitleAddress,
          textviewTitleCredentials, textviewTitleFirm);
    }
    // getResourceName turns the numeric id into a readable name in the form package:id/entry. A
    // missing editText_firm_email would therefore appear as an id/editText_firm_email entry in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with a message. Callers that wrap
    // binding in error handling should catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
