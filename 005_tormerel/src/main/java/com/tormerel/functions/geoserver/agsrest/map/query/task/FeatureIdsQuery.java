/*
 * Asks one layer of an ArcGIS map service for only the object IDs of the features matching the
 * query's attribute and spatial filters. getFeaturesQuery builds the request once and caches it
 * until resetRequest clears it. The request goes through layer filters, then the spatial filter
 * and the IDs-only flag, then the default where clause. processResponse copies the returned IDs
 * and the ID field name into fields that the getters then expose.
 */
package com.tormerel.functions.geoserver.agsrest.map.query.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.impl.querying.AbstractQuery;

import java.util.List;

/**
 * ArcGIS operation that requests the IDs of the features satisfying the query params.
 */
public class FeatureIdsQuery extends AbstractLayerQuery {

	/** The query request. */
	private CommSingleLayerQueryFeatures features;

	/** Object IDs found. */
	private List<Long> objectIds;

	/** Field name for the IDs. */
	private String objectIdFieldName;

	public FeatureIdsQuery(final MapService mapService, final AbstractQuery<?> layerQuery,
			final IPointColl geom, final Spatial_Rel_List spatialRelation) {

		// Passing true for useMargin means the interest geometry is always widened by the display
		// margin before it is sent.
		super(mapService, layerQuery, geom, spatialRelation, true);
	}

	@Override
	protected final void resetRequest() {
		// Clearing the cached request makes the next getFeaturesQuery rebuild it from the query's
		// current filters.
		features = null;
	}

	@SuppressWarnings("unchecked")
	protected final CommSingleLayerQueryFeatures getFeaturesQuery() {
		if (features == null) {
			final Type_Request_Query_Features request = new Type_Request_Query_Features();
			applyLayerFilters(request);
			applySpatialFilter(request);
			request.setReturnIdsOnly(true);
			// Runs after the layer and spatial filters because it only sets an always-true where
			// clause when neither of them set anything.
			applyDefaultWhere(request);

			// The layer is addressed by its native query ID on the endpoint chosen in the base
			// class, with an authentication token parameter.
			features = new CommSingleLayerQueryFeatures(AgsRestConfig.getInstance(),
					handleSuccess().getServiceEndpoint(), getLayer()
							.getNativeQueryID(), isDynamicLayer3(getLayer()),
					createTokenParam(), request);
		}

		return features;
	}

	@Override
	protected final void processResponse() {
		// Reads the response of the cached request. The IDs and the field name stay null until
		// this has run.
		final Type_Response_Query_Features response = getFeaturesQuery().getResponseREST();
		objectIds = response.getObjectIds();
		objectIdFieldName = response.getObjectIdFieldName();
	}

	/**
	 * Null before processResponse has run.
	 */
	public List<Long> getObjectIds() {
		return objectIds;
	}

	public String getObjectIdFieldName() {
		return objectIdFieldName;
	}

	@Override
	protected AgsRestOperationType getOperationType() {
		return AgsRestOperationType.FeaturesIds;
	}

	@Override
	protected ACommREST getRestRequest() {
		return (ACommREST) getFeaturesQuery();
	}
}
