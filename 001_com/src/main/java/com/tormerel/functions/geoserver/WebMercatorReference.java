package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * WGS 84 / Pseudo-Mercator (EPSG 3857), the projected system in meters of web tile services
 * (Bing, OSM). The shared instance is {@link SpatialReferences#WEB_MERCATOR}.
 */
public class WebMercatorReference extends AbstractSpatialReference {

    public static final int EPSG_CODE = 3857;

    /**
     * Its own WGS 84 instance: this one is made while SpatialReferences is initialised, before
     * SpatialReferences.WGS84 is set.
     */
    private final WGS84Reference geographicSystem = new WGS84Reference();

    public WebMercatorReference() {
        // Coordinates of this system are in meters.
        super(EPSG_CODE, null, "WGS_1984_Web_Mercator_Auxiliary_Sphere", LengthUnit.METER);
    }

    public WGS84Reference getGeographicSystem() {
        return geographicSystem;
    }

    @Override
    public boolean isUnknown() {
        return false;
    }

    @Override
    public boolean isMeasurable() {
        return true;
    }

    @Override
    public boolean isGeographicSystem() {
        // A projected system. Its geographic system is the separate WGS 84 instance held here.
        return false;
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        // This object is not the same instance as SpatialReferences.WGS84, so comparing the two
        // with == gives false.
        return geographicSystem;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
