/*
 * Seeds a firm with two vehicles, makes the second the driver's active one, logs in as that firm
 * driver and opens FirmDriverVehiclesActivity. Each test picks a vehicle, saves, and compares the
 * server's active vehicle id with the one picked. One test picks the other firm vehicle at a small
 * screen size; the other adds the driver's own vehicle through the form and picks it.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minozo.busbankdriver.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J32: a firm driver picks the vehicle he drives, one of the firm's or his own, which he can add. */
public class FirmDriverVehiclesActivityTest extends FirmTestBase {
    /**
     * other is the firm vehicle that is not active at the start, the one the first test switches
     * to.
     */
    private long driver, other;

    private FirmDriverVehiclesActivity open() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        driver = backend.seedFirmDriver(firm, "905321112233", "Ali", "Veli");
        other = backend.seedFirmVehicle(firm, 0, "34AA001");
        long active = backend.seedFirmVehicle(firm, 1, "34BB002");
        call(driver, "/api/setActiveVehicleOfDriver", "{\"vehicle\":" + active + "}");
        logIn(driver, 1);
        FirmDriverVehiclesActivity a = launch(FirmDriverVehiclesActivity.class, intent(FirmDriverVehiclesActivity.class));
        // Waits for the plate of the vehicle that is not active to be listed.
        waitUntil("the firm's vehicles", () -> shows(a.findViewById(R.id.recyclerView), "34AA001"));
        return a;
    }

    /**
     * Saves, answers the success alert, checks that the screen finishes, and returns the id the
     * server now holds as the active vehicle.
     */
    private long save(FirmDriverVehiclesActivity a) throws Exception {
        click(a, R.id.layoutButtonPrimary);
        answer(a.getString(R.string.your_vehicle_successfully_changes));
        assertTrue(a.isFinishing());
        return call(driver, "/api/getActiveVehicleOfDriver", null).getJSONObject("data").getJSONObject("vehicle").getLong("id");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void firmDriverPicksAnotherFirmVehicle() throws Exception {
        FirmDriverVehiclesActivity a = open();
        View save = a.findViewById(R.id.layoutButtonPrimary);
        // A size above zero checks that the save button is actually laid out at 360x640, not only
        // present.
        assertTrue(shows(save, a.getString(R.string.save)) && save.getWidth() > 0 && save.getHeight() > 0);
        assertTrue(shows(a.findViewById(R.id.layoutNotFound1), a.getString(R.string.no_results)));
        tapCard(a, "34AA001");
        assertEquals(other, save(a));
    }

    @Test
    public void firmDriverAddsHisOwnVehicleAndPicksIt() throws Exception {
        FirmDriverVehiclesActivity a = open();
        click(a, R.id.textViewAdd);
        waitUntil("the form", () -> a.findViewById(R.id.editTextVehiclePlate) != null);
        fillVehicle(a, "06OWN01");
        tap(form(a), R.id.layoutButton);
        waitUntil("his own vehicle", () -> shows(a.findViewById(R.id.layoutMyVehicle), "06OWN01"));
        tapCard(a, "06OWN01");
        // getVehicleOfDriver returns the driver's own vehicle, and its id must be the active one
        // after the save.
        long own = call(driver, "/api/getVehicleOfDriver", null).getJSONObject("data").getJSONObject("vehicle").getLong("id");
        assertEquals(own, save(a));
    }
}
