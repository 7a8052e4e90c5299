/*
 * Holds a spatial reference's EPSG code, WKT and name, fixed at construction, plus a length unit
 * that is resolved lazily when none is given. Equality is delegated to
 * SpatialReferences.isCompatible, so two references count as equal when they are compatible, not
 * when their fields match.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.crs.ProjectionResolver;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractSpatialReference extends SpatialReferences {

    private final String     wkt;
    private final int     epsgCode;
    private final String     name;
    private LengthUnit lengthUnit;

    protected AbstractSpatialReference(final int epsgCode, final String wkt, final String name, final LengthUnit lengthUnit) {
        // Zero and negative codes are normalised to -1, so 0 or -5 becomes -1 while 3857 is kept.
        this.epsgCode = epsgCode > 0 ? epsgCode : -1;
        this.wkt = wkt;
        this.name = name;
        this.lengthUnit = lengthUnit;
    }

    @Override
    public int getEPSGCode() {
        return this.epsgCode;
    }

    @Override
    public String getWKT() {
        return this.wkt;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public LengthUnit getLengthUnit() {
        // A null unit from the constructor is resolved on the first call through
        // ProjectionResolver and cached in the field for later calls.
        if (this.lengthUnit == null) {
            this.lengthUnit = ProjectionResolver.lengthUnitOf(this);
        }
        return this.lengthUnit;
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        // equals compares by compatibility, and compatible references may differ in every
        // field, so the hash is constant: equal references always hash alike.
        return builder.toHashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Any SpatialReferences instance can compare equal, not just this subclass.
        if (!(obj instanceof SpatialReferences)) {
            return false;
        }
        return SpatialReferences.isCompatible(this, (SpatialReferences) obj);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", this.name);
        builder.append("epsgCode", this.epsgCode);
        builder.append("wkt", this.wkt);
        // This prints the cached field, so it shows null until getLengthUnit has resolved a
        // missing unit.
        builder.append("lengthUnit", this.lengthUnit);
        return builder.toString();
    }

}
