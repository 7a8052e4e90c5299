/*
 * Binds one raster band of a map layer to its service and terrain type, and exposes that band's
 * value range. Every raster accessor goes through getRasterLayer. It checks that a layer is
 * present, that the layer carries an extent and levels, and that the band index names an existing
 * level, and it throws otherwise. The pixel, origin and band accessors wrap such failures in a new
 * exception that names the layer. Nothing is cached: each call resolves the raster layer and band
 * again.
 */
package com.tormerel.functions.impl.terrain.layer;

import com.tormerel.comm.beans.ssc.Enum_Terrain_Type;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerWithExtent;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ValueRange;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * Aggregates common terrain layer information, encapsulates type of terrain layer and layer info.
 */
public class TerrainLayer<T extends ServiceType> implements ValueRange {
    private final ServiceSource<T> service;
    private final Layer2<T> layer;
    /**
     * Zero-based level index within the raster layer. It is checked only when a raster accessor
     * runs, not in the constructor.
     */
    private final int bandIndex;
    private final Enum_Terrain_Type type;

    public TerrainLayer(Enum_Terrain_Type type, ServiceSource<T> service, Layer2<T> layer, int bandIndex) {
        this.type = type;
        this.service = service;
        this.layer = layer;
        this.bandIndex = bandIndex;
    }

    public Enum_Terrain_Type getType() {
        return type;
    }

    public ServiceSource<T> getService() {
        return service;
    }

    public Layer2<T> getLayer() {
        return layer;
    }

    public int getBandIndex() {
        return bandIndex;
    }

    public LayerWithExtent<T> getRasterLayer() {
        if (layer != null) {
            if (layer instanceof LayerWithExtent) {
                LayerWithExtent<T> rl = (LayerWithExtent<T>)layer;
                // For example, with 3 levels, indices 0 to 2 pass and index 3 throws.
                if (bandIndex < rl.getLevelCount()) {
                    return (LayerWithExtent<T>)layer;
                } else {
                    UncheckedException ex = ThrowableUtil.create("invalid band index on TerrainLayer (layer: " + layer.getName() + ", bandIndex: " + bandIndex + ", available: " + rl.getLevelCount() + ")", null);
                    throw ex;
                }
            } else {
                UncheckedException ex = ThrowableUtil.create("invalid layer type on layer associated with TerrainLayer (layer: " + layer.getName() + ", expected: RasterLayerData, found: " + layer.getType() + ")", null);
                throw ex;
            }
        } else {
            UncheckedException ex = ThrowableUtil.create("no layer associated with TerrainLayer (layer: null)", null);
            throw ex;
        }
    }

    /**
     * Returns the raster layer's X origin value, and rewraps any failure from getRasterLayer with
     * the layer name.
     */
    public double getPixelWidth() {
        try {
            return getRasterLayer().getOriginX();
        } catch (Exception ex) {
            throw ThrowableUtil.create("failed to get raster pixel width on TerrainLayer (layer: " + layer.getName() + ")", ex);
        }
    }

    public double getPixelHeight() {
        try {
            return getRasterLayer().getOriginY();
        } catch (Exception ex) {
            throw ThrowableUtil.create("failed to get raster pixel width on TerrainLayer (layer: " + layer.getName() + ")", ex);
        }
    }

    /**
     * Feeds the three ValueRange overrides below, so a bad band index surfaces as an exception
     * from getMinScale, getMaxScale or hasLimits.
     */
    private ValueRange getRasterBand() {
        try {
            return getRasterLayer().getLevel(bandIndex);
        } catch (Exception ex) {
            throw ThrowableUtil.create("failed to get raster band on TerrainLayer (layer: " + layer.getName() + ", bandIndex: " + bandIndex + ")", ex);
        }
    }

    public ICoordinate<Double> getOrigin() {
        try {
            return getRasterLayer().getOrigin();
        } catch (Exception ex) {
            throw ThrowableUtil.create("failed to get raster origin from TerrainLayer (layer: " + layer.getName() + ")", ex);
        }
    }

    @Override
    public Double getMinScale() {
        return getRasterBand().getMinScale();
    }

    @Override
    public Double getMaxScale() {
        return getRasterBand().getMaxScale();
    }

    @Override
    public boolean hasLimits() {
        return getRasterBand().hasLimits();
    }

    /**
     * Asks for the layer extent in the point collection's own spatial reference, so the points are
     * not reprojected here. A null extent counts as outside. The result is true only when the
     * extent contains the collection's whole envelope.
     */
    public boolean isInsideExtent(IPointColl coll) {
        ISpatialReference ref = coll.getSpatialReference();
        EnvelopeSyn extent = getLayer().getExtent(ref);
        if (extent == null) {
            return false;
        }
        return extent.contains(coll.getEnvelope());
    }

}
