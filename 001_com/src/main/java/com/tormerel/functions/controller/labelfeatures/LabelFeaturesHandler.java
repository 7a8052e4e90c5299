/*
 * Builds label features along a polyline that the client selects. The selection must parse to a
 * polyline. The handler resolves the selected query layer with IDENTIFY authorization and collects
 * the columns of its free-labeling result configurations, adding the label point and shape field.
 * It then groups these per service source and runs one spatial feature query restricted to the
 * polyline. The first returned cursor is turned into label candidates and built into a
 * LABEL_FEATURES_Client, which is appended to the response. An empty query result appends an empty
 * LABEL_FEATURES_Client.
 */
package com.tormerel.functions.controller.labelfeatures;

import com.tormerel.comm.beans.wocomm_cs.Get_Label_Features;
import com.tormerel.comm.beans.wocomm_cs.LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.LabelResultFieldsQuery;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.labeling.LabelCandidate;
import com.tormerel.functions.impl.labeling.LabelCandidates;
import com.tormerel.functions.impl.labeling.feature.LabelFeaturesBuilder;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelFeaturesHandler extends AbstractRequestHandler implements UserTocServiceAccess {

	private static final long serialVersionUID = -2624984418148132356L;

	public void addLabelFeatures(Get_Label_Features payload, RES_Client response) {
		// The selection is read twice: once here for the geometry and again below to find the
		// layer.
		IPointColl polyline = ImageZoomResolver.parseGeometry(getSelection(payload));
		if (!isPolyline(polyline)) {
			// A null geometry, or any geometry other than a polyline, is rejected with the
			// INVALID_GEOMETRY client error code.
			throw ThrowableUtil.create(
					"no geometry or invalid geometry specified in client request (geometry: " + polyline + "). Expected: polyline.",
					null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
		response.getLABEL_FEATURES().add(
				buildLabelFeatures(queryIdentify(getSelection(payload)), (IPointCollPolyline) polyline));
	}

	private static SELECTION_Client getSelection(Get_Label_Features payload) {
		return payload.getSELECTION();
	}

	private static boolean isPolyline(IPointColl polyline) {
		return polyline != null && polyline instanceof IPointCollPolyline;
	}

	private static Map<UserQueryLayer, List<DataColumn>> queryIdentify(SELECTION_Client selection) {
		Map<UserQueryLayer, List<DataColumn>> result = new HashMap<UserQueryLayer, List<DataColumn>>();
		// The map always holds exactly one entry, the layer the client selected. The cast requires
		// that layer to be a ConfiguredQueryLayer; any other layer type throws ClassCastException.
		UserQueryLayer layer = UserQueryLayer.findLayerForClient(selection, EAuthorizableAction.IDENTIFY);
		result.put(layer, collectColumns((ConfiguredQueryLayer<?>) layer));
		return result;
	}

	private static List<DataColumn> collectColumns(ConfiguredQueryLayer<?> layer) {
		List<DataColumn> result = new ArrayList<>();
		// Columns of all result configurations are concatenated in order. The same column coming
		// from two configurations is added twice.
		for (AbstractQueryResult queryResult : queryResults(layer)) {
			// the label point and the shape field are always needed for labeling
			queryResult.addField(ParameterColumn.FREE_LABEL_POINT_FIELD);
			queryResult.getOrCreateColumn(layer.getMapLayer().getShapeField().getName(), true);
			for (DataColumn column : queryResult.getColumns()) {
				result.add(column);
			}
		}
		return result;
	}

	private static List<AbstractQueryResult> queryResults(ConfiguredQueryLayer<?> layer) {
		List<AbstractQueryResult> result = new ArrayList<AbstractQueryResult>();
		// One result-field set is created per free-labeling configuration of the layer. A layer
		// with no such configuration yields an empty column list, although the layer still gets
		// queried.
		for (QUERYRESULT_Config queryResult : layer.getMultifeatureFreeLabelingResults()) {
			result.add(AbstractQueryFunction.createResultFields(queryResult, null, layer.getApplicationLayer(), DisplayTarget.LABEL,
					FieldUsage.DONT_USE));
		}
		return result;
	}

	private static LABEL_FEATURES_Client buildLabelFeatures(Map<UserQueryLayer, List<DataColumn>> columns,
			IPointCollPolyline polyline) {
		// queryIdentify puts exactly one layer into the map, so there is one source group and only
		// that first group is labeled.
		Map.Entry<ServiceSource<?>, List<QueryDescQueryResults>> group = groupByLayer(columns).entrySet().iterator().next();
		return labelFeaturesFor(group.getKey(), group.getValue(), polyline);
	}

	private static LABEL_FEATURES_Client labelFeaturesFor(ServiceSource<?> layerSource,
			List<QueryDescQueryResults> descriptions, IPointCollPolyline polyline) {
		Map<QueryDescQueryResults, Cursor> resultCursor = measureResults(layerSource, descriptions, polyline);
		// No result from the feature service gives an empty label feature object rather than an
		// error.
		if (resultCursor.isEmpty()) {
			return new LABEL_FEATURES_Client();
		}
		// Only the first query description's cursor is used. A null or empty cursor also yields an
		// empty LABEL_FEATURES_Client.
		Map.Entry<QueryDescQueryResults, Cursor> entry = resultCursor.entrySet().iterator().next();
		Cursor cursor = entry.getValue();
		return cursor == null || cursor.isEmpty2() ? new LABEL_FEATURES_Client()
				: new LabelFeaturesBuilder().setCandidates(createLabels(cursor, polyline)).setPolyline(polyline)
						.setContext(entry.getKey()).build();
	}

	private static Map<QueryDescQueryResults, Cursor> measureResults(ServiceSource<?> source,
			List<QueryDescQueryResults> descriptions, IPointCollPolyline poly) {
		// All descriptions for the source are merged into one spatial query, so the service is
		// called once with the polyline as the selection area.
		SpatialQuery queryDesc = AAQuery.ofList(descriptions);
		queryDesc.setSelectionGeometry(poly);
		return FeatureLayerResolver.asFeatureService(source).queryFeatures(queryDesc);
	}

	private static Map<ServiceSource<?>, List<QueryDescQueryResults>> groupByLayer(
			Map<UserQueryLayer, List<DataColumn>> columns) {
		// Layers that share the same source end up in one list. Each layer becomes a
		// LabelResultFieldsQuery that carries its columns as an array.
		Map<ServiceSource<?>, List<QueryDescQueryResults>> result = new HashMap<>();
		for (Map.Entry<UserQueryLayer, List<DataColumn>> entry : columns.entrySet()) {
			List<DataColumn> list = entry.getValue();
			DataColumn[] array = list.toArray(new DataColumn[list.size()]);
			ServiceSource<?> source = entry.getKey().getSource();
			// The first layer seen for a source creates that source's list; later layers append to
			// it.
			if (!result.containsKey(source)) {
				result.put(source, new ArrayList<QueryDescQueryResults>());
			}
			LabelResultFieldsQuery query = new LabelResultFieldsQuery(entry.getKey(), array);
			result.get(source).add(query);
		}
		return result;
	}

	private static List<LabelCandidate> createLabels(Cursor cursor, IPointCollPolyline polyline) {
		// Candidates are derived from the cursor's features together with the polyline they are
		// placed along.
		return new LabelCandidates(cursor, polyline).getCandidates();
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The cast assumes only Get_Label_Features requests are routed here.
		addLabelFeatures((Get_Label_Features) request, response);
	}
}
