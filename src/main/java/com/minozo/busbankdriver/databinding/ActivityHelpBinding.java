/*
 * Wraps the views of the activity_help layout in typed fields, so callers read views from fields
 * instead of looking each one up by ID. Both inflate overloads build the tree from
 * R.layout.activity_help and pass its root to bind. bind looks up every required view and hands
 * them all to the private constructor. An instance therefore exists only when each listed view was
 * found, and bind throws a NullPointerException naming the first absent ID otherwise.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratEditText;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

/**
 * Each public field is final and set once by the constructor, so it points at the same view for
 * the life of the binding.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * The top node of the inflated tree; it is private and exposed only through getRoot, so callers
   * reach it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final MontserratEditText editTextMessage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layoutAboutUs;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutSendMessage;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MontserratTextView textViewAbout;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewMessage;

  @NonNull
  public final MontserratTextView textViewTerm;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewWSUser;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view41;

  @NonNull
  public final View view5;

  @NonNull
  public final WebView webView;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull MontserratEditText editTextMessage,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView21,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewLogo, @NonNull ConstraintLayout layoutAboutUs,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutMessage,
      @NonNull RelativeLayout layoutSendMessage, @NonNull ConstraintLayout layoutTop,
      @NonNull MontserratTextView textViewAbout, @NonNull MontserratTextView textViewButton,
      @NonNull MontserratTextView textViewMessage, @NonNull MontserratTextView textViewTerm,
      @NonNull MontserratTextView textViewTitle, @NonNull MontserratTextView textViewWSUser,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view41, @NonNull View view5, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.editTextMessage = editTextMessage;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageViewBack = imageViewBack;
    this.imageViewLogo = imageViewLogo;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutMain = layoutMain;
    this.layoutMessage = layoutMessage;
    this.layoutSendMessage = layoutSendMessage;
    this.layoutTop = layoutTop;
    this.textViewAbout = textViewAbout;
    this.textViewButton = textViewButton;
    this.textViewMessage = textViewMessage;
    this.textViewTerm = textViewTerm;
    this.textViewTitle = textViewTitle;
    this.textViewWSUser = textViewWSUser;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view41 = view41;
    this.view5 = view5;
    this.webView = webView;
  }

  /**
   * Returns the exact object bind was given, already cast to ConstraintLayout, so no further cast
   * is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the attach step
   * calls parent.addView directly and a null parent there throws.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. With true, LayoutInflater
    // would return the parent instead of the layout's own root, and bind needs the layout root.
    // The parent is still passed so the root gets layout parameters sized for that container.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // Attaching by hand after inflating keeps the returned root equal to the layout root whether
    // or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which contains each required ID.
   * findViewById searches rootView and all its descendants, so the views can sit at any depth.
   */
  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. Success returns from inside the block, so control reaches the code after it only
    // when a view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both view3 and webView were
      // absent, the exception would name view3 only, and fixing it would then reveal webView on
      // the next run.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      // The cast runs before the null check. A view that has this ID but a different class raises
      // ClassCastException rather than the missing-view error.
      CardView cardView1 = (CardView) rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      MontserratEditText editTextMessage = (MontserratEditText) rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = (ImageView) rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = (ImageView) rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      ConstraintLayout layoutAboutUs = (ConstraintLayout) rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutSendMessage;
      RelativeLayout layoutSendMessage = (RelativeLayout) rootView.findViewById(id);
      if (layoutSendMessage == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewAbout;
      MontserratTextView textViewAbout = (MontserratTextView) rootView.findViewById(id);
      if (textViewAbout == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = (MontserratTextView) rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      MontserratTextView textViewMessage = (MontserratTextView) rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTerm;
      MontserratTextView textViewTerm = (MontserratTextView) rootView.findViewById(id);
      if (textViewTerm == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = (MontserratTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWSUser;
      MontserratTextView textViewWSUser = (MontserratTextView) rootView.findViewById(id);
      if (textViewWSUser == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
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

      id = R.id.view41;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Last lookup; every earlier view must already have been found for control to get here.
      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A tree with the right IDs but a root of
      // another class fails here with ClassCastException.
      return new ActivityHelpBinding((ConstraintLayout) rootView, backView, cardView1,
          editTextMessage, imageView1, imageView2, imageView21, imageView3, imageView4,
          imageViewBack, imageViewLogo, layoutAboutUs, layoutMain, layoutMessage, layoutSendMessage,
          layoutTop, textViewAbout, textViewButton, textViewMessage, textViewTerm, textViewTitle,
          textViewWSUser, view1, view2, view3, view4, view41, view5, webView);
    }
    // Turns the numeric ID into its full resource name, for example
    // com.minozo.busbankdriver:id/webView, so the message says which view is missing instead of
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so that the @NonNull return type of bind and of both
    // inflate overloads holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
