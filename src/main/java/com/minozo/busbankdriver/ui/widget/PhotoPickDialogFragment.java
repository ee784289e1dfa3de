/*
 * Bottom sheet that offers to take or pick a photo for a given ZuppyImageView. The target travels
 * in the fragment arguments and saved state, and onCreate looks up a PhotoPickListener from the
 * host. Either option hands the image view to that listener, then closes the sheet.
 */
package com.minozo.busbankdriver.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.RegisterActivity;

import java.util.List;

public class PhotoPickDialogFragment extends BottomSheetDialogFragment {
    private final static String TAG = "PhotoPickDialogFragment";
    /**
     * Stays null when neither the host nor any fragment implements PhotoPickListener; both options
     * then just dismiss.
     */
    public PhotoPickListener photoPickListener;
    private ZuppyImageView imageView;

    public static PhotoPickDialogFragment newInstance(ZuppyImageView imageView) {
        PhotoPickDialogFragment f = new PhotoPickDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageView", imageView);
        f.setArguments(args);
        return f;
    }

    private void capturePhoto(View v) {
        if (photoPickListener != null)
            photoPickListener.takePhoto(imageView);
        this.dismiss();
    }

    private void pickPhoto(View v) {
        if (photoPickListener != null)
            photoPickListener.selectPhoto(imageView);
        this.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        if (savedInstanceState != null) {
            imageView = savedInstanceState.getParcelable("imageView");
        }

        // Arguments are read after the saved state, so when both exist the arguments value
        // replaces the restored one.
        if (getArguments() != null) {
            imageView = getArguments().getParcelable("imageView");
        }

        Context context = this.getContext();

        // Lookup order is the host context itself, then RegisterActivity's active fragment, then
        // the first listening fragment in the BaseActivity's fragment manager.
        if (context instanceof PhotoPickListener) {
            photoPickListener = (PhotoPickListener) context;
        } else if (context instanceof RegisterActivity) {
            Fragment activeFragment = ((RegisterActivity) context).getActiveFragment();
            if (activeFragment != null && activeFragment instanceof PhotoPickListener)
                photoPickListener = (PhotoPickListener) activeFragment;
        }

        // Runs only when the earlier checks found nothing, so a listening host or active fragment
        // takes precedence over this scan.
        if (photoPickListener == null && context instanceof BaseActivity) {
            List<Fragment> fragments = ((BaseActivity) context).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof PhotoPickListener) {
                    photoPickListener = (PhotoPickListener) fragment;
                    break;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Every pause of the fragment closes the sheet.
        this.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("imageView", imageView);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Passes Theme_AppCompat in place of the style argument the framework supplies.
        super.setupDialog(dialog, R.style.Theme_AppCompat);

        // The layout is inflated without a parent and set directly on the dialog. Its two rows
        // route to capturePhoto and pickPhoto.
        View contentView = View.inflate(getContext(), R.layout.dialog_select_photo, null);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.layoutCapturePhoto).setOnClickListener(this::capturePhoto);
        contentView.findViewById(R.id.layoutPick).setOnClickListener(this::pickPhoto);
    }
}
