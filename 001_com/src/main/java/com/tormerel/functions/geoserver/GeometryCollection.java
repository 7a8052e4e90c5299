/*
 * Holds a list of point-collection geometries and reports collection-wide properties taken from
 * its first element. Both the spatial reference and the element class come from index 0, and both
 * are null when the list is empty.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class GeometryCollection<G extends IPointColl> implements ISpatialReferenceAware {
    private final List<G> geometries;

    public GeometryCollection(final List<G> geometries) {
        // The list is copied, so later changes to the caller's list do not reach this collection;
        // a null argument makes the ArrayList constructor throw.
        this.geometries = new ArrayList<>(geometries);
    }

    @Override
    public ISpatialReference getSpatialReference() {
        if (!geometries.isEmpty()) {
            return geometries.get(0).getSpatialReference();
        }
        return null;
    }

    public final Class<G> getElementClass() {
        if (Objects.isVoid(geometries)) {
            return null;
        }

        // Uses the runtime class of the first element, so a subclass instance yields that
        // subclass's Class rather than G's bound.
        return (Class<G>) geometries.get(0).getClass();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it are visible to the
     * other methods.
     */
    public final List<G> getGeometries() {
        return geometries;
    }

    public final int size() {
        return null != geometries ? geometries.size() : 0;
    }
}
