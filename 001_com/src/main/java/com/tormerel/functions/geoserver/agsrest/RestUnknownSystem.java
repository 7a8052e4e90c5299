/*
 * Spatial reference known only by its WKID and WKT, with no name or unit. It always reports itself
 * as unknown and not measurable. Its geographic coordinate system is resolved through
 * ProjectionResolver on every call, and it counts as geographic only when that result equals this
 * object. Building it from an Esri bean that carries a latest WKID also registers a compatibility
 * mapping.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestUnknownSystem extends AbstractSpatialReference {

    /**
     * Creates a system known only by its WKID and WKT; for Esri information the latest WKID is
     * registered as a legacy mapping.
     *
     * @param srInfo
     */
    public RestUnknownSystem(Type_Spatial_Reference srInfo) {
        super(srInfo.getWkid() != null && srInfo.getWkid() > 0 ? srInfo.getWkid() : -1, // store the WKID always, but -1 correspond to undefined ID
                srInfo.getWkt(), null, null);

        // Only the Esri bean subtype has a latest WKID. The mapping is registered with the latest
        // WKID first and the bean's own WKID second, taken as received rather than the -1
        // substitute.
        if (srInfo instanceof com.tormerel.comm.beans.esri.Type_Spatial_Reference) {
            final com.tormerel.comm.beans.esri.Type_Spatial_Reference esriInformation2 = (com.tormerel.comm.beans.esri.Type_Spatial_Reference) srInfo;
            if (esriInformation2.getLatestWkid() != null) {
                SpatialReferenceCompatibilityUtil.addEpsgLegacyMapping(esriInformation2.getLatestWkid(), srInfo.getWkid());
            }
        }
    }

    public RestUnknownSystem(int identifier) {
        // Stores the identifier as given, without the -1 substitution, and with no WKT, name or
        // unit.
        super(identifier, null, null, null);
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        return ProjectionResolver.geographicCoordinateSystemOf(this);
    }

    @Override
    public boolean isUnknown() {
        return true;
    }

    @Override
    public boolean isMeasurable() {
        return false;
    }

    @Override
    public boolean isGeographicSystem() {
        // Asks the resolver for the geographic coordinate system and compares it with this object,
        // so the answer depends on the resolver and on equals.
        return equals(getGeographicCoordinateSystem());
    }

    @Override public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
