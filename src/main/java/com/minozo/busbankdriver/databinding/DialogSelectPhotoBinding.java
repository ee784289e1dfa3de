/*
 * Wraps the dialog_select_photo layout so callers get its root and two LinearLayout children as
 * typed fields instead of looking them up by ID. Either inflate overload builds the view tree and
 * passes it to bind, which finds both children and constructs a holder with final fields. Calling
 * bind directly works on a tree inflated elsewhere. If a child is absent, bind throws a
 * NullPointerException naming the first missing ID.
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

public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCapturePhoto;

  @NonNull
  public final LinearLayout layoutPick;

  private DialogSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCapturePhoto, @NonNull LinearLayout layoutPick) {
    this.rootView = rootView;
    this.layoutCapturePhoto = layoutCapturePhoto;
    this.layoutPick = layoutPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters. Passing false keeps the returned View
    // the layout's own root rather than the parent, which bind needs, so attaching happens
    // separately afterwards.
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.layoutCapturePhoto;
      LinearLayout layoutCapturePhoto = (LinearLayout) rootView.findViewById(id);
      if (layoutCapturePhoto == null) {
        break missingId;
      }

      id = R.id.layoutPick;
      LinearLayout layoutPick = (LinearLayout) rootView.findViewById(id);
      if (layoutPick == null) {
        break missingId;
      }

      return new DialogSelectPhotoBinding((LinearLayout) rootView, layoutCapturePhoto, layoutPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
