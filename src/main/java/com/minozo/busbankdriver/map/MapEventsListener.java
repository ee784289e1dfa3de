package com.minozo.busbankdriver.map;

/**
 * Events ZuppinMap reports to the screen that owns it.
 */
public interface MapEventsListener {

    void mapLoaded();

    void markerSelected(long id);

    void addressFounded(String address);
}
