/*
 * Answers a client request for label features at a clicked point, which must be a single-point
 * selection. It first picks the label source layers: either only the selected layer, or, in
 * multi-layer mode, every IDENTIFY-authorized queryable layer that has free-labeling results and a
 * label source and is visible at the current map scale. For each layer it builds label columns
 * from its free-labeling query results. It then groups the layers into one multi-layer query per
 * map service and queries each service at the point. Each layer's hits pass through the join
 * filters of the requested query result, and every remaining record becomes a Label_Feature with
 * relates, label data, feature geometry and a snapped label point. In multi-layer mode, each layer
 * that returned features also gets a label style.
 */
package com.tormerel.functions.controller.k5label;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Get_Label_Features;
import com.tormerel.comm.beans.wocomm_cs.LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.LABEL_STYLES_Client;
import com.tormerel.comm.beans.wocomm_cs.Label_Feature;
import com.tormerel.comm.beans.wocomm_cs.Labels;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Relates;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.UserAuthorization;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.cursor.RecordCursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractController;
import com.tormerel.functions.data.field.fake.FakeFields;
import com.tormerel.functions.data.layer.MapServices;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.layer.user.UserLayers;
import com.tormerel.functions.data.relate.join.JoinFilter;
import com.tormerel.functions.data.relate.join.record.JoinedRecord;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.FeatureMapService;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.GeometryRecord;
import com.tormerel.functions.geoserver.LabelSourceLayer;
import com.tormerel.functions.geoserver.MapService;
import com.tormerel.functions.impl.LayerQuery;
import com.tormerel.functions.impl.QueriedLayer;
import com.tormerel.functions.impl.QueryMode;
import com.tormerel.functions.impl.SelectionGeometry;
import com.tormerel.functions.impl.label.client.GeometryConverter;
import com.tormerel.functions.impl.label.client.LabelDataBuilder;
import com.tormerel.functions.impl.label.client.RelatesBuilder;
import com.tormerel.functions.impl.snapping.closest.ClosestPointSnapper;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.QueryResultFactory;
import com.tormerel.functions.impl.querying.multilayer.MultiLayerQueries;
import com.tormerel.functions.impl.querying.multilayer.MultiLayerQuery;
import com.tormerel.functions.impl.querying.result.JoinQueryResult;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.QueryableUserLayer;
import com.tormerel.functions.impl.toc.user.TocStructure;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.usage.UsageOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.BooleanUtils;

public class LabelFeaturesController extends AbstractController implements TocUserAware
{
	private static final long serialVersionUID = 2652194950918230977L;

	/**
	 * Add labels.
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 */
	public void addLabelFeatures(final Get_Label_Features request, final RES_Client response)
	{
		final SELECTION_Client selection = request.getSELECTION();
		final IPointColl geometry = SelectionGeometry.getPointColl(selection);

		// Anything other than a single point, including no geometry at all, makes this throw the
		// exception built by ThrowableUtil.
		if (geometry == null || !(geometry instanceof IPointCollSinglepoint))
		{
			throw ThrowableUtil.createException("no geometry or invalid geometry specified in client request (geometry: " + geometry + ")", null);
		}
		addSinglePointLabels(request, selection, geometry, response);
	}

	private void addSinglePointLabels(final Get_Label_Features request, final SELECTION_Client selection, final IPointColl geometry, final RES_Client response)
	{
		final IPointCollSinglepoint singlePointCollection = (IPointCollSinglepoint) geometry;
		// isTrue treats a null flag as false, so a missing flag means single-layer mode.
		final boolean allLayers = BooleanUtils.isTrue(selection.isMulitlayer_Select());

		final Map<ConfigurableUserLayer, List<Column>> groupedByMapServices = findLabelSources(selection, allLayers);

		final Map<QueryableUserLayer<?>, LABEL_FEATURES_Client> identifyFeatures = queryLabelFeatures(groupedByMapServices, singlePointCollection, request.getQueryresult_Id());

		// When no layer produced features, the response is left untouched.
		if (MapUtils.isEmpty(identifyFeatures))
		{
			return;
		}
		addFeaturesToClient(identifyFeatures, allLayers, response);
	}

	/**
	 * Entries come from a HashMap, so the order of layers in the response is not fixed.
	 */
	private static void addFeaturesToClient(final Map<QueryableUserLayer<?>, LABEL_FEATURES_Client> serviceFeatures, final boolean isMultiLayer, final RES_Client response)
	{
		for (final Entry<QueryableUserLayer<?>, LABEL_FEATURES_Client> entry : serviceFeatures.entrySet())
		{
			response.getLABEL_FEATURES().add(entry.getValue());
			if (isMultiLayer)
			{
				response.getLABEL_STYLES().add(buildStyleFromEntry(entry));
			}
		}
	}

	private static LABEL_STYLES_Client buildStyleFromEntry(final Entry<QueryableUserLayer<?>, LABEL_FEATURES_Client> entry)
	{
		// A fresh DefaultQueryConfigLister builds the style for each layer, so the client gets the
		// style of every layer that returned features.
		return new DefaultQueryConfigLister().buildLabelStyles(entry.getKey());
	}

	private Map<ConfigurableUserLayer, List<Column>> findLabelSources(final SELECTION_Client selection, final boolean allLayers)
	{
		final Map<ConfigurableUserLayer, List<Column>> services = new HashMap<ConfigurableUserLayer, List<Column>>();

		if (allLayers)
		{
			final MapContext map = MapContext.getInstance();
			final TocStructure structure = getTocUser().getStructure();

			// Only layers authorized for IDENTIFY are considered, and only those that are
			// queryable and have free-labeling results survive the filter.
			final List<QueryableUserLayer<?>> layers = filterQueryableLayers(UserAuthorization.getInstance().getAuthorizedObjects(ConfigurableUserLayer.class, EAuthorizableAction.IDENTIFY));
			for (final QueryableUserLayer<?> layer : layers)
			{
				if (!hasLabelSource(layer))
				{
					continue;
				}

				// Visibility is checked in the user's table of contents at the scale of the
				// current map view; hidden layers are skipped.
				if (!structure.isVisible(layer.getMapService(), layer.getGeoLayer(), map.getCurrentView().getScale()))
				{
					continue;
				}

				final List<Column> queryResults = collectResultColumns(layer);

				services.put(layer, queryResults);
			}
		}
		else
		{
			// In single-layer mode the selected layer is cast to queryable directly, and no
			// label-source, visibility or free-labeling check is applied.
			final ConfigurableUserLayer layer = UserLayers.find(selection, EAuthorizableAction.IDENTIFY);
			services.put(layer, collectResultColumns((QueryableUserLayer<?>) layer));
		}

		return services;
	}

	private static boolean hasLabelSource(final QueryableUserLayer<?> layer)
	{
		// A layer counts as a label source if it has an explicit label source or its geo layer is
		// itself a LabelSourceLayer.
		return layer.getLabelSource() != null || layer.getGeoLayer() instanceof LabelSourceLayer;
	}

	private static List<QueryableUserLayer<?>> filterQueryableLayers(final List<ConfigurableUserLayer> layers)
	{
		final List<QueryableUserLayer<?>> queryable = new ArrayList<QueryableUserLayer<?>>();

		for (final ConfigurableUserLayer layer : layers)
		{
			if (!(layer instanceof QueryableUserLayer))
			{
				continue;
			}

			final QueryableUserLayer<?> querying = (QueryableUserLayer<?>) layer;
			// Layers without free-labeling results are dropped, since those configurations are
			// what define the label columns.
			if (querying.getFreeLabelingResults().isEmpty())
			{
				continue;
			}

			queryable.add(querying);
		}

		return queryable;
	}

	private static List<Column> collectResultColumns(final QueryableUserLayer<?> layer)
	{
		final List<Column> list = new ArrayList<Column>();
		// Columns of all the layer's free-labeling query results are concatenated in configuration
		// order.
		for (final QueryResult result : runQueries(layer))
		{
			// Each result gets the label fake field added and the layer's shape field included
			// before its columns are collected. Later steps read the record geometry for the
			// feature and the snapped label point.
			result.addField(FakeFields.LABEL_FIELD);
			result.includeField(layer.getFeatureLayer().getMetadata().getShapeField().getName(), true);
			for (final Column column : result.getColumns())
			{
				list.add(column);
			}
		}

		return list;
	}

	private static List<QueryResult> runQueries(final QueryableUserLayer<?> userLayer)
	{
		final List<QueryResult> results = new ArrayList<QueryResult>();

		final List<QUERYRESULT_Config> queryResults = userLayer.getFreeLabelingResults();
		for (final QUERYRESULT_Config queryResult : queryResults)
		{
			results.add(QueryResultFactory.create(queryResult, null, userLayer.getFeatureLayer(), QueryMode.LABEL, UsageOption.DONT_USE));
		}
		return results;
	}

	private static Map<QueryableUserLayer<?>, LABEL_FEATURES_Client> queryLabelFeatures(final Map<ConfigurableUserLayer, List<Column>> services, final IPointCollSinglepoint point, final String queryResultId)
	{
		final Map<QueryableUserLayer<?>, LABEL_FEATURES_Client> result = new HashMap<QueryableUserLayer<?>, LABEL_FEATURES_Client>();

		// Layers sharing a map service go into one list, so each service is queried once with a
		// multi-layer query.
		final Map<MapService, List<LayerQuery>> groupedByMapService = new HashMap<MapService, List<LayerQuery>>();
		for (final Entry<ConfigurableUserLayer, List<Column>> service : services.entrySet())
		{
			final List<Column> list = service.getValue();
			final Column[] columns = list.toArray(new Column[list.size()]);

			final MapService mapService = service.getKey().getMapService();
			if (!groupedByMapService.containsKey(mapService))
			{
				groupedByMapService.put(mapService, new ArrayList<LayerQuery>());
			}

			final LayerQuery labelsInLayer = new LayerQuery(service.getKey(), columns);

			groupedByMapService.get(mapService).add(labelsInLayer);
		}

		for (final Entry<MapService, List<LayerQuery>> service : groupedByMapService.entrySet())
		{
			final FeatureMapService dynService = MapServices.getFeatureMapService(service.getKey());

			final MultiLayerQuery multiLayerQuery = MultiLayerQueries.create(service.getValue());
			// The clicked point is the query geometry for every layer of this service.
			multiLayerQuery.setGeometry(point);

			for (final Entry<QueriedLayer, RecordCursor> resultsInLayerEntries : dynService.query(multiLayerQuery).entrySet())
			{
				final RecordCursor resultsInLayer = resultsInLayerEntries.getValue();
				// A null or empty cursor means no hits, so that layer gets no entry in the result.
				if (resultsInLayer == null || resultsInLayer.getCount() <= 0)
				{
					continue;
				}

				final QueryableUserLayer<?> featureLayer = (QueryableUserLayer<?>) resultsInLayerEntries.getKey().getUserLayer();
				// The requested query-result id decides which join filters apply; the filtered
				// cursor may end up empty and is then skipped.
				final RecordCursor filteredOut = applyJoinFilters(resultsInLayerEntries.getKey(), resultsInLayer, featureLayer, queryResultId);
				if (filteredOut.getCount() <= 0)
				{
					continue;
				}

				final LABEL_FEATURES_Client clientFeatures = new LABEL_FEATURES_Client();
				clientFeatures.setLayerid(featureLayer.getLayerId());

				// The do-while reads the current record before the first moveNext. This relies on
				// the filtered cursor holding at least one record, which was checked above.
				filteredOut.moveFirst();
				do
				{
					final Label_Feature feature = createLabelFeature(featureLayer, resultsInLayerEntries, filteredOut, point);
					clientFeatures.getLABEL_FEATURES().add(feature);
				}
				while (filteredOut.moveNext());

				// Results are keyed by user layer; a later entry for the same layer replaces an
				// earlier one.
				result.put(featureLayer, clientFeatures);
			}
		}

		return result;
	}

	private static RecordCursor applyJoinFilters(final QueriedLayer layer, final RecordCursor resultsInLayer, final QueryableUserLayer<?> userLayer, final String queryResultId)
	{
		final DynamicLayer dynLayer = layer.getLayer();
		final Optional<QUERYRESULT_Config> queryResult = findQueryResult(userLayer, queryResultId);
		// Filtering happens only when the requested query result exists, has joins, and the
		// queried dynamic layer is present. In every other case the cursor is returned unchanged.
		// The query result is rebuilt against the dynamic layer to obtain its join filters.
		if (queryResult.isPresent() && !queryResult.get().getJOINS().isEmpty() && dynLayer != null)
		{
			final QueryResult result = QueryResultFactory.create(queryResult.get(), null, dynLayer, QueryMode.LABEL, UsageOption.DONT_USE);
			if (result instanceof JoinQueryResult)
			{
				RecordCursor filtered = resultsInLayer;
				for (final JoinFilter filter : ((JoinQueryResult) result).getJoinFilters())
				{
					// Every filter is applied to the previous result, so all filters take effect.
					filtered = filter.apply(filtered, layer, QueryMode.LABEL);
				}

				return filtered;
			}
		}

		return resultsInLayer;
	}

	private static Optional<QUERYRESULT_Config> findQueryResult(final QueryableUserLayer<?> layer, final String queryResultId)
	{
		// equals returns false for a null request id, so then no configuration matches and no join
		// filtering happens.
		return layer.getFreeLabelingResults().stream().filter(q -> q.getId_Queryresult().equals(queryResultId)).findFirst();
	}

	private static Label_Feature createLabelFeature(final QueryableUserLayer<?> featureLayer, final Entry<QueriedLayer, RecordCursor> resultsInLayerEntries, final RecordCursor resultsInLayer, final IPointCollSinglepoint singlePointCollection)
	{
		final Label_Feature feature = new Label_Feature();

		final DataRecord record = resultsInLayer.getRecord();

		// The id combines layer id and feature id with an underscore, for example layer "12" and
		// feature "345" give "12_345".
		feature.setLabelfeatureid(featureLayer.getLayerId() + "_" + featureId(featureLayer, record));

		// getLayerFromEntry yields the same user layer as featureLayer, taken again from the entry
		// key.
		final Relates relates = new RelatesBuilder(getLayerFromEntry(resultsInLayerEntries), record).build();
		setRelates(relates, feature);

		setLabels(resultsInLayerEntries, featureLayer, record, feature);
		setGeometry(featureLayer, record, feature);

		setLabelPoint(singlePointCollection, record, feature);
		return feature;
	}

	private static void setLabels(final Entry<QueriedLayer, RecordCursor> resultsInLayerEntries, final QueryableUserLayer<?> featureLayer, final DataRecord record, final Label_Feature feature)
	{
		feature.setLABELS(buildLabels(resultsInLayerEntries, featureLayer, record));
	}

	private static void setGeometry(final QueryableUserLayer<?> featureLayer, final DataRecord record, final Label_Feature feature)
	{
		feature.setGEOMETRY(buildFeatureGeometry(featureLayer, record));
	}

	private static void setLabelPoint(final IPointCollSinglepoint singlePointCollection, final DataRecord record, final Label_Feature feature)
	{
		feature.setLABEL_POINT(buildLabelPointGeometry(singlePointCollection, record));
	}

	private static GEOMETRY buildLabelPointGeometry(final IPointCollSinglepoint singlePointCollection, final DataRecord record)
	{
		// The click point is snapped against the record with ClosestPointSnapper, and the snapped
		// result is converted to client geometry.
		return GeometryConverter.toGeometry(new ClosestPointSnapper().setClickPoint(singlePointCollection).setTarget(record).snap());
	}

	private static Labels buildLabels(final Entry<QueriedLayer, RecordCursor> resultsInLayerEntries, final QueryableUserLayer<?> featureLayer, final DataRecord record)
	{
		final Labels labels = new Labels();
		// Label data is built from the record and the columns of the queried layer; whether null
		// values are shown follows the layer's setting.
		labels.setData(new LabelDataBuilder(record, resultsInLayerEntries.getKey().getColumns(), featureLayer.isShowNullValues()).build());
		return labels;
	}

	private static FEATURE_GEOMETRY buildFeatureGeometry(final QueryableUserLayer<?> featureLayer, final DataRecord record)
	{
		final FEATURE_GEOMETRY geometry = new FEATURE_GEOMETRY();
		geometry.setFeatureid(featureId(featureLayer, record));

		final GeometryField geometryField = extractGeometry(record);
		// A record without a geometry field, or with a null geometry, leaves the geometry string
		// unset, but the feature id and geometry type are still filled in.
		if (geometryField != null && geometryField.getGeometry() != null)
		{
			geometry.setGeometry(geometryField.getGeometry().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		}

		geometry.setType(featureLayer.getFeatureLayer().getMetadata().getGeometryType().getCode());
		return geometry;
	}

	private static String featureId(final QueryableUserLayer<?> featureLayer, final DataRecord record)
	{
		// Joined records carry their own identifier; other records use the primary column value,
		// and String.valueOf turns a null value into "null".
		if (record instanceof JoinedRecord)
		{
			return ((JoinedRecord) record).getIdentifier();
		}

		return String.valueOf(record.getValue(featureLayer.getPrimaryColumn()));
	}

	private static void setRelates(final Relates relates, final Label_Feature feature)
	{
		feature.setRELATES(relates);
	}

	private static QueryableUserLayer<?> getLayerFromEntry(final Entry<QueriedLayer, RecordCursor> resultsInLayerEntries)
	{
		return (QueryableUserLayer<?>) resultsInLayerEntries.getKey().getUserLayer();
	}

	private static GeometryField extractGeometry(final DataRecord layerFeature)
	{
		// Only GeometryRecord instances carry a geometry field; for any other record this returns
		// null.
		if (layerFeature instanceof GeometryRecord)
		{
			return ((GeometryRecord) layerFeature).getGeometryField();
		}

		return null;
	}

	@Override
	public void process(final Request request, final RES_Client response)
	{
		// The request must be a Get_Label_Features; any other type fails with a
		// ClassCastException.
		addLabelFeatures((Get_Label_Features) request, response);
	}
}
