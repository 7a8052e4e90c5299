/*
 * Builds the edit form for a "copy from feature" request, where the rows come from a copy source
 * rather than from the layer being edited. Each hook resolves the copy source again from the
 * request's copy-from layer. The query step turns the selection into either a geometry query or an
 * exact query for one fid, and sends it to the source's feature service. The returned rows are
 * wrapped with the edit layer named by the selection. Map overlays, point collections and extents
 * are all taken from the source's user layer.
 */
package com.tormerel.functions.controller.edit.rendering;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMFEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ExactGeometryResultFieldsQuery;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.QueryDescGeometrySelection;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSourceLookup;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromValueProvider;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CopyFromFeatureRenderer extends EditFeatureRenderer<EDIT_GET_COPYFROMFEATURE_Client> {
    private static final long serialVersionUID68 = -4486223979260926060L;

    /**
     * Resolves the copy source; if none is found it throws, naming the requested copy-from layer
     * id. Otherwise the selection becomes a query and is wrapped in a single spatial query, with
     * the selection geometry parsed again from the same selection. This goes to the feature
     * service of the source's user layer, and the result entry keyed by that query object is cast
     * to Cursor.
     */
    @Override protected Cursor queryData(EDIT_GET_COPYFROMFEATURE_Client feature) {
        CopyFromSource source = CopyFromSourceLookup.fromGetFeatureClient(feature);
        if (source == null) {
            throw ThrowableUtil.create("failed to get source layer for the given layerID (" + feature.getCopyfrom_Layerid() + ")", null);
        } else {
            SELECTION_Client selection = feature.getSELECTION();
            AbstractQueryFunction<AbstractQueryResult> query = buildQuery(source, selection);
            ServiceQueries service = FeatureLayerResolver.getFeatureServiceOf(source.getUserLayer());
            SpatialQuery spatial = GeometryQuery.ofSingle(query);
            spatial.setSelectionGeometry(ImageZoomResolver.parseGeometry(selection));
            return (Cursor) (service.queryFeatures(spatial).get(query));
        }
    }

    /**
     * Geometry takes precedence: when the selection parses to a geometry, a geometry selection
     * query over the source fields is returned and the fidset is not checked. Otherwise exactly
     * one fid is required. A fidset that splits into two ids throws with "expected: 1, received:
     * 2", and a selection with neither geometry nor fids throws too.
     */
    private static AbstractQueryFunction<AbstractQueryResult> buildQuery(CopyFromSource source, SELECTION_Client selection) {
        IPointColl geometry = ImageZoomResolver.parseGeometry(selection);
        List<String> fids = Arrays.asList(ImageZoomResolver.splitFidset(selection));
        List<LayerField<?>> fields = source.getFields();
        if (geometry != null) {
            return new QueryDescGeometrySelection(source.getUserLayer(), true, DisplayTarget.RESULTS, fields);
        } else if (!Objects.isVoid(fids)) {
            if (fids.size() == 1) {
                // the source's fields and its identity, which the edit form's choice of the feature reads
                final List<DataColumn> columns = new ArrayList<>(fields);
                columns.add(ParameterColumn.IDENTITY_FIELD);
                return new ExactGeometryResultFieldsQuery(
                        source.getUserLayer().getFeatureLayer(), source.getUserLayer().getSource(), fids, true,
                        columns.toArray(new DataColumn[columns.size()])
                );
            } else {
                throw ThrowableUtil.create("invalid number of FIDs in request(expected: 1, received: " + fids.size() +
                                           ", fidset: " + selection.getFidset() + ")", null);
            }
        } else {
            throw ThrowableUtil.create("one of geometry or fidset must be set in a get feature request", null);
        }
    }

    /**
     * The source is not null-checked here, so a request whose copy-from layer cannot be resolved
     * fails on the first dereference. The feature service prefetches the named description for the
     * source's feature layer before that same layer is asked for the description's points.
     */
    @Override protected IPointColl buildPointCollection(EDIT_GET_COPYFROMFEATURE_Client request, FeatureDescription description) {
        CopyFromSource source = CopyFromSourceLookup.fromGetFeatureClient(request);
        MapLayer layer = source.getUserLayer().getFeatureLayer();
        ServiceSource service = FeatureLayerResolver.getLayerResource(source.getUserLayer());
        ResultFieldsQueryConfig config = new ResultFieldsQueryConfig(layer, service, Collections.singletonList(description.getDescription()));
        FeatureLayerResolver.getFeatureServiceOf(source.getUserLayer()).prefetch(Collections.singletonList(config));
        return layer.getFeatureDescription(description.getDescription()).getPoints();
    }

    /**
     * The edit layer is looked up from the selection's layer id, not from the copy-from layer, so
     * source rows are read through the layer being edited.
     */
    @SuppressWarnings("unchecked")
    @Override protected CopyFromValueProvider<?> adjustRow(EDIT_GET_COPYFROMFEATURE_Client feature, DataRow current) {
        return wrapRow(EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(feature.getSELECTION().getLayerid())), current);
    }

    /**
     * The type parameter binds the provider to the layer's service type, which the wildcard from
     * the lookup cannot do directly.
     */
    protected <T extends ServiceType> CopyFromValueProvider<T> wrapRow(EditLayer<T> layer, DataRow current) {
        return new CopyFromValueProvider<>(current, layer);
    }

    /**
     * Overlays are drawn from the copy source's layer, which is where the listed features were
     * found.
     */
    @Override protected GeometryOverlay buildFeature(EDIT_GET_COPYFROMFEATURE_Client request, ElementNode node) {
        return buildLabelFeature(CopyFromSourceLookup.fromGetFeatureClient(request).getUserLayer(), node);
    }

    /**
     * Receives the fids gathered on the multi-feature path and asks the source's feature service
     * for the combined extent of those features, using a query config on the source's feature
     * layer and source.
     */
    @Override protected void applyDisplayNames(EDIT_GET_COPYFROMFEATURE_Client request, List<String> displayNames) {
        CopyFromSource source = CopyFromSourceLookup.fromGetFeatureClient(request);
        FeatureLayerResolver.getFeatureServiceOf(source.getUserLayer()).getCombinedExtent(Collections.singletonList(
                new ResultFieldsQueryConfig(source.getUserLayer().getFeatureLayer(), source.getUserLayer().getSource(), displayNames, true)));
    }
}
