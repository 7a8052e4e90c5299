/*
 * Two axis orders, one of which EpsgUtil assigns to each EPSG code.
 */
package com.tormerel.weboffice.commons.epsg;

public enum EEpsgAxisOrder
{
    XY,
    YX;
}
