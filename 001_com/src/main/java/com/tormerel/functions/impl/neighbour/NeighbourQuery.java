/*
 * Turns a client neighbour request into a call of findNeighbour. execute resolves the requested
 * layer id into a user query layer and takes the maximum distance and result count from
 * NEIGHBOURS_Config unless the request supplies them. It then parses the selection geometry as the
 * search center and builds a new results query for display. The request is held by the instance
 * and read again on each execute call.
 */
package com.tormerel.functions.impl.neighbour;

import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.NEIGHBOURS_Config;
import com.tormerel.functions.distance.LabeledDistance;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

public class NeighbourQuery extends NeighbourSearch {
	private final GET_NEIGHBOUR_RESULTS_Client request;

	public NeighbourQuery(GET_NEIGHBOUR_RESULTS_Client request) {
		this.request = request;
	}

	public NeighbourResult execute() {
		TextIdentifier servIdentWoId = IdentifierFactory.ofText(request.getNeighbour_Layerid());
		// The layer id goes through the current project's layer configuration, a layer mapping and
		// the feature layer resolver before the matching user query layer is looked up.
		UserQueryLayer queryLayer = UserQueryContainer.findForLayer(FeatureLayerResolver.resolveLayer(
				LayerMappingFactory.createMapping(ProjectSession.getCurrent().getProject().findLayerConfig(servIdentWoId))), null);

		LabeledDistance maxDistance = LabeledDistance.of(new NEIGHBOURS_Config().getMax_Distance());
		int resultCount = new NEIGHBOURS_Config().getResult_Count();
		// Request values override the config defaults only when present. For example, a request
		// with result count 3 and no distance searches up to the configured maximum distance for 3
		// features.
		if (request.getMax_Distance() != null) {
			maxDistance = LabeledDistance.of(request.getMax_Distance().doubleValue());
		}

		if (request.getResult_Count() != null) {
			resultCount = request.getResult_Count().intValue();
		}

		ISpatialReference defaultSpRef = MapServiceContext.getCurrent().getPrimarySpatialReference();
		// The current map service's primary spatial reference is passed as the default reference
		// for parsing the selection geometry.
		IPointColl center = PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), defaultSpRef, RestContext.getInstance());
		QueryDescQueryResults query = new QueryDescQueryResults(queryLayer, Selection_Type_List.NEW, DisplayTarget.RESULTS);
		// With forceSynCentroid set, the query's results are reset before the search runs.
		if (request.isForceSynCentroid()) {
			query.resetResults();
		}
		// The maximum distance becomes the search distance that findNeighbour starts at one eighth
		// of and grows back up to.
		return findNeighbour(center, query, queryLayer, maxDistance, resultCount);
	}
}
