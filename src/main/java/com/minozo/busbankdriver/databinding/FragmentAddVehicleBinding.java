/*
 * Gives callers direct, typed references to the views of the add-vehicle layout, so they never
 * call findViewById themselves. Either inflate overload turns R.layout.fragment_add_vehicle into a
 * view tree and passes its root to bind. bind looks up each required ID in a fixed order, then
 * either builds an instance through the private constructor or throws, naming the first absent ID.
 * Every field is final and assigned once, so an instance is a fixed snapshot of one inflated tree,
 * and re-inflating yields a new instance. layoutMain and getRoot both refer to the root
 * LinearLayout itself.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Implementing ViewBinding lets generic fragment or adapter code reach the root through getRoot
 * without knowing this concrete type; everything else here belongs to one layout.
 */
public final class FragmentAddVehicleBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the return type to
   * LinearLayout; bind casts the inflated root to that type before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewBack;

  @NonNull
  public final CardView cardViewD2B2;

  @NonNull
  public final CardView cardViewFront;

  @NonNull
  public final CardView cardViewInCar;

  @NonNull
  public final CardView cardViewInc;

  @NonNull
  public final CardView cardViewLeft;

  @NonNull
  public final CardView cardViewLic;

  @NonNull
  public final CardView cardViewRight;

  /**
   * These fields are declared as MontserratEditText, so bind's lookups cast to that type; a view
   * of another class under one of these IDs fails with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final MontserratEditText editTextB2d2No;

  @NonNull
  public final MontserratEditText editTextB2d2Owner;

  @NonNull
  public final MontserratEditText editTextCarFeatures;

  @NonNull
  public final MontserratEditText editTextSeatCount;

  @NonNull
  public final MontserratEditText editTextTravelAgency;

  @NonNull
  public final MontserratEditText editTextTravelAgencyNo;

  @NonNull
  public final MontserratEditText editTextVehiclePlate;

  /**
   * ImageView fields follow the same rule as the card views: one per ID, found anywhere under the
   * root, not only among its direct children.
   */
  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewD2B2;

  @NonNull
  public final ImageView imageViewFront;

  @NonNull
  public final ImageView imageViewInCar;

  @NonNull
  public final ImageView imageViewInc;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewLic;

  @NonNull
  public final ImageView imageViewRight;

  /**
   * Declared as RelativeLayout, so the element under R.id.layoutButton must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  /**
   * Not found by ID: bind stores the root view itself here, so layoutMain and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * bind pairs each MontserratTextView field with the R.id constant of the same name; nothing here
   * reads or sets their text, which is left to callers.
   */
  @NonNull
  public final MontserratTextView montserratTextView12;

  @NonNull
  public final MontserratTextView montserratTextView13;

  @NonNull
  public final MontserratTextView montserratTextView14;

  @NonNull
  public final MontserratTextView montserratTextView15;

  @NonNull
  public final MontserratTextView montserratTextView16;

  @NonNull
  public final MontserratTextView montserratTextView16a;

  @NonNull
  public final MontserratTextView montserratTextView16b;

  @NonNull
  public final MontserratTextView montserratTextView16c;

  @NonNull
  public final MontserratTextView montserratTextView16d;

  @NonNull
  public final MontserratTextView montserratTextView17;

  @NonNull
  public final MontserratTextView montserratTextView18;

  @NonNull
  public final MontserratTextView montserratTextView19;

  @NonNull
  public final MontserratTextView montserratTextView200;

  @NonNull
  public final MontserratTextView montserratTextView21;

  /**
   * Only the widgets are exposed; no adapter or selection listener is set anywhere in this class,
   * so callers attach those after binding.
   */
  @NonNull
  public final Spinner spinnerModelYear;

  @NonNull
  public final Spinner spinnerVehicleBrand;

  @NonNull
  public final Spinner spinnerVehicleModel;

  @NonNull
  public final MontserratTextView textView9;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewModelYear;

  @NonNull
  public final MontserratTextView textViewRemove;

  @NonNull
  public final MontserratTextView textViewTravelAgency;

  @NonNull
  public final MontserratTextView textViewVehicleBrand;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehiclePhotoTitle1;

  @NonNull
  public final MontserratTextView textViewVehiclePhotoTitle4;

  /**
   * Looked up under R.id.toogles and typed as LinearLayout, so that element must be a LinearLayout
   * or a subclass.
   */
  @NonNull
  public final LinearLayout toogles;

  /**
   * Typed as plain View, so any widget class under R.id.viewDialog satisfies the lookup; it is the
   * only field with no narrower type.
   */
  @NonNull
  public final View viewDialog;

  /**
   * Private, so bind is the single way to get an instance and none can exist with a missing view.
   * Many parameters share a type, so swapping two same-typed arguments in the call from bind
   * compiles silently and binds views to the wrong fields; keep that call in step with this
   * parameter order.
   */
  private FragmentAddVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewBack, @NonNull CardView cardViewD2B2,
      @NonNull CardView cardViewFront, @NonNull CardView cardViewInCar,
      @NonNull CardView cardViewInc, @NonNull CardView cardViewLeft, @NonNull CardView cardViewLic,
      @NonNull CardView cardViewRight, @NonNull MontserratEditText editTextB2d2No,
      @NonNull MontserratEditText editTextB2d2Owner, @NonNull MontserratEditText editTextCarFeatures,
      @NonNull MontserratEditText editTextSeatCount,
      @NonNull MontserratEditText editTextTravelAgency,
      @NonNull MontserratEditText editTextTravelAgencyNo,
      @NonNull MontserratEditText editTextVehiclePlate, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewD2B2,
      @NonNull ImageView imageViewFront, @NonNull ImageView imageViewInCar,
      @NonNull ImageView imageViewInc, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewLic, @NonNull ImageView imageViewRight,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutMain,
      @NonNull MontserratTextView montserratTextView12,
      @NonNull MontserratTextView montserratTextView13,
      @NonNull MontserratTextView montserratTextView14,
      @NonNull MontserratTextView montserratTextView15,
      @NonNull MontserratTextView montserratTextView16,
      @NonNull MontserratTextView montserratTextView16a,
      @NonNull MontserratTextView montserratTextView16b,
      @NonNull MontserratTextView montserratTextView16c,
      @NonNull MontserratTextView montserratTextView16d,
      @NonNull MontserratTextView montserratTextView17,
      @NonNull MontserratTextView montserratTextView18,
      @NonNull MontserratTextView montserratTextView19,
      @NonNull MontserratTextView montserratTextView200,
      @NonNull MontserratTextView montserratTextView21, @NonNull Spinner spinnerModelYear,
      @NonNull Spinner spinnerVehicleBrand, @NonNull Spinner spinnerVehicleModel,
      @NonNull MontserratTextView textView9, @NonNull MontserratTextView textViewButton,
      @NonNull MontserratTextView textViewModelYear, @NonNull MontserratTextView textViewRemove,
      @NonNull MontserratTextView textViewTravelAgency,
      @NonNull MontserratTextView textViewVehicleBrand,
      @NonNull MontserratTextView textViewVehicleModel,
      @NonNull MontserratTextView textViewVehiclePhotoTitle1,
      @NonNull MontserratTextView textViewVehiclePhotoTitle4, @NonNull LinearLayout toogles,
      @NonNull View viewDialog) {
    // Plain assignments with no checks; every reference is valid only because bind confirmed it
    // before calling here.
    this.rootView = rootView;
    this.cardViewBack = cardViewBack;
    this.cardViewD2B2 = cardViewD2B2;
    this.cardViewFront = cardViewFront;
    this.cardViewInCar = cardViewInCar;
    this.cardViewInc = cardViewInc;
    this.cardViewLeft = cardViewLeft;
    this.cardViewLic = cardViewLic;
    this.cardViewRight = cardViewRight;
    this.editTextB2d2No = editTextB2d2No;
    this.editTextB2d2Owner = editTextB2d2Owner;
    this.editTextCarFeatures = editTextCarFeatures;
    this.editTextSeatCount = editTextSeatCount;
    this.editTextTravelAgency = editTextTravelAgency;
    this.editTextTravelAgencyNo = editTextTravelAgencyNo;
    this.editTextVehiclePlate = editTextVehiclePlate;
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.imageViewD2B2 = imageViewD2B2;
    this.imageViewFront = imageViewFront;
    this.imageViewInCar = imageViewInCar;
    this.imageViewInc = imageViewInc;
    this.imageViewLeft = imageViewLeft;
    this.imageViewLic = imageViewLic;
    this.imageViewRight = imageViewRight;
    this.layoutButton = layoutButton;
    this.layoutMain = layoutMain;
    this.montserratTextView12 = montserratTextView12;
    this.montserratTextView13 = montserratTextView13;
    this.montserratTextView14 = montserratTextView14;
    this.montserratTextView15 = montserratTextView15;
    this.montserratTextView16 = montserratTextView16;
    this.montserratTextView16a = montserratTextView16a;
    this.montserratTextView16b = montserratTextView16b;
    this.montserratTextView16c = montserratTextView16c;
    this.montserratTextView16d = montserratTextView16d;
    this.montserratTextView17 = montserratTextView17;
    this.montserratTextView18 = montserratTextView18;
    this.montserratTextView19 = montserratTextView19;
    this.montserratTextView200 = montserratTextView200;
    this.montserratTextView21 = montserratTextView21;
    this.spinnerModelYear = spinnerModelYear;
    this.spinnerVehicleBrand = spinnerVehicleBrand;
    this.spinnerVehicleModel = spinnerVehicleModel;
    this.textView9 = textView9;
    this.textViewButton = textViewButton;
    this.textViewModelYear = textViewModelYear;
    this.textViewRemove = textViewRemove;
    this.textViewTravelAgency = textViewTravelAgency;
    this.textViewVehicleBrand = textViewVehicleBrand;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehiclePhotoTitle1 = textViewVehiclePhotoTitle1;
    this.textViewVehiclePhotoTitle4 = textViewVehiclePhotoTitle4;
    this.toogles = toogles;
    this.viewDialog = viewDialog;
  }

  /**
   * Covariant override: ViewBinding declares View, and returning LinearLayout spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is a detached tree; the root's layout attributes
   * are not turned into LayoutParams until some caller adds it to a container.
   */
  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because it is used directly in
   * addView.
   */
  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build LayoutParams suited to
    // that parent, and leaves the choice to attach to the next step.
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    // Attaching here with addView, instead of through the inflater, keeps the returned root equal
    // to the layout's own root rather than the parent, which bind needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but attaching does not change the subtree, so the lookups give
    // the same result either way.
    return bind(root);
  }

  /**
   * Accepts a root obtained elsewhere, such as a view that was already inflated. It must be the
   * LinearLayout root of fragment_add_vehicle, or bind fails on a cast or a missing ID.
   */
  @NonNull
  public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out with id
    // still holding the ID just tried, and the only normal exit from the block is the return, so
    // code after it runs only on a miss.
    missingId: {
      // Lookup order decides the report when several views are absent: if both cardViewBack and
      // viewDialog were gone, the message names cardViewBack, since the block exits at the first
      // null.
      id = R.id.cardViewBack;
      // findViewById searches rootView and all its descendants and returns the first match; its
      // generic result is cast to the declared local type on assignment.
      CardView cardViewBack = rootView.findViewById(id);
      if (cardViewBack == null) {
        break missingId;
      }

      id = R.id.cardViewD2B2;
      CardView cardViewD2B2 = rootView.findViewById(id);
      if (cardViewD2B2 == null) {
        break missingId;
      }

      id = R.id.cardViewFront;
      CardView cardViewFront = rootView.findViewById(id);
      if (cardViewFront == null) {
        break missingId;
      }

      id = R.id.cardViewInCar;
      CardView cardViewInCar = rootView.findViewById(id);
      if (cardViewInCar == null) {
        break missingId;
      }

      id = R.id.cardViewInc;
      CardView cardViewInc = rootView.findViewById(id);
      if (cardViewInc == null) {
        break missingId;
      }

      id = R.id.cardViewLeft;
      CardView cardViewLeft = rootView.findViewById(id);
      if (cardViewLeft == null) {
        break missingId;
      }

      id = R.id.cardViewLic;
      CardView cardViewLic = rootView.findViewById(id);
      if (cardViewLic == null) {
        break missingId;
      }

      id = R.id.cardViewRight;
      CardView cardViewRight = rootView.findViewById(id);
      if (cardViewRight == null) {
        break missingId;
      }

      // The edit-text lookups use the same pattern; each must find a MontserratEditText or a
      // subclass, or the assignment throws a cast error instead of breaking out.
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

      id = R.id.editTextCarFeatures;
      MontserratEditText editTextCarFeatures = rootView.findViewById(id);
      if (editTextCarFeatures == null) {
        break missingId;
      }

      id = R.id.editTextSeatCount;
      MontserratEditText editTextSeatCount = rootView.findViewById(id);
      if (editTextSeatCount == null) {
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

      id = R.id.editTextVehiclePlate;
      MontserratEditText editTextVehiclePlate = rootView.findViewById(id);
      if (editTextVehiclePlate == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewD2B2;
      ImageView imageViewD2B2 = rootView.findViewById(id);
      if (imageViewD2B2 == null) {
        break missingId;
      }

      id = R.id.imageViewFront;
      ImageView imageViewFront = rootView.findViewById(id);
      if (imageViewFront == null) {
        break missingId;
      }

      id = R.id.imageViewInCar;
      ImageView imageViewInCar = rootView.findViewById(id);
      if (imageViewInCar == null) {
        break missingId;
      }

      id = R.id.imageViewInc;
      ImageView imageViewInc = rootView.findViewById(id);
      if (imageViewInc == null) {
        break missingId;
      }

      id = R.id.imageViewLeft;
      ImageView imageViewLeft = rootView.findViewById(id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewLic;
      ImageView imageViewLic = rootView.findViewById(id);
      if (imageViewLic == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = rootView.findViewById(id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      // The root cannot be missing, so no null check or id update comes before this cast. A root
      // of another class throws ClassCastException here, but only after every earlier lookup has
      // succeeded.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.montserratTextView12;
      MontserratTextView montserratTextView12 = rootView.findViewById(id);
      if (montserratTextView12 == null) {
        break missingId;
      }

      id = R.id.montserratTextView13;
      MontserratTextView montserratTextView13 = rootView.findViewById(id);
      if (montserratTextView13 == null) {
        break missingId;
      }

      id = R.id.montserratTextView14;
      MontserratTextView montserratTextView14 = rootView.findViewById(id);
      if (montserratTextView14 == null) {
        break missingId;
      }

      id = R.id.montserratTextView15;
      MontserratTextView montserratTextView15 = rootView.findViewById(id);
      if (montserratTextView15 == null) {
        break missingId;
      }

      id = R.id.montserratTextView16;
      MontserratTextView montserratTextView16 = rootView.findViewById(id);
      if (montserratTextView16 == null) {
        break missingId;
      }

      // montserratTextView16 and the lettered variants after it are separate IDs, each checked on
      // its own; finding one does not excuse the absence of another.
      id = R.id.montserratTextView16a;
      MontserratTextView montserratTextView16a = rootView.findViewById(id);
      if (montserratTextView16a == null) {
        break missingId;
      }

      id = R.id.montserratTextView16b;
      MontserratTextView montserratTextView16b = rootView.findViewById(id);
      if (montserratTextView16b == null) {
        break missingId;
      }

      id = R.id.montserratTextView16c;
      MontserratTextView montserratTextView16c = rootView.findViewById(id);
      if (montserratTextView16c == null) {
        break missingId;
      }

      id = R.id.montserratTextView16d;
      MontserratTextView montserratTextView16d = rootView.findViewById(id);
      if (montserratTextView16d == null) {
        break missingId;
      }

      id = R.id.montserratTextView17;
      MontserratTextView montserratTextView17 = rootView.findViewById(id);
      if (montserratTextView17 == null) {
        break missingId;
      }

      id = R.id.montserratTextView18;
      MontserratTextView montserratTextView18 = rootView.findViewById(id);
      if (montserratTextView18 == null) {
        break missingId;
      }

      id = R.id.montserratTextView19;
      MontserratTextView montserratTextView19 = rootView.findViewById(id);
      if (montserratTextView19 == null) {
        break missingId;
      }

      id = R.id.montserratTextView200;
      MontserratTextView montserratTextView200 = rootView.findViewById(id);
      if (montserratTextView200 == null) {
        break missingId;
      }

      id = R.id.montserratTextView21;
      MontserratTextView montserratTextView21 = rootView.findViewById(id);
      if (montserratTextView21 == null) {
        break missingId;
      }

      // Spinners are checked in this sequence too; an absent spinner is reported ahead of any
      // later text view, even if those are missing as well.
      id = R.id.spinnerModelYear;
      Spinner spinnerModelYear = rootView.findViewById(id);
      if (spinnerModelYear == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleBrand;
      Spinner spinnerVehicleBrand = rootView.findViewById(id);
      if (spinnerVehicleBrand == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleModel;
      Spinner spinnerVehicleModel = rootView.findViewById(id);
      if (spinnerVehicleModel == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewModelYear;
      MontserratTextView textViewModelYear = rootView.findViewById(id);
      if (textViewModelYear == null) {
        break missingId;
      }

      id = R.id.textViewRemove;
      MontserratTextView textViewRemove = rootView.findViewById(id);
      if (textViewRemove == null) {
        break missingId;
      }

      id = R.id.textViewTravelAgency;
      MontserratTextView textViewTravelAgency = rootView.findViewById(id);
      if (textViewTravelAgency == null) {
        break missingId;
      }

      id = R.id.textViewVehicleBrand;
      MontserratTextView textViewVehicleBrand = rootView.findViewById(id);
      if (textViewVehicleBrand == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehiclePhotoTitle1;
      MontserratTextView textViewVehiclePhotoTitle1 = rootView.findViewById(id);
      if (textViewVehiclePhotoTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewVehiclePhotoTitle4;
      MontserratTextView textViewVehiclePhotoTitle4 = rootView.findViewById(id);
      if (textViewVehiclePhotoTitle4 == null) {
        break missingId;
      }

      id = R.id.toogles;
      LinearLayout toogles = rootView.findViewById(id);
      if (toogles == null) {
        break missingId;
      }

      id = R.id.viewDialog;
      // Any View subclass passes this lookup, so only absence, not a wrong type, can make it fail.
      View viewDialog = rootView.findViewById(id);
      if (viewDialog == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for rootView,
      // giving the same object already stored in layoutMain.
      return new FragmentAddVehicleBinding((LinearLayout) rootView, cardViewBack, cardViewD2B2,
          cardViewFront, cardViewInCar, cardViewInc, cardViewLeft, cardViewLic, cardViewRight,
          editTextB2d2No, editTextB2d2Owner, editTextCarFeatures, editTextSeatCount,
          editTextTravelAgency, editTextTravelAgencyNo, editTextVehiclePlate, imageViewBack,
          imageViewClose, imageViewD2B2, imageViewFront, imageViewInCar, imageViewInc, imageViewLeft,
          imageViewLic, imageViewRight, layoutButton, layoutMain, montserratTextView12,
          montserratTextView13, montserratTextView14, montserratTextView15, montserratTextView16,
          montserratTextView16a, montserratTextView16b, montserratTextView16c, montserratTextView16d,
          montserratTextView17, montserratTextView18, montserratTextView19, montserratTextView200,
          montserratTextView21, spinnerModelYear, spinnerVehicleBrand, spinnerVehicleModel,
          textView9, textViewButton, textViewModelYear, textViewRemove, textViewTravelAgency,
          textViewVehicleBrand, textViewVehicleModel, textViewVehiclePhotoTitle1,
          textViewVehiclePhotoTitle4, toogles, viewDialog);
    }
    // getResourceName turns the integer id, which holds the R.id constant tried last, into its
    // full name of the form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; callers get a NullPointerException whose message
    // names the first absent view, for example one ending in id/cardViewBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
