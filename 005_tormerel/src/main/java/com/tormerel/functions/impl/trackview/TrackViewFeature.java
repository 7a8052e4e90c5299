/*
 * Wraps a geo feature with its pitch setting and gives typed access to its geometry. Subclasses
 * name the geometry class they expect and supply a coordinate. getGeometry checks the stored
 * geometry against that class.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeoFeature;

public abstract class TrackViewFeature<P extends IPointColl> {

    private final GeoFeature feature;
    private final Pitch_List pitchList;

    protected TrackViewFeature(GeoFeature feature, Pitch_List pitchList) {
        this.feature = feature;
        this.pitchList = pitchList;
    }

    public abstract Class<P> getGeometryClass();

    public GeoFeature getFeature() {
        return feature;
    }

    public Pitch_List getPitchList() {
        return pitchList;
    }

    public abstract ICoordinate<Double> getCoordinate();

    @SuppressWarnings("unchecked")
    public P getGeometry() {
        final FeatureDescription featureDescription = getFeature().getFeatureDescription();
        // A missing description or geometry throws an unchecked error naming the feature id
        // instead of returning null.
        if (featureDescription == null || featureDescription.getGeometry() == null) {
            throw ThrowableUtil.createUnchecked("failed to get trackview feature geomtry (" + "featureId: " + getFeature().getIdentifier() + ")", null);
        }
        final IPointColl geometry = featureDescription.getGeometry();
        // The check passes for the expected class or any subtype of it. Any other class throws an
        // error giving both simple class names, which makes the unchecked cast below hold.
        if (getGeometryClass().isAssignableFrom(geometry.getClass())) {
            return (P)geometry;
        }
        throw ThrowableUtil.createUnchecked("invalid trackview feature geometry (" + "featureId: " + getFeature().getIdentifier() + ", " + "expected: " + getGeometryClass().getSimpleName() + ", " + "invalid: " + geometry.getClass().getSimpleName() + ")", null);
    }

}
