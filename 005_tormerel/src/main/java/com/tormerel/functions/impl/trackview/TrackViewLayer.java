/*
 * Base for a track-view layer that keeps the map service, layer identifier, feature service and
 * pitch, and loads a single feature by id. findFeature runs one deferred, attribute-only query
 * with exact geometry and hands the sole result row to the subclass's createFeature. Subclasses
 * supply the columns to read, the identifier column and the feature class.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoFeature;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.FeatureIdQueryDesc;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.builder.FeatureIdQueryFactory;

import java.util.Collections;
import java.util.Map;

public abstract class TrackViewLayer<F extends TrackViewFeature<?>> {

    private final LayerSource<?> mapService;
    private final TextIdentifier layer;
    private final DynamicLayer<?> featureService;
    private final Pitch_List pitchList;

    protected TrackViewLayer(LayerSource<?> mapService, TextIdentifier layer, DynamicLayer<?> featureService, Pitch_List pitchList) {
        this.mapService = mapService;
        this.layer = layer;
        this.featureService = featureService;
        this.pitchList = pitchList;
    }

    public TextIdentifier getLayer() {
        return layer;
    }

    public Pitch_List getPitchList() {
        return pitchList;
    }

    public LayerSource getMapService3() {
        return mapService;
    }

    public DynamicLayer getFeatureService() {
        return featureService;
    }

    public abstract Column[] getColumns();

    public abstract Column getIdentifierColumn();

    public abstract F createFeature(GeoFeature feature);

    public abstract Class<F> getFeatureClass();

    public F findFeature(String featureId, IPointColl coordinates) {
        // The single id is wrapped in a one-element list, so the query asks for that id alone.
        final FeatureIdQueryDesc query = new FeatureIdQueryDesc(getFeatureService(), getMapService3(), Collections.singletonList(featureId), false, getColumns()) {

            @Override
            public GeometryOptions getGeometryOptions() {
                return GeometryOptions.EXACT_GEOMETRY;
            }

            @Override
            public M_Processing getProcessing() {
                return M_Processing.ATTRIBUTIVE;
            }

            @Override
            public boolean isDeferred() {
                return true;
            }

        };

        // The query runs on the map service behind the feature service, which must be queryable
        // for this cast.
        final Map queryResults = ((QueryableLayer)getFeatureService().getMapService()).prepareQueries(FeatureIdQueryFactory.createQueries(query));
        if (queryResults.containsKey(query)) {
            final Cursor cursor = (Cursor) queryResults.get(query);
            // Exactly one row is required: zero or two rows both throw "unexpected feature count".
            // A result map without this query throws "failed to get feature".
            if (cursor.getCount() == 1) {
                return createFeature((GeoFeature) cursor.current());
            }
            throw ThrowableUtil.createUnchecked("unexpected feature count " + "(featureId: " + featureId + ")", null);
        }
        throw ThrowableUtil.createUnchecked("failed to get feature " + "(featureId: " + featureId + ")", null);
    }

}
