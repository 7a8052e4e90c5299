package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * WGS 84 (EPSG 4326), the geographic system in decimal degrees. The shared instance is
 * {@link SpatialReferences#WGS84}.
 */
public class WGS84Reference extends AbstractSpatialReference implements IGeographicCoordinateSystem {

    public static final int EPSG_CODE = 4326;

    public WGS84Reference() {
        // Coordinates of this system are in decimal degrees.
        super(EPSG_CODE, null, "GCS_WGS_1984", LengthUnit.DECIMAL_DEGREE);
    }

    public WGS84Reference asGeographicSystem() {
        // A WGS 84 system is its own geographic system.
        return this;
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
        return true;
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        // Returns this instance itself, not a copy and not the shared one.
        return asGeographicSystem();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // The fields of the base reference are shown in short prefix style.
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
