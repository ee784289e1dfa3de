/*
 * Binds Notification models to inflated card bindings for a RecyclerView in NotificationsActivity,
 * and each ViewHolder caches its binding. The activity serves as the image-loading context and as
 * the fragment manager host for the detail dialog. The list is held by reference, not copied. A
 * tap sets the model's shown flag and asks for a rebind of that row, and the rebind reads the flag
 * to hide the dot.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.databinding.ActivityNotificationsCardBinding;
import com.minozo.busbankdriver.model.Notification;
import com.minozo.busbankdriver.ui.activity.NotificationsActivity;
import com.minozo.busbankdriver.ui.fragment.NotificationDetailFragment;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

/**
 * Lists notifications with title, time and small icon; a dot marks the ones neither read on the
 * server (status 1) nor opened in this list. A tap marks the notification as shown and opens
 * NotificationDetailFragment.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private final NotificationsActivity activity;
    /**
     * Null is counted as zero items by getItemCount.
     */
    private List<Notification> list;

    public NotificationAdapter(NotificationsActivity activity, List<Notification> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter to redraw.
     */
    public void setList(List<Notification> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationViewHolder(ActivityNotificationsCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = list.get(position);
        ActivityNotificationsCardBinding b = holder.binding;
        b.textViewTitle.setText(notification.getTitle());
        b.textViewDate.setText(Helper.dateConverter(notification.getNotificationTime()));
        // Both branches set visibility because holders are recycled; an icon shown for an earlier
        // row would otherwise stay.
        if (notification.getSmallIcon() != null) {
            Helper.setImage(activity, b.imageView, notification.getSmallIcon());
            b.imageView.setVisibility(View.VISIBLE);
        } else {
            b.imageView.setVisibility(View.GONE);
        }
        // Integer.valueOf(1).equals avoids unboxing, so a null status counts as unread: a row not
        // shown with status null shows the dot, and status 1 hides it.
        b.imageViewDot.setVisibility(notification.isShown() || Integer.valueOf(1).equals(notification.getStatus()) ? View.GONE : View.VISIBLE);
        // Rebinding a recycled holder replaces this listener, so a tap opens the row's current
        // notification.
        b.getRoot().setOnClickListener(view -> openDetail(notification, holder));
    }

    private void openDetail(Notification notification, NotificationViewHolder holder) {
        notification.setShown(true);
        // Reads the holder's present position rather than the bound one, so the right row redraws
        // if items moved.
        notifyItemChanged(holder.getAdapterPosition());
        NotificationDetailFragment fragment = NotificationDetailFragment.newInstance(notification);
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final ActivityNotificationsCardBinding binding;

        NotificationViewHolder(ActivityNotificationsCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
