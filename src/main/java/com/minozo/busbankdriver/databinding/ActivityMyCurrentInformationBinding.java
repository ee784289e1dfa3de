/*
 * Gives typed access to the views of the activity_my_current_information layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id and throws for the first one missing; otherwise it passes every view to the private
 * constructor, whose final fields then hold them for the life of the binding. The root must be a
 * FrameLayout, and the containerPage field is that same root object, not a separate child found by
 * id. Callers read the public fields directly, and getRoot returns the stored root.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

import me.grantland.widget.AutofitLayout;

/**
 * Instances come only from bind, since the constructor is private, and no field is reassigned
 * after construction.
 */
public final class ActivityMyCurrentInformationBinding implements ViewBinding {
  /**
   * The root FrameLayout of the bound tree; it is the same object as containerPage, so changes
   * made through either reference affect the other.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardViewBalance;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final CardView cardViewTop;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not found by id: bind sets it to the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout containerPage;

  @NonNull
  public final AutofitLayout layoutB1;

  @NonNull
  public final AutofitLayout layoutB2;

  @NonNull
  public final AutofitLayout layoutB3;

  @NonNull
  public final AutofitLayout layoutB4;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutCC;

  @NonNull
  public final ConstraintLayout layoutCash;

  @NonNull
  public final LinearLayout layoutDate1;

  @NonNull
  public final LinearLayout layoutDate2;

  @NonNull
  public final ConstraintLayout layoutExtra;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final ConstraintLayout layoutTotal;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found through the id reside_menu_icon; the field takes the camel-case form of that id.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final View space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MontserratTextView textViewBalance;

  @NonNull
  public final MontserratTextView textViewCC;

  @NonNull
  public final MontserratTextView textViewCash;

  @NonNull
  public final MontserratTextView textViewCheckBox;

  /**
   * Typed as ImageView despite its name, so TextView methods such as setText are not available on
   * it without a cast.
   */
  @NonNull
  public final ImageView textViewClose;

  @NonNull
  public final MontserratTextView textViewDate1;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewExtra;

  @NonNull
  public final MontserratTextView textViewTotal;

  @NonNull
  public final MontserratTextView textViewTotalTitle;

  /**
   * Only stores views that bind has already checked as non-null; it does no lookup or check of its
   * own.
   */
  private ActivityMyCurrentInformationBinding(@NonNull FrameLayout rootView, @NonNull View backView,
      @NonNull CardView cardViewBalance, @NonNull CardView cardViewBottom,
      @NonNull CardView cardViewTop, @NonNull CheckBox checkBox,
      @NonNull FrameLayout containerPage, @NonNull AutofitLayout layoutB1,
      @NonNull AutofitLayout layoutB2, @NonNull AutofitLayout layoutB3,
      @NonNull AutofitLayout layoutB4, @NonNull LinearLayout layoutButton,
      @NonNull ConstraintLayout layoutCC, @NonNull ConstraintLayout layoutCash,
      @NonNull LinearLayout layoutDate1, @NonNull LinearLayout layoutDate2,
      @NonNull ConstraintLayout layoutExtra, @NonNull ConstraintLayout layoutNotFound,
      @NonNull ConstraintLayout layoutTotal, @NonNull RecyclerView recyclerView,
      @NonNull ImageView resideMenuIcon, @NonNull View space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MontserratTextView textViewBalance,
      @NonNull MontserratTextView textViewCC, @NonNull MontserratTextView textViewCash,
      @NonNull MontserratTextView textViewCheckBox, @NonNull ImageView textViewClose,
      @NonNull MontserratTextView textViewDate1, @NonNull MontserratTextView textViewDate2,
      @NonNull MontserratTextView textViewExtra, @NonNull MontserratTextView textViewTotal,
      @NonNull MontserratTextView textViewTotalTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardViewBalance = cardViewBalance;
    this.cardViewBottom = cardViewBottom;
    this.cardViewTop = cardViewTop;
    this.checkBox = checkBox;
    this.containerPage = containerPage;
    this.layoutB1 = layoutB1;
    this.layoutB2 = layoutB2;
    this.layoutB3 = layoutB3;
    this.layoutB4 = layoutB4;
    this.layoutButton = layoutButton;
    this.layoutCC = layoutCC;
    this.layoutCash = layoutCash;
    this.layoutDate1 = layoutDate1;
    this.layoutDate2 = layoutDate2;
    this.layoutExtra = layoutExtra;
    this.layoutNotFound = layoutNotFound;
    this.layoutTotal = layoutTotal;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewBalance = textViewBalance;
    this.textViewCC = textViewCC;
    this.textViewCash = textViewCash;
    this.textViewCheckBox = textViewCheckBox;
    this.textViewClose = textViewClose;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewExtra = textViewExtra;
    this.textViewTotal = textViewTotal;
    this.textViewTotalTitle = textViewTotalTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout and returns the root stored at
   * construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityMyCurrentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, shapes the root's layout params; attaching is a separate step
   * controlled by attachToParent.
   */
  @NonNull
  public static ActivityMyCurrentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches; the parent only supplies layout
    // params here, and any attachment happens below, after inflation.
    View root = inflater.inflate(R.layout.activity_my_current_information, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root has already been added to the
    // parent, so the parent keeps the view even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only a freshly inflated one, because
   * findViewById searches the root and its descendants. The lookups run in a fixed order, so when
   * several views are absent the error names the earliest one in that order; for example, if both
   * checkBox and textViewTotal are absent, the message names checkBox.
   */
  @NonNull
  public static ActivityMyCurrentInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardViewBalance;
      CardView cardViewBalance = rootView.findViewById(id);
      if (cardViewBalance == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = rootView.findViewById(id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.cardViewTop;
      CardView cardViewTop = rootView.findViewById(id);
      if (cardViewTop == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, after the first five lookups have passed but before the rest run.
      FrameLayout containerPage = (FrameLayout) rootView;

      id = R.id.layoutB1;
      AutofitLayout layoutB1 = rootView.findViewById(id);
      if (layoutB1 == null) {
        break missingId;
      }

      id = R.id.layoutB2;
      AutofitLayout layoutB2 = rootView.findViewById(id);
      if (layoutB2 == null) {
        break missingId;
      }

      id = R.id.layoutB3;
      AutofitLayout layoutB3 = rootView.findViewById(id);
      if (layoutB3 == null) {
        break missingId;
      }

      id = R.id.layoutB4;
      AutofitLayout layoutB4 = rootView.findViewById(id);
      if (layoutB4 == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutCC;
      ConstraintLayout layoutCC = rootView.findViewById(id);
      if (layoutCC == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      ConstraintLayout layoutCash = rootView.findViewById(id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutDate1;
      LinearLayout layoutDate1 = rootView.findViewById(id);
      if (layoutDate1 == null) {
        break missingId;
      }

      id = R.id.layoutDate2;
      LinearLayout layoutDate2 = rootView.findViewById(id);
      if (layoutDate2 == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      ConstraintLayout layoutExtra = rootView.findViewById(id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      ConstraintLayout layoutTotal = rootView.findViewById(id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      MontserratTextView textViewBalance = rootView.findViewById(id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewCC;
      MontserratTextView textViewCC = rootView.findViewById(id);
      if (textViewCC == null) {
        break missingId;
      }

      id = R.id.textViewCash;
      MontserratTextView textViewCash = rootView.findViewById(id);
      if (textViewCash == null) {
        break missingId;
      }

      id = R.id.textViewCheckBox;
      MontserratTextView textViewCheckBox = rootView.findViewById(id);
      if (textViewCheckBox == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      ImageView textViewClose = rootView.findViewById(id);
      if (textViewClose == null) {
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

      id = R.id.textViewExtra;
      MontserratTextView textViewExtra = rootView.findViewById(id);
      if (textViewExtra == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      MontserratTextView textViewTotal = rootView.findViewById(id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalTitle;
      MontserratTextView textViewTotalTitle = rootView.findViewById(id);
      if (textViewTotalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root repeats the one already
      // done for containerPage.
      return new ActivityMyCurrentInformationBinding((FrameLayout) rootView, backView,
          cardViewBalance, cardViewBottom, cardViewTop, checkBox, containerPage, layoutB1, layoutB2,
          layoutB3, layoutB4, layoutButton, layoutCC, layoutCash, layoutDate1, layoutDate2,
          layoutExtra, layoutNotFound, layoutTotal, recyclerView, resideMenuIcon, space,
          swipeRefreshLayout, textViewBalance, textViewCC, textViewCash, textViewCheckBox,
          textViewClose, textViewDate1, textViewDate2, textViewExtra, textViewTotal,
          textViewTotalTitle);
    }
    // Turns the failing numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it means the layout and this
    // binding do not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
