/*
 * Holds typed references to the views of one inflated layout, so callers can reach each widget
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated hierarchy to bind, and both inflate paths end in bind. bind
 * looks up every required id in a fixed order under the root, stops at the first one it cannot
 * find and throws, and otherwise hands all found views to the private constructor. The resulting
 * object only stores references to the same view objects that live in the hierarchy, so changes
 * made through a field show up in that hierarchy directly.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Instances are created only through bind, since the constructor is private. Each instance is tied
 * to one root view, and because every field is final it keeps pointing at the views found at bind
 * time even if the hierarchy is later changed.
 */
public final class FragmentSingleTripBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers always see the root typed as
   * ConstraintLayout. bind casts the passed view to that type, so a root of another class fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. bind guarantees
   * it is non-null.
   */
  @NonNull
  public final View backView;

  /**
   * Like every public field here it is final and assigned once in the constructor. The NonNull
   * marking holds because bind throws instead of ever passing a null.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final CardView cardViewChooseDriver;

  @NonNull
  public final CardView cardViewChooseVehicle;

  @NonNull
  public final CardView cardViewDriverAvatar;

  @NonNull
  public final CardView cardViewPeopleCount;

  /**
   * Declared as LinearLayout, not CardView like most of the card fields around it, so code working
   * with it must use LinearLayout and View methods only.
   */
  @NonNull
  public final LinearLayout cardViewS;

  @NonNull
  public final CardView cardViewUetds;

  @NonNull
  public final CardView cardViewVehicle;

  /**
   * Each ImageView field must refer to an ImageView or a subclass of it, or bind's assignment
   * throws ClassCastException instead of returning a binding.
   */
  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageView1b;

  @NonNull
  public final ImageView imageView1v;

  @NonNull
  public final ImageView imageView2v;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewProfile;

  /**
   * A nested ConstraintLayout somewhere under the root and distinct from rootView. getRoot never
   * returns this one.
   */
  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Both button fields are RelativeLayout containers rather than button widgets, so only ViewGroup
   * and View APIs apply to them.
   */
  @NonNull
  public final RelativeLayout layoutButtonPdf;

  @NonNull
  public final RelativeLayout layoutButtonUetdsPdf;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutDistance1;

  @NonNull
  public final LinearLayout layoutDistance2;

  /**
   * Several containers use different layout classes (ConstraintLayout, LinearLayout,
   * RelativeLayout), and each field's type must match the class used in the layout for its id.
   */
  @NonNull
  public final ConstraintLayout layoutPassenger;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutSelectedDriver;

  @NonNull
  public final ConstraintLayout layoutSelectedVehicle;

  /**
   * Found under the snake_case id reside_menu_icon, unlike the camelCase ids of the other fields.
   * The field name is the camel-cased form of that id.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  /**
   * Views placed inside this ScrollView are still found by bind, because findViewById searches the
   * whole subtree below the root.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Each MontserratTextView field is typed to that widget class. A view under one of these ids
   * that is not of that class makes the assignment in bind throw ClassCastException rather than
   * leave the local null.
   */
  @NonNull
  public final MontserratTextView textView13;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView4a;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView9;

  @NonNull
  public final MontserratTextView textView91;

  @NonNull
  public final MontserratTextView textView9a;

  @NonNull
  public final MontserratTextView textView9b;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewA2;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewB2;

  @NonNull
  public final MontserratTextView textViewC;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDate1;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDescription;

  @NonNull
  public final MontserratTextView textViewDiscountInfo2;

  @NonNull
  public final MontserratTextView textViewDistance1;

  @NonNull
  public final MontserratTextView textViewDistance2;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewDriverTitle;

  @NonNull
  public final MontserratTextView textViewPeopleCount;

  @NonNull
  public final MontserratTextView textViewPhone;

  @NonNull
  public final MontserratTextView textViewPrice;

  @NonNull
  public final MontserratTextView textViewPrice1;

  @NonNull
  public final MontserratTextView textViewPrice2;

  @NonNull
  public final MontserratTextView textViewPriceDiscount;

  @NonNull
  public final MontserratTextView textViewPriceExtra;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewRemainingTime;

  @NonNull
  public final MontserratTextView textViewStatus;

  @NonNull
  public final MontserratTextView textViewSuit;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewUetdsTripNo;

  @NonNull
  public final MontserratTextView textViewVehicleName;

  /**
   * The view0 to view7 fields are plain View, found the same way as the typed ones. The numbering
   * is not contiguous (there is no view1 field), and each listed view must exist or bind fails.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view01;

  @NonNull
  public final View view01a;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Stores each argument in the matching field without any checks. Only bind calls it, after
   * verifying every argument is non-null. The parameter order must stay aligned with the argument
   * order in bind's return statement.
   */
  private FragmentSingleTripBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardViewAvatar, @NonNull CardView cardViewBottom,
      @NonNull CardView cardViewChooseDriver, @NonNull CardView cardViewChooseVehicle,
      @NonNull CardView cardViewDriverAvatar, @NonNull CardView cardViewPeopleCount,
      @NonNull LinearLayout cardViewS, @NonNull CardView cardViewUetds,
      @NonNull CardView cardViewVehicle, @NonNull ImageView imageView1a,
      @NonNull ImageView imageView1b, @NonNull ImageView imageView1v, @NonNull ImageView imageView2v,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewCar,
      @NonNull ImageView imageViewProfile, @NonNull ConstraintLayout layout1,
      @NonNull RelativeLayout layoutButtonPdf, @NonNull RelativeLayout layoutButtonUetdsPdf,
      @NonNull LinearLayout layoutCall, @NonNull LinearLayout layoutDistance1,
      @NonNull LinearLayout layoutDistance2, @NonNull ConstraintLayout layoutPassenger,
      @NonNull ConstraintLayout layoutPrice, @NonNull LinearLayout layoutRating,
      @NonNull ConstraintLayout layoutSelectedDriver,
      @NonNull ConstraintLayout layoutSelectedVehicle, @NonNull ImageView resideMenuIcon,
      @NonNull ScrollView scrollView, @NonNull MontserratTextView textView13,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView4a,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textView9,
      @NonNull MontserratTextView textView91, @NonNull MontserratTextView textView9a,
      @NonNull MontserratTextView textView9b, @NonNull MontserratTextView textViewA,
      @NonNull MontserratTextView textViewA2, @NonNull MontserratTextView textViewB,
      @NonNull MontserratTextView textViewB2, @NonNull MontserratTextView textViewC,
      @NonNull MontserratTextView textViewCapacity, @NonNull MontserratTextView textViewDate1,
      @NonNull MontserratTextView textViewDate2, @NonNull MontserratTextView textViewDescription,
      @NonNull MontserratTextView textViewDiscountInfo2,
      @NonNull MontserratTextView textViewDistance1,
      @NonNull MontserratTextView textViewDistance2, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewDriverTitle,
      @NonNull MontserratTextView textViewPeopleCount, @NonNull MontserratTextView textViewPhone,
      @NonNull MontserratTextView textViewPrice, @NonNull MontserratTextView textViewPrice1,
      @NonNull MontserratTextView textViewPrice2,
      @NonNull MontserratTextView textViewPriceDiscount,
      @NonNull MontserratTextView textViewPriceExtra,
      @NonNull MontserratTextView textViewProfileName,
      @NonNull MontserratTextView textViewRemainingTime, @NonNull MontserratTextView textViewStatus,
      @NonNull MontserratTextView textViewSuit, @NonNull MontserratTextView textViewTitle,
      @NonNull MontserratTextView textViewUetdsTripNo,
      @NonNull MontserratTextView textViewVehicleName, @NonNull View view0, @NonNull View view01,
      @NonNull View view01a, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    // rootView is the same object bind received, cast to ConstraintLayout, so getRoot returns the
    // top of the inflated hierarchy rather than any parent it was attached to.
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewBottom = cardViewBottom;
    this.cardViewChooseDriver = cardViewChooseDriver;
    this.cardViewChooseVehicle = cardViewChooseVehicle;
    this.cardViewDriverAvatar = cardViewDriverAvatar;
    this.cardViewPeopleCount = cardViewPeopleCount;
    this.cardViewS = cardViewS;
    this.cardViewUetds = cardViewUetds;
    this.cardViewVehicle = cardViewVehicle;
    this.imageView1a = imageView1a;
    this.imageView1b = imageView1b;
    this.imageView1v = imageView1v;
    this.imageView2v = imageView2v;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCar = imageViewCar;
    this.imageViewProfile = imageViewProfile;
    this.layout1 = layout1;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutButtonUetdsPdf = layoutButtonUetdsPdf;
    this.layoutCall = layoutCall;
    this.layoutDistance1 = layoutDistance1;
    this.layoutDistance2 = layoutDistance2;
    this.layoutPassenger = layoutPassenger;
    this.layoutPrice = layoutPrice;
    this.layoutRating = layoutRating;
    this.layoutSelectedDriver = layoutSelectedDriver;
    this.layoutSelectedVehicle = layoutSelectedVehicle;
    this.resideMenuIcon = resideMenuIcon;
    this.scrollView = scrollView;
    this.textView13 = textView13;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView4a = textView4a;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.textView91 = textView91;
    this.textView9a = textView9a;
    this.textView9b = textView9b;
    this.textViewA = textViewA;
    this.textViewA2 = textViewA2;
    this.textViewB = textViewB;
    this.textViewB2 = textViewB2;
    this.textViewC = textViewC;
    this.textViewCapacity = textViewCapacity;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDescription = textViewDescription;
    this.textViewDiscountInfo2 = textViewDiscountInfo2;
    this.textViewDistance1 = textViewDistance1;
    this.textViewDistance2 = textViewDistance2;
    this.textViewDriverName = textViewDriverName;
    this.textViewDriverTitle = textViewDriverTitle;
    this.textViewPeopleCount = textViewPeopleCount;
    this.textViewPhone = textViewPhone;
    this.textViewPrice = textViewPrice;
    this.textViewPrice1 = textViewPrice1;
    this.textViewPrice2 = textViewPrice2;
    this.textViewPriceDiscount = textViewPriceDiscount;
    this.textViewPriceExtra = textViewPriceExtra;
    this.textViewProfileName = textViewProfileName;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewStatus = textViewStatus;
    this.textViewSuit = textViewSuit;
    this.textViewTitle = textViewTitle;
    this.textViewUetdsTripNo = textViewUetdsTripNo;
    this.textViewVehicleName = textViewVehicleName;
    this.view0 = view0;
    this.view01 = view01;
    this.view01a = view01a;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the stored root with the narrower ConstraintLayout type. This is allowed because an
   * override may return a subtype of the View that ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the layout is inflated without parent-derived layout parameters
   * and is left unattached. The caller must add the returned root to a container itself if it is
   * to be shown.
   */
  @NonNull
  public static FragmentSingleTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout parameters for the inflated root, and
   * attachToParent decides whether the root is also added to it. Passing attachToParent true with
   * a null parent fails with NullPointerException at addView, after inflation has already run.
   */
  @NonNull
  public static FragmentSingleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself. With
    // true it would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_single_trip, parent, false);
    // Attaching is a separate step after inflation, so the view later passed to bind is the new
    // root even when it also becomes a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing the root stays attached to parent
    // even though bind throws and no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any hierarchy whose root is a ConstraintLayout and that contains a view for each
   * required id. The root itself may carry one of those ids, because findViewById also checks the
   * view it is called on. Lookups go by id only, so if several descendants share an id, the first
   * match in findViewById's traversal is the one bound.
   */
  @NonNull
  public static FragmentSingleTripBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. It is assigned before each findViewById so that after a
    // break it still names the view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error path below, and a full pass
    // reaches the return inside it. The code after the block therefore runs only on failure.
    missingId: {
      // Lookups run in the same order as the fields are declared, and the first id missing in that
      // order is the one reported even if later ids are missing too. For example, if cardView1 and
      // view7 are both absent, the break happens at cardView1 with id still holding its constant,
      // and view7 is never looked up.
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

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = rootView.findViewById(id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.cardViewChooseDriver;
      CardView cardViewChooseDriver = rootView.findViewById(id);
      if (cardViewChooseDriver == null) {
        break missingId;
      }

      id = R.id.cardViewChooseVehicle;
      CardView cardViewChooseVehicle = rootView.findViewById(id);
      if (cardViewChooseVehicle == null) {
        break missingId;
      }

      id = R.id.cardViewDriverAvatar;
      CardView cardViewDriverAvatar = rootView.findViewById(id);
      if (cardViewDriverAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewPeopleCount;
      CardView cardViewPeopleCount = rootView.findViewById(id);
      if (cardViewPeopleCount == null) {
        break missingId;
      }

      // bind checks only that a view exists under the id and matches the declared type. Visibility
      // and layout state are not checked, so a hidden view still satisfies the lookup.
      id = R.id.cardViewS;
      LinearLayout cardViewS = rootView.findViewById(id);
      if (cardViewS == null) {
        break missingId;
      }

      id = R.id.cardViewUetds;
      CardView cardViewUetds = rootView.findViewById(id);
      if (cardViewUetds == null) {
        break missingId;
      }

      id = R.id.cardViewVehicle;
      CardView cardViewVehicle = rootView.findViewById(id);
      if (cardViewVehicle == null) {
        break missingId;
      }

      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(id);
      if (imageView1a == null) {
        break missingId;
      }

      id = R.id.imageView1b;
      ImageView imageView1b = rootView.findViewById(id);
      if (imageView1b == null) {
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

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = rootView.findViewById(id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutButtonUetdsPdf;
      RelativeLayout layoutButtonUetdsPdf = rootView.findViewById(id);
      if (layoutButtonUetdsPdf == null) {
        break missingId;
      }

      id = R.id.layoutCall;
      LinearLayout layoutCall = rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutDistance1;
      LinearLayout layoutDistance1 = rootView.findViewById(id);
      if (layoutDistance1 == null) {
        break missingId;
      }

      id = R.id.layoutDistance2;
      LinearLayout layoutDistance2 = rootView.findViewById(id);
      if (layoutDistance2 == null) {
        break missingId;
      }

      id = R.id.layoutPassenger;
      ConstraintLayout layoutPassenger = rootView.findViewById(id);
      if (layoutPassenger == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      ConstraintLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutSelectedDriver;
      ConstraintLayout layoutSelectedDriver = rootView.findViewById(id);
      if (layoutSelectedDriver == null) {
        break missingId;
      }

      id = R.id.layoutSelectedVehicle;
      ConstraintLayout layoutSelectedVehicle = rootView.findViewById(id);
      if (layoutSelectedVehicle == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      // Lookups are unaffected by scroll position, because findViewById walks the view tree
      // regardless of what is currently on screen.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView13;
      MontserratTextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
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

      id = R.id.textView4a;
      MontserratTextView textView4a = rootView.findViewById(id);
      if (textView4a == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView91;
      MontserratTextView textView91 = rootView.findViewById(id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView9a;
      MontserratTextView textView9a = rootView.findViewById(id);
      if (textView9a == null) {
        break missingId;
      }

      id = R.id.textView9b;
      MontserratTextView textView9b = rootView.findViewById(id);
      if (textView9b == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewA2;
      MontserratTextView textViewA2 = rootView.findViewById(id);
      if (textViewA2 == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewB2;
      MontserratTextView textViewB2 = rootView.findViewById(id);
      if (textViewB2 == null) {
        break missingId;
      }

      id = R.id.textViewC;
      MontserratTextView textViewC = rootView.findViewById(id);
      if (textViewC == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewDate1;
      MontserratTextView textViewDate1 = rootView.findViewById(id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = rootView.findViewById(id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDiscountInfo2;
      MontserratTextView textViewDiscountInfo2 = rootView.findViewById(id);
      if (textViewDiscountInfo2 == null) {
        break missingId;
      }

      id = R.id.textViewDistance1;
      MontserratTextView textViewDistance1 = rootView.findViewById(id);
      if (textViewDistance1 == null) {
        break missingId;
      }

      id = R.id.textViewDistance2;
      MontserratTextView textViewDistance2 = rootView.findViewById(id);
      if (textViewDistance2 == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewDriverTitle;
      MontserratTextView textViewDriverTitle = rootView.findViewById(id);
      if (textViewDriverTitle == null) {
        break missingId;
      }

      id = R.id.textViewPeopleCount;
      MontserratTextView textViewPeopleCount = rootView.findViewById(id);
      if (textViewPeopleCount == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      MontserratTextView textViewPhone = rootView.findViewById(id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MontserratTextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice1;
      MontserratTextView textViewPrice1 = rootView.findViewById(id);
      if (textViewPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewPrice2;
      MontserratTextView textViewPrice2 = rootView.findViewById(id);
      if (textViewPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewPriceDiscount;
      MontserratTextView textViewPriceDiscount = rootView.findViewById(id);
      if (textViewPriceDiscount == null) {
        break missingId;
      }

      id = R.id.textViewPriceExtra;
      MontserratTextView textViewPriceExtra = rootView.findViewById(id);
      if (textViewPriceExtra == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTime;
      MontserratTextView textViewRemainingTime = rootView.findViewById(id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MontserratTextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewSuit;
      MontserratTextView textViewSuit = rootView.findViewById(id);
      if (textViewSuit == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUetdsTripNo;
      MontserratTextView textViewUetdsTripNo = rootView.findViewById(id);
      if (textViewUetdsTripNo == null) {
        break missingId;
      }

      id = R.id.textViewVehicleName;
      MontserratTextView textViewVehicleName = rootView.findViewById(id);
      if (textViewVehicleName == null) {
        break missingId;
      }

      // The plain View lookups need no class match beyond View, so any widget type placed under
      // these ids is accepted. Only absence makes them fail.
      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view01a;
      View view01a = rootView.findViewById(id);
      if (view01a == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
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

      // The last required lookup. Once it succeeds, every local passed to the constructor below is
      // known to be non-null.
      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than a missing-view error. Arguments must follow the
      // constructor's parameter order exactly: swapping two neighbouring arguments of the same
      // type would still compile but bind each field to the other's view.
      return new FragmentSingleTripBinding((ConstraintLayout) rootView, backView, cardView1,
          cardView2, cardView3, cardViewAvatar, cardViewBottom, cardViewChooseDriver,
          cardViewChooseVehicle, cardViewDriverAvatar, cardViewPeopleCount, cardViewS,
          cardViewUetds, cardViewVehicle, imageView1a, imageView1b, imageView1v, imageView2v,
          imageViewAvatar, imageViewCar, imageViewProfile, layout1, layoutButtonPdf,
          layoutButtonUetdsPdf, layoutCall, layoutDistance1, layoutDistance2, layoutPassenger,
          layoutPrice, layoutRating, layoutSelectedDriver, layoutSelectedVehicle, resideMenuIcon,
          scrollView, textView13, textView2, textView3, textView4, textView4a, textView5, textView9,
          textView91, textView9a, textView9b, textViewA, textViewA2, textViewB, textViewB2,
          textViewC, textViewCapacity, textViewDate1, textViewDate2, textViewDescription,
          textViewDiscountInfo2, textViewDistance1, textViewDistance2, textViewDriverName,
          textViewDriverTitle, textViewPeopleCount, textViewPhone, textViewPrice, textViewPrice1,
          textViewPrice2, textViewPriceDiscount, textViewPriceExtra, textViewProfileName,
          textViewRemainingTime, textViewStatus, textViewSuit, textViewTitle, textViewUetdsTripNo,
          textViewVehicleName, view0, view01, view01a, view2, view3, view4, view5, view6, view7);
    }
    // Reached only through a break, with id holding the constant of the failed lookup.
    // getResourceName turns it into a name of the form package:type/entry (for example, one ending
    // in id/textViewPhone), so the message shows the id's name instead of a bare number. If the id
    // is unknown to the view's resources, getResourceName itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with the id name appended. Nothing here
    // catches it, so it passes unchanged out of bind and out of both inflate methods to their
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
