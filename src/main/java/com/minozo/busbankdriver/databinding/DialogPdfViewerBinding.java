/*
 * Binds the PDF viewer dialog layout to typed fields so callers reach its twelve child views
 * directly. inflate builds R.layout.dialog_pdf_viewer, optionally adds it to a parent, and then
 * calls bind. bind finds each child by ID in order and either constructs the binding or throws a
 * NullPointerException naming the first absent view. The root must be a LinearLayout, since bind
 * casts it.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class DialogPdfViewerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final MontserratTextView textViewOpen;

  @NonNull
  public final MontserratTextView textViewPageNo;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  /**
   * Private so that instances come only from bind, after every view has been found and checked for
   * null.
   */
  private DialogPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull Button buttonBack, @NonNull LinearLayout buttonBar, @NonNull Button buttonNext,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutOpen,
      @NonNull ConstraintLayout layoutTop, @NonNull PhotoView photoView,
      @NonNull MontserratTextView textViewOpen, @NonNull MontserratTextView textViewPageNo,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.buttonBack = buttonBack;
    this.buttonBar = buttonBar;
    this.buttonNext = buttonNext;
    this.imageViewBack = imageViewBack;
    this.layoutOpen = layoutOpen;
    this.layoutTop = layoutTop;
    this.photoView = photoView;
    this.textViewOpen = textViewOpen;
    this.textViewPageNo = textViewPageNo;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  /**
   * Returns the stored root unchanged on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, leaving the caller
   * to add the root to a hierarchy.
   */
  @NonNull
  public static DialogPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so the two arguments must be given
   * together.
   */
  @NonNull
  public static DialogPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated root, not the parent, is what comes back and
    // is passed to bind.
    View root = inflater.inflate(R.layout.dialog_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first view that is missing stops the search, and later IDs are not checked.
   */
  @NonNull
  public static DialogPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the exception below; completing it
    // returns the binding.
    missingId: {
      // Recording the ID before the lookup lets the exception name whichever view was missing.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutOpen;
      LinearLayout layoutOpen = rootView.findViewById(id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.textViewOpen;
      MontserratTextView textViewOpen = rootView.findViewById(id);
      if (textViewOpen == null) {
        break missingId;
      }

      id = R.id.textViewPageNo;
      MontserratTextView textViewPageNo = rootView.findViewById(id);
      if (textViewPageNo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, after all twelve lookups
      // have succeeded.
      return new DialogPdfViewerBinding((LinearLayout) rootView, backView, buttonBack, buttonBar,
          buttonNext, imageViewBack, layoutOpen, layoutTop, photoView, textViewOpen, textViewPageNo,
          textViewTitle, view1);
    }
    // The resource name, of the form package:id/entry, makes the message readable, e.g. ending in
    // id/photoView if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
