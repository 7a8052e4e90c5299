/*
 * Picks the distinct-values strategy for a column from the distinct-values support type of the
 * column's layer: a statistics query, generateRenderer, or a query with returnDistinctValues. The
 * chosen query is only constructed here, and callers execute it themselves.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.Optional;

public class DistinctValuesFactory {
    private DistinctValuesFactory() {

    }

    public static Optional<DistinctValuesQuery<?>> create(AgsRestMapService layer, ArcGisColumn columnInfo,
                                                          QueryBuilder where, FilterExpression filter) {
        // Without a column there is nothing to query, so an empty Optional is returned before the
        // layer is looked at.
        if (columnInfo == null) {
            return Optional.empty();
        }
        final GeoserverLayer<?> lh = columnInfo.getLayer();
        final DistinctValuesQuery<?> query;
        switch (lh.getDistinctValuesSupportType()) {
        case DIST_VALS_OVER_STATISTICS:
            query = new DistinctValuesOverStatistics(layer, columnInfo, where, filter);
            break;
        case DIST_VALS_OVER_RENDERER:
            query = new DistinctValuesOverRenderer(layer, columnInfo, where, filter);
            break;
        case DIST_VALS_OVER_QUERY:
            // The query variant is created with useJson false, so it keeps the base connection
            // config.
            query = new DistinctValuesOverQuery(layer, columnInfo, where, filter, false);
            break;
        default:
            // Any other support type yields an empty Optional; the debug text is only formatted
            // when debug logging is enabled.
            if (Logs.GEOSERVER.isDebugEnabled()) {
                ThrowableUtil.debug(Logs.GEOSERVER,
                        String.format("The layer '%s' from the service '%s' does not support distinct value requests",
                                lh.getName(), lh.getMapService().getIdentifier()),
                        null);
            }
            query = null;
        }
        return Optional.ofNullable(query);
    }
}
