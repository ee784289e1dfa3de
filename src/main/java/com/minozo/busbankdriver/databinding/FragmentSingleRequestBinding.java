/*
 * Holds typed references to the views of the fragment_single_request layout so callers can reach
 * each view without repeated lookups. Both inflate methods build the view tree from
 * R.layout.fragment_single_request and pass its root to bind. bind looks up every listed id with
 * findViewById in a fixed order and stops at the first id it cannot find, throwing
 * NullPointerException with that id's resource name. A returned binding therefore has every view
 * field non-null. The root must be a ConstraintLayout, because bind casts it before handing all
 * the views to the private constructor, which stores each one in a final field.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Every field is final and assigned once in the constructor, so a binding never changes which
 * views it points to. The fields hold the live view objects, so any change made through a field
 * shows up in the inflated layout.
 */
public final class FragmentSingleRequestBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(). It is typed ConstraintLayout because bind
   * casts the root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for view2 through view7.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView0;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewChooseDriver;

  @NonNull
  public final CardView cardViewChooseVehicle;

  @NonNull
  public final CardView cardViewDriverAvatar;

  @NonNull
  public final CardView cardViewOfferOfPassenger;

  /**
   * Unlike the other cardView-prefixed fields, this one is a ConstraintLayout rather than a
   * CardView. The layout element with this id must be a ConstraintLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardViewOnlyFirm;

  @NonNull
  public final CardView cardViewPeopleCount;

  @NonNull
  public final CardView cardViewVehicle;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Uses the project's CurrencyEditText widget. The element with this id in the layout must be
   * that class or a subclass, for the same ClassCastException reason as the other typed fields.
   */
  @NonNull
  public final CurrencyEditText editTextOffer;

  @NonNull
  public final ImageView imageView1v;

  @NonNull
  public final ImageView imageView2v;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewDriverNext;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewVehicleNext;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutBid;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutButton2;

  @NonNull
  public final LinearLayout layoutDistance1;

  @NonNull
  public final LinearLayout layoutDistance2;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutSelectedDriver;

  @NonNull
  public final ConstraintLayout layoutSelectedVehicle;

  /**
   * Bound from the id reside_menu_icon. The field name is the camel-case form of that id, so
   * searching the layout for "resideMenuIcon" will not find it.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Every MontserratTextView field from here through textViewVehicleName shares the project's text
   * view type. Each matching layout element must be that class or a subclass.
   */
  @NonNull
  public final MontserratTextView textView10;

  @NonNull
  public final MontserratTextView textView11;

  @NonNull
  public final MontserratTextView textView11a;

  @NonNull
  public final MontserratTextView textView13;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView9;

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
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewCalculatedPrice;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewChooseDriver;

  @NonNull
  public final MontserratTextView textViewChooseVehicle;

  @NonNull
  public final MontserratTextView textViewDate1;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDelete;

  @NonNull
  public final MontserratTextView textViewDescription;

  @NonNull
  public final MontserratTextView textViewDistance1;

  @NonNull
  public final MontserratTextView textViewDistance2;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewPeopleCount;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewRequestType;

  @NonNull
  public final MontserratTextView textViewSuit;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewTitleCalculate;

  @NonNull
  public final MontserratTextView textViewVehicleName;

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
   * Private, so instances come only from bind, which has already rejected every null view; no
   * checks are repeated here. Many parameters share a type, for example textView9, textView9a and
   * textView9b. Swapping two of them in this list or in bind's argument list would still compile
   * but would wire a field to the wrong view, so both lists must stay in the same order.
   */
  private FragmentSingleRequestBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView0, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull CardView cardView4, @NonNull CardView cardViewAvatar,
      @NonNull CardView cardViewChooseDriver, @NonNull CardView cardViewChooseVehicle,
      @NonNull CardView cardViewDriverAvatar, @NonNull CardView cardViewOfferOfPassenger,
      @NonNull ConstraintLayout cardViewOnlyFirm, @NonNull CardView cardViewPeopleCount,
      @NonNull CardView cardViewVehicle, @NonNull CheckBox checkBox,
      @NonNull CurrencyEditText editTextOffer, @NonNull ImageView imageView1v,
      @NonNull ImageView imageView2v, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewCar, @NonNull ImageView imageViewDriverNext,
      @NonNull ImageView imageViewProfile, @NonNull ImageView imageViewVehicleNext,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutBid,
      @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutButton2,
      @NonNull LinearLayout layoutDistance1, @NonNull LinearLayout layoutDistance2,
      @NonNull LinearLayout layoutRating, @NonNull ConstraintLayout layoutSelectedDriver,
      @NonNull ConstraintLayout layoutSelectedVehicle, @NonNull ImageView resideMenuIcon,
      @NonNull ScrollView scrollView, @NonNull MontserratTextView textView10,
      @NonNull MontserratTextView textView11, @NonNull MontserratTextView textView11a,
      @NonNull MontserratTextView textView13, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView9,
      @NonNull MontserratTextView textView9a, @NonNull MontserratTextView textView9b,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewA2,
      @NonNull MontserratTextView textViewB, @NonNull MontserratTextView textViewB2,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewCalculatedPrice,
      @NonNull MontserratTextView textViewCapacity, @NonNull MontserratTextView textViewChooseDriver,
      @NonNull MontserratTextView textViewChooseVehicle, @NonNull MontserratTextView textViewDate1,
      @NonNull MontserratTextView textViewDate2, @NonNull MontserratTextView textViewDelete,
      @NonNull MontserratTextView textViewDescription, @NonNull MontserratTextView textViewDistance1,
      @NonNull MontserratTextView textViewDistance2, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewPeopleCount, @NonNull MontserratTextView textViewProfileName,
      @NonNull MontserratTextView textViewRequestType, @NonNull MontserratTextView textViewSuit,
      @NonNull MontserratTextView textViewTitle, @NonNull MontserratTextView textViewTitleCalculate,
      @NonNull MontserratTextView textViewVehicleName, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    // Each assignment stores a reference only. No view is re-parented, measured or otherwise
    // changed by building the binding.
    this.rootView = rootView;
    this.backView = backView;
    this.cardView0 = cardView0;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewChooseDriver = cardViewChooseDriver;
    this.cardViewChooseVehicle = cardViewChooseVehicle;
    this.cardViewDriverAvatar = cardViewDriverAvatar;
    this.cardViewOfferOfPassenger = cardViewOfferOfPassenger;
    this.cardViewOnlyFirm = cardViewOnlyFirm;
    this.cardViewPeopleCount = cardViewPeopleCount;
    this.cardViewVehicle = cardViewVehicle;
    this.checkBox = checkBox;
    this.editTextOffer = editTextOffer;
    this.imageView1v = imageView1v;
    this.imageView2v = imageView2v;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCar = imageViewCar;
    this.imageViewDriverNext = imageViewDriverNext;
    this.imageViewProfile = imageViewProfile;
    this.imageViewVehicleNext = imageViewVehicleNext;
    this.layout1 = layout1;
    this.layoutBid = layoutBid;
    this.layoutButton = layoutButton;
    this.layoutButton2 = layoutButton2;
    this.layoutDistance1 = layoutDistance1;
    this.layoutDistance2 = layoutDistance2;
    this.layoutRating = layoutRating;
    this.layoutSelectedDriver = layoutSelectedDriver;
    this.layoutSelectedVehicle = layoutSelectedVehicle;
    this.resideMenuIcon = resideMenuIcon;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView11a = textView11a;
    this.textView13 = textView13;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView9 = textView9;
    this.textView9a = textView9a;
    this.textView9b = textView9b;
    this.textViewA = textViewA;
    this.textViewA2 = textViewA2;
    this.textViewB = textViewB;
    this.textViewB2 = textViewB2;
    this.textViewButton = textViewButton;
    this.textViewCalculatedPrice = textViewCalculatedPrice;
    this.textViewCapacity = textViewCapacity;
    this.textViewChooseDriver = textViewChooseDriver;
    this.textViewChooseVehicle = textViewChooseVehicle;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDelete = textViewDelete;
    this.textViewDescription = textViewDescription;
    this.textViewDistance1 = textViewDistance1;
    this.textViewDistance2 = textViewDistance2;
    this.textViewDriverName = textViewDriverName;
    this.textViewPeopleCount = textViewPeopleCount;
    this.textViewProfileName = textViewProfileName;
    this.textViewRequestType = textViewRequestType;
    this.textViewSuit = textViewSuit;
    this.textViewTitle = textViewTitle;
    this.textViewTitleCalculate = textViewTitleCalculate;
    this.textViewVehicleName = textViewVehicleName;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get a ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The returned tree is detached, and the root's layout_*
   * attributes cannot become LayoutParams because there is no parent to generate them from.
   */
  @NonNull
  public static FragmentSingleRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A non-null parent lets the inflater
   * build the root's LayoutParams from it, even when the root is not attached.
   */
  @NonNull
  public static FragmentSingleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always calls LayoutInflater.inflate with attachToRoot false. With true, inflate would return
    // the parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_single_request, parent, false);
    // Attaching happens here with addView after inflation. When attachToParent is true, parent
    // must be non-null or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here. When attachToParent was true, the root has already
    // been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate; for example, a view inflated
   * elsewhere from the same layout can be bound. Preconditions: rootView is a ConstraintLayout and
   * contains a view for every id checked below, with a matching type.
   */
  @NonNull
  public static FragmentSingleRequestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id being looked up is still readable after a
    // break, where it names the missing view.
    int id;
    // A labeled block rather than a loop. Each break missingId skips the rest of the block,
    // including the return, and lands on the error path after it. That path is reached only
    // through a failed lookup.
    missingId: {
      id = R.id.backView;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // If two elements share an id, the first one in tree order is bound.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Lookups run in field declaration order, so when several views are missing, the exception
      // names the earliest one in this sequence. If cardView0 and view7 are both absent, the break
      // happens with id set to cardView0, and view7 is never checked.
      id = R.id.cardView0;
      CardView cardView0 = rootView.findViewById(id);
      if (cardView0 == null) {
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

      id = R.id.cardView4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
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

      id = R.id.cardViewOfferOfPassenger;
      CardView cardViewOfferOfPassenger = rootView.findViewById(id);
      if (cardViewOfferOfPassenger == null) {
        break missingId;
      }

      // Assigning the result to a ConstraintLayout inserts a cast. A wrongly typed element throws
      // ClassCastException here instead of reaching the missing-id path.
      id = R.id.cardViewOnlyFirm;
      ConstraintLayout cardViewOnlyFirm = rootView.findViewById(id);
      if (cardViewOnlyFirm == null) {
        break missingId;
      }

      id = R.id.cardViewPeopleCount;
      CardView cardViewPeopleCount = rootView.findViewById(id);
      if (cardViewPeopleCount == null) {
        break missingId;
      }

      id = R.id.cardViewVehicle;
      CardView cardViewVehicle = rootView.findViewById(id);
      if (cardViewVehicle == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Same cast rule as above: an element with this id that is not a CurrencyEditText fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.editTextOffer;
      CurrencyEditText editTextOffer = rootView.findViewById(id);
      if (editTextOffer == null) {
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

      id = R.id.imageViewDriverNext;
      ImageView imageViewDriverNext = rootView.findViewById(id);
      if (imageViewDriverNext == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleNext;
      ImageView imageViewVehicleNext = rootView.findViewById(id);
      if (imageViewVehicleNext == null) {
        break missingId;
      }

      // Null is the only check made. A view that is present but hidden (GONE or INVISIBLE) is
      // still found and bound.
      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutBid;
      ConstraintLayout layoutBid = rootView.findViewById(id);
      if (layoutBid == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutButton2;
      RelativeLayout layoutButton2 = rootView.findViewById(id);
      if (layoutButton2 == null) {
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

      // The lookup uses the snake_case id, while the local variable and field use the camel-case
      // name.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      // A ScrollView accepts only one direct child, but findViewById still reaches views nested
      // inside it, so descendants of the scroll view are found like any others.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView10;
      MontserratTextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      MontserratTextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView11a;
      MontserratTextView textView11a = rootView.findViewById(id);
      if (textView11a == null) {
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

      // textView9, textView9a and textView9b are three separate ids. Each is checked on its own,
      // so any one missing stops binding.
      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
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

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewCalculatedPrice;
      MontserratTextView textViewCalculatedPrice = rootView.findViewById(id);
      if (textViewCalculatedPrice == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewChooseDriver;
      MontserratTextView textViewChooseDriver = rootView.findViewById(id);
      if (textViewChooseDriver == null) {
        break missingId;
      }

      id = R.id.textViewChooseVehicle;
      MontserratTextView textViewChooseVehicle = rootView.findViewById(id);
      if (textViewChooseVehicle == null) {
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

      id = R.id.textViewDelete;
      MontserratTextView textViewDelete = rootView.findViewById(id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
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

      id = R.id.textViewPeopleCount;
      MontserratTextView textViewPeopleCount = rootView.findViewById(id);
      if (textViewPeopleCount == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewRequestType;
      MontserratTextView textViewRequestType = rootView.findViewById(id);
      if (textViewRequestType == null) {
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

      id = R.id.textViewTitleCalculate;
      MontserratTextView textViewTitleCalculate = rootView.findViewById(id);
      if (textViewTitleCalculate == null) {
        break missingId;
      }

      id = R.id.textViewVehicleName;
      MontserratTextView textViewVehicleName = rootView.findViewById(id);
      if (textViewVehicleName == null) {
        break missingId;
      }

      // view2 through view7 are bound as plain View, so any element type with these ids passes the
      // type check.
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

      // Last check. Getting past it means every id above resolved to a non-null view of the
      // expected type.
      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException even when every id was found, and no binding is created.
      return new FragmentSingleRequestBinding((ConstraintLayout) rootView, backView, cardView0,
          cardView1, cardView2, cardView3, cardView4, cardViewAvatar, cardViewChooseDriver,
          cardViewChooseVehicle, cardViewDriverAvatar, cardViewOfferOfPassenger, cardViewOnlyFirm,
          cardViewPeopleCount, cardViewVehicle, checkBox, editTextOffer, imageView1v, imageView2v,
          imageViewAvatar, imageViewCar, imageViewDriverNext, imageViewProfile,
          imageViewVehicleNext, layout1, layoutBid, layoutButton, layoutButton2, layoutDistance1,
          layoutDistance2, layoutRating, layoutSelectedDriver, layoutSelectedVehicle,
          resideMenuIcon, scrollView, textView10, textView11, textView11a, textView13, textView2,
          textView3, textView9, textView9a, textView9b, textViewA, textViewA2, textViewB, textViewB2,
          textViewButton, textViewCalculatedPrice, textViewCapacity, textViewChooseDriver,
          textViewChooseVehicle, textViewDate1, textViewDate2, textViewDelete, textViewDescription,
          textViewDistance1, textViewDistance2, textViewDriverName, textViewPeopleCount,
          textViewProfileName, textViewRequestType, textViewSuit, textViewTitle,
          textViewTitleCalculate, textViewVehicleName, view2, view3, view4, view5, view6, view7);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName returns the full
    // "package:type/entry" form, which ends in, for example, "id/view7" for the last check.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate method also see this exception, since both delegate to bind. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
