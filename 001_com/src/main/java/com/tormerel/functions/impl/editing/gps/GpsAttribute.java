/*
 * Names each GPS reading, including pole measurements, that can be bound to an edit-layer field.
 */
package com.tormerel.functions.impl.editing.gps;

public enum GpsAttribute {

    GPS_LAT,
    GPS_LON,
    GPS_ACCURACY,
    GPS_ALTITUDE,
    GPS_ALTITUDE_ACCURACY,
    GPS_TIMESTAMP,
    GPS_POLE_HEIGHT,
    GPS_POLE_ALTITUDE,
    GPS_POLE_ALTITUDE_ACCURACY;
}
