/*
 * Fetches the distinct values of one column, or only how many there are, through the layer query
 * operation with returnDistinctValues. getSqlFilter lazily builds the request from the base
 * class's where clause and the column name, and picks the count-only or the full client by the
 * countOnly flag. prepareAuthentication drops the client so that a rebuild carries a new token.
 * parseResponse branches on the response type. A distinct values response fills the base's value
 * result with strings and typed details, and a layer count response sets the count read by
 * getCount2.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.comm.ACommQuery;
import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFieldDistinctValues;
import com.tormerel.comm.CommFieldDistinctValuesCountOnly;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.feat.Type_Request_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.functions.data.values.TypedValue;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Retrieves the distinct values of a field (or only their count) with the
 * query operation and returnDistinctValues.
 */
public class DistinctValuesOverQuery extends DistinctValuesQuery {

    /**
     * Cached client; its concrete class, and so the kind of response, is fixed by countOnly at the
     * moment it is built.
     */
    private ACommQuery<Type_Request_Query_Distinct_Values, ? extends Type_Response_Base> query;
    /**
     * Taken from the layer's feature count at construction and only used in the transfer-limit
     * error message.
     */
    private final long maxRecordCount;
    /**
     * Must be set before the first getSqlFilter call; after that it only takes effect once
     * prepareAuthentication has cleared the cached client.
     */
    private boolean countOnly;
    /**
     * Stays 0 unless a count response has been parsed.
     */
    private long count;
    private final boolean useJson;

    public DistinctValuesOverQuery(AgsRestMapService layer, ArcGisColumn columnInfo, QueryBuilder where, FilterExpression filter, boolean useJson) {
        super(layer, columnInfo, where, filter);
        this.maxRecordCount = layer.getFeatureCount();
        this.useJson = useJson;
    }

    @Override
    protected ConnectionConfig createConnectionConfig() {
        // When useJson is true, a JSON connector is used with the timeout from this operation's
        // config settings; otherwise the base connection config applies.
        if (this.useJson) {
            return ConnectionConfig.create(ConnectorType.CONNECTOR_JSON, this.getConfig().getSettings().getTimeout());
        }
        return super.createConnectionConfig();
    }

    @Override
    protected void prepareAuthentication() {
        // reset the query to create a new AUTH token
        this.query = null;
    }

    public void setCountOnly(boolean onlyReturnCount) {
        this.countOnly = onlyReturnCount;
    }

    protected ACommQuery<Type_Request_Query_Distinct_Values, ? extends Type_Response_Base> getSqlFilter() {
        if (this.query == null) {
            final GeoserverLayer<?> lh = this.getLayer();
            final String feature2qualifiedName = lh.getNativeQueryID();

            this.getLogger().log("Layer/table " + lh.toString() + ", id " + lh.getIdentifier());

            // create client request
            final Type_Request_Query_Distinct_Values kRequest = new Type_Request_Query_Distinct_Values();

            final String wClause = this.getWhereClause();
            kRequest.setWhere(wClause);
            // handleSuccess returns the column name, which becomes the single out field whose
            // distinct values are requested.
            final String uniqueValuesField = this.handleSuccess();
            kRequest.setOutFields(uniqueValuesField);
            kRequest.setReturnCountOnly(this.countOnly);
            this.getLogger().log("return count only " + this.countOnly);

            // note, this is a query
            this.getLogger().log("count distinct " + uniqueValuesField + " values where " + wClause);
            this.getLogger().log("retrieving (using the query method with returnDistinctValues) the distinct values of field " + uniqueValuesField + " where " + wClause);

            // The two client kinds are told apart again in parseResponse by the type of their
            // response.
            if (this.countOnly) {
                this.query = new CommFieldDistinctValuesCountOnly(AgsRestConfig.getDefault(), this.getCharset(), feature2qualifiedName,
                                isDynamicLayer2(lh), this.createTokenParam(), kRequest);
            } else {
                this.query = new CommFieldDistinctValues(AgsRestConfig.getDefault(), this.getCharset(), feature2qualifiedName,
                                isDynamicLayer2(lh), this.createTokenParam(), kRequest);
            }
        }
        return this.query;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Base kResponse = this.getSqlFilter().getResponseREST();
        if (kResponse instanceof Type_Response_Query_Distinct_Values) {
            final Type_Response_Query_Distinct_Values kDvs = (Type_Response_Query_Distinct_Values) kResponse;
            // A null flag counts as not exceeded; a truncated list is refused rather than returned
            // in part.
            if (BooleanUtils.isTrue(kDvs.isExceededTransferLimit())) {
                final String msg = String.format(
                        "The Rest request to evaluate '%s' exceeded the transfer limit %s defined by the AGS administrator - please adjust the value at the service '%s'",
                        "MaxRecordCount", this.maxRecordCount, this.getGisService().getIdentifier());
                throw new UncheckedException(msg, null, CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES);
            }
            // The same features are read twice, once as strings and once parsed into typed values;
            // if parsing fails the typed list is empty while the strings are still stored.
            final List<String> values = DistinctValuesUtil.featureValuesAsStrings(kDvs.getFeatures(),
                    getLayerHandler());
            this.getLogger().log("found " + values.size() + " distinct values");
            final List<TypedValue> typedValues = DistinctValuesUtil.featureValues(kDvs.getFeatures(), getLayerHandler());
            this.setValuesWithDetails(values.toArray(new String[values.size()]), typedValues);
        } else if (kResponse instanceof Type_Response_Query_Layer_Count) {
            this.count = ((Type_Response_Query_Layer_Count) kResponse).getCount();
        }
    }

    /**
     * @see CommFieldDistinctValuesCountOnly
     */
    public long getCount2() {
        return this.count;
    }

    /**
     * Returns the same cached client as getSqlFilter and builds it on first use.
     */
    @Override
    protected ACommREST createRest() {
        return this.getSqlFilter();
    }
}
