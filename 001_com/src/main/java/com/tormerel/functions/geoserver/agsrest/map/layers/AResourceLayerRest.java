/*
 * Wraps one layer or table of a REST map service as a resource layer, built either from a service
 * table bean or from a service layer info record. Identity fields are fixed at construction, while
 * the parent and root links are wired in afterwards through setParentLayer and setRootLayer. Those
 * links drive getRootLayerID and getConfigID, so the parent must be linked before the root can be
 * accepted. getExtent keeps a per-reference cache that starts with the service extent and grows
 * each time an extent is reprojected to a new reference.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Table_Info;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class AResourceLayerRest implements ResourceLayer<LocalServiceType> {
    private final String layerId;
    private final String parentLayerId;
    private String configId;
    private AResourceLayerRest parentLayer;
    private AResourceLayerRest rootLayer;
    private final String layerName;
    private final Range<Double> scaleRange;
    private final List<String> subLayerIds;
    /**
     * Insertion-ordered cache of extents by spatial reference; only the table-based constructor
     * seeds it, and getExtent adds reprojected entries.
     */
    private final Map<AbstractSpatialReference, EnvelopeSyn> extentCache;
    private boolean defaultVisible;
    private final String uid;

    /**
     * A null minimum or maximum scale becomes 0.0, and a missing default visibility becomes false;
     * tables that are not layers get no scale range, are visible by default and have no parent.
     */
    protected AResourceLayerRest(Table table) {
        if (null == table) {
            throw new IllegalArgumentException("REST table/layer cannot be null!");
        }
        this.layerId = String.valueOf(table.getId());
        this.layerName = table.getName();
        uid = StringUtil.createUID();
        extentCache = new LinkedHashMap<>();
        // Only map-server layers carry sub-layers; every other table gets an empty immutable list.
        if (table instanceof com.tormerel.comm.beans.esri.Layer_Mapserver) {
            List<Type_Table_Info> sublayers = ((com.tormerel.comm.beans.esri.Layer_Mapserver) table).getSubLayers();
            this.subLayerIds = new ArrayList<>(sublayers.size());
            for (com.tormerel.comm.beans.esri.Type_Table_Info sube : sublayers) {
                subLayerIds.add(sube.getId());
            }
        } else {
            this.subLayerIds = Collections.emptyList();
        }
        if (table instanceof com.tormerel.comm.beans.esri.Layer) {
            com.tormerel.comm.beans.esri.Layer esriLayer = (com.tormerel.comm.beans.esri.Layer) table;
            scaleRange = Range.getScaleRange(esriLayer.getMinScale() != null ? esriLayer.getMinScale().doubleValue() : 0.0, esriLayer.getMaxScale() != null ? esriLayer.getMaxScale().doubleValue() : 0.0);
            // The extent is cached under the spatial reference that came with it, so later lookups
            // in other references reproject from it.
            Optional<EnvelopeSyn> extOpt = EsriGeometryAdapter.toEnvelopeSyn(esriLayer.getExtent());
            if (extOpt.isPresent()) {
                RestUnknownSystem restSR = new RestUnknownSystem(esriLayer.getExtent().getSpatialReference());
                extentCache.put(restSR, extOpt.get());
            }
            defaultVisible = esriLayer.isDefaultVisibility() != null ? esriLayer.isDefaultVisibility().booleanValue() : false;
            if (esriLayer instanceof com.tormerel.comm.beans.esri.Layer_Mapserver) {
                com.tormerel.comm.beans.esri.Type_Table_Info pInfo = ((com.tormerel.comm.beans.esri.Layer_Mapserver) esriLayer).getParentLayer();
                if (pInfo != null && pInfo.getId() != null) {
                    parentLayerId = pInfo.getId();
                } else {
                    parentLayerId = null;
                }
            } else {
                parentLayerId = null;
            }
        } else {
            scaleRange = null;
            this.defaultVisible = true;
            parentLayerId = null;
        }
    }

    /**
     * Layers built this way start with an empty extent cache, so getExtent always returns null for
     * them; they are visible by default.
     */
    protected AResourceLayerRest(ServiceLayerInfo serviceLayerInfo) {
        layerId = serviceLayerInfo.getId();
        parentLayerId = serviceLayerInfo.getParentId();
        layerName = serviceLayerInfo.getName();
        scaleRange = serviceLayerInfo.getScaleRange();
        extentCache = new LinkedHashMap<>();
        defaultVisible = true;
        this.uid = StringUtil.createUID();
        subLayerIds = CollectionUtils.isEmpty(serviceLayerInfo.getSubLayerIds()) ? Collections.emptyList() : serviceLayerInfo.getSubLayerIds();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Deprecated
    public abstract MapServiceRest getMapService();

    public abstract RenderedLegend getRenderer();

    /**
     * Precondition: the given layer's identifier must equal this layer's parent id, otherwise this
     * throws; a layer with no parent id therefore always throws here.
     */
    public void setParentLayer(AResourceLayerRest parentLayer) {
        if (parentLayer.getIdentifier().equals(parentLayerId)) {
            this.parentLayer = parentLayer;
            return;
        } else {
            throw ThrowableUtil.create("attempting to set an invalid layer as parent", null);
        }
    }

    /**
     * The expected root id is computed through the parent chain, so setParentLayer must already
     * have been called or only this layer's own id is accepted.
     */
    public void setRootLayer(AResourceLayerRest rootLayer) {
        if (rootLayer.getIdentifier().equals(getRootLayerID())) {
            this.rootLayer = rootLayer;
            return;
        } else {
            throw ThrowableUtil.create("attempting to set an invalid layer as root", null);
        }
    }

    /**
     * @return The identifier of the layer.
     */
    @Override
    public String getIdentifier() {
        return layerId;
    }

    @Override
    public String getParentLayerID() {
        return parentLayerId;
    }

    /**
     * Walks parent links recursively; until a parent is linked, a layer reports itself as its
     * root.
     */
    @Override
    public String getRootLayerID() {
        if (parentLayer != null) {
            return parentLayer.getRootLayerID();
        } else {
            return layerId;
        }
    }

    public List<String> getSubLayerIds() {
        return subLayerIds;
    }

    /**
     * Computed once and cached: a root layer uses its name, any other layer uses root name plus
     * "//" plus its name, e.g. root "Roads" and layer "Bridges" give "Roads//Bridges". For
     * non-root layers setRootLayer must have run first, and a later relinking does not change the
     * cached value.
     */
    @Override
    public String getConfigID() {
        if (configId == null) {
            if (layerId.equals(getRootLayerID())) {
                configId = layerName;
            } else {
                configId = rootLayer.getName() + "//" + layerName;
            }
        }
        return configId;
    }

    /**
     * Returns the first cached extent whose reference is compatible with the request. Otherwise it
     * reprojects the entry met last in iteration order, caches the result under the requested
     * reference and returns it; a null request, an empty cache, an invalid reprojection result or
     * any exception gives null, and failures are not cached, so the next call tries again.
     */
    @Override
    public EnvelopeSyn getExtent(ISpatialReference spatialReference) {
        if (spatialReference == null) {
            return null;
        }
        AbstractSpatialReference extentKey = null;
        final Set<Map.Entry<AbstractSpatialReference, EnvelopeSyn>> entrySet = extentCache.entrySet();
        for (Map.Entry<AbstractSpatialReference, EnvelopeSyn> e : entrySet) {
            extentKey = e.getKey();
            if (SpatialReferences.isCompatible(spatialReference, e.getKey())) {
                return e.getValue();
            }
        }
        if (extentKey != null) {
            // no cached extent in the requested reference: reproject the last known one and cache it
            try {
                final EnvelopeSyn envelope = extentCache.get(extentKey);
                // The cast fails for references that are not AbstractSpatialReference; the catch
                // below turns that into a logged warning and a null result.
                AbstractSpatialReference toSr = (AbstractSpatialReference) spatialReference;
                GeometryOperations gops = MapServiceContext.getCurrent().getVectorService();
                TransformProjection transform = new TransformProjection(new PROJECTION_Config(), extentKey, toSr, null);
                // The envelope is turned into a single-part polygon so its corners are transformed
                // and a new bounding envelope can be taken from the result.
                IPointColl reprojectedExtent = gops.transform(transform, transform.getDirection(extentKey, CoordinateTransform.Direction.FORWARD), PointCollPolygon.singlepart(envelope));
                if (reprojectedExtent instanceof PointCollInvalidPoint) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER, reprojectFailureMessage(extentKey, spatialReference), null);
                    return null;
                }
                EnvelopeSyn reprojectedEnvelope = reprojectedExtent.getEnvelope();
                extentCache.put(toSr, reprojectedEnvelope);
                return reprojectedEnvelope;
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, reprojectFailureMessage(extentKey, spatialReference), e);
                return null;
            }
        }
        return null;
    }

    private String reprojectFailureMessage(AbstractSpatialReference extentKey, ISpatialReference spatialReference) {
        return String.format("failed to reproject layer extent (layer: %s, fromSR: %s, toSR: %s", this.getName(), extentKey, spatialReference);
    }

    @Override
    public String getName() {
        return layerName;
    }

    @Override
    public String getDescription() {
        throw UncheckedException.ni();
    }

    @Override
    public Range<Double> getScaleRange() {
        return scaleRange;
    }

    @Override
    public boolean isEnabledFor(Capability c) {
        switch (c) {
            case IDENTIFY:
            case FIND:
            case SELECT:
            case SCALESYMBOLS:
                return false;
        }
        throw UncheckedException.ni();
    }

    @Override
    public boolean isVisible(double scale) {
        // The default range and a missing range always count as visible.
        if (scaleRange == null || Layer2.DEFAULT_RANGE.equals(scaleRange)) {
            return true;
        }
        // For example, with a range of 1000 to 50000, a scale of 25000 is visible and a scale of
        // 100000 is not.
        return scaleRange.contains(scale);
    }

    public boolean isDefaultVisibility() {
        return defaultVisible;
    }

    @Override
    public String toString() {
        return getConfigID();
    }
}
