package com.tormerel.rest.api.flexjs.util;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Spatial reference utilities
 */
public class SpatialReferenceUtil
{
	private SpatialReferenceUtil()
	{
	}

	/**
	 * Resolve a spatial reference from a geoserver pre-defined WKID.
	 * <p>
	 * Example predefined WKID: 3857.
	 *
	 * @param strSpatialReferenceIdentifier identifier for spatial reference, not blank
	 *
	 * @return a valid {@link ISpatialReference} spatial reference; if the identifier is not
	 *         numeric then the current system display spatial reference will be returned
	 */
	public static ISpatialReference getSpatialReference(final String strSpatialReferenceIdentifier)
	{
		// Null, empty or whitespace-only identifiers throw IllegalArgumentException.
		Validate.notBlank(strSpatialReferenceIdentifier);

		// isNumber also accepts forms such as "3857.0" or hex, which parseInt then rejects with
		// NumberFormatException, and values beyond int range fail the same way.
		if (NumberUtils.isNumber(strSpatialReferenceIdentifier)) {
			return SpatialReferences.byWkid(Integer.parseInt(strSpatialReferenceIdentifier));
		}

		// Any non-numeric identifier falls back silently to the display spatial reference of the
		// current map context.
		return MapContext.current().getDisplaySpatialReference();
	}

	/**
	 * Check whether a spatial reference is compatible directly with the current default display
	 * spatial reference, without any coordinate transformation applied.
	 *
	 * @param sr spatial reference to check, may be <code>null</code>
	 *
	 * @return flag, <code>true</code> if spatial reference is compatible with current display, otherwise
	 *         <code>false</code>
	 */
	public static boolean isCompatibleWithDisplaySr(final ISpatialReference sr)
	{
		if (sr == null) {
			return false;
		}

		final ISpatialReference displaySr = MapContext.current().getDisplaySpatialReference();

		// Compatibility is decided only by comparing EPSG codes with the current display spatial
		// reference.
		return SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(sr.getEPSGCode(), displaySr.getEPSGCode());
	}

}
