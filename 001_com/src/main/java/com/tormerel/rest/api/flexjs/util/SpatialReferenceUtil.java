/*
 * Turns a request string into a spatial reference and checks references against the current map
 * service's primary spatial reference. Both methods read that primary reference through
 * MapServiceContext.getCurrent().
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;

public class SpatialReferenceUtil
{
    private SpatialReferenceUtil()
    {
        super();
    }

    public static ISpatialReference getSpatialReference(final String spatialRef)
    {
        // Null input throws NullPointerException and blank input throws IllegalArgumentException;
        // RestUtil.parseSpatialReference wraps both.
        Validate.notBlank(spatialRef);
        
        if (NumberUtils.isNumber(spatialRef))
        {
            // A numeric string such as "4326" is parsed and looked up as a WKID.
            return SpatialReferences.fromWkid(Integer.parseInt(spatialRef));
        }
        else // default to project display system
        {
            return MapServiceContext.getCurrent().getPrimarySpatialReference();
        }
    }

    /**
     * A null reference gives false; otherwise the result depends only on whether the two EPSG
     * codes are compatible.
     */
    public static boolean isCompatibleWithDisplaySr(final ISpatialReference sr)
    {
        if (sr == null)
        {
            return false;
        }

        final ISpatialReference projectDisplaySr = MapServiceContext.getCurrent().getPrimarySpatialReference();
        return SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(sr.getEPSGCode(), projectDisplaySr.getEPSGCode());
    }
}
