/*
 * Holds direct references to the views of the fragment_create_uetds_trip layout, so callers read
 * fields instead of repeating id lookups. Control runs from either inflate overload into bind, and
 * bind into the private constructor. bind looks up every required id under the given root in a
 * fixed order. It either returns an instance whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. Each field is final and assigned
 * once, and the root must be a RelativeLayout because bind casts it.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Immutable holder: after construction nothing here changes, and all behaviour lies in the static
 * factories and the single lookup pass inside bind.
 */
public final class FragmentCreateUetdsTripBinding implements ViewBinding {
  /**
   * The exact object passed to bind, narrowed to RelativeLayout; it is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; only the
   * typed fields below constrain the class used in the layout.
   */
  @NonNull
  public final View backView;

  /**
   * Each CardView field below has to match the runtime class of its view. The generic findViewById
   * result is cast on assignment in bind, so a different class there fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  /**
   * The numbered groups (ChooseDriver1..3, Profile1..3, Rating1..3, DriverNName) are separate
   * required lookups. Every member must be present in the inflated tree even when not shown,
   * because findViewById ignores visibility and a missing one aborts bind.
   */
  @NonNull
  public final CardView cardViewChooseDriver1;

  @NonNull
  public final CardView cardViewChooseDriver2;

  @NonNull
  public final CardView cardViewChooseDriver3;

  @NonNull
  public final CardView cardViewChooseVehicle;

  @NonNull
  public final CardView cardViewDesc;

  @NonNull
  public final CardView cardViewDriver1Avatar;

  @NonNull
  public final CardView cardViewDriver2Avatar;

  @NonNull
  public final CardView cardViewDriverAvatar;

  @NonNull
  public final CardView cardViewFee;

  @NonNull
  public final CardView cardViewOut;

  @NonNull
  public final CardView cardViewTripNumber;

  @NonNull
  public final CardView cardViewVehicle;

  /**
   * Typed as the project's MontserratEditText, so the layout must declare that class (or a
   * subclass) under this id, not a plain EditText.
   */
  @NonNull
  public final MontserratEditText editTextFee;

  @NonNull
  public final MontserratEditText editTextTripNo;

  /**
   * ImageView references; like every field here, each one points into the tree that getRoot
   * returns and stays valid only as long as that tree is in use.
   */
  @NonNull
  public final ImageView imageView1v;

  @NonNull
  public final ImageView imageView2v;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewDate1;

  @NonNull
  public final ImageView imageViewDate2;

  @NonNull
  public final ImageView imageViewProfile1;

  @NonNull
  public final ImageView imageViewProfile2;

  @NonNull
  public final ImageView imageViewProfile3;

  @NonNull
  public final ImageView imageViewVehicleNext;

  /**
   * ConstraintLayout containers are exposed directly, so callers can change their children or
   * visibility without a further lookup.
   */
  @NonNull
  public final ConstraintLayout layout0;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  /**
   * Declared as RelativeLayout, unlike the ConstraintLayout containers around it, so the layout
   * must use that exact class (or a subclass) for this id.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutDesc;

  @NonNull
  public final ConstraintLayout layoutFee;

  @NonNull
  public final ConstraintLayout layoutInnerSelectVehicle;

  @NonNull
  public final ConstraintLayout layoutOut;

  /**
   * LinearLayout references, looked up the same way as the views they contain; no parent-child
   * relation between fields is checked or stored here.
   */
  @NonNull
  public final LinearLayout layoutRating1;

  @NonNull
  public final LinearLayout layoutRating2;

  @NonNull
  public final LinearLayout layoutRating3;

  @NonNull
  public final LinearLayout layoutSelectLayout;

  @NonNull
  public final ConstraintLayout layoutSelectedVehicle;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  /**
   * The spinner is only looked up and stored; any adapter or selection listener has to be attached
   * by the caller after bind returns.
   */
  @NonNull
  public final AppCompatSpinner spinnerDesc;

  @NonNull
  public final MontserratTextView textDesc;

  @NonNull
  public final MontserratTextView textView10a;

  @NonNull
  public final MontserratTextView textView10a2;

  @NonNull
  public final MontserratTextView textView10a3;

  @NonNull
  public final MontserratTextView textView13b;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView2a;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textView6b;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewChooseDriver1;

  @NonNull
  public final MontserratTextView textViewChooseDriver2;

  @NonNull
  public final MontserratTextView textViewChooseDriver3;

  @NonNull
  public final MontserratTextView textViewChooseVehicle;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDriver1Name;

  @NonNull
  public final MontserratTextView textViewDriver2Name;

  @NonNull
  public final MontserratTextView textViewDriver3Name;

  @NonNull
  public final MontserratTextView textViewEndLocation;

  @NonNull
  public final MontserratTextView textViewMoreDriver;

  @NonNull
  public final MontserratTextView textViewRemoveDriver;

  @NonNull
  public final MontserratTextView textViewStartLocation;

  @NonNull
  public final MontserratTextView textViewSuit;

  @NonNull
  public final MontserratTextView textViewVehicleName;

  /**
   * Like backView, view1 and view2 are typed as plain View, so their lookups cannot fail on class,
   * only on absence.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so the only way to get an instance is through bind, which rules out nulls before
   * calling it. Its parameter order must match the argument list at the end of bind position for
   * position. Many neighbouring parameters share a type, so two swapped arguments would still
   * compile and wire one field to the other's view.
   */
  private FragmentCreateUetdsTripBinding(@NonNull RelativeLayout rootView,
      @NonNull View backView, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull CardView cardViewChooseDriver1,
      @NonNull CardView cardViewChooseDriver2, @NonNull CardView cardViewChooseDriver3,
      @NonNull CardView cardViewChooseVehicle, @NonNull CardView cardViewDesc,
      @NonNull CardView cardViewDriver1Avatar, @NonNull CardView cardViewDriver2Avatar,
      @NonNull CardView cardViewDriverAvatar, @NonNull CardView cardViewFee,
      @NonNull CardView cardViewOut, @NonNull CardView cardViewTripNumber,
      @NonNull CardView cardViewVehicle, @NonNull MontserratEditText editTextFee,
      @NonNull MontserratEditText editTextTripNo, @NonNull ImageView imageView1v,
      @NonNull ImageView imageView2v, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewCar, @NonNull ImageView imageViewDate1,
      @NonNull ImageView imageViewDate2, @NonNull ImageView imageViewProfile1,
      @NonNull ImageView imageViewProfile2, @NonNull ImageView imageViewProfile3,
      @NonNull ImageView imageViewVehicleNext, @NonNull ConstraintLayout layout0,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull RelativeLayout layoutButton,
      @NonNull ConstraintLayout layoutDesc, @NonNull ConstraintLayout layoutFee,
      @NonNull ConstraintLayout layoutInnerSelectVehicle, @NonNull ConstraintLayout layoutOut,
      @NonNull LinearLayout layoutRating1, @NonNull LinearLayout layoutRating2,
      @NonNull LinearLayout layoutRating3, @NonNull LinearLayout layoutSelectLayout,
      @NonNull ConstraintLayout layoutSelectedVehicle,
      @NonNull MontserratTextView montserratTextView5, @NonNull ConstraintLayout navbar,
      @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull AppCompatSpinner spinnerDesc, @NonNull MontserratTextView textDesc,
      @NonNull MontserratTextView textView10a, @NonNull MontserratTextView textView10a2,
      @NonNull MontserratTextView textView10a3, @NonNull MontserratTextView textView13b,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView2a,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textView6b,
      @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewChooseDriver1,
      @NonNull MontserratTextView textViewChooseDriver2,
      @NonNull MontserratTextView textViewChooseDriver3,
      @NonNull MontserratTextView textViewChooseVehicle, @NonNull MontserratTextView textViewDate,
      @NonNull MontserratTextView textViewDate2, @NonNull MontserratTextView textViewDriver1Name,
      @NonNull MontserratTextView textViewDriver2Name,
      @NonNull MontserratTextView textViewDriver3Name,
      @NonNull MontserratTextView textViewEndLocation,
      @NonNull MontserratTextView textViewMoreDriver,
      @NonNull MontserratTextView textViewRemoveDriver,
      @NonNull MontserratTextView textViewStartLocation, @NonNull MontserratTextView textViewSuit,
      @NonNull MontserratTextView textViewVehicleName, @NonNull View view1, @NonNull View view2) {
    // Assignment order carries no meaning. What matters is that each of the fields is set exactly
    // once here, which the final modifiers enforce at compile time.
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardViewChooseDriver1 = cardViewChooseDriver1;
    this.cardViewChooseDriver2 = cardViewChooseDriver2;
    this.cardViewChooseDriver3 = cardViewChooseDriver3;
    this.cardViewChooseVehicle = cardViewChooseVehicle;
    this.cardViewDesc = cardViewDesc;
    this.cardViewDriver1Avatar = cardViewDriver1Avatar;
    this.cardViewDriver2Avatar = cardViewDriver2Avatar;
    this.cardViewDriverAvatar = cardViewDriverAvatar;
    this.cardViewFee = cardViewFee;
    this.cardViewOut = cardViewOut;
    this.cardViewTripNumber = cardViewTripNumber;
    this.cardViewVehicle = cardViewVehicle;
    this.editTextFee = editTextFee;
    this.editTextTripNo = editTextTripNo;
    this.imageView1v = imageView1v;
    this.imageView2v = imageView2v;
    this.imageViewBack = imageViewBack;
    this.imageViewCar = imageViewCar;
    this.imageViewDate1 = imageViewDate1;
    this.imageViewDate2 = imageViewDate2;
    this.imageViewProfile1 = imageViewProfile1;
    this.imageViewProfile2 = imageViewProfile2;
    this.imageViewProfile3 = imageViewProfile3;
    this.imageViewVehicleNext = imageViewVehicleNext;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutButton = layoutButton;
    this.layoutDesc = layoutDesc;
    this.layoutFee = layoutFee;
    this.layoutInnerSelectVehicle = layoutInnerSelectVehicle;
    this.layoutOut = layoutOut;
    this.layoutRating1 = layoutRating1;
    this.layoutRating2 = layoutRating2;
    this.layoutRating3 = layoutRating3;
    this.layoutSelectLayout = layoutSelectLayout;
    this.layoutSelectedVehicle = layoutSelectedVehicle;
    this.montserratTextView5 = montserratTextView5;
    this.navbar = navbar;
    this.scrollView = scrollView;
    this.space = space;
    this.spinnerDesc = spinnerDesc;
    this.textDesc = textDesc;
    this.textView10a = textView10a;
    this.textView10a2 = textView10a2;
    this.textView10a3 = textView10a3;
    this.textView13b = textView13b;
    this.textView2 = textView2;
    this.textView2a = textView2a;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView6b = textView6b;
    this.textViewCapacity = textViewCapacity;
    this.textViewChooseDriver1 = textViewChooseDriver1;
    this.textViewChooseDriver2 = textViewChooseDriver2;
    this.textViewChooseDriver3 = textViewChooseDriver3;
    this.textViewChooseVehicle = textViewChooseVehicle;
    this.textViewDate = textViewDate;
    this.textViewDate2 = textViewDate2;
    this.textViewDriver1Name = textViewDriver1Name;
    this.textViewDriver2Name = textViewDriver2Name;
    this.textViewDriver3Name = textViewDriver3Name;
    this.textViewEndLocation = textViewEndLocation;
    this.textViewMoreDriver = textViewMoreDriver;
    this.textViewRemoveDriver = textViewRemoveDriver;
    this.textViewStartLocation = textViewStartLocation;
    this.textViewSuit = textViewSuit;
    this.textViewVehicleName = textViewVehicleName;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns RelativeLayout rather than the View that ViewBinding declares, a covariant override
   * that lets callers use the root's layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent and no attachment, so the returned root stands alone and the caller must
   * add it to a hierarchy, such as by returning it from a fragment's view callback.
   */
  @NonNull
  public static FragmentCreateUetdsTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentCreateUetdsTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, whatever the caller asked for, because with attach set to true
    // LayoutInflater.inflate returns the parent instead of the layout root, and bind needs the
    // layout root. The parent still lets the inflater build layout params of the right type.
    View root = inflater.inflate(R.layout.fragment_create_uetds_trip, parent, false);
    // Attaching by hand after inflation keeps the returned root equal to the layout's own root
    // while still honouring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attachment, so a missing view throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree, not only one made by inflate. findViewById searches rootView
   * itself and all its descendants, so any view under the root with a matching id is accepted,
   * however deeply nested. Lookups run in field order, and the first failure stops the pass, so
   * later ids are never searched.
   */
  @NonNull
  public static FragmentCreateUetdsTripBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // A break to this label skips the return at the end of the block and resumes at the error path
    // below, with id still holding the failed lookup. Example: if cardView2 is absent, backView
    // and cardView1 pass, id becomes R.id.cardView2, the break fires and the message names
    // cardView2.
    missingId: {
      // id is reassigned before every lookup, not after, so on a break it always names the view
      // that was just searched for and not the previous one.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardViewChooseDriver1;
      CardView cardViewChooseDriver1 = rootView.findViewById(id);
      if (cardViewChooseDriver1 == null) {
        break missingId;
      }

      id = R.id.cardViewChooseDriver2;
      CardView cardViewChooseDriver2 = rootView.findViewById(id);
      if (cardViewChooseDriver2 == null) {
        break missingId;
      }

      id = R.id.cardViewChooseDriver3;
      CardView cardViewChooseDriver3 = rootView.findViewById(id);
      if (cardViewChooseDriver3 == null) {
        break missingId;
      }

      id = R.id.cardViewChooseVehicle;
      CardView cardViewChooseVehicle = rootView.findViewById(id);
      if (cardViewChooseVehicle == null) {
        break missingId;
      }

      id = R.id.cardViewDesc;
      CardView cardViewDesc = rootView.findViewById(id);
      if (cardViewDesc == null) {
        break missingId;
      }

      id = R.id.cardViewDriver1Avatar;
      CardView cardViewDriver1Avatar = rootView.findViewById(id);
      if (cardViewDriver1Avatar == null) {
        break missingId;
      }

      id = R.id.cardViewDriver2Avatar;
      CardView cardViewDriver2Avatar = rootView.findViewById(id);
      if (cardViewDriver2Avatar == null) {
        break missingId;
      }

      id = R.id.cardViewDriverAvatar;
      CardView cardViewDriverAvatar = rootView.findViewById(id);
      if (cardViewDriverAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewFee;
      CardView cardViewFee = rootView.findViewById(id);
      if (cardViewFee == null) {
        break missingId;
      }

      id = R.id.cardViewOut;
      CardView cardViewOut = rootView.findViewById(id);
      if (cardViewOut == null) {
        break missingId;
      }

      id = R.id.cardViewTripNumber;
      CardView cardViewTripNumber = rootView.findViewById(id);
      if (cardViewTripNumber == null) {
        break missingId;
      }

      id = R.id.cardViewVehicle;
      CardView cardViewVehicle = rootView.findViewById(id);
      if (cardViewVehicle == null) {
        break missingId;
      }

      // The first lookup with a project widget type; a layout that uses a stock EditText here
      // fails with ClassCastException on assignment, not the missing-view error.
      id = R.id.editTextFee;
      MontserratEditText editTextFee = rootView.findViewById(id);
      if (editTextFee == null) {
        break missingId;
      }

      id = R.id.editTextTripNo;
      MontserratEditText editTextTripNo = rootView.findViewById(id);
      if (editTextTripNo == null) {
        break missingId;
      }

      id = R.id.imageView1v;
      ImageView imageView1v = rootView.findViewById(id);
      if (imageView1v == null) {
        break missingId;
      }

      id = R.id.imageView2v;
      ImageView imageView2v = rootView.findViewById(id);
      if (imageView2v == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = rootView.findViewById(id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewDate1;
      ImageView imageViewDate1 = rootView.findViewById(id);
      if (imageViewDate1 == null) {
        break missingId;
      }

      id = R.id.imageViewDate2;
      ImageView imageViewDate2 = rootView.findViewById(id);
      if (imageViewDate2 == null) {
        break missingId;
      }

      id = R.id.imageViewProfile1;
      ImageView imageViewProfile1 = rootView.findViewById(id);
      if (imageViewProfile1 == null) {
        break missingId;
      }

      id = R.id.imageViewProfile2;
      ImageView imageViewProfile2 = rootView.findViewById(id);
      if (imageViewProfile2 == null) {
        break missingId;
      }

      id = R.id.imageViewProfile3;
      ImageView imageViewProfile3 = rootView.findViewById(id);
      if (imageViewProfile3 == null) {
        break missingId;
      }

      // Each remaining block follows the same three steps: set id, look up, break on null. A new
      // view needs its own block, plus a field, a constructor parameter and an argument in
      // matching positions.
      id = R.id.imageViewVehicleNext;
      ImageView imageViewVehicleNext = rootView.findViewById(id);
      if (imageViewVehicleNext == null) {
        break missingId;
      }

      id = R.id.layout0;
      ConstraintLayout layout0 = rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      ConstraintLayout layoutDesc = rootView.findViewById(id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      ConstraintLayout layoutFee = rootView.findViewById(id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layoutInnerSelectVehicle;
      ConstraintLayout layoutInnerSelectVehicle = rootView.findViewById(id);
      if (layoutInnerSelectVehicle == null) {
        break missingId;
      }

      id = R.id.layoutOut;
      ConstraintLayout layoutOut = rootView.findViewById(id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.layoutRating1;
      LinearLayout layoutRating1 = rootView.findViewById(id);
      if (layoutRating1 == null) {
        break missingId;
      }

      id = R.id.layoutRating2;
      LinearLayout layoutRating2 = rootView.findViewById(id);
      if (layoutRating2 == null) {
        break missingId;
      }

      id = R.id.layoutRating3;
      LinearLayout layoutRating3 = rootView.findViewById(id);
      if (layoutRating3 == null) {
        break missingId;
      }

      id = R.id.layoutSelectLayout;
      LinearLayout layoutSelectLayout = rootView.findViewById(id);
      if (layoutSelectLayout == null) {
        break missingId;
      }

      id = R.id.layoutSelectedVehicle;
      ConstraintLayout layoutSelectedVehicle = rootView.findViewById(id);
      if (layoutSelectedVehicle == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.navbar;
      ConstraintLayout navbar = rootView.findViewById(id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // As with every typed lookup, a view of a different class under this id throws at the
      // assignment, before the null test is reached.
      id = R.id.spinnerDesc;
      AppCompatSpinner spinnerDesc = rootView.findViewById(id);
      if (spinnerDesc == null) {
        break missingId;
      }

      id = R.id.textDesc;
      MontserratTextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textView10a;
      MontserratTextView textView10a = rootView.findViewById(id);
      if (textView10a == null) {
        break missingId;
      }

      id = R.id.textView10a2;
      MontserratTextView textView10a2 = rootView.findViewById(id);
      if (textView10a2 == null) {
        break missingId;
      }

      id = R.id.textView10a3;
      MontserratTextView textView10a3 = rootView.findViewById(id);
      if (textView10a3 == null) {
        break missingId;
      }

      id = R.id.textView13b;
      MontserratTextView textView13b = rootView.findViewById(id);
      if (textView13b == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView2a;
      MontserratTextView textView2a = rootView.findViewById(id);
      if (textView2a == null) {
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

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView6b;
      MontserratTextView textView6b = rootView.findViewById(id);
      if (textView6b == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewChooseDriver1;
      MontserratTextView textViewChooseDriver1 = rootView.findViewById(id);
      if (textViewChooseDriver1 == null) {
        break missingId;
      }

      id = R.id.textViewChooseDriver2;
      MontserratTextView textViewChooseDriver2 = rootView.findViewById(id);
      if (textViewChooseDriver2 == null) {
        break missingId;
      }

      id = R.id.textViewChooseDriver3;
      MontserratTextView textViewChooseDriver3 = rootView.findViewById(id);
      if (textViewChooseDriver3 == null) {
        break missingId;
      }

      id = R.id.textViewChooseVehicle;
      MontserratTextView textViewChooseVehicle = rootView.findViewById(id);
      if (textViewChooseVehicle == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = rootView.findViewById(id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDriver1Name;
      MontserratTextView textViewDriver1Name = rootView.findViewById(id);
      if (textViewDriver1Name == null) {
        break missingId;
      }

      id = R.id.textViewDriver2Name;
      MontserratTextView textViewDriver2Name = rootView.findViewById(id);
      if (textViewDriver2Name == null) {
        break missingId;
      }

      id = R.id.textViewDriver3Name;
      MontserratTextView textViewDriver3Name = rootView.findViewById(id);
      if (textViewDriver3Name == null) {
        break missingId;
      }

      id = R.id.textViewEndLocation;
      MontserratTextView textViewEndLocation = rootView.findViewById(id);
      if (textViewEndLocation == null) {
        break missingId;
      }

      id = R.id.textViewMoreDriver;
      MontserratTextView textViewMoreDriver = rootView.findViewById(id);
      if (textViewMoreDriver == null) {
        break missingId;
      }

      id = R.id.textViewRemoveDriver;
      MontserratTextView textViewRemoveDriver = rootView.findViewById(id);
      if (textViewRemoveDriver == null) {
        break missingId;
      }

      id = R.id.textViewStartLocation;
      MontserratTextView textViewStartLocation = rootView.findViewById(id);
      if (textViewStartLocation == null) {
        break missingId;
      }

      id = R.id.textViewSuit;
      MontserratTextView textViewSuit = rootView.findViewById(id);
      if (textViewSuit == null) {
        break missingId;
      }

      id = R.id.textViewVehicleName;
      MontserratTextView textViewVehicleName = rootView.findViewById(id);
      if (textViewVehicleName == null) {
        break missingId;
      }

      // Both view1 and view2 are typed View, so these two checks can fail only on a missing id.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Last check. Passing it means every local declared in this block is non-null, which the
      // constructor's @NonNull parameters rely on.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast makes RelativeLayout a hard requirement for the root: any other root class throws
      // ClassCastException here, after every lookup has succeeded. Arguments follow the
      // constructor's parameter order exactly.
      return new FragmentCreateUetdsTripBinding((RelativeLayout) rootView, backView, cardView1,
          cardView2, cardView3, cardViewChooseDriver1, cardViewChooseDriver2, cardViewChooseDriver3,
          cardViewChooseVehicle, cardViewDesc, cardViewDriver1Avatar, cardViewDriver2Avatar,
          cardViewDriverAvatar, cardViewFee, cardViewOut, cardViewTripNumber, cardViewVehicle,
          editTextFee, editTextTripNo, imageView1v, imageView2v, imageViewBack, imageViewCar,
          imageViewDate1, imageViewDate2, imageViewProfile1, imageViewProfile2, imageViewProfile3,
          imageViewVehicleNext, layout0, layout1, layout2, layout3, layoutButton, layoutDesc,
          layoutFee, layoutInnerSelectVehicle, layoutOut, layoutRating1, layoutRating2, layoutRating3,
          layoutSelectLayout, layoutSelectedVehicle, montserratTextView5, navbar, scrollView, space,
          spinnerDesc, textDesc, textView10a, textView10a2, textView10a3, textView13b, textView2,
          textView2a, textView3, textView4, textView6, textView6b, textViewCapacity,
          textViewChooseDriver1, textViewChooseDriver2, textViewChooseDriver3, textViewChooseVehicle,
          textViewDate, textViewDate2, textViewDriver1Name, textViewDriver2Name, textViewDriver3Name,
          textViewEndLocation, textViewMoreDriver, textViewRemoveDriver, textViewStartLocation,
          textViewSuit, textViewVehicleName, view1, view2);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, such
    // as com.minozo.busbankdriver:id/cardView2 for the earlier example, which is clearer than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
