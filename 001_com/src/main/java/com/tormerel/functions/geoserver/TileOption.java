/*
 * A single tile option flag, with no attached data or behaviour.
 */
package com.tormerel.functions.geoserver;

public enum TileOption {
    SHOW_BLANK_TILE
}
