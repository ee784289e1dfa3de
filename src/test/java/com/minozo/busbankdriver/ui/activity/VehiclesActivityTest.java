/*
 * Robolectric tests of the firm's vehicle screen. They cover adding a vehicle from the map's
 * prompt, rotating the add form via the shared base helper, and editing and then deleting a
 * vehicle. Each test drives the form through the UI, then checks the list's text and the vehicle
 * properties the backend stored, using call().
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.service.ZuppyService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J31: the firm adds (also from the map's prompt), edits and deletes its vehicles. */
public class VehiclesActivityTest extends FirmTestBase {

    @Test
    public void mapPromptOpensTheFormAndTheFirmAddsAVehicle() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        Intent mapIntent = logIn(firm, 2);
        ((Application) ctx).onCreate(); // the service intent and connection the process start built (AppTestBase clears them)
        // A service built by Robolectric stands in for the running one. Registering its binder for
        // the ZuppyService component makes MapActivity's bindService connect to it.
        ZuppyService service = Robolectric.buildService(ZuppyService.class).create().get();
        shadowOf((android.app.Application) ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, ZuppyService.class),
                service.onBind(mapIntent));
        MapActivity map = launch(MapActivity.class, mapIntent);
        // The map asks the firm to add a vehicle; answering opens the vehicles screen.
        answer(map.getString(R.string.please_add_vehicle_for_request));
        VehiclesActivity a = next(VehiclesActivity.class);
        waitUntil("the form", () -> a.findViewById(R.id.editTextVehiclePlate) != null);
        // viewDialog opens the property chooser in which Wi-Fi is ticked.
        click(a, R.id.viewDialog);
        tick("Wi-Fi");
        fillVehicle(a, "34 ABC 123");
        tap(form(a), R.id.layoutButton);
        // The typed plate "34 ABC 123" is listed without spaces, as "34ABC123".
        waitUntil("the new vehicle listed", () -> shows(a.findViewById(R.id.recyclerView), "34ABC123"));
        long id = call(firm, "/api/getVehiclesOfFirm", null).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0).getLong("id");
        // The new vehicle's id is read from the firm's list; ticking Wi-Fi must store the single
        // property 1.
        assertEquals("[1]", call(firm, "/api/getVehicleProperties/" + id, null).getJSONArray("list").toString());
    }

    /** Opened with "add", the list loads behind the form; a rotation opens no second form, and Back shows the list. */
    @Test
    public void addFormRotatedThenClosedShowsTheList() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        // One seeded vehicle gives the list behind the form a card to show when the form closes.
        backend.seedFirmVehicle(firm, 1, "06ABC11");
        logIn(firm, 2);
        addFormRotatedThenClosed(VehiclesActivity.class, R.id.editTextVehiclePlate, "06ABC11");
    }

    @Test
    public void firmEditsAVehicleAndItsPropertiesThenDeletesIt() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        long vehicle = backend.seedFirmVehicle(firm, 1, "06ABC11");
        logIn(firm, 2);
        VehiclesActivity a = launch(VehiclesActivity.class, intent(VehiclesActivity.class));
        waitUntil("the list", () -> shows(a.findViewById(R.id.recyclerView), "06ABC11"));
        assertTrue(menuButtonShown(a));
        tapCard(a, "06ABC11");
        waitUntil("the form", () -> a.findViewById(R.id.editTextVehiclePlate) != null);
        type(a, R.id.editTextVehiclePlate, "06XYZ22");
        click(a, R.id.viewDialog);
        // Ticking Klima must leave exactly property 2 stored for the vehicle.
        tick("Klima");
        tap(form(a), R.id.layoutButton);
        waitUntil("the changed plate", () -> shows(a.findViewById(R.id.recyclerView), "06XYZ22"));
        assertEquals("[2]", call(firm, "/api/getVehicleProperties/" + vehicle, null).getJSONArray("list").toString());

        tapCard(a, "06XYZ22");
        // Reopening the edited card shows the remove control, which the form shows for an existing
        // vehicle.
        waitUntil("the form", () -> a.findViewById(R.id.textViewRemove) != null);
        tap(form(a), R.id.textViewRemove);
        answer(a.getString(R.string.are_you_sure_delete_vehicle));
        // With its only vehicle deleted, the screen shows the "no vehicle" state.
        waitUntil("no vehicle left", () -> shows(a.findViewById(R.id.layoutNotFound), a.getString(R.string.no_vehicle)));
    }
}
