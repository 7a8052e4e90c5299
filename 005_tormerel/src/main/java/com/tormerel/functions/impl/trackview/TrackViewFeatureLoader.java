/*
 * Turns a track-view feature into this layer's feature type F and collects the nearby features of
 * this layer. resolveFeature returns an F unchanged. Otherwise it looks up the layer config for
 * the feature service and runs one deferred exact-geometry query filtered by a circle around the
 * feature's coordinate. It wraps each hit with createFeature(GeoFeature), builds the resolved
 * feature from the original plus those hits, and attaches it to the original. Subclasses supply
 * both createFeature methods and each feature's start and end times.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoFeature;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.builder.QueryCollection;
import com.tormerel.functions.impl.querying.builder.QueryFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TrackViewFeatureLoader<F extends LinkedTrackViewFeature<?>> extends TrackViewLayer<F> {

    protected TrackViewFeatureLoader(LayerSource<?> mapService, TextIdentifier layer, DynamicLayer<?> featureService) {
        // Every loader uses the HORIZON pitch, matching LinkedTrackViewFeature.
        super(mapService, layer, featureService, Pitch_List.HORIZON);
    }

    @SuppressWarnings("unchecked")
    public final F resolveFeature(TrackViewFeature<?> feature) {
        // A feature already of this loader's class is returned as is: no query runs and attachTo
        // is not called.
        if (getFeatureClass().isAssignableFrom(feature.getClass())) {
            return (F)feature;
        }

        // The layer config is found within the map service, using the handle parsed from the
        // feature service's identifier.
        final ConfigurableUserLayer layerConfig = LayerLookup.findFeatureLayerByHandle(getMapService3(), IdentifierFactory.parseLayer(getFeatureService().getIdentifier()));

        final LayerResultQueryDesc query = new LayerResultQueryDesc(layerConfig, false, QueryKind.TRACKVIEW, getColumns()) {
            @Override
            public GeometryOptions getGeometryOptions() {
                return GeometryOptions.EXACT_GEOMETRY;
            }

            @Override
            public boolean isDeferred() {
                return true;
            }
        };
        // The service found for the map service must be queryable for this cast.
        final QueryableLayer queryContext = (QueryableLayer)ServiceResolver.INSTANCE.getAvailableService(getMapService3());
        final MapContext context = MapContext.current();
        // search for linked features within a circle around the feature's coordinate
        final IPointCollSinglepoint centerPoint = PointCollPoint.singlepart(feature.getCoordinate(), context.getSpatialReference2());
        // Both the center point and the circle use the spatial reference of the current map
        // context.
        final PointCollCircle searchArea = new PointCollCircle(centerPoint.getCoordinate(), 20.0, context.getSpatialReference2());
        final QueryCollection queries = QueryFactory.createQueries(query);
        queries.setSpatialFilter(searchArea);

        // Results are keyed by the query descriptor itself. When there is no entry for it, no
        // linked features are collected, but the feature is still resolved with an empty list.
        final Map queryResults = queryContext.prepareQueries(queries);
        final List<F> linkedFeatures = new ArrayList<F>();
        if (queryResults.containsKey(query)) {
            final Cursor cursor = (Cursor) queryResults.get(query);
            // A returned cursor sits on its first row; an empty cursor adds no row.
            if (cursor.getCount() > 0) {
                do {
                    linkedFeatures.add(createFeature((GeoFeature) cursor.current()));
                } while (cursor.moveToNext());
            }

        }

        // The resolved feature is built even when nothing is linked; attachTo then ties it to the
        // original feature.
        final F resolvedFeature = createFeature(feature, linkedFeatures);

        ((LinkedTrackViewFeature<?>)resolvedFeature).attachTo(feature);

        return resolvedFeature;
    }

    public abstract F createFeature(TrackViewFeature<?> feature, List<F> linkedFeatures);

    public abstract long getStartTime(F feature);

    public abstract long getEndTime(F feature);

}
