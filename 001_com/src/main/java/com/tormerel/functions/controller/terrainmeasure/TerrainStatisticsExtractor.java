/*
 * Turns one layer's statistics response into its terrain statistics, or null when the response is
 * missing or carries an error. Errors are logged at debug level, and only a memory error code also
 * sets a user message.
 */
package com.tormerel.functions.controller.terrainmeasure;

import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.beans.ssc.Type_TerrainStatistics;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.log.ELogCode;

class TerrainStatisticsExtractor {

	private TerrainStatisticsExtractor() {
		//hidden
	}

	/**
	 * Used for elevation, slope and aspect results alike, despite the parameter name; on success
	 * it returns the response's own statistic, which callers still null-check.
	 */
	static Type_TerrainStatistics extractStatistics(Type_LayerStatistics slopeLayerRslt) {
		if (slopeLayerRslt == null)
			return null;
		if (slopeLayerRslt.getError() != null) {
			logStatisticsError(slopeLayerRslt);
			return null;
		}
		return slopeLayerRslt.getStatistic();
	}

	private static void logStatisticsError(Type_LayerStatistics slopeLayerRslt) {
		// Maps the service's numeric error code to a log code so it can be compared with
		// ERROR_MEMORY.
		ELogCode code = ELogCode.fromEsriCode(slopeLayerRslt.getError()
				.getCode());
		ThrowableUtil.logDebug(Logs.CLIENT, "Measure3D: layer statistics for layer \""
				+ slopeLayerRslt.getLayerID()
				+ "\" contained an error: " + " \n\tmessage: "
				+ slopeLayerRslt.getError().getMessage() + " \n\tdetails: "
				+ slopeLayerRslt.getError().getDetails() + " \n\tcode: " + code, null);
		// Only a memory error tells the user the geometry is too large; other errors appear only
		// in the debug log.
		if (code == ELogCode.ERROR_MEMORY)
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOMETRY_TOO_LARGE_FOR_TERRAIN_STATISTICS);
	}

}
