/*
 * Builds and drives the left-hand sliding menu for a BaseActivity. init creates the SlidingMenu,
 * attaches it to the activity, routes every menu row and profile view to a shared onClick, caches
 * the badge views and then calls updateData. onClick maps a clicked view id to an activity class,
 * picking profile and vehicle screens by the stored user's role. It launches that screen and
 * finishes the current activity unless that activity is MapActivity. updateData fills the profile
 * header, hides rows for driver accounts and shows cached badge counts, then asks the REST service
 * for fresh counts, which are stored in Application and redrawn by initBadges. init must run
 * before initBadges, setCanNotifyUetds or updateData, since those dereference menu views without
 * checks.
 */
package com.minozo.busbankdriver.ui.widget.slidingmenu.lib;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.MenuBadge;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.CurrentAccountActivity;
import com.minozo.busbankdriver.ui.activity.DriverProfileActivity;
import com.minozo.busbankdriver.ui.activity.DriversActivity;
import com.minozo.busbankdriver.ui.activity.FirmDriverProfileActivity;
import com.minozo.busbankdriver.ui.activity.FirmDriverVehiclesActivity;
import com.minozo.busbankdriver.ui.activity.FirmProfileActivity;
import com.minozo.busbankdriver.ui.activity.HelpActivity;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.ui.activity.NotificationsActivity;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.ui.activity.SettingsActivity;
import com.minozo.busbankdriver.ui.activity.SovosActivity;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.minozo.busbankdriver.ui.activity.UetdsTripsActivity;
import com.minozo.busbankdriver.ui.activity.VehiclesActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the activity that owns the menu and the views looked up in init, so every view field stays
 * null until init has run.
 */
public class SlidingMenuHelper {
    private final BaseActivity baseActivity;
    /**
     * Null until init; toggleMenu and closeMenu check for that, while the other public methods do
     * not.
     */
    private SlidingMenu slidingMenu;

    /**
     * Cached by init so initBadges can redraw counts without repeated lookups; each badge
     * container is visible only while its count is above zero.
     */
    private View cardViewRequestsBadge;
    private TextView cardViewRequestsBadgeText;
    private View cardViewTripsBadge;
    private TextView cardViewTripsBadgeText;
    private View layoutNotification;
    private TextView textViewNotificationCount;

    public SlidingMenuHelper(BaseActivity activity) {
        this.baseActivity = activity;
    }

    /**
     * Order matters: the menu must be attached and its layout set before findViewById can find the
     * rows, and the badge fields must be filled before updateData reaches initBadges.
     */
    public void init() {
        slidingMenu = new SlidingMenu(baseActivity);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(baseActivity, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.slidingmenumain);

        // Every row listener funnels into onClick with the clicked view's id, so adding a row
        // means adding both a listener here and a branch in onClick.
        slidingMenu.findViewById(R.id.menu_item_home).setOnClickListener(this::onHomeClicked);
        slidingMenu.findViewById(R.id.menu_item_requests).setOnClickListener(this::onRequestsClicked);
        slidingMenu.findViewById(R.id.menu_item_trips).setOnClickListener(this::onTripsClicked);
        slidingMenu.findViewById(R.id.menu_item_uetds_trip).setOnClickListener(this::onUetdsTripClicked);
        slidingMenu.findViewById(R.id.menu_item_my_vehicles).setOnClickListener(this::onMyVehiclesClicked);
        slidingMenu.findViewById(R.id.menu_item_my_drivers).setOnClickListener(this::onMyDriversClicked);
        slidingMenu.findViewById(R.id.menu_item_my_current_information).setOnClickListener(this::onCurrentInformationClicked);
        slidingMenu.findViewById(R.id.menu_item_settings).setOnClickListener(this::onSettingsClicked);
        slidingMenu.findViewById(R.id.menu_item_help).setOnClickListener(this::onHelpClicked);
        slidingMenu.findViewById(R.id.layoutNotifications).setOnClickListener(this::onNotificationsClicked);
        slidingMenu.findViewById(R.id.menu_item_sovos_information).setOnClickListener(this::onSovosInformationClicked);
        // Both badges start hidden; initBadges, reached at the end through updateData, shows each
        // one only when its count is above zero.
        slidingMenu.findViewById(R.id.cardView_requests_badge).setVisibility(View.GONE);
        slidingMenu.findViewById(R.id.cardView_trips_badge).setVisibility(View.GONE);

        // The avatar card, the name and the profile label all lead to the same role-based profile
        // choice in onClick.
        View linearLayoutProfile = slidingMenu.findViewById(R.id.cardViewAvatar);
        View textViewProfileName = slidingMenu.findViewById(R.id.textViewProfileName);
        View textViewProfile = slidingMenu.findViewById(R.id.textViewProfile);

        linearLayoutProfile.setOnClickListener(this::onAvatarClicked);
        textViewProfileName.setOnClickListener(this::onProfileNameClicked);
        textViewProfile.setOnClickListener(this::onProfileClicked);

        cardViewRequestsBadge = slidingMenu.findViewById(R.id.cardView_requests_badge);
        cardViewRequestsBadgeText = slidingMenu.findViewById(R.id.cardView_requests_badge_text);
        cardViewTripsBadge = slidingMenu.findViewById(R.id.cardView_trips_badge);
        cardViewTripsBadgeText = slidingMenu.findViewById(R.id.cardView_trips_badge_text);
        layoutNotification = slidingMenu.findViewById(R.id.layoutNotification);
        textViewNotificationCount = slidingMenu.findViewById(R.id.textViewNotificationCount);

        // These two views belong to the activity's own layout, not the menu, and may be absent,
        // hence the null checks; both only toggle the menu.
        View menuIcon = baseActivity.findViewById(R.id.reside_menu_icon);
        View backView = baseActivity.findViewById(R.id.backView);
        if(menuIcon != null)
            menuIcon.setOnClickListener(this::onMenuIconClicked);
        if(backView != null)
            backView.setOnClickListener(this::onBackViewClicked);

        updateData();
    }

    /**
     * Acts only while the menu is showing; showContent(true) slides the content back into view
     * with animation.
     */
    private void closeMenu() {
        if(slidingMenu != null && slidingMenu.isMenuShowing())
            slidingMenu.showContent(true);
    }

    /**
     * Opens a closed menu or closes an open one, and does nothing before init has created the
     * menu.
     */
    public void toggleMenu() {
        if(slidingMenu != null)
            slidingMenu.toggle();
    }

    private void onMenuIconClicked(View view) {
        toggleMenu();
    }

    private void onBackViewClicked(View view) {
        toggleMenu();
    }

    /**
     * Like the handlers around it, this forwards the view id to onClick; the handlers differ only
     * in name.
     */
    private void onAvatarClicked(View view) {
        onClick(view.getId());
    }

    private void onProfileNameClicked(View view) {
        onClick(view.getId());
    }

    private void onProfileClicked(View view) {
        onClick(view.getId());
    }

    private void onHomeClicked(View view) {
        onClick(view.getId());
    }

    private void onRequestsClicked(View view) {
        onClick(view.getId());
    }

    private void onTripsClicked(View view) {
        onClick(view.getId());
    }

    private void onUetdsTripClicked(View view) {
        onClick(view.getId());
    }

    private void onMyVehiclesClicked(View view) {
        onClick(view.getId());
    }

    private void onMyDriversClicked(View view) {
        onClick(view.getId());
    }

    private void onCurrentInformationClicked(View view) {
        onClick(view.getId());
    }

    private void onSettingsClicked(View view) {
        onClick(view.getId());
    }

    private void onHelpClicked(View view) {
        onClick(view.getId());
    }

    private void onNotificationsClicked(View view) {
        onClick(view.getId());
    }

    private void onSovosInformationClicked(View view) {
        onClick(view.getId());
    }

    /**
     * Picks the target activity class from the view id, then launches it. class_ stays null for
     * unknown ids, for profile clicks with no stored user, and for Home while already on
     * MapActivity; in those cases nothing starts and the menu just closes.
     */
    private void onClick(int id) {
        Class class_ = null;
        // A driver who is not a firm driver gets DriverProfileActivity, a firm driver gets
        // FirmDriverProfileActivity, and a non-driver account gets FirmProfileActivity. The
        // profile label branch below repeats the same three-way choice.
        if(id == R.id.cardViewAvatar) {
            User user = Application.getUser(baseActivity);
            if(user != null) {
                if(Application.isDriver(baseActivity) && !user.isFirmDriver()) {
                    class_ = DriverProfileActivity.class;
                } else if(Application.isDriver(baseActivity) && user.isFirmDriver()) {
                    class_ = FirmDriverProfileActivity.class;
                } else if(!Application.isDriver(baseActivity)) {
                    class_ = FirmProfileActivity.class;
                }
            }
        } else if(id == R.id.layoutNotifications) {
            class_ = NotificationsActivity.class;
        } else if(id == R.id.menu_item_help) {
            class_ = HelpActivity.class;
        } else if(id == R.id.menu_item_requests) {
            class_ = RequestsActivity.class;
        } else if(id == R.id.menu_item_settings) {
            class_ = SettingsActivity.class;
        } else if(id == R.id.menu_item_sovos_information) {
            class_ = SovosActivity.class;
        } else if(id == R.id.menu_item_trips) {
            class_ = TripsActivity.class;
        } else if(id == R.id.menu_item_uetds_trip) {
            class_ = UetdsTripsActivity.class;
        } else if(id == R.id.menu_item_my_current_information) {
            class_ = CurrentAccountActivity.class;
        } else if(id == R.id.menu_item_my_drivers) {
            class_ = DriversActivity.class;
        } else if(id == R.id.menu_item_my_vehicles) {
            // Drivers get FirmDriverVehiclesActivity and other accounts get VehiclesActivity;
            // updateData hides this row for individual drivers.
            if(Application.isDriver(baseActivity)) {
                class_ = FirmDriverVehiclesActivity.class;
            } else {
                class_ = VehiclesActivity.class;
            }
        } else if(id == R.id.textViewProfile || id == R.id.textViewProfileName) {
            User user = Application.getUser(baseActivity);
            if(user != null) {
                if(Application.isDriver(baseActivity) && !user.isFirmDriver()) {
                    class_ = DriverProfileActivity.class;
                } else if(Application.isDriver(baseActivity) && user.isFirmDriver()) {
                    class_ = FirmDriverProfileActivity.class;
                } else if(!Application.isDriver(baseActivity)) {
                    class_ = FirmProfileActivity.class;
                }
            }
        } else if(id == R.id.menu_item_home) {
            // Home starts nothing: outside MapActivity it finishes the current activity, and on
            // MapActivity it falls through with class_ null, so it only closes the menu.
            if(!baseActivity.getClass().getName().equals(MapActivity.class.getName())) {
                closeMenu();
                baseActivity.finish();
                return;
            }
        }

        // Comparing class names keeps the current screen from launching itself; for example,
        // tapping Trips inside TripsActivity only closes the menu.
        if(class_ != null && !class_.getName().equals(baseActivity.getClass().getName())) {
            // When the stored flag denies UETDS, an error message is shown and the early return
            // skips closeMenu, so the menu stays open.
            if(class_.getName().equals(UetdsTripsActivity.class.getName()) && !Application.getCanNotifyUetds(baseActivity)) {
                baseActivity.getAlerts().showErrorMessage(baseActivity.getString(R.string.cannot_use_uetds));
                return;
            }

            // The request codes (USER_CHANGE_LANGUAGE for settings, RESULT_CHANGED_MENU_ITEMS for
            // the profile screens) let the current activity tell these results apart in
            // onActivityResult. Changing them means changing whatever handles them.
            if(class_.getName().equals(SettingsActivity.class.getName())) {
                baseActivity.startActivityForResult(new Intent(baseActivity, class_), SettingsActivity.USER_CHANGE_LANGUAGE);
            } else if(class_.getName().equals(DriverProfileActivity.class.getName()) ||
                    class_.getName().equals(FirmDriverProfileActivity.class.getName()) ||
                    class_.getName().equals(FirmProfileActivity.class.getName())) {
                baseActivity.startActivityForResult(new Intent(baseActivity, class_), Constants.RESULT_CHANGED_MENU_ITEMS);
            } else {
                baseActivity.startActivity(new Intent(baseActivity, class_));
            }

            // Every screen except MapActivity finishes after launching the next one, so moving
            // between menu screens does not pile them up above the map.
            if(!baseActivity.getClass().getName().equals(MapActivity.class.getName()))
                baseActivity.finish();
        }

        // Also reached when no target was chosen, so every click path except the two early returns
        // ends with the menu closed.
        closeMenu();
    }

    /**
     * Caps badge labels at two characters: a count of 3 shows as 3, and 12 shows as 9+. Zero and
     * negative counts pass through, but initBadges hides their badges.
     */
    private String shortBadgeText(int count) {
        return count > 9 ? "9+" : String.valueOf(count);
    }

    /**
     * Redraws the three counts from the cached MenuBadge, treating a missing object or a null
     * count as zero, which hides that badge. updateData calls it once with cached data, and again
     * when fresh stats arrive.
     */
    public void initBadges() {
        MenuBadge menuBadge = Application.getMenuBadges(baseActivity);
        int requests = menuBadge != null && menuBadge.getRequests() != null ? menuBadge.getRequests() : 0;
        int trips = menuBadge != null && menuBadge.getTrips() != null ? menuBadge.getTrips() : 0;
        int notifications = menuBadge != null && menuBadge.getNotifications() != null ? menuBadge.getNotifications() : 0;

        cardViewRequestsBadge.setVisibility(requests > 0 ? View.VISIBLE : View.GONE);
        cardViewRequestsBadgeText.setText(shortBadgeText(requests));
        cardViewTripsBadge.setVisibility(trips > 0 ? View.VISIBLE : View.GONE);
        cardViewTripsBadgeText.setText(shortBadgeText(trips));
        layoutNotification.setVisibility(notifications > 0 ? View.VISIBLE : View.GONE);
        textViewNotificationCount.setText(shortBadgeText(notifications));
    }

    /**
     * When canNotify is false the row is disabled and dimmed to 0.4 alpha; when true it is enabled
     * at full opacity. slidingMenu is dereferenced without a check, so init must have run.
     */
    public void setCanNotifyUetds(boolean canNotify) {
        slidingMenu.findViewById(R.id.menu_item_uetds_trip).setEnabled(canNotify);
        slidingMenu.findViewById(R.id.menu_item_uetds_trip).setAlpha(canNotify ? (float) 1.0 : (float) 0.4);
    }

    /**
     * Row hiding below only removes rows and nothing here shows them again, so a later call for a
     * different user leaves them hidden.
     */
    public void updateData() {
        User user = Application.getUser(baseActivity);
        if(user != null) {
            TextView textViewProfileName = slidingMenu.findViewById(R.id.textViewProfileName);
            textViewProfileName.setText(user.getFirstName() + " " + user.getLastName());

            ImageView imageViewAvatar = (ImageView) slidingMenu.findViewById(R.id.imageViewAvatar);
            // The avatar is replaced only when a picture path is present; otherwise the layout's
            // default image stays.
            if(!Helper.isStringEmpty(user.getProfilePic()))
                Helper.setImage(baseActivity, imageViewAvatar, user.getProfilePic());
        }

        // The version text view is looked up through the activity, not through the menu like the
        // other views here.
        String build = String.valueOf(1084004);
        ((TextView) baseActivity.findViewById(R.id.textViewVersion)).setText("1.84.4 / " + build);

        // Every driver loses the drivers row, and individual drivers also lose the vehicles row;
        // each row's matching indicator view is hidden along with it.
        if(user != null && user.isDriver()) {
            if(user.isIndividualDriver()) {
                slidingMenu.findViewById(R.id.menu_item_my_vehicles).setVisibility(View.GONE);
                slidingMenu.findViewById(R.id.menu_item_my_vehicles_indicator).setVisibility(View.GONE);
            }
            slidingMenu.findViewById(R.id.menu_item_my_drivers).setVisibility(View.GONE);
            slidingMenu.findViewById(R.id.menu_item_my_drivers_indicator).setVisibility(View.GONE);
        }

        // Shows the cached counts right away, so the badges already hold values while the request
        // is in flight.
        initBadges();

        ZuppyRestApiService service = new ZuppyRestApiService(baseActivity);
        // The callback updates both the stored badges and the views. A non-successful HTTP
        // response, a null body or a wrapper reporting failure leaves the cached counts as they
        // were.
        service.getUserMenuStats(new Callback<Wrapper>() {
            @Override
            public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
                if(response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    if(wrapper != null && wrapper.isSuccess()) {
                        MenuBadge menuBadge = wrapper.getData().getUserMenuStats();
                        Application.setMenuBadges(baseActivity, menuBadge);
                        initBadges();
                    }
                }
            }
            @Override
            public void onFailure(Call<Wrapper> call, Throwable t) {}
        });
    }
}
