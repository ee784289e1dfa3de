/*
 * Holds typed references to the views of the activity_login layout, so callers reach each view as
 * a field instead of looking it up again. Control enters through inflate, which builds the tree
 * from R.layout.activity_login, adds it to a parent if asked, and passes the root to bind. bind
 * resolves every required ID against that root. It then either calls the private constructor or
 * throws, naming the first ID it could not find. Once built, the object holds no other state: each
 * field is final and points into the tree that getRoot returns.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Implements ViewBinding so that code written against that interface can obtain the root through
 * getRoot without knowing this layout's concrete views.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private, exposed only through getRoot, and is the same
   * object as layoutMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final MontserratEditText editTextCode;

  @NonNull
  public final MontserratEditText editTextPhone;

  @NonNull
  public final ImageView imageViewCars;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewSelected1;

  @NonNull
  public final ImageView imageViewSelected2;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutConfirm;

  /**
   * Not found by ID: bind fills this field by casting the root itself, so it always equals what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutServiceType;

  @NonNull
  public final ConstraintLayout layoutServiceType1;

  @NonNull
  public final ConstraintLayout layoutServiceType2;

  @NonNull
  public final ConstraintLayout layoutStep1;

  @NonNull
  public final MontserratTextView montserratTextView;

  @NonNull
  public final MontserratTextView montserratTextView2;

  @NonNull
  public final View spacer;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView7;

  @NonNull
  public final MontserratTextView textView71;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textView81;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final TextView textViewConfirmCode;

  @NonNull
  public final TextView textViewConfirmCodeDisabled;

  @NonNull
  public final TextView textViewConfirmCodeSend;

  @NonNull
  public final MontserratTextView textViewSmsInfo;

  @NonNull
  public final MontserratTextView textViewSub;

  @NonNull
  public final MontserratTextView textViewSubTitle;

  @NonNull
  public final View viewPhone;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor checks nothing and only stores each reference.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CountryCodePicker countryCodePicker,
      @NonNull MontserratEditText editTextCode, @NonNull MontserratEditText editTextPhone,
      @NonNull ImageView imageViewCars, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewSelected1, @NonNull ImageView imageViewSelected2,
      @NonNull ConstraintLayout layout, @NonNull RelativeLayout layoutButton,
      @NonNull ConstraintLayout layoutConfirm, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutPhone, @NonNull ConstraintLayout layoutServiceType,
      @NonNull ConstraintLayout layoutServiceType1, @NonNull ConstraintLayout layoutServiceType2,
      @NonNull ConstraintLayout layoutStep1, @NonNull MontserratTextView montserratTextView,
      @NonNull MontserratTextView montserratTextView2, @NonNull View spacer,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView7,
      @NonNull MontserratTextView textView71, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textView81, @NonNull MontserratTextView textViewButton,
      @NonNull TextView textViewConfirmCode, @NonNull TextView textViewConfirmCodeDisabled,
      @NonNull TextView textViewConfirmCodeSend, @NonNull MontserratTextView textViewSmsInfo,
      @NonNull MontserratTextView textViewSub, @NonNull MontserratTextView textViewSubTitle,
      @NonNull View viewPhone) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.countryCodePicker = countryCodePicker;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.imageViewCars = imageViewCars;
    this.imageViewLogo = imageViewLogo;
    this.imageViewSelected1 = imageViewSelected1;
    this.imageViewSelected2 = imageViewSelected2;
    this.layout = layout;
    this.layoutButton = layoutButton;
    this.layoutConfirm = layoutConfirm;
    this.layoutMain = layoutMain;
    this.layoutPhone = layoutPhone;
    this.layoutServiceType = layoutServiceType;
    this.layoutServiceType1 = layoutServiceType1;
    this.layoutServiceType2 = layoutServiceType2;
    this.layoutStep1 = layoutStep1;
    this.montserratTextView = montserratTextView;
    this.montserratTextView2 = montserratTextView2;
    this.spacer = spacer;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.textView71 = textView71;
    this.textView8 = textView8;
    this.textView81 = textView81;
    this.textViewButton = textViewButton;
    this.textViewConfirmCode = textViewConfirmCode;
    this.textViewConfirmCodeDisabled = textViewConfirmCodeDisabled;
    this.textViewConfirmCodeSend = textViewConfirmCodeSend;
    this.textViewSmsInfo = textViewSmsInfo;
    this.textViewSub = textViewSub;
    this.textViewSubTitle = textViewSubTitle;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the inflater ignores the root's parent-dependent
   * layout attributes; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams for the root
    // from the parent while still returning the root itself. With true it would return the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree contains every ID below. The root must be a
   * ConstraintLayout, because it is cast both for layoutMain and for the constructor call.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Reaching the end of this block means every lookup succeeded and the method has returned; a
    // break is the only path to the throw after it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that
      // failed. findViewById searches the root and its descendants and returns null when no view
      // carries the ID.
      id = R.id.cardView3;
      // The target type is inferred from the variable, so a view with this ID but an unrelated
      // class causes a ClassCastException here rather than the missing-view message.
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      // Worked case: if the layout lacks cardView4, cardView3 is found, id becomes R.id.cardView4,
      // this lookup returns null, and the message ends with a name such as
      // com.minozo.busbankdriver:id/cardView4.
      id = R.id.cardView4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      MontserratEditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      MontserratEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imageViewCars;
      ImageView imageViewCars = rootView.findViewById(id);
      if (imageViewCars == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewSelected1;
      ImageView imageViewSelected1 = rootView.findViewById(id);
      if (imageViewSelected1 == null) {
        break missingId;
      }

      id = R.id.imageViewSelected2;
      ImageView imageViewSelected2 = rootView.findViewById(id);
      if (imageViewSelected2 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      ConstraintLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      // The root itself, so there is no lookup or null check. A root of another class fails here
      // with ClassCastException, before any of the later IDs are checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutServiceType;
      ConstraintLayout layoutServiceType = rootView.findViewById(id);
      if (layoutServiceType == null) {
        break missingId;
      }

      id = R.id.layoutServiceType1;
      ConstraintLayout layoutServiceType1 = rootView.findViewById(id);
      if (layoutServiceType1 == null) {
        break missingId;
      }

      id = R.id.layoutServiceType2;
      ConstraintLayout layoutServiceType2 = rootView.findViewById(id);
      if (layoutServiceType2 == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      ConstraintLayout layoutStep1 = rootView.findViewById(id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.montserratTextView;
      MontserratTextView montserratTextView = rootView.findViewById(id);
      if (montserratTextView == null) {
        break missingId;
      }

      id = R.id.montserratTextView2;
      MontserratTextView montserratTextView2 = rootView.findViewById(id);
      if (montserratTextView2 == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class carrying this ID is accepted.
      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      MontserratTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView71;
      MontserratTextView textView71 = rootView.findViewById(id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView81;
      MontserratTextView textView81 = rootView.findViewById(id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewConfirmCode;
      TextView textViewConfirmCode = rootView.findViewById(id);
      if (textViewConfirmCode == null) {
        break missingId;
      }

      id = R.id.textViewConfirmCodeDisabled;
      TextView textViewConfirmCodeDisabled = rootView.findViewById(id);
      if (textViewConfirmCodeDisabled == null) {
        break missingId;
      }

      id = R.id.textViewConfirmCodeSend;
      TextView textViewConfirmCodeSend = rootView.findViewById(id);
      if (textViewConfirmCodeSend == null) {
        break missingId;
      }

      id = R.id.textViewSmsInfo;
      MontserratTextView textViewSmsInfo = rootView.findViewById(id);
      if (textViewSmsInfo == null) {
        break missingId;
      }

      id = R.id.textViewSub;
      MontserratTextView textViewSub = rootView.findViewById(id);
      if (textViewSub == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      MontserratTextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // Last check; the order of lookups only decides which ID is reported when several are
      // missing at once.
      id = R.id.viewPhone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Every reference is non-null by this point, matching the @NonNull fields; the root is cast
      // again here exactly as it was for layoutMain.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cardView3, cardView4,
          countryCodePicker, editTextCode, editTextPhone, imageViewCars, imageViewLogo,
          imageViewSelected1, imageViewSelected2, layout, layoutButton, layoutConfirm, layoutMain,
          layoutPhone, layoutServiceType, layoutServiceType1, layoutServiceType2, layoutStep1,
          montserratTextView, montserratTextView2, spacer, textView3, textView7, textView71,
          textView8, textView81, textViewButton, textViewConfirmCode, textViewConfirmCodeDisabled,
          textViewConfirmCodeSend, textViewSmsInfo, textViewSub, textViewSubTitle, viewPhone);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the exception propagates to the caller of bind or
    // inflate, and nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
