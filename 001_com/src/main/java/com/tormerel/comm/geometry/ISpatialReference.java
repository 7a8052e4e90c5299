package com.tormerel.comm.geometry;

import com.tormerel.comm.measure.LengthUnit;

/**
 * A spatial reference (coordinate reference system) given by EPSG code and/or WKT.
 */
public interface ISpatialReference
{
    /** @return the EPSG code (WKID), -1 for none */
    int getEPSGCode();

    /** @return the well-known text, may be null */
    String getWKT();

    /** @return the name of the reference */
    String getName();

    /** @return the unit of its coordinates */
    LengthUnit getLengthUnit();

    /** @return true for a reference that nothing is known of */
    boolean isUnknown();

    /** @return true where lengths and areas can be measured in it */
    boolean isMeasurable();

    /** @return true for a geographic (longitude / latitude) system */
    boolean isGeographicSystem();

    /** @return the geographic system the reference is based on */
    IGeographicCoordinateSystem getGeographicCoordinateSystem();
}
