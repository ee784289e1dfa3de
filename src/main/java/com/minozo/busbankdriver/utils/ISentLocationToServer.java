/*
 * Callback pair reporting whether a trip location upload succeeded.
 */
package com.minozo.busbankdriver.utils;

/**
 * Outcome of Application.sendToTripLocationToServer.
 */
public interface ISentLocationToServer {

    void success(long tripId);

    void onFail();
}
