package com.tormerel.functions.controller.doc.feature;

import com.tormerel.comm.measure.Distance;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;

import java.util.Objects;

/**
 * A buffered feature of one document service layer. The document service addresses features by
 * the primary key of the map layer, so the REST feature id is the feature id. Equality is by
 * layer and id.
 */
public final class BufferedDocFeature implements IBufferedDocFeature {

    /**
     * Layer and id are final because equals and hashCode use only them, so a feature can stay in a
     * hash set while its name, centroid and distance are filled in later.
     */
    private final EOeiFeatureLayer layer;

    private final long id;

    private String name;

    private double coordX;

    private double coordY;

    private Distance distance;

    public BufferedDocFeature(final EOeiFeatureLayer layer, final long id) {
        this.layer = layer;
        this.id = id;
    }

    @Override
    public EOeiFeatureLayer getLayer() {
        return layer;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * This is the same value as getId, because the document service addresses features by the map
     * layer's primary key.
     */
    @Override
    public long getRestFeatureId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public double getCoordX() {
        return coordX;
    }

    @Override
    public void setCoordX(final double coordX) {
        this.coordX = coordX;
    }

    @Override
    public double getCoordY() {
        return coordY;
    }

    @Override
    public void setCoordY(final double coordY) {
        this.coordY = coordY;
    }

    @Override
    public Distance getDistance() {
        return distance;
    }

    @Override
    public void setDistance(final Distance distance) {
        this.distance = distance;
    }

    @Override
    public String toStringSimple() {
        return String.format("%s #%d '%s' (%s, %s) distance: %s", layer, id, name, coordX, coordY, distance);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BufferedDocFeature)) {
            return false;
        }
        final BufferedDocFeature other = (BufferedDocFeature) obj;
        // The layer is compared with ==, so two features are equal only when they hold the same
        // layer object and the same id.
        return layer == other.layer && id == other.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(layer, id);
    }

    @Override
    public String toString() {
        return toStringSimple();
    }
}
