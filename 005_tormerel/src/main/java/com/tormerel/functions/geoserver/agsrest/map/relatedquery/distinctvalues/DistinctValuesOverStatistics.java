/*
 * Gets the distinct values of one column through a statistics query that groups and orders by that
 * column and counts each group. The client is built lazily and cleared by prepareAuthentication.
 * Building it throws a not-implemented error when the layer does not support statistics.
 * parseResponse refuses a response that exceeded the transfer limit. Otherwise it reads the
 * grouped column's value from each returned feature and stores those strings as the result.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureStatistics;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Statistic_Description;
import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.beans.feat.Type_Response_Query_Statistics;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Retrieves the distinct values of a field with the query operation, grouping
 * by the field and counting with outStatistics. Requires a layer that supports
 * statistics.
 */
public class DistinctValuesOverStatistics extends DistinctValuesQuery {
    /**
     * Output field name for the COUNT statistic in the request.
     */
    private static final String STAT_FIELD_NAME = "syn_stat_field";

    private CommFeatureStatistics statistics;
    /**
     * Feature count of the map service at construction; appears only in the transfer-limit
     * message.
     */
    private final long maxRecordCount;

    public DistinctValuesOverStatistics(AgsRestMapService mapService, ArcGisColumn columnInfo, QueryBuilder where, FilterExpression filter) {
        super(mapService, columnInfo, where, filter);
        this.maxRecordCount = mapService.getFeatureCount();
    }

    @Override
    protected void prepareAuthentication() {
        // reset the query to create a new AUTH token
        this.statistics = null;
    }

    protected CommFeatureStatistics getSqlFilter() {
        if (this.statistics == null) {
            final GeoserverLayer<?> lh = this.getLayer();
            final String feature2qualifiedName = lh.getNativeQueryID();

            this.getLogger().log("Layer/table " + lh.toString() + ", id " + lh.getIdentifier());

            // check capability
            if (!lh.isSupportingStatistics()) {
                this.getLogger().log("The layer does not support statistics");
                throw UncheckedException.notImplemented();
            }

            // create client request
            final Type_Request_Query_Statistics kRequest = new Type_Request_Query_Statistics();

            final String wClause = this.getWhereClause();
            kRequest.setWhere(wClause);
            final String uniqueValuesField = this.handleSuccess();
            // Grouping and ordering by the same column makes each returned feature one distinct
            // value, ordered by that column; e.g. rows with A, B, A give two features, A and B.
            kRequest.setGroupByFieldsForStatistics(uniqueValuesField);
            kRequest.setOrderByFields(uniqueValuesField);
            final Statistic_Description cd = new Statistic_Description();
            cd.setOnStatisticField(uniqueValuesField);
            // A grouped statistics query needs at least one out statistic; a COUNT on the column
            // fills that role, its result named by STAT_FIELD_NAME.
            cd.setStatisticType(Enum_Statistic_Function.COUNT);
            cd.setOutStatisticFieldName(STAT_FIELD_NAME);
            kRequest.getOutStatistics().add(cd);
            this.getLogger().log("retrieving (using the query method with outStatistics) the distinct values of field "
                    + uniqueValuesField + " where " + wClause);

            this.statistics = new CommFeatureStatistics(AgsRestConfig.getDefault(), this.getCharset(),
                    feature2qualifiedName, isDynamicLayer2(lh), this.createTokenParam(), kRequest);
        }
        return this.statistics;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Query_Statistics kResponse = this.getSqlFilter().getResponseREST();
        // A null flag counts as not exceeded; a truncated set of groups is refused as an error.
        if (BooleanUtils.isTrue(kResponse.isExceededTransferLimit())) {
            final String msg = String.format(
                    "The Rest request to evaluate '%s' exceeded the transfer limit %s defined by the AGS administrator - please adjust the value at the service '%s'",
                    "MaxRecordCount", this.maxRecordCount, this.getGisService().getIdentifier());
            throw new UncheckedException(msg, null, CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES);
        }
        // Only the grouped column's value is read from each feature, looked up by the column name.
        final List<String> uniqueValues = DistinctValuesUtil.featureValuesAsStrings(kResponse.getFeatures(),
                this.getLayerHandler());
        this.getLogger().log("found " + uniqueValues.size() + " distinct values");
        this.setValues(uniqueValues.toArray(new String[uniqueValues.size()]));
    }

    @Override
    protected ACommREST createRest() {
        return this.getSqlFilter();
    }
}
