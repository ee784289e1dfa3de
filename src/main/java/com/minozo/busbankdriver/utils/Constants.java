/*
 * Gathers app-wide constants: SharedPreferences file and key names, server response codes as
 * strings, numeric call and push-notification type codes, interval values, font asset paths,
 * shared formatters and defaults. Some statics lack final, so any code can reassign them at
 * runtime. The formatters are single shared instances whose java.text classes keep internal state
 * between calls.
 */
package com.minozo.busbankdriver.utils;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    /**
     * Names of two separate preference files; the keys below are looked up inside them.
     */
    public static final String SHARED_MY_PREFS_NAME = "bb_driver_shared_pref";
    public static final String SHARED_MY_TRIP_PREFS_NAME = "z_driver_trip_shared_pref";

    public static final String USER_LANGUAGE = "user_language";

    /**
     * The preference key includes a suffix, so values stored under another name are not read.
     */
    public static final String USER_SHOWN_PUSH_NOTIFICATIONS = "user_shown_push_notifications_2";
    public static final String LAST_SHOWN_CALL_ID = "last_shown_call_id";

    public static final String FCM_ACCESS_TOKEN = "fcm-access-token";
    public static final String VOIP_ACCESS_TOKEN = "voip-access-token";

    public static final String LANGUAGES = "languages";

    public static final String LOCAL_USER = "localuserdata";
    public static final String NOTIFICATION_OPENED = "notification_opened";

    public static final String SETTINGS_KEY = "settings_k";
    public static final String SETTINGS_LAST_UPDATED = "settings_last_updatedAt";

    public static final String MENU_BADGES = "menu_badges";

    /**
     * Key prefix for trip entries; the rest of the key is appended to it.
     */
    public static final String TRIP_LAT_LNG_PREFIX = "trip_info_3_";

    public static final String USER_VEHICLE_ID = "user_vehicle_id";
    public static final String USER_VEHICLE_UETDS = "user_vehicle_uetds";
    public static final String BACKGROUND_UPDATE_LOCATION = "offline_vehicle_calls";
    public static final String USER_TOKEN = "token";
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";
    public static final String CAN_NOTIFY_UETDS_FOR_FIRM = "can_notify_uetds_for_firm";
    public static final String CAN_NOTIFY_UETDS_FOR_DRIVER = "can_notify_uetds_for_driver";
    public static final String REFRESH_CAN_NOTIFY_UETDS_STATUS = "refresh_can_notify_uetds";

    public static final char MARKER_A = 'A';
    public static final char MARKER_B = 'B';

    /**
     * Response codes are strings, so they must be compared with equals against values such as
     * "200".
     */
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_OFFER_ERROR = "460";
    public static final String CODE_UETD_VALID_ERROR = "463";
    public static final String CODE_CALL_ACCEPTED = "456";
    public static final String CODE_CALL_ACCEPT_ERROR = "453";
    public static final String CODE_CREDIT_CARD_ERROR = "901";
    public static final String CODE_ALREADY_DONE = "458";
    public static final String CODE_ALREADY_OFFERED = "481";
    public static final String CAR_PROPERTIES = "car_properties";
    public static final String CURRENT_STATE = "current_state_2";

    public static final String GOOGLE_PDF_VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    /**
     * 24-hour time in the device's default locale, for example 14:05.
     */
    public static final SimpleDateFormat shortFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Package-private, like the two digit formats below: only classes in this package can use
     * them.
     */
    static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());
    /**
     * Up to two decimals with trailing zeros dropped: 3.0 formats as "3" and 3.456 as "3.46".
     */
    public static final DecimalFormat decimalFormatRoute = new DecimalFormat("0.##");
    /**
     * At most one decimal: 2.0 gives "2" and 2.46 gives "2.5".
     */
    static final DecimalFormat decimalFormatOneDigit = new DecimalFormat("0.#");
    /**
     * Always exactly two decimals: 2.5 gives "2.50".
     */
    static final DecimalFormat decimalFormatTwoDigits = new DecimalFormat("0.00");
    /**
     * Fallback map position as latitude and longitude; it is not final, so it can be replaced.
     */
    public static LatLng DEFAULT_LAT_LNG = new LatLng(39.925054, 32.8347552);
    public static String DEFAULT_NATIONALITY = "TR";
    /**
     * Numeric dialing code kept separate from the two-letter DEFAULT_NATIONALITY string.
     */
    public static final int DEFAULT_COUNTRY_CODE = 90;
    public static final int SOCKET_RECONNECT_INTERVAL = 5000;
    public static final int SOCKET_UPDATE_VEHICLE_TASK_INTERVAL = 5000;
    /**
     * The long intervals are six times the 5000 short intervals.
     */
    public static final int SOCKET_UPDATE_VEHICLE_TASK_LONG_INTERVAL = 30000;
    public static final int UPDATE_VEHICLE_TRIP_SAVE_TO_WS_INTERVAL = 30000;
    /**
     * These defaults are not final, so other code can overwrite them.
     */
    public static int RESEND_SMS_DISABLED_TIME = 120;
    public static int CREDIT_CARD_PAYMENT_TRY_AGAIN_DELAY = 60;
    public static int DEFAULT_MAX_CALL_DISTANCE = 4;
    public static int DEFAULT_CALL_REMAINING_TIME = 60;
    public static final String Font_Abel = "fonts/abel_regular.ttf";
    public static final String Font_Montserrat_Regular = "fonts/montserrat_regular.otf";
    public static final String Font_Montserrat_SemiBold = "fonts/montserrat_semibold.ttf";
    public static final String Font_Montserrat_Bold = "fonts/montserrat_bold.otf";
    public static final String Font_Montserrat_Light = "fonts/montserrat_light.otf";
    public static final String Font_Rubrik = "fonts/rubrik_bold.otf";
    public static final String NEW_REQUEST_COUNT = "new_request_count";
    public static final int RESULT_CHANGED_MENU_ITEMS = 99;
    public static final String LAST_SEND_TRIP_TIME = "last_send_trip_time";
    public static final int DEFAULT_CALL_STAGE = 1;
    //Call Types
    public static final int TYPE_UPDATE_LATLNG = 2;
    public static final int TYPE_CALL = 3;
    public static final int TYPE_PASSENGER_REQUESTED = 11;
    public static final int TYPE_PASSENGER_REQUESTED_DISCOUNT = 13;
    public static final int TYPE_PASSENGER_ACCEPTED_OFFER = 14;
    public static final int TYPE_PASSENGER_REJECTED_OFFER = 15;
    public static final int TYPE_PASSENGER_CANCELED_OFFER = 17;
    public static final int TYPE_MESSAGE = 21;
    public static final int TYPE_END_THE_TRIP = 22;
    public static final int TYPE_APPROVED = 31;
    public static final int TYPE_TRIP_CANCEL = 32;
    public static final int TYPE_CALL_CANCEL = 10;
    // BKM Payment
    public static final int TYPE_BKM_SUCCESS = 26;
    public static final int TYPE_BKM_FAIL = 27;
    public static final int TYPE_FIRM_GET_VEHICLES = 18;
    /**
     * Call status values: 0 for active and 1 for accepted.
     */
    public static final int CALL_STATUS_ACTIVE = 0;
    public static final int CALL_STATUS_ACCEPTED = 1;
    /**
     * PUSH NOTIFICATION STATUS
     **/
    // Driver Normal State
    public static final int N_STATE_ACTIVE = 10;
    public static final int N_STATE_PASSIVE = 11;
    public static final int N_STATE_UNAPPROVED = 12;
    public static final int N_STATE_REJECTED = 13;
    // Workflow States
    public static final int N_STATE_VEHICLE_CALL = 20;
    public static final int N_STATE_VEHICLE_CALL_ACCEPTED = 21;
    public static final int N_STATE_TRIP = 22;
    //Payments
    @Deprecated
    public static final int N_STATE_PAYMENT = 23;
    public static final int N_STATE_BKM_PAYMENT_PENDING = 24;
    public static final int N_STATE_BKM_PAYMENT_FAILED = 25;

    /**
     * Navigation app choices; the declaration order fixes each value's ordinal, GOOGLE 0 and
     * YANDEX 1.
     */
    public enum Navigator {
        GOOGLE, YANDEX
    }
}
