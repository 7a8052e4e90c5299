package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

/**
 * A feature that can provide a feature description, and with it a geometry,
 * so that the feature object can be depicted on the map.
 */
public interface FeatureGeometryProvider extends DataRecord {

	/**
	 * Returns the feature description of this feature (e.g. its geometry
	 * information).
	 */
	FeatureDescription fetchFeatureDescription();

	/**
	 * Fetches the feature description and returns the feature's geometry,
	 * or null if the description can not be obtained.
	 */
	default IPointColl getFeatureGeometry() {
		// Only unchecked exceptions are caught; they and a missing description yield null with a
		// debug log, so callers must handle a null geometry.
		try {
			FeatureDescription featureDesc = fetchFeatureDescription();
			if (featureDesc == null) {
				ThrowableUtil.logDebug(Logs.GEOSERVER, "Failed to get a FeatureDescription for a feature (description is null).", null);
				return null;
			} else {
				return featureDesc.getPoints();
			}
		} catch (UncheckedException e) {
			ThrowableUtil.logDebug(Logs.GEOSERVER, "Failed to get a FeatureDescription for a feature (Exception occurred).", e);
			return null;
		}
	}
}
