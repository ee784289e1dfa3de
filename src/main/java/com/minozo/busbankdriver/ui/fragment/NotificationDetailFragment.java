/*
 * Full-screen dialog showing one Notification: its title, its time as weekday and hour, optional
 * HTML details and an optional large image. The notification travels in the arguments bundle and
 * is saved again under the same key, so it survives recreation.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Notification;
import com.minozo.busbankdriver.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationDetailFragment extends DialogFragment {
    private static final String TAG = "NotificationDetailF.";
    private Notification notification;

    private void onBackClicked(View v) {
        dismiss();
    }

    public static NotificationDetailFragment newInstance(Notification notification) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("notification", notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LightStyle);

        // On first creation there is no saved state, so the factory arguments are read through the
        // same code path.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            notification = savedInstanceState.getParcelable("notification");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        // Assumes a notification was supplied through newInstance. The pattern "EEEE, HH:mm" gives
        // the full weekday name and 24-hour time in the device locale, with no calendar date.
        Date notificationTime = notification.getNotificationTime();
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(notification.getTitle());
        ((TextView) view.findViewById(R.id.textViewDate)).setText(new SimpleDateFormat("EEEE, HH:mm", Locale.getDefault()).format(notificationTime));

        TextView details = view.findViewById(R.id.textViewDetails);
        if(notification.getDetails() != null) {
            // Html.fromHtml with a mode flag exists from API 24 (N); older versions use the
            // single-argument form. Null details leave the text view as the layout defines it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details.setText(Html.fromHtml(
                        notification.getDetails(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                details.setText(Html.fromHtml(notification.getDetails()));
            }
        }

        ImageView imageView = view.findViewById(R.id.imageView);
        // With no icon, the image view is set to GONE, so it takes up no space in the layout.
        if(notification.getLargeIcon() != null) {
            Helper.setImage(getActivity(), imageView, notification.getLargeIcon());
            imageView.setVisibility(View.VISIBLE);
        } else
            imageView.setVisibility(View.GONE);

        view.findViewById(R.id.backView).setOnClickListener(v -> onBackClicked(v));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("notification", notification);
        super.onSaveInstanceState(outState);
    }
}
