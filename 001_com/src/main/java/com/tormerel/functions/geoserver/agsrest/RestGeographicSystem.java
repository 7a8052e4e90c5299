/*
 * Geographic coordinate system built from a spatial-reference bean. It always reports itself as
 * known, measurable and geographic, and it is its own geographic coordinate system. A missing or
 * non-positive WKID is stored as -1, and the unit defaults to decimal degrees unless one is
 * supplied.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestGeographicSystem extends AbstractSpatialReference implements IGeographicCoordinateSystem {

    public RestGeographicSystem(Type_Spatial_Reference_Syn sr) {
        // a missing or non-positive WKID is stored as -1
        super(sr.getWkid() != null && sr.getWkid() > 0 ? sr.getWkid() : -1, sr.getWkt(),
                sr.getName(), LengthUnit.DECIMAL_DEGREE);
    }

    public RestGeographicSystem(Type_Spatial_Reference_Syn sr, LengthUnit lengthUnit) {
        // Applies the same WKID rule as the other constructor, so a null or 0 WKID is stored as
        // -1; only the length unit comes from the caller instead of decimal degrees.
        super(sr.getWkid() != null && sr.getWkid() > 0 ? sr.getWkid() : -1, sr.getWkt(),
                sr.getName(), lengthUnit);
    }

    public RestGeographicSystem asGeographicSystem() {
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

    @Override public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        return asGeographicSystem();
    }
}
