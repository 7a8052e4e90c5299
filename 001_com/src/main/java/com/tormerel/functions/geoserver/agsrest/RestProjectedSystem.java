/*
 * Projected coordinate system that pairs its own identifier, WKT, name and length unit with the
 * geographic system it is based on. It always reports itself as known, measurable and not
 * geographic. getGeographicCoordinateSystem returns the stored geographic system, which was passed
 * in at construction.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestProjectedSystem extends AbstractSpatialReference {

    private final RestGeographicSystem geographicSystem;

    public RestProjectedSystem(int identifier, String wkt, String name, RestGeographicSystem geographicSystem) {
        // With this constructor the length unit is passed to the superclass as null.
        this(identifier, wkt, name, geographicSystem, (LengthUnit) null);
    }

    public RestProjectedSystem(int identifier, String wkt, String name, RestGeographicSystem geographicSystem,
            LengthUnit units) {
        super(identifier, wkt, name, units);
        // The geographic system is stored as given, without checking for null.
        this.geographicSystem = geographicSystem;
    }

    public RestGeographicSystem getGeographicSystem() {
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
        return false;
    }

    @Override public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        // The nested geographic system is included, so the output also contains its own toString.
        builder.append("geographicSystem", this.geographicSystem);
        return builder.toString();
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        return getGeographicSystem();
    }
}
