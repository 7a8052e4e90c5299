/*
 * Chooses the distinct-values request class from the layer's declared support type: statistics,
 * renderer unique values, or plain query with the JSON connector off. Any other support type is
 * logged at debug level and yields an empty Optional. Callers must therefore check for absence; no
 * exception is raised.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.Optional;

public class DistinctValuesFactory {

	private DistinctValuesFactory() {
		// utility class
	}

	public static Optional<DistinctValuesRequest<?>> create(MapServiceRest service, AbstractRestField layer, ResultDescription queryContext,
			Filter2 filter) {
		DistinctValuesRequest<?> result = null;
		final MapLayer mapLayer = layer.getLayer();
		switch (mapLayer.getDistinctValuesSupportType()) {
		case DIST_VALS_OVER_STATISTICS:
			result = new DistinctValuesByStatistics(service, layer, queryContext, filter);
			break;
		case DIST_VALS_OVER_RENDERER:
			result = new UniqueValuesQuery(service, layer, queryContext, filter);
			break;
		case DIST_VALS_OVER_QUERY:
			result = new DistinctValuesByQuery(service, layer, queryContext, filter, false);
			break;
		default:
			ThrowableUtil.logDebug(Logs.GEOSERVER, "The layer '" + mapLayer.getName()
					+ "' from the service '" + mapLayer.getMapService().getIdentifier()
					+ "' does not support distinct value requests", null);
		}

		return Optional.ofNullable(result);
	}

}
