/*
 * Answers a label-features request for one clicked point. It first picks the query layers to
 * consult: in multilayer mode, every permitted layer that has free labeling results and is either
 * configured or visible at the current scale; otherwise only the layer the client names. It then
 * collects each layer's result columns and queries each service source once against the point,
 * covering all of that source's layers. Each non-empty cursor may be passed through the joins of
 * the requested query result. Each remaining row becomes a label feature with an id, relates,
 * label data, full geometry and an anchor point, and the features are grouped per layer into the
 * response.
 */
package com.tormerel.functions.controller.labelfeatures;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Get_Label_Features;
import com.tormerel.comm.beans.wocomm_cs.LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Label_Feature;
import com.tormerel.comm.beans.wocomm_cs.Labels;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Relates;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.LabelResultFieldsQuery;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.labeling.LabelAnchor;
import com.tormerel.functions.impl.labeling.feature.LabelPointGeometry;
import com.tormerel.functions.impl.labeling.feature.RecordDataBuilder;
import com.tormerel.functions.impl.labeling.feature.RelatesBuilder;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.join.JoinBase;
import com.tormerel.functions.impl.querying.join.source.JoinedAgsRestSource;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * <p>
 * Erzeugt Labelfeatures fuer den Identify bei freier Beschriftung.
 * </p>
 * <p>
 * <b>Ablauf/Resumee</b>
 * <ol>
 * <li>Datensaetze zum Identifypunkt abfragen =>
 * {@link LabelIdentifyHandler#buildLabelFeatures}</li>
 * <li>Je Datensatz ein Labelfeature erzeugen =>
 * {@link LabelIdentifyHandler#createLabelFeature}</li>
 * </ol>
 * </p>
 *
 */
public class LabelIdentifyHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = 2652194950918230977L;

    /**
     * Layers and their columns are resolved before the selection geometry is checked. The geometry
     * must be a single point, because every label anchor is computed relative to that one
     * coordinate; any other shape ends in the thrown error.
     */
    public void addLabels(Get_Label_Features labels, RES_Client response) {
        SELECTION_Client selection = labels.getSELECTION();
        // isTrue maps a null flag to false, so a request without the flag is handled as
        // single-layer.
        boolean multilayer = BooleanUtils.isTrue(selection.isMulitlayer_Select());
        Map<UserQueryLayer, List<DataColumn>> layerColumns = queryLayers(selection, multilayer);

        IPointColl selectionGeo = ImageZoomResolver.parseGeometry(selection);
        if (selectionGeo == null || !(selectionGeo instanceof IPointCollSinglepoint)) {
            throw ThrowableUtil.create("no geometry or invalid geometry specified in client request (geometry: " + selectionGeo + ")", null);
        }

        Map<ConfiguredQueryLayer<?>, LABEL_FEATURES_Client> labelFeatures = buildLabelFeatures(layerColumns, (IPointCollSinglepoint) selectionGeo, labels.getQueryresult_Id());

        // An empty map means no layer returned a row at the point, and the response is then left
        // unchanged.
        if (MapUtils.isEmpty(labelFeatures)) {
            return;
        }
        // Iteration follows HashMap order, so layers appear in no fixed order. In multilayer mode
        // each layer's features and its style are appended as a pair.
        for (Entry<ConfiguredQueryLayer<?>, LABEL_FEATURES_Client> eachLabel : labelFeatures.entrySet()) {
            response.getLABEL_FEATURES().add(eachLabel.getValue());
            if (multilayer) {
                response.getLABEL_STYLES().add(new PrimaryQueryResultsController().buildLabelStyles(eachLabel.getKey()));
            }
        }
    }

    /**
     * In multilayer mode, only layers that pass filterConfigured are checked for inclusion. In
     * single-layer mode, the layer the client names is taken without the free-labeling filter and
     * cast to ConfiguredQueryLayer.
     */
    private Map<UserQueryLayer, List<DataColumn>> queryLayers(SELECTION_Client selection, boolean multilayer) {
        Map<UserQueryLayer, List<DataColumn>> columns = new HashMap<>();
        if (multilayer) {
            DisplayManager displayManager = DisplayManager.getInstance();
            UserTocSession session = getTocService().getSession();
            for (ConfiguredQueryLayer<?> layer : filterConfigured(SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.IDENTIFY))) {
                Layer2 layerObject = layer.getLayerObject();
                // A non-null getConfig4 value admits the layer whatever its visibility. Otherwise
                // the layer object must be a ServiceLayer2 that the TOC session reports as visible
                // at the scale of the current map center.
                if (layer.getConfig4() != null || (layerObject instanceof ServiceLayer2 && session.isVisible(layer.getSource(), layerObject, displayManager.getCurrentCenter().getScale()))) {
                    columns.put(layer, collectColumns(layer));
                }
            }
        } else {
            UserQueryLayer layer = UserQueryLayer.findLayerForClient(selection, EAuthorizableAction.IDENTIFY);
            columns.put(layer, collectColumns((ConfiguredQueryLayer<?>) layer));
        }
        return columns;
    }

    /**
     * Keeps, in the order of the allowed list, only ConfiguredQueryLayer instances that have at
     * least one free labeling result; all others are dropped.
     */
    private static List<ConfiguredQueryLayer<?>> filterConfigured(List<UserQueryLayer> allowed) {
        List<ConfiguredQueryLayer<?>> result = new ArrayList<>();
        for (UserQueryLayer layer : allowed) {
            if (layer instanceof ConfiguredQueryLayer && !((ConfiguredQueryLayer<?>) layer).getFreeLabelingResults().isEmpty()) {
                result.add((ConfiguredQueryLayer<?>) layer);
            }
        }
        return result;
    }

    /**
     * Each result definition built here gets the free-label point field and the layer's shape
     * column, which is created if absent (the true argument). The columns of all results are then
     * flattened into one list, so a column present in two results appears twice.
     */
    private static List<DataColumn> collectColumns(ConfiguredQueryLayer<?> layer) {
        List<DataColumn> columns = new ArrayList<>();
        for (AbstractQueryResult queryResult : queryResults(layer)) {
            queryResult.addField(ParameterColumn.FREE_LABEL_POINT_FIELD);
            queryResult.getOrCreateColumn(layer.getMapLayer().getShapeField().getName(), true);
            for (DataColumn column : queryResult.getColumns()) {
                columns.add(column);
            }
        }
        return columns;
    }

    /**
     * Builds one result-field definition per free labeling config, all for the LABEL display
     * target with FieldUsage.DONT_USE. The results are fresh objects, so the field additions in
     * collectColumns affect only them.
     */
    private static List<AbstractQueryResult> queryResults(ConfiguredQueryLayer<?> layer) {
        List<AbstractQueryResult> results = new ArrayList<>();
        for (QUERYRESULT_Config label : layer.getFreeLabelingResults()) {
            AbstractQueryResult createResultFields = AbstractQueryFunction.createResultFields(label, null, layer.getMapLayer(), DisplayTarget.LABEL, FieldUsage.DONT_USE);
            results.add(createResultFields);
        }
        return results;
    }

    /**
     * Works in two phases. First, each layer's column list becomes a LabelResultFieldsQuery
     * grouped by service source. Then each source runs one spatial query covering all its layers.
     * For example, three layers on two sources lead to two queryFeatures calls. The result map is
     * keyed by layer, so a later cursor for the same layer replaces an earlier one.
     */
    private static Map<ConfiguredQueryLayer<?>, LABEL_FEATURES_Client> buildLabelFeatures(Map<UserQueryLayer, List<DataColumn>> columns, IPointCollSinglepoint singlePoint, String queryResultId) {
        Map<ConfiguredQueryLayer<?>, LABEL_FEATURES_Client> labelFeatures = new HashMap<>();

        // Abfragen nach Source gruppieren
        Map<ServiceSource, List<LabelResultFieldsQuery>> bySources = new HashMap<>();
        for (Entry<UserQueryLayer, List<DataColumn>> eachLayerColumns : columns.entrySet()) {
            List<DataColumn> list = eachLayerColumns.getValue();
            // The column list is copied into an array of exactly its size for the query
            // constructor.
            DataColumn[] queryColumns = list.toArray(new DataColumn[list.size()]);
            ServiceSource source = eachLayerColumns.getKey().getSource();
            if (!bySources.containsKey(source)) {
                bySources.put(source, new ArrayList<>());
            }
            LabelResultFieldsQuery resultFields = new LabelResultFieldsQuery(eachLayerColumns.getKey(), queryColumns);
            bySources.get(source).add(resultFields);
        }

        // Labelfeatures bilden
        for (Entry<ServiceSource, List<LabelResultFieldsQuery>> entry : bySources.entrySet()) {
            // The combined filter carries every field query of this source, and the clicked point
            // is its selection geometry. The service returns one cursor per query description.
            ServiceQueries service = FeatureLayerResolver.asFeatureService(entry.getKey());
            SpatialQuery filter = AAQuery.ofList(entry.getValue());
            filter.setSelectionGeometry(singlePoint);
            Map<QueryDescQueryResults, Cursor> queryResults = service.queryFeatures(filter);
            for (Entry<QueryDescQueryResults, Cursor> eachQueryResult : queryResults.entrySet()) {
                final Cursor cursor = eachQueryResult.getValue();
                // Null or empty cursors are skipped before joining, so applyJoins only ever
                // receives rows to work on.
                if (cursor == null || cursor.size2() <= 0) {
                    continue;
                }
                // The query description's container is the layer the field query was built for; it
                // keys the result map and prefixes the feature ids.
                ConfiguredQueryLayer<?> layer = (ConfiguredQueryLayer<?>) eachQueryResult.getKey().getContainer();
                Cursor joinedCursor = applyJoins(eachQueryResult.getKey(), cursor, layer, queryResultId);
                if (joinedCursor.size2() <= 0) {
                    continue;
                }

                LABEL_FEATURES_Client label = new LABEL_FEATURES_Client();
                label.setLayerid(layer.getLayerIdentifier());

                // The cursor is rewound and read with do/while, so the first row is handled before
                // next2 is called. This relies on the size check of the joined cursor guaranteeing
                // at least one row.
                joinedCursor.reset();
                do {
                    Label_Feature labelFeature = createLabelFeature(layer, eachQueryResult, joinedCursor, singlePoint);
                    label.getLABEL_FEATURES().add(labelFeature);
                } while (joinedCursor.next2());
                labelFeatures.put(layer, label);
            }
        }
        return labelFeatures;
    }

    /**
     * Returns the cursor unchanged in four cases: no free labeling result matches queryResultId,
     * the match has no JOINS, the query has no map layer, or the rebuilt result is not a
     * QueryResultView. Otherwise the joins returned by findShapeField are applied in order, each
     * taking the previous output; with two joins the result is join2(join1(cursor)).
     */
    private static Cursor applyJoins(QueryDescQueryResults queryResults, Cursor cursor, ConfiguredQueryLayer<?> layer, String queryResultId) {
        MapLayer mapLayer = queryResults.getMapLayer();
        Optional<QUERYRESULT_Config> queryResult = findQueryResult(layer, queryResultId);
        if (!queryResult.isPresent() || queryResult.get().getJOINS().isEmpty() || mapLayer == null) {
            return cursor;
        }
        AbstractQueryResult createResultFields = AbstractQueryFunction.createResultFields(queryResult.get(), null, mapLayer, DisplayTarget.LABEL, FieldUsage.DONT_USE);
        if (!(createResultFields instanceof QueryResultView)) {
            return cursor;
        }

        Cursor joinedCursor = cursor;
        for (JoinBase join : ((QueryResultView) createResultFields).findShapeField()) {
            joinedCursor = join.join(joinedCursor, queryResults, DisplayTarget.LABEL);
        }
        return joinedCursor;
    }

    /**
     * Returns the first free labeling config whose id equals queryResultId. A later config with
     * the same id is never chosen, and an id that matches nothing yields empty.
     */
    private static Optional<QUERYRESULT_Config> findQueryResult(ConfiguredQueryLayer<?> layer, String queryResultId) {
        return layer.getFreeLabelingResults().stream()
                .filter(queryResult -> queryResult.getId_Queryresult().equals(queryResultId))
                .findFirst();
    }

    /**
     * Reads only the cursor's current row, so the caller's loop decides which rows become
     * features. Each feature gets an id, relates, label data, the full geometry and a label point.
     * The layer argument is the same container that queryOf extracts from the entry.
     */
    private static Label_Feature createLabelFeature(ConfiguredQueryLayer<?> layer, Entry<QueryDescQueryResults, Cursor> entry, Cursor cursor,
            IPointCollSinglepoint singlePoint) {

        Label_Feature feature = new Label_Feature();

        DataRow data = cursor.getCurrent();

        // The label feature id is the layer identifier, an underscore and the row id; layer
        // "parcels" with primary value 42 gives "parcels_42".
        feature.setLabelfeatureid(layer.getLayerIdentifier() + "_" + featureId(layer, data));

        applyRelates(new RelatesBuilder(queryOf(entry), data).build(), feature);

        applyLabels(entry, layer, data, feature);

        applyGeometry(layer, data, feature);

        applyLabelPoint(singlePoint, data, feature);
        return feature;
    }

    private static void applyLabels(Entry<QueryDescQueryResults, Cursor> entry, ConfiguredQueryLayer<?> layer, DataRow data, Label_Feature feature) {
        feature.setLABELS(buildLabels(entry, layer, data));
    }

    private static void applyGeometry(ConfiguredQueryLayer<?> layer, DataRow data, Label_Feature feature) {
        FEATURE_GEOMETRY geomotry = buildFeatureGeometry(layer, data);
        feature.setGEOMETRY(geomotry);
    }

    private static void applyLabelPoint(IPointCollSinglepoint singlePoint, DataRow data, Label_Feature feature) {
        GEOMETRY labelPoint = resolveGeometry(singlePoint, data);
        feature.setLABEL_POINT(labelPoint);
    }

    private static Labels buildLabels(Entry<QueryDescQueryResults, Cursor> entry, ConfiguredQueryLayer<?> layer, DataRow data) {
        Labels labels = new Labels();
        // Label data comes from this entry's result-fields query, and the layer's null-value
        // display flag decides how empty values are rendered.
        RecordDataBuilder recordBuilder = new RecordDataBuilder(data, entry.getKey().getResultFieldsQuery(), layer.hasNullValueDisplay());
        labels.setData(recordBuilder.build());
        return labels;
    }

    /**
     * Anchors the label exactly at the point feature's own coordinate, in that point's spatial
     * reference.
     */
    protected static GEOMETRY toGeometry(IPointCollSinglepoint geom) {
        LabelAnchor anchor = new LabelAnchor(geom.getCoordinate(), geom.getSpatialReference());
        return LabelPointGeometry.toGeometry(anchor);
    }

    /**
     * Anchors the label at the point of the line that getClosestPoint finds nearest to the click,
     * in the click's spatial reference.
     */
    protected static GEOMETRY closestOnPolyline(IPointCollSinglepoint selectionGeo, IPointCollPolyline geom) {

        ICoordinate closest = geom.getClosestPoint(selectionGeo.getCoordinate(), RestContext.getInstance());
        LabelAnchor anchor = new LabelAnchor(closest, selectionGeo.getSpatialReference());
        return LabelPointGeometry.toGeometry(anchor);
    }

    /**
     * A click inside the polygon becomes the anchor itself. For a click outside, the polygon's
     * closest point to the click is used instead, so the label never sits away from the feature.
     */
    protected static GEOMETRY closestOnPolygon(IPointCollSinglepoint selectionGeo, IPointCollPolygon geom) {
        ICoordinate closest = selectionGeo.getCoordinate();

        if (!geom.contains(selectionGeo.getCoordinate())) {
            closest = geom.getClosestPoint(selectionGeo.getCoordinate(), RestContext.getInstance());
        }
        LabelAnchor anchor = new LabelAnchor(closest, selectionGeo.getSpatialReference());
        return LabelPointGeometry.toGeometry(anchor);
    }

    /**
     * Chooses the label anchor by the row's geometry type. With no description or no points, the
     * anchor is the click. A single point uses its own coordinate, and a polygon uses the click or
     * its nearest point. Anything else is handled as a polyline.
     */
    protected static GEOMETRY resolveGeometry(IPointCollSinglepoint selectionGeo, DataRow data) {
        FeatureDescription description = toGeoserverLayer(data);
        if (description == null || description.getPoints() == null) {
            LabelAnchor anchor = new LabelAnchor(selectionGeo.getCoordinate(), selectionGeo.getSpatialReference());
            return LabelPointGeometry.toGeometry(anchor);
        } else if (description.getPoints() instanceof IPointCollSinglepoint) {
            return toGeometry((IPointCollSinglepoint) description.getPoints());
        } else if (description.getPoints() instanceof IPointCollPolygon) {
            return closestOnPolygon(selectionGeo, (IPointCollPolygon) description.getPoints());
        }
        return closestOnPolyline(selectionGeo, (IPointCollPolyline) description.getPoints());
    }

    /**
     * The geometry string is set only when the row supplies points, but the type always comes from
     * the layer's map layer. The feature id here lacks the layer prefix used in the label feature
     * id.
     */
    private static FEATURE_GEOMETRY buildFeatureGeometry(ConfiguredQueryLayer<?> layer, DataRow data) {
        FEATURE_GEOMETRY featureGeometry = new FEATURE_GEOMETRY();
        featureGeometry.setFeatureid(featureId(layer, data));

        FeatureDescription description = toGeoserverLayer(data);
        if (description != null && description.getPoints() != null) {
            String coordString = description.getPoints().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full());
            featureGeometry.setGeometry(coordString);
        }
        featureGeometry.setType(layer.getMapLayer().getGeometryType().getCommTypes().value());
        return featureGeometry;
    }

    /**
     * Joined rows supply their own identifier. Other rows use the primary column value through
     * String.valueOf, so a null value becomes the text "null".
     */
    private static String featureId(ConfiguredQueryLayer<?> layer, DataRow data) {
        if (data instanceof JoinedAgsRestSource) {
            return ((JoinedAgsRestSource) data).getIdentifier();
        }
        return String.valueOf(data.getValue(layer.getPrimaryColumn()));
    }

    private static void applyRelates(Relates relates, Label_Feature feature) {
        feature.setRELATES(relates);
    }

    private static ConfiguredQueryLayer<?> queryOf(Entry<QueryDescQueryResults, Cursor> entry) {
        return (ConfiguredQueryLayer<?>) entry.getKey().getContainer();
    }

    /**
     * Only rows implementing FeatureGeometryProvider have geometry. For others this returns null,
     * which the callers treat as having no points.
     */
    private static FeatureDescription toGeoserverLayer(DataRow data) {
        if (data instanceof FeatureGeometryProvider) {
            return ((FeatureGeometryProvider) data).fetchFeatureDescription();
        }
        return null;
    }

    /**
     * Entry point for the request, which is expected to be a Get_Label_Features and is cast as
     * such.
     */
    @Override
    public void process(Request request, RES_Client response) {
        addLabels((Get_Label_Features) request, response);
    }
}
