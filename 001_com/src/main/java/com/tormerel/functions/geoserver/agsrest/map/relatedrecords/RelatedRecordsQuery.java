/*
 * Queries the records related through one relationship to given object ids of a layer. The
 * features of all returned groups become one result set for the query function that owns this
 * operation. The constructor fixes the request: relationship id, object ids, and an out-field list
 * taken from the function's target table. getQuery builds the REST call lazily; createRest and
 * parseResponse share it, and resetCachedResult drops it. parseResponse either throws when the
 * server truncated the result and the options do not fetch all, or builds the result set that
 * processResponse returns.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedrecords;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommQueryRelatedRecords;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Related_Record_Group;
import com.tormerel.comm.beans.feat.Type_Request_Query_Related_Records;
import com.tormerel.comm.beans.feat.Type_Response_Query_Related_Records;
import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.result.ResultSetFactory;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.QueryResultGroup;

import java.util.ArrayList;
import java.util.List;

public class RelatedRecordsQuery extends AuthRestOperation {

	/**
	 * Passed to the REST call together with the request bean.
	 */
	private final int layerId;
	private final Type_Request_Query_Related_Records relatedRecordsRequest;
	private CommQueryRelatedRecords query;
	private final AbstractQueryFunction<?> context;
	private ResultSet2 result;

	public RelatedRecordsQuery(final TokenServiceConnection service, final int layerId, int relationshipId, final String objectIds,
			final QueryResultGroup context) {
		super(service);
		this.context = context;
		this.layerId = layerId;
		this.relatedRecordsRequest = new Type_Request_Query_Related_Records();
		relatedRecordsRequest.setRelationshipId(relationshipId);
		relatedRecordsRequest.setObjectIds(objectIds);
		final ParameterColumn<?> featureTable = getFeatureTable();
		StringBuilder outFields = null;
		for (DataColumn col : featureTable.getColumns()) {
			// Synthetic columns, and any column whose lower-cased name starts with shape, stay out
			// of the field list.
			if (!col.isSynthetic() && !col.getName().toLowerCase().startsWith("shape")) {
				if (outFields == null) {
					outFields = new StringBuilder();
				} else {
					outFields.append(",");
				}
				outFields.append(col.getName());
			}
		}
		// With no eligible column, the out-field value becomes this fixed text rather than an
		// empty string.
		final String outFieldsStmt = outFields != null ? outFields.toString() : "no fields; all are 'synthetic' only";
		relatedRecordsRequest.setOutFields(outFieldsStmt);
	}

	@Override
	protected void resetCachedResult() {
		this.query = null;
	}

	protected CommQueryRelatedRecords getQuery() {
		// Precondition: the service given to the constructor must be a MapServiceEndpoint,
		// otherwise this cast throws ClassCastException.
		if (query == null) {
			query = new CommQueryRelatedRecords(RestContext.getInstance(),
					((MapServiceEndpoint) getService()).getEndpoint(), getTokenParam(), relatedRecordsRequest, layerId);
		}
		return query;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.QueryRelatedRecords;
	}

	@Override
	protected void parseResponse() {
		final Type_Response_Query_Related_Records responseREST = getQuery().getResponseREST();
		// A null exceededTransferLimit flag counts as false.
		boolean exceededLimit = Boolean.TRUE.equals(responseREST.isExceededTransferLimit());
		ResultDescription config = getContext().getQueryOptions();
		// The options are marked distinct before they reach the result set factory.
		config.setDistinct();
		// With fetch-all, truncated features are still accepted and exceededLimit is passed on.
		// Otherwise the call fails and reports as subtotal the features received over all groups;
		// for example, groups of 600 and 400 features give 1000.
		if (exceededLimit && !config.isFetchAll()) {
			RelationshipLayer relatedRecords = findTokenAuthority();
			MapServiceRest mapSrvc = relatedRecords.asMapLayer();
			int subtotal = 0;
			for (Related_Record_Group group : responseREST.getRelatedRecordGroups().getRelatedRecordGroups()) {
				subtotal += group.getRelatedRecords().getFeatures().size();
			}
			throw new UncheckedException("The service " + mapSrvc.toString()
					+ " has more than than " + subtotal + " <" + relatedRecords.toString()
					+ "> features", null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
					subtotal);
		}
		List<Feature> all = new ArrayList<>();
		// The features of every related record group feed the result set. No groups gives an
		// empty list.
		for (Related_Record_Group group : responseREST.getRelatedRecordGroups().getRelatedRecordGroups()) {
			all.addAll(group.getRelatedRecords().getFeatures());
		}

		// Built against the relationship layer taken from the context column, with the target
		// table, the distinct options and exact geometry.
		result = ResultSetFactory.create(findTokenAuthority(), getFeatureTable(), config,
				all, exceededLimit, QueryGeometryMode.EXACT_GEOMETRY);
		checkProcessingFields();
		getLogger().log(result.size2() + " feature(s) found");
	}

	private void checkProcessingFields() {
		// Only maptip providers carry an M processing mode; other contexts skip the check.
		if (!(getContext() instanceof MaptipProvider)) {
			return;
		}
		final DataColumn mfrom=
				getFeatureTable().getColumn(ParameterColumn.FROM_FIELD.getName());
		final DataColumn mto=
				getFeatureTable().getColumn(ParameterColumn.TO_FIELD.getName());
		final DataColumn mmin=
				getFeatureTable().getColumn(ParameterColumn.MIN_FIELD.getName());
		final DataColumn mmax=
				getFeatureTable().getColumn(ParameterColumn.MAX_FIELD.getName());

		M_Processing mProcessing = ((MaptipProvider) getContext()).getProcessing();

		// When M processing is not NONE and any of the four M columns is missing from the target
		// table, a warning naming all four is logged.
		if (mProcessing != M_Processing.NONE &&
			(mfrom == null || mto == null || mmin == null || mmax == null )){
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"resetting mProcessing ("+ mProcessing + ") to NONE because either m-from ("+mfrom+") "
							+ "or m-to ("+mto+") or m-min ("+mmin+") or "
							+ "m-max ("+mmax+") is not in the result fields", null);
			mProcessing = M_Processing.NONE;
		}

	}

	public ResultSet2 processResponse() {
		return result;
	}

	private AbstractQueryFunction<?> getContext() {
		return context;
	}

	private ParameterColumn<?> getFeatureTable() {
		return context.getTarget();
	}

	protected RelationshipLayer findTokenAuthority() {
		// Precondition: the context's column must be a RelationshipLayer, otherwise the cast
		// throws.
		return (RelationshipLayer)this.context.getColumn2();
	}

	@Override
	protected ACommREST<?, ?, ?> createRest() {
		return getQuery();
	}

}
