/*
 * Runs an authenticated queryRelatedRecords REST call for the given object ids and relationship id
 * and turns the response into a ServiceCursor. The constructor builds the request and derives its
 * outFields from the feature table of the related-source query. getQuery builds the client lazily,
 * and prepareAuthentication clears it so the next build carries a fresh token parameter.
 * parseResponse, an override of the base operation, refuses a truncated response unless the query
 * builder allows exceeding. Otherwise it flattens every related record group into one list and
 * builds the cursor that getResult returns. For a CsQuery source it then drops M processing when
 * the M helper columns are absent.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommQueryRelatedRecords;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Related_Record_Group;
import com.tormerel.comm.beans.feat.Type_Request_Query_Related_Records;
import com.tormerel.comm.beans.feat.Type_Response_Query_Related_Records;
import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.core.data.ColumnInfo;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer2;
import com.tormerel.functions.geoserver.agsrest.cursor.CursorFactory;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.map.MapServerEndpointService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.cs.CsQuery;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.source.related.RelatedSourceQuery;

import java.util.ArrayList;
import java.util.List;

public class RelatedRecordsQuery extends AuthRestOperation {
    /**
     * The related-source query that supplies the feature table for the out fields and cursor, the
     * layer, and the query builder used for the transfer-limit check.
     */
    private final AbstractQuery<?> source;

    private final Type_Request_Query_Related_Records request;
    private final int layerId;
    /**
     * Built lazily by getQuery and set back to null by prepareAuthentication, so each rebuild
     * picks up a new token parameter.
     */
    private CommQueryRelatedRecords query;
    /**
     * Null until parseResponse has built a cursor; read through getResult.
     */
    private ServiceCursor result;

    public RelatedRecordsQuery(ArcGisTokenServiceState service, int layerId, int relatingId, String features, RelatedSourceQuery fltExpr) {
        super(service);
        this.source = fltExpr;
        this.layerId = layerId;
        this.request = new Type_Request_Query_Related_Records();
        this.request.setRelationshipId(relatingId);

        this.request.setObjectIds(features);

        //Determine the out fields
        final FeatureTable<?> localJc = getFields();
        StringBuilder sb = null;
        List<ColumnInfo> columns = localJc.getColumns();
        for (var column : columns) {
            if (!column.isSynthetic() && !column.getName().toLowerCase().startsWith("shape")) {
                // The first kept column starts the builder and each later one is preceded by a
                // comma, so there is no leading or trailing separator.
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append(",");
                }
                sb.append(column.getName());
            }
        }
        final String outFields = sb == null ? "no fields; all are 'synthetic' only" : sb.toString();
        this.request.setOutFields(outFields);
    }

    @Override
    protected void prepareAuthentication() {
        // reset the query to create a new AUTH token
        this.query = null;
    }

    protected CommQueryRelatedRecords getQuery() {
        if (this.query == null) {
            final MapServerEndpointService endPoint = (MapServerEndpointService) this.getService2();
            // The cast throws ClassCastException unless the operation's service is a
            // MapServerEndpointService; the token parameter is taken at build time, which is why a
            // reset is needed to refresh it.
            this.query = new CommQueryRelatedRecords(AgsRestConfig.getDefault(), endPoint.createEndpoint(), this.createTokenParam(), this.request, this.layerId);
        }
        return this.query;
    }

    @Override
    protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.QueryRelatedRecords;
    }

    @Override
    protected void parseResponse() {
        Type_Response_Query_Related_Records kRsp = this.getQuery().getResponseREST();

        List<Feature> relatedFeatures = new ArrayList<>();

        // A null flag from the response counts as not exceeded.
        boolean exceededLimit = Boolean.TRUE.equals(kRsp.isExceededTransferLimit());

        //Load records from respond
        final QueryBuilder filter = this.getSourceQuery().getQueryBuilder();
        filter.getMaxCount();
        // A truncated response passes only when the query builder allows exceeding; in that case
        // exceededLimit is handed on to the cursor.
        if (exceededLimit && !filter.isExceedingAllowed()) {
            final RelationshipLayer2 layer = this.getCharset();
            MapService service = layer.getMapLayer();
            int features = 0;

            // Counts the features actually returned across all groups, e.g. groups of 3 and 5 give
            // 8, which is used both in the message and as the error argument.
            for (Related_Record_Group group : kRsp.getRelatedRecordGroups().getRelatedRecordGroups()) {
                int size = group.getRelatedRecords().getFeatures().size();
                features += size;
            }
            throw new UncheckedException("The service " + service.toString() + " has more than than " + features + " <" + layer.toString() + "> features", null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, features);
        }

        // The records of every related record group are used; with no groups the cursor is built
        // from an empty list.
        for (Related_Record_Group group : kRsp.getRelatedRecordGroups().getRelatedRecordGroups()) {
            relatedFeatures.addAll(group.getRelatedRecords().getFeatures());
        }

        // The cursor gets the source's layer, feature table and query builder together with every
        // related feature and the truncation flag, and asks for exact geometry.
        this.result = CursorFactory.create(this.getCharset(), this.getFields(), filter, relatedFeatures, exceededLimit, GeometryOptions.EXACT_GEOMETRY);

        // Runs after the cursor is built; it may change the CsQuery's M processing but does not
        // touch the cursor.
        handleSuccess();
        this.getLogger().log(this.result.getCount() + " feature(s) found");
    }

    /**
     * Only for CsQuery sources: when any of the four M helper columns (from, to, min, max) is
     * missing from the feature table, M processing falls back to NONE with a warning; other
     * sources are left as they are.
     */
    private void handleSuccess() {
        if (!(this.getSourceQuery() instanceof CsQuery)) {
            //no handling required
            return;
        }

        // info for cs query
        final ColumnInfo mFrom = this.getFields().getColumn(FakeFieldSet.M_FROM.getFieldName());
        final ColumnInfo mTo = this.getFields().getColumn(FakeFieldSet.M_TO.getFieldName());
        final ColumnInfo mMin = this.getFields().getColumn(FakeFieldSet.M_MIN.getFieldName());
        final ColumnInfo mMax = this.getFields().getColumn(FakeFieldSet.M_MAX.getFieldName());

        final CsQuery csQuery = (CsQuery) this.getSourceQuery();
        final M_Processing mProcessingType = csQuery.getMProcessing();
        // Only a setting other than NONE is reset, so a query already at NONE logs nothing.
        if (mProcessingType != M_Processing.NONE
                && (mFrom == null || mTo == null || mMin == null || mMax == null)) {
            ThrowableUtil.warn(Logs.GEOSERVER, "resetting mProcessing (" + mProcessingType + ") to NONE because either m-from (" + mFrom + ") or m-to (" + mTo + ") or m-min (" + mMin + ") or m-max (" + mMax + ") is not in the result fields", null);
            csQuery.setMProcessing(M_Processing.NONE);
        }
    }

    public ServiceCursor getResult() {
        return this.result;
    }

    private AbstractQuery<?> getSourceQuery() {
        return this.source;
    }

    private FeatureTable<?> getFields() {
        return this.source.getFeatureTable();
    }

    /**
     * Casts the source query's layer to RelationshipLayer2; used for the cursor and for the
     * too-many-features message.
     */
    protected RelationshipLayer2 getCharset() {
        return (RelationshipLayer2) this.source.getLayer();
    }

    /**
     * The base operation's REST object is the same cached client as getQuery returns, so
     * prepareAuthentication resets it as well.
     */
    @Override
    protected ACommREST createRest() {
        return this.getQuery();
    }
}
