/*
 * Converts a collection of point collections into ESRI request geometries by building three
 * parallel lists in the constructor, with one entry per non-null input at the same index in each:
 * the geometry, its geometry type and a spatial reference. The two factories differ only in the
 * spatial reference handed to the adapter: fromList uses the current map service context's primary
 * reference, while fromCollection passes none. Callers read the lists through the getters and can
 * call validateSameType before letting the first type stand for the whole batch.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Convenience class that takes multiple {@link IPointColl}s and converts them
 * to ESRI geometries, collecting their geometry types and spatial references.
 * {@code null} entries are skipped.
 *
 */
class GeometryBatch {
    private final List<Type_Geometry> geometries = new ArrayList<>();
    /**
     * Holds one entry per kept geometry, each converted from the same constructor argument, so
     * index 0 can represent the whole batch.
     */
    private final List<Type_Spatial_Reference> spatialReferences;
    private final List<Enum_Geometry_Type> geometryTypes = new ArrayList<>();

    private GeometryBatch(ISpatialReference sr, Collection<? extends IPointColl> geometries) {
        spatialReferences = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(geometries)) {
            for (IPointColl pc : geometries) {
                // Skipping nulls here keeps all three lists the same length; an input of three
                // items with one null yields two entries in each list.
                if (pc == null) {
                    continue;
                }
                Type_Geometry geom = EsriGeometryAdapter.toEsriGeometry(sr, pc);
                this.geometries.add(geom);
                geometryTypes.add(EsriGeometryAdapter.geometryType(pc));
                spatialReferences.add(EsriGeometryAdapter.toSpatialReference(sr));
            }
        }
    }

    static GeometryBatch fromList(List<? extends IPointColl> geometries) {
        return new GeometryBatch(MapServiceContext.getCurrent().getPrimarySpatialReference(), geometries);
    }

    static GeometryBatch fromCollection(Collection<? extends IPointColl> geometries) {
        return new GeometryBatch(null, geometries);
    }

    List<Type_Spatial_Reference> getSpatialReferences() {
        return spatialReferences;
    }

    List<Type_Geometry> getGeometries() {
        return this.geometries;
    }

    List<Enum_Geometry_Type> getGeometryTypes() {
        return this.geometryTypes;
    }

    /**
     * Compares every type with the first by identity and throws the exception built by
     * ThrowableUtil.create at the first mismatch, naming both types; an empty batch passes without
     * error, and a batch of types A, A, B throws at B.
     */
    void validateSameType() {
        if (this.geometryTypes.isEmpty()) {
            return;
        }
        final Enum_Geometry_Type type = this.geometryTypes.get(0);
        for (Enum_Geometry_Type t : this.geometryTypes) {
            if (t != type) {
                throw ThrowableUtil.create("all input geometries to a REST operation must be of the same type (non matching type: " + t + "/" + type + ")", null);
            }
        }
    }

    boolean isEmpty() {
        return this.geometries.isEmpty();
    }
}
