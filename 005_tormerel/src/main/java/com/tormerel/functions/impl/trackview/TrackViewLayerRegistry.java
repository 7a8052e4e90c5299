/*
 * Holds the track-view layers keyed by layer identifier together with the external-application
 * layer, or only an error when building them failed. Typed lookups scan the keys for the first
 * layer of a given kind: angle-axis, external-app or coordinate (FeatureFinderLayer). loadFeature
 * uses the coordinate layer to find the point feature that matches a feature's identifier.
 * registerLayer adds point-collection layers for identifiers not yet present.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.core.config.project.Angle_Axis_List;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.trackview.angle.AngleAxisLayer;
import com.tormerel.functions.impl.trackview.externalapp.ExternalAppFeatureLayer;
import com.tormerel.functions.impl.trackview.point.FeatureFinderLayer;
import com.tormerel.functions.impl.trackview.point.PointFeature;
import com.tormerel.functions.impl.trackview.pointcoll.PointCollLayer;

import java.util.Map;
import java.util.Optional;

public class TrackViewLayerRegistry {

    private final Map<TextIdentifier,TrackViewLayer<?>> layers;
    private final ExternalAppTrackViewLayer externalAppTrackView;
    /**
     * Set only by the error constructor. That constructor also leaves layers and the external-app
     * layer null, and the other constructor leaves this null.
     */
    private final UncheckedException error;

    public TrackViewLayerRegistry(Map<TextIdentifier,TrackViewLayer<?>> layers, ExternalAppTrackViewLayer externalAppTrackView) {
        // The map is stored as given, so registerLayer writes into the caller's map.
        this.layers = layers;
        this.externalAppTrackView = externalAppTrackView;
        this.error = null;
    }

    public TrackViewLayerRegistry(UncheckedException error) {
        this.layers = null;
        this.externalAppTrackView = null;
        this.error = error;
    }

    public Optional<Angle_Axis_List> getAngleAxes() {
        final Optional<TextIdentifier> angleAxisLayer = findAngleAxisLayer();
        if (angleAxisLayer.isPresent()) {
            // The cast holds because findAngleAxisLayer returns only keys whose layer is an
            // AngleAxisLayer.
            final Angle_Axis_List angleAxis = ((AngleAxisLayer)getLayer(angleAxisLayer.get())).getAngleAxisList();
            return Optional.of(angleAxis);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public PointFeature loadFeature(TrackViewLayer<?> layer, TrackViewFeature<?> feature) {

        final Optional<TextIdentifier> coordinateLayer = findCoordinateLayer();

        // Returns null when there is no coordinate layer or the given layer has no identifier
        // column.
        if (coordinateLayer.isPresent() && layer.getIdentifierColumn() != null) {
            // The id is the text of the feature's identifier attribute; String.valueOf turns a
            // null attribute into "null".
            final String featureId = String.valueOf(feature.getFeature().getAttribute(layer.getIdentifierColumn()));
            return ((FeatureFinderLayer)getLayer(coordinateLayer.get())).findPointFeature(featureId, feature.getCoordinate());
        }

        return null;
    }

    public Optional<TextIdentifier> findAngleAxisLayer() {
        // Returns the first match in the map's iteration order, so with several matching layers
        // the result depends on the map passed in.
        for (TextIdentifier layer : layers.keySet()) {
            if (isAngleAxisLayer(layer)) {
                return Optional.of(layer);
            }
        }
        return Optional.empty();
    }

    public Optional<TextIdentifier> findExternalAppLayer() {
        for (TextIdentifier layer : layers.keySet()) {
            if (isExternalAppLayer(layer)) {
                return Optional.of(layer);
            }
        }
        return Optional.empty();
    }

    public Optional<TextIdentifier> findCoordinateLayer() {
        for (TextIdentifier layer : layers.keySet()) {
            if (isCoordinateLayer(layer)) {
                return Optional.of(layer);
            }
        }
        return Optional.empty();
    }

    public void registerLayer(LayerSource<?> mapService, TextIdentifier layer, DynamicLayer<?> featureService, Pitch_List pitchList) {
        if (!layers.containsKey(layer)) {
            // An identifier already present keeps its existing layer, whatever its type, and the
            // new arguments are ignored.
            layers.put(layer, new PointCollLayer(mapService, layer, featureService, pitchList));
        }
    }

    public TrackViewLayer getLayer(TextIdentifier layer) {
        return layers.get(layer);
    }

    public boolean isAngleAxisLayer(TextIdentifier layer) {
        if (layers.containsKey(layer)) {
            // Unknown identifiers give false instead of failing.
            return layers.get(layer) instanceof AngleAxisLayer;
        }
        return false;
    }

    public boolean isExternalAppLayer(TextIdentifier layer) {
        if (layers.containsKey(layer)) {
            return layers.get(layer) instanceof ExternalAppFeatureLayer;
        }
        return false;
    }

    public boolean isCoordinateLayer(TextIdentifier layer) {
        if (layers.containsKey(layer)) {
            return layers.get(layer) instanceof FeatureFinderLayer;
        }
        return false;
    }

    public UncheckedException getError() {
        return error;
    }

    public ExternalAppTrackViewLayer getExternalAppTrackView() {
        return externalAppTrackView;
    }

}
