package com.minozo.busbankdriver.utils;

import android.content.Context;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.MinozoNotification;

import java.util.List;
import java.util.Objects;

/**
 * Bookkeeping of the notifications already shown, kept in Application's shown-push list, so the
 * same event (type and id) coming over both the websocket and a push is handled once.
 */
public class PushUtils {

    private static final int TYPE_DISCOUNT_REQUESTED = 13;
    private static final int TYPE_OFFER_TRIP = 22;

    /**
     * Returns false for a type and id already shown; otherwise records the notification and
     * returns true.
     */
    public static boolean isNew(Context context, MinozoNotification notification) {
        List<MinozoNotification> shown = Application.getShownPushNotifications(context);
        for (MinozoNotification item : shown) {
            if (Objects.equals(item.getType(), notification.getType()) && Objects.equals(item.getId(), notification.getId())) {
                return false;
            }
        }
        shown.add(notification);
        Application.setShownPushNotifications(context, shown);
        return true;
    }

    /**
     * Forgets the offer-trip notification of the trip, so its next start or end event is shown.
     */
    public static void removeTripId(Context context, Long tripId) {
        remove(context, TYPE_OFFER_TRIP, tripId);
    }

    /**
     * Forgets the discount request on the offer, so a later request on the same offer is shown.
     */
    public static void removeReviseRequested(Context context, Long offerId) {
        remove(context, TYPE_DISCOUNT_REQUESTED, offerId);
    }

    private static void remove(Context context, int type, Long id) {
        List<MinozoNotification> shown = Application.getShownPushNotifications(context);
        if (shown.removeIf(item -> Objects.equals(item.getType(), type) && Objects.equals(item.getId(), id))) {
            Application.setShownPushNotifications(context, shown);
        }
    }
}
