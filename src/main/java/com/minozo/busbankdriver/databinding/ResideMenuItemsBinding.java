/*
 * Wraps the reside_menu_items layout, whose LinearLayout root holds nine AbelTextView entries and
 * ten views typed only as View, and exposes each as a public final field. Inflating goes through
 * bind just as binding an existing view does. bind checks all nineteen ids in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Once built, the
 * binding never changes, since the constructor is the only writer of its fields.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.AbelTextView;

public final class ResideMenuItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text entries are declared as AbelTextView. If a view with one of these ids exists but is
   * of another class, the typed assignment in bind throws ClassCastException instead of reporting
   * the view as missing.
   */
  @NonNull
  public final AbelTextView textViewCurrentInformation;

  @NonNull
  public final AbelTextView textViewHelp;

  @NonNull
  public final AbelTextView textViewHome;

  @NonNull
  public final AbelTextView textViewMyDrivers;

  @NonNull
  public final AbelTextView textViewMyVehicles;

  @NonNull
  public final AbelTextView textViewRequests;

  @NonNull
  public final AbelTextView textViewSettings;

  @NonNull
  public final AbelTextView textViewTrips;

  @NonNull
  public final AbelTextView textViewUetdsTrips;

  /**
   * view2 through view8 are typed as plain View, so any view class under those ids satisfies bind,
   * and callers must cast to reach subclass methods.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view41;

  @NonNull
  public final View view41b;

  @NonNull
  public final View view42;

  @NonNull
  public final View view5;

  @NonNull
  public final View view50;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Takes the nineteen views in the same order bind finds them; private access keeps bind as the
   * sole creator.
   */
  private ResideMenuItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AbelTextView textViewCurrentInformation, @NonNull AbelTextView textViewHelp,
      @NonNull AbelTextView textViewHome, @NonNull AbelTextView textViewMyDrivers,
      @NonNull AbelTextView textViewMyVehicles, @NonNull AbelTextView textViewRequests,
      @NonNull AbelTextView textViewSettings, @NonNull AbelTextView textViewTrips,
      @NonNull AbelTextView textViewUetdsTrips, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view41, @NonNull View view41b, @NonNull View view42,
      @NonNull View view5, @NonNull View view50, @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.textViewCurrentInformation = textViewCurrentInformation;
    this.textViewHelp = textViewHelp;
    this.textViewHome = textViewHome;
    this.textViewMyDrivers = textViewMyDrivers;
    this.textViewMyVehicles = textViewMyVehicles;
    this.textViewRequests = textViewRequests;
    this.textViewSettings = textViewSettings;
    this.textViewTrips = textViewTrips;
    this.textViewUetdsTrips = textViewUetdsTrips;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view41 = view41;
    this.view41b = view41b;
    this.view42 = view42;
    this.view5 = view5;
    this.view50 = view50;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResideMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResideMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout itself rather than the parent,
    // which is what the cast in bind needs. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.reside_menu_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResideMenuItemsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // Each step overwrites id before its lookup, so when a break fires id still holds the id that
    // failed. For example, it holds R.id.view41b if every view before that one was found.
    missingId: {
      id = R.id.textViewCurrentInformation;
      AbelTextView textViewCurrentInformation = rootView.findViewById(id);
      if (textViewCurrentInformation == null) {
        break missingId;
      }

      id = R.id.textViewHelp;
      AbelTextView textViewHelp = rootView.findViewById(id);
      if (textViewHelp == null) {
        break missingId;
      }

      id = R.id.textViewHome;
      AbelTextView textViewHome = rootView.findViewById(id);
      if (textViewHome == null) {
        break missingId;
      }

      id = R.id.textViewMyDrivers;
      AbelTextView textViewMyDrivers = rootView.findViewById(id);
      if (textViewMyDrivers == null) {
        break missingId;
      }

      id = R.id.textViewMyVehicles;
      AbelTextView textViewMyVehicles = rootView.findViewById(id);
      if (textViewMyVehicles == null) {
        break missingId;
      }

      id = R.id.textViewRequests;
      AbelTextView textViewRequests = rootView.findViewById(id);
      if (textViewRequests == null) {
        break missingId;
      }

      id = R.id.textViewSettings;
      AbelTextView textViewSettings = rootView.findViewById(id);
      if (textViewSettings == null) {
        break missingId;
      }

      id = R.id.textViewTrips;
      AbelTextView textViewTrips = rootView.findViewById(id);
      if (textViewTrips == null) {
        break missingId;
      }

      id = R.id.textViewUetdsTrips;
      AbelTextView textViewUetdsTrips = rootView.findViewById(id);
      if (textViewUetdsTrips == null) {
        break missingId;
      }

      // From here on the lookups target the base View type, so only a missing view, never a wrong
      // view type, can stop them.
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

      id = R.id.view41;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view41b;
      View view41b = rootView.findViewById(id);
      if (view41b == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = rootView.findViewById(id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view50;
      View view50 = rootView.findViewById(id);
      if (view50 == null) {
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

      // Reached only after all nineteen lookups succeed; the LinearLayout cast throws
      // ClassCastException if bind was given a root of another type.
      return new ResideMenuItemsBinding((LinearLayout) rootView, textViewCurrentInformation,
          textViewHelp, textViewHome, textViewMyDrivers, textViewMyVehicles, textViewRequests,
          textViewSettings, textViewTrips, textViewUetdsTrips, view2, view3, view4, view41, view41b,
          view42, view5, view50, view7, view8);
    }
    // Converts the failed id into its resource name, such as one ending in id/textViewHelp, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
