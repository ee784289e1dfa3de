package com.minozo.busbankdriver.utils;

import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.model.Vehicle;

import java.util.List;

/**
 * Receives what the background service gets over the websocket.
 */
public interface IPushListener {

    void receivedNotification(MinozoNotification notification);

    void updateVehicleList(List<Vehicle> vehicles);
}
