/*
 * Works out, by sending probe requests to the service, which way distinct values of a layer can be
 * fetched. evaluate tries three strategies in a fixed order: a count-only returnDistinctValues
 * query (only on federated servers), an outStatistics query (only when the layer supports
 * statistics and its upper-query check has already been evaluated as true), and a generateRenderer
 * query. The first strategy that works wins, and if none does, the result is
 * DIST_VALS_NOT_SUPPORTED. All probes use the layer's primary column, and their failures are
 * handled and logged, not rethrown.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.b.VarParamCondition;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.agsrest.map.distinctvalues.DistinctValuesByQuery;
import com.tormerel.functions.geoserver.agsrest.map.distinctvalues.DistinctValuesByStatistics;
import com.tormerel.functions.geoserver.agsrest.map.distinctvalues.UniqueValuesQuery;
import com.tormerel.functions.impl.filter.ConditionFilter;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Dealing with a new service/ layer and need to know the best means by which to access it's data.
 * 
 */
class FeatureLayerRestSupportDistinctValues implements Evaluable {
    /**
     * Caps the rows that each probe request may return.
     */
    private final static int MAX_ROWS = 500;

    private final static String UPPER_CHECK_VALUE = "syn_upper_check";

    /**
     * The layer whose primary column, columns and map service the probes use.
     */
    private final FeatureLayerRest layer;

    /**
     * Null means not yet evaluated; once evaluate finishes it always holds a value, possibly
     * DIST_VALS_NOT_SUPPORTED.
     */
    private DistinctValuesSource supportType;

    public FeatureLayerRestSupportDistinctValues(FeatureLayerRest respectiveLayer) {
        layer = respectiveLayer;
    }

    public void evaluate() {
        TimedAction action = new TimedAction("Checking how distinct values can be retrieved for Layer '" + layer.getName() + " on Service '"
                + layer.getMapService().toString() + "'", Logs.UTIL);

        // The probes are built on the primary column, which is the object-id column or its
        // substitute.
        ResultDescription cr = ResultDescription.forColumn(layer.getPrimaryColumn());
        cr.setMaxRows(MAX_ROWS);
        ArcGisProduct esriProduct = layer.getMapService().getServer().getServer2();

        // try distinct values over query
        if (supportType == null && esriProduct.isFederated()) {
            try {
                DistinctValuesByQuery qry = new DistinctValuesByQuery(layer.getMapService(), layer.getPrimaryColumn(), cr, null, true);
                qry.setCountOnly(true);
                qry.execute();
                long count = qry.getCount();

                // A count of zero is not treated as support, even when the query itself succeeded.
                if (count > 0) {
                    supportType = DistinctValuesSource.DIST_VALS_OVER_QUERY;
                    Logs.GEOSERVER.trace("Service '" + layer.getMapService().toString() + "',  Layer '" + layer.getName()
                            + "' supports distinct values using 'returnDistinctValues' (DIST_VALS_OVER_QUERY)");
                    action.addLine("Check for DIST_VALS_OVER_QUERY succeeded, count of values returned: " + count);
                } else {
                    action.addLine("Check for DIST_VALS_OVER_QUERY returned count of values: " + count);
                }
            } catch (Exception ex) {
                ErrorHandler2.handleThrowable(ex);
                action.addLine("Check for DIST_VALS_OVER_QUERY failed: " + ex.getMessage());
            }
        } else {
            action.addLine("Check for DIST_VALS_OVER_QUERY was skipped.");
        }

        // try group by
        if (supportType == null && BooleanUtils.isTrue(layer.isSupportingStatistics()) && layer.isSupportUpperQueriesEvaluatedAndTrue()) {
            try {
                CompRegExp uregExp = buildRegExp(UPPER_CHECK_VALUE);
                // A null expression means the layer has no STRING column, and in that case the
                // statistics probe is skipped.
                if (uregExp != null) {
                    DistinctValuesByStatistics qry = new DistinctValuesByStatistics(layer.getMapService(), layer.getPrimaryColumn(), cr,
                            new ConditionFilter(uregExp));
                    qry.execute();
                    qry.processResponse();

                    // Success here only means that execute and processResponse did not throw; the
                    // returned values are not inspected.
                    supportType = DistinctValuesSource.DIST_VALS_OVER_STATISTICS;
                    Logs.GEOSERVER.trace("Service '" + layer.getMapService().toString() + "',  Layer '" + layer.getName()
                            + "' supports distinct values using 'outStatistics' (DIST_VALS_OVER_STATISTICS)");
                    action.addLine("Check for DIST_VALS_OVER_STATISTICS succeeded");
                } else {
                    action.addLine("Check for DIST_VALS_OVER_STATISTICS skipped, no textfield present on table");
                }
            } catch (Exception ex) {
                ErrorHandler2.handleThrowable(ex);
                action.addLine("Check for DIST_VALS_OVER_STATISTICS failed: " + ex.getMessage());
            }
        } else {
            action.addLine("Check for DIST_VALS_OVER_STATISTICS was skipped.");
        }

        // try renderer
        if (supportType == null) {
            try {
                UniqueValuesQuery qry = new UniqueValuesQuery(layer.getMapService(), layer.getPrimaryColumn(), cr, null);
                qry.execute();
                // The renderer strategy counts as supported only when the response holds at least
                // one value.
                if (!qry.processResponse().isEmpty2()) {
                    supportType = DistinctValuesSource.DIST_VALS_OVER_RENDERER;
                    Logs.GEOSERVER.trace("Service '" + layer.getMapService().toString() + "',  Layer '" + layer.getName()
                            + "' supports distinct values using 'generateRenderer' (DIST_VALS_OVER_RENDERER)");
                    action.addLine("Check for DIST_VALS_OVER_RENDERER succeeded");
                } else
                    action.addLine("Check for DIST_VALS_OVER_RENDERER returned no values");
            } catch (Exception ex) {
                ErrorHandler2.handleThrowable(ex);
                action.addLine("Check for DIST_VALS_OVER_RENDERER failed: " + ex.getMessage());
            }
        } else {
            action.addLine("Check for DIST_VALS_OVER_RENDERER was skipped.");
        }

        // nothing on the table? => report
        if (supportType == null) {
            // Marking the layer as unsupported also makes isEvaluated true, so the probes are not
            // repeated.
            supportType = DistinctValuesSource.DIST_VALS_NOT_SUPPORTED;
            ThrowableUtil
                    .create("REST Layer " + layer.getName() + " does not support DISTINCT VALUES", null, LOG_ERROR_CODE.FAILOVER)
                    .log();
        }
        action.addLine("Distinct values for this layer can be accessed like this: " + supportType);

        if (Logs.GEOSERVER.isTraceEnabled()) {
            action.reportTo(Logs.GEOSERVER);
            action.close();
        }
    }

    /**
     * Returns null for a null column, which is how buildRegExp reports that there is no text
     * column.
     */
    private static CompRegExp createRegExp(DataColumn column, Object value) {
        if (column == null) {
            return null;
        }

        final CompRegExp cre = new CompRegExp(column, false);
        cre.formatNumber((Object) "").formatNumber(value);
        cre.propagateNegation(false);
        return cre;
    }

    /**
     * Picks the first STRING column whose length can hold the value. For example,
     * "syn_upper_check" has 15 characters, so with STRING columns of length 10 and 50 the
     * 50-column is used. If none is long enough, the last STRING column checked is used with "@"
     * instead of the value.
     */
    private CompRegExp buildRegExp(Object value) {
        DataColumn column = null;
        DataColumn firstTextColumn = null;

        // FIXME take best match for name length
        for (DataColumn col : layer.getColumns()) {
            if (col.getGenericType() != EGenericType.STRING) {
                continue;
            }
            if (value instanceof WildcardType) {
                int wildcardLength = 1;
            }
            final int length;
            if (value instanceof VarParamCondition)
                length = ((VarParamCondition) value).encode().length();
            else
                length = value.toString().length();

            // This is overwritten for every STRING column, so after the loop it holds the last one
            // visited.
            firstTextColumn = col;
            if (col.getLength() >= length) {
                column = col;
                break;
            }
        }

        if (column == null) {
            return createRegExp(firstTextColumn, "@");
        }

        return createRegExp(column, value);
    }

    public DistinctValuesSource getDistinctValuesSupportType() {
        return supportType;
    }

    @Override
    public boolean isEvaluated() {
        return supportType != null;
    }

    @Override
    public boolean isTrue() {
        // False both before evaluation and when no strategy worked.
        return isEvaluated() && supportType != DistinctValuesSource.DIST_VALS_NOT_SUPPORTED;
    }
}
