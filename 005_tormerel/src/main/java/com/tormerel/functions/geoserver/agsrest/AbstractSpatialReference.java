/*
 * Holds the EPSG code, WKT and name of a spatial reference, plus a length unit that
 * ProjectionResolver looks up on first request when none was passed in. Equality is left to
 * SpatialReferences.isCompatible, so references whose fields all differ can still be equal. For
 * that reason hashCode stays constant for every instance, which keeps hash-based collections
 * consistent with equals.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.projections.ProjectionResolver;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Describes a spatial reference
 *
 */
public abstract class AbstractSpatialReference implements ISpatialReference {

    private final String wkt;
    private final int epsgCode;
    private final String name;
    private LengthUnit lengthUnit;

    protected AbstractSpatialReference(int epsgCode, String wkt, String name, LengthUnit lengthUnit) {
        // Any code of zero or below is stored as -1, so callers see one value meaning "no EPSG
        // code". For example, 0 and -4326 both become -1.
        this.epsgCode = epsgCode > 0 ? epsgCode : -1;
        this.wkt = wkt;
        this.name = name;
        this.lengthUnit = lengthUnit;
    }

    @Override
    public int getEPSGCode() {
        return epsgCode;
    }

    @Override
    public String getWKT() {
        return wkt;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LengthUnit getLengthUnit() {
        // lazy-loading of the length unit
        if (this.lengthUnit == null) {
            // Runs only when the constructor got null. The result is kept in the field, so later
            // calls skip the resolver unless it also returned null.
            this.lengthUnit = ProjectionResolver.getLengthUnit3(this);
        }

        return lengthUnit;
    }

    @Override
    public int hashCode() {
        // equals compares by compatibility rather than field by field, and compatible references
        // may differ in every field. The hash is therefore constant so that equal references
        // always hash alike.
        final HashCodeBuilder builder = new HashCodeBuilder();

        return builder.toHashCode();
    }

    @Override
    public boolean equals(final Object pObj) {
        // same objects
        if (this == pObj) {
            return true;
        }

        // cast
        if (pObj == null || !(pObj instanceof ISpatialReference)) {
            return false;
        }

        // start comparing field by field
        final ISpatialReference srs = (ISpatialReference) pObj;
        // Any ISpatialReference implementation is accepted, not only subclasses, so equality
        // depends entirely on the compatibility check.
        return SpatialReferences.isCompatible(this, srs);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

        builder.append("name", this.name);
        builder.append("epsgCode", this.epsgCode);
        builder.append("wkt", this.wkt);
        // Reads the field directly, so a lazily resolved unit prints as null until getLengthUnit
        // has been called once.
        builder.append("lengthUnit", this.lengthUnit);

        return builder.toString();
    }
}
