/*
 * Describes a projection between two spatial references joined by an optional coordinate
 * transform. The constructor orders the pair so that A is the transform's forward source.
 * getDirection turns a direction stated relative to either reference into the transform's own
 * direction, and getReference and getOppositeReference map that direction back to a side of the
 * pair. getSpatialReference chains these with the primary reference to return the other side.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.CoordinateTransform.Direction;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.RestProjectedSystem;

@Deprecated
public class TransformProjection implements ProjectionDescriptor {

    private final PROJECTION_Config projectionConfig;

    private final ISpatialReference spatialReferenceA;
    private final ISpatialReference spatialReferenceB;
    private final CoordinateTransform transform;

    public TransformProjection(
            PROJECTION_Config projectionConfig,
            ISpatialReference spatialReferenceA,
            ISpatialReference spatialReferenceB,
            CoordinateTransform transform) {
        this.projectionConfig = projectionConfig;
        this.transform = transform;

        // reference A becomes the one matching the transform's forward source system
        if (this.transform != null) {
            IGeographicCoordinateSystem transformSystem = this.transform.getSourceSystem(CoordinateTransform.Direction.FORWARD);
            if (transformSystem.equals(spatialReferenceA)) {
                this.spatialReferenceA = spatialReferenceA;
                this.spatialReferenceB = spatialReferenceB;
            } else if (spatialReferenceA instanceof RestProjectedSystem && transformSystem.equals(spatialReferenceA.getGeographicCoordinateSystem())) {
                this.spatialReferenceA = spatialReferenceA;
                this.spatialReferenceB = spatialReferenceB;
            } else {
                // Neither check matched, so the arguments are swapped and B becomes A; B is not
                // compared with the source system.
                this.spatialReferenceA = spatialReferenceB;
                this.spatialReferenceB = spatialReferenceA;
            }
        } else {
            // Without a transform the given order is kept.
            this.spatialReferenceA = spatialReferenceA;
            this.spatialReferenceB = spatialReferenceB;
        }
    }

    @Override
    public String getIdentifier() {
        // With no configuration this yields the text "null", because String.valueOf receives a
        // null object.
        return String.valueOf(projectionConfig == null ? null : projectionConfig.getId_Projection());
    }

    /**
     * References are compared by equals, with A checked first. For example, a reference equal to B
     * turns FORWARD into BACKWARD. When A equals B, the A branch always wins and the direction
     * passes through unchanged. A direction other than FORWARD or BACKWARD, including null,
     * throws, and so does a reference matching neither side.
     */
    public Direction getDirection(ISpatialReference spatialReference, Direction direction) {
        if (spatialReference.equals(spatialReferenceA)) {
            if (direction == Direction.FORWARD || direction == Direction.BACKWARD) {
                return direction;
            } else {
                throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
            }
        } else if (spatialReference.equals(spatialReferenceB)) {
            if (direction == Direction.FORWARD) {
                return Direction.BACKWARD;
            } else if (direction == Direction.BACKWARD) {
                return Direction.FORWARD;
            } else {
                throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
            }
        } else {
            throw ThrowableUtil.create("get transform direction could not be evaluated because the spatialReference's geographic coordinate system ("
                    + spatialReference.toString() + ") does not correspond to spatialReferenceA (" + spatialReferenceA.toString()
                    + ") or spatialReferenceB (" + spatialReferenceB.toString() + ")", null);
        }
    }

    @Override
    public PROJECTION_Config getProjectionConfig() {
        return projectionConfig;
    }

    public CoordinateTransform getTransform() {
        return transform;
    }

    /**
     * FORWARD gives A, the forward source, and BACKWARD gives B; other values throw.
     */
    public ISpatialReference getReference(Direction direction) {
        if (direction == Direction.FORWARD) {
            return spatialReferenceA;
        } else if (direction == Direction.BACKWARD) {
            return spatialReferenceB;
        } else {
            throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
        }
    }

    /**
     * Mirror of getReference: FORWARD gives B and BACKWARD gives A.
     */
    public ISpatialReference getOppositeReference(Direction direction) {
        if (direction == Direction.FORWARD) {
            return spatialReferenceB;
        } else if (direction == Direction.BACKWARD) {
            return spatialReferenceA;
        } else {
            throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
        }
    }

    @Override
    public ISpatialReference getSpatialReference() {
        // A primary equal to A gives FORWARD and so returns B; a primary equal to B gives BACKWARD
        // and so returns A. A primary that matches neither side throws.
        return getOppositeReference(getDirection(MapServiceContext.getCurrent().getPrimarySpatialReference(), Direction.FORWARD));
    }

    @Override
    public String toString() {
        String projection_id = "";
        if (getProjectionConfig() != null) {
            // Uses the config's getIdentifier rather than getId_Projection; with no config the id
            // is left empty.
            projection_id = String.valueOf(projectionConfig.getIdentifier());
        }
        return "SRS_A=" + spatialReferenceA.getName() + ", SRS_B=" + spatialReferenceB.getName() + ", projection_id=" + projection_id;
    }
}
