/*
 * Gives typed, non-null access to the views of the dialog_vehicle_detail layout, whose root is a
 * LinearLayout. Callers reach the single bind path either directly with an inflated view or
 * through an inflate overload. bind looks up 33 descendants by id, one after another, and stops at
 * the first id that is absent. In that case it throws a NullPointerException naming that id
 * instead of returning a partly filled object. A successful call wraps the existing views without
 * creating or changing any of them. Each call to bind runs the lookups again and returns a
 * separate instance.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogVehicleDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. Unlike the other fields it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewSmall1;

  @NonNull
  public final ImageView imageViewSmall2;

  @NonNull
  public final ConstraintLayout layoutDriver;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * bind only locates this RecyclerView and sets nothing on it. It shows no items until a layout
   * manager and adapter are assigned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a field so callers can scroll or read scroll state without a fresh lookup. bind does
   * not touch it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView1a;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewPlate;

  @NonNull
  public final MontserratTextView textViewSuiteCaseCapacity;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehicleModel2;

  @NonNull
  public final MontserratTextView textViewVehicleModelYear;

  @NonNull
  public final MontserratTextView textViewVehicleType;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2a;

  @NonNull
  public final View view2b;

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
   * Private, so the only way to get an instance is through bind, after each of the 33 views has
   * been checked for null. The constructor copies references and does no validation of its own,
   * which is why the checks in bind must come first.
   */
  private DialogVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageView1a,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewProfile,
      @NonNull ImageView imageViewSmall1, @NonNull ImageView imageViewSmall2,
      @NonNull ConstraintLayout layoutDriver, @NonNull LinearLayout layoutRating,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView1a,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewDriverName, @NonNull MontserratTextView textViewPlate,
      @NonNull MontserratTextView textViewSuiteCaseCapacity,
      @NonNull MontserratTextView textViewVehicleModel, @NonNull MontserratTextView textViewVehicleModel2,
      @NonNull MontserratTextView textViewVehicleModelYear,
      @NonNull MontserratTextView textViewVehicleType, @NonNull View view1, @NonNull View view2a,
      @NonNull View view2b, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageView1a = imageView1a;
    this.imageViewBack = imageViewBack;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSmall1 = imageViewSmall1;
    this.imageViewSmall2 = imageViewSmall2;
    this.layoutDriver = layoutDriver;
    this.layoutRating = layoutRating;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView1a = textView1a;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewCapacity = textViewCapacity;
    this.textViewDriverName = textViewDriverName;
    this.textViewPlate = textViewPlate;
    this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleModel2 = textViewVehicleModel2;
    this.textViewVehicleModelYear = textViewVehicleModelYear;
    this.textViewVehicleType = textViewVehicleType;
    this.view1 = view1;
    this.view2a = view2a;
    this.view2b = view2b;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the LinearLayout that bind received. The return type is narrowed from View, so callers
   * get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root's layout_ attributes are
   * therefore not applied, and nothing is attached.
   */
  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent serves only to build layout
    // params of the right type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.dialog_vehicle_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. The one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, but the result is the same either way, because
    // findViewById searches the inflated tree and not the parent.
    return bind(root);
  }

  @NonNull
  public static DialogVehicleDetailBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and can be used to
    // build the error message below.
    int id;
    // Each lookup that yields null breaks out here, so the constructor runs only if every check
    // passes. Because the order is fixed, the reported id is the first absent one. For example,
    // with both imageViewBack and view7 missing, only imageViewBack is reported.
    missingId: {
      id = R.id.cardViewAvatar;
      // findViewById returns null if no view in the tree has this id. If the id belongs to a view
      // of another class, the typed assignment throws ClassCastException, not the missing-id
      // error.
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(id);
      if (imageView1a == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewSmall1;
      ImageView imageViewSmall1 = rootView.findViewById(id);
      if (imageViewSmall1 == null) {
        break missingId;
      }

      id = R.id.imageViewSmall2;
      ImageView imageViewSmall2 = rootView.findViewById(id);
      if (imageViewSmall2 == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      ConstraintLayout layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches at any depth. Views laid out inside this ScrollView are found by the
      // later lookups just like views outside it.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView1a;
      MontserratTextView textView1a = rootView.findViewById(id);
      if (textView1a == null) {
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

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewPlate;
      MontserratTextView textViewPlate = rootView.findViewById(id);
      if (textViewPlate == null) {
        break missingId;
      }

      // A view that exists only in some layout variants would fail here on configurations that
      // lack it, since every lookup is required.
      id = R.id.textViewSuiteCaseCapacity;
      MontserratTextView textViewSuiteCaseCapacity = rootView.findViewById(id);
      if (textViewSuiteCaseCapacity == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel2;
      MontserratTextView textViewVehicleModel2 = rootView.findViewById(id);
      if (textViewVehicleModel2 == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModelYear;
      MontserratTextView textViewVehicleModelYear = rootView.findViewById(id);
      if (textViewVehicleModelYear == null) {
        break missingId;
      }

      id = R.id.textViewVehicleType;
      MontserratTextView textViewVehicleType = rootView.findViewById(id);
      if (textViewVehicleType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2a;
      View view2a = rootView.findViewById(id);
      if (view2a == null) {
        break missingId;
      }

      id = R.id.view2b;
      View view2b = rootView.findViewById(id);
      if (view2b == null) {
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

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups are non-null. The cast requires the root view itself to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogVehicleDetailBinding((LinearLayout) rootView, cardViewAvatar, imageView1a,
          imageViewBack, imageViewProfile, imageViewSmall1, imageViewSmall2, layoutDriver,
          layoutRating, recyclerView, scrollView, textView1, textView1a, textView2, textView3,
          textView4, textView5, textView6, textViewCapacity, textViewDriverName, textViewPlate,
          textViewSuiteCaseCapacity, textViewVehicleModel, textViewVehicleModel2,
          textViewVehicleModelYear, textViewVehicleType, view1, view2a, view2b, view3, view4, view5,
          view6, view7);
    }
    // Converts the integer id of the first missing view into its full resource name, so the
    // exception message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
