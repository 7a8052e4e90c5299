package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Table_Info;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.ArcGisGeometryConverter;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;
import com.tormerel.functions.geoserver.agsrest.map.LayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.LayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Abstract wrapper class for resource layers.
 */
public abstract class AResourceLayerRest implements BaseLayer<PlainKind>
{
    /**
     * Local ID within the hosting service; the root lookup compares against it, and so do
     * setParentLayer and setRootLayer.
     */
    private final String identifier;
    private final String parentLayerID;
    /**
     * Built on the first call to getConfigID, so parent and root links set before that call shape
     * the value; a later link change does not update it.
     */
    private String configID; // lazy init
    /**
     * Set only through setParentLayer, which checks that the given layer's identifier equals
     * parentLayerID.
     */
    private AResourceLayerRest parentLayer;
    /**
     * Read by getConfigID for non-root layers, so it must be set before the first getConfigID call
     * on such a layer.
     */
    private AResourceLayerRest rootLayer;
    private final String name;
    private final ScaleRange<Double> scaleRange;
    private final List<String> subLayerIds;
    /**
     * Insertion-ordered, so the first key is the extent delivered by the service, and
     * reprojections always start from it; getExtent adds reprojected extents as cache entries.
     */
    private final Map<ISpatialReference, EnvelopeSyn> extents;
    private boolean defaultVisibility;
    private final String uid;


    /**
     * Builds a layer from a LayerInfo DTO; default visibility is always true here, and an empty or
     * null sub-layer list becomes an immutable empty list.
     */
    protected AResourceLayerRest(final LayerInfo layerInfo)
    {
        this.uid = StringUtil.createUID();

        this.identifier = layerInfo.getId();
        this.parentLayerID = layerInfo.getParentId();
        this.name = layerInfo.getName();
        this.scaleRange = layerInfo.getScaleRange();
        this.extents = new LinkedHashMap<>();
        this.defaultVisibility = true;
        this.subLayerIds = CollectionUtils.isEmpty(layerInfo.getSubLayerIds()) ? Collections.emptyList()
                : layerInfo.getSubLayerIds();
    }


    /**
     * Builds a layer from a REST table or layer bean; the more specific bean types add sub-layers,
     * scale range, extent, visibility and parent.
     */
    protected AResourceLayerRest(final Table table)
    {
        if (null == table)
        {
            throw new IllegalArgumentException("REST table/layer cannot be null!");
        }

        this.uid = StringUtil.createUID();

        this.identifier = String.valueOf(table.getId());
        this.name = table.getName();
        this.extents = new LinkedHashMap<>();

        // determine the sub-layers
        if (table instanceof Layer_Mapserver)
        {
            final List<Type_Table_Info> subLayers = ((Layer_Mapserver) table).getSubLayers();
            this.subLayerIds = new ArrayList<>(subLayers.size());
            for (final Type_Table_Info subLayer : subLayers)
            {
                this.subLayerIds.add(subLayer.getId());
            }
        }
        else
        {
            this.subLayerIds = Collections.emptyList();
        }

        // create the scale range and grab the extent
        if (table instanceof Layer)
        {
            final Layer layer = (Layer) table;

            // A missing min or max scale becomes 0 on that side.
            this.scaleRange = ScaleRange.create(
                    layer.getMinScale() != null ? layer.getMinScale().doubleValue() : 0,
                    layer.getMaxScale() != null ? layer.getMaxScale().doubleValue() : 0);

            // An extent the converter cannot turn into an envelope is skipped, leaving the map
            // empty so every later getExtent call returns null.
            final Optional<EnvelopeSyn> extent = ArcGisGeometryConverter.toEnvelope(layer.getExtent());
            if (extent.isPresent())
            {
                final UnknownSpatialReference sr = new UnknownSpatialReference(layer.getExtent().getSpatialReference());
                this.extents.put(sr, extent.get());
            }

            // Unlike the LayerInfo constructor, a missing visibility flag means not visible here.
            this.defaultVisibility = layer.isDefaultVisibility() != null ? layer.isDefaultVisibility() : false;

            // determine the parent layer
            if (layer instanceof Layer_Mapserver)
            {
                final Type_Table_Info parentLayer = ((Layer_Mapserver) layer).getParentLayer();
                // A parent bean without an ID is treated like no parent at all.
                if (parentLayer == null || parentLayer.getId() == null)
                {
                    this.parentLayerID = null;
                }
                else
                {
                    this.parentLayerID = parentLayer.getId();
                }
            }
            else
            {
                this.parentLayerID = null;
            }
        }
        else
        {
            // Plain tables have no scale range; isVisible depends on this field.
            this.scaleRange = null;
            this.defaultVisibility = true;
            this.parentLayerID = null;
        }
    }


    /**
     * The UID of this layer.
     */
    @Override
    public String getUid()
    {
        return this.uid;
    }


    /**
     * The hosting map service of this instance.
     */
    @Deprecated
    public abstract MapService getMapService();


    /**
     * The renderer of this resource layer.
     */
    public abstract LayerLegend getRenderer();


    /**
     * Sets this instances parent layer.
     *
     * @param parentLayer the parent layer
     * @throws UncheckedException if the passed value is not the parent layer of this instance
     */
    public void setParentLayer(final AResourceLayerRest parentLayer)
    {
        // A null argument throws NullPointerException, and so does a parentLayerID of null, since
        // nothing equals null here.
        if (parentLayer.getIdentifier().equals(this.parentLayerID))
        {
            this.parentLayer = parentLayer;
        }
        else
        {
            throw ThrowableUtil.wrapUnchecked("attempting to set an invalid layer as parent", null);
        }
    }


    /**
     * Sets the root layer.
     *
     * @param rootLayer the root layer
     * @throws UncheckedException if the passed value is not the root layer of this instance
     */
    public void setRootLayer(final AResourceLayerRest rootLayer)
    {
        // Must be called after setParentLayer, because getRootLayerID walks the parent chain; with
        // no parent set only the layer itself is accepted.
        if (rootLayer.getIdentifier().equals(getRootLayerID()))
        {
            this.rootLayer = rootLayer;
        }
        else
        {
            throw ThrowableUtil.wrapUnchecked("attempting to set an invalid layer as root", null);
        }
    }


    /**
     * The unique identifier within the hosting service.
     */
    @Override
    public String getIdentifier()
    {
        return this.identifier;
    }


    /**
     * The unique identifier of the parent layer. <code>null</code> if this layer has no parent.
     */
    @Override
    public String getParentLayerID()
    {
        return this.parentLayerID;
    }


    /**
     * The unique identifier of the root layer; the own identifier if this layer has no parent.
     */
    @Override
    public String getRootLayerID()
    {
        // Recursive; a cycle in the parent links would never end.
        if (this.parentLayer != null)
        {
            return this.parentLayer.getRootLayerID();
        }
        else
        {
            return this.identifier;
        }
    }


    /**
     * The identifiers of the sub-layers of this instance. Return an empty list (never <code>null</code>) if not
     * composite (see {@link #isComposite()}).
     */
    public List<String> getSubLayerIds()
    {
        return this.subLayerIds;
    }


    /**
     * The configuration ID of this layer.
     */
    @Override
    public String getConfigID()
    {
        // The value is cached after the first call, even if the parent or root links are set
        // later.
        if (this.configID == null)
        {
            if (this.identifier.equals(getRootLayerID()))
            {
                this.configID = this.name;
            }
            else
            {
                // Non-root layers get root name, "//", then own name, e.g. "Roads//Bridges"; this
                // throws NullPointerException if setRootLayer was never called.
                this.configID = this.rootLayer.getName() + "//" + this.name;
            }
        }

        return this.configID;
    }


    /**
     * The bounding box of this resource layer, if any. The return type is a map of spatial references with this
     * resource layers extent.
     */
    protected Map<ISpatialReference, EnvelopeSyn> getExtents()
    {
        return this.extents;
    }


    /**
     * Tries to return the extent of this resource layer for the requested spatial reference.
     *
     * @param spatialReference the requested spatial reference
     * @return the extent for the requested spatial reference
     */
    protected Optional<EnvelopeSyn> findExtent(final ISpatialReference spatialReference)
    {
        // Returns the first compatible entry in insertion order, so an extent given by the service
        // comes before cached reprojections.
        for (final Map.Entry<ISpatialReference, EnvelopeSyn> entry :getExtents().entrySet())
        {
            if (SpatialReferences.isCompatible(spatialReference, entry.getKey()))
            {
                return Optional.of(entry.getValue());
            }
        }

        return Optional.empty();
    }


    /**
     * Tries to find a (reprojected) version of the resource layer extent, using {@link GeometryOperations}.
     *
     * @param srFrom spatial reference, from which the reprojection shall transform
     * @param srTo spatial reference, to which the reprojection shall transform
     * @return a reprojected version of the extent
     */
    protected Optional<EnvelopeSyn> reprojectExtent(ISpatialReference srFrom, ISpatialReference srTo)
    {
        try
        {
            // Borrows the geometry service of the current MapContext; without one, the exception
            // is caught below and the result is empty.
            final GeometryOperations geoOp = MapContext.current().getPrintOperations();
            if (!geoOp.isServiceValid())
            {
                throw ThrowableUtil.newUnchecked("no operation service for reprojection available");
            }

            final Pair<ISpatialReference, IPointColl> projResult =
                    geoOp.reprojectPair(PointCollPolygon.singlepart(getExtents().get(srFrom)), srTo);
            if (projResult == null)
            {
                throw ThrowableUtil.newUnchecked("empty projection result");
            }
            else if (projResult.getRight() instanceof PointCollInvalidPoint)
            {
                throw ThrowableUtil.newUnchecked("invalid geometry return type " +
                        "(expected: IPointColl, invalid: PointCollInvalidPoint)");
            }

            return Optional.of(projResult.getRight().getEnvelope());
        }
        catch (Exception ex)
        {
            ThrowableUtil.logException(Logs.GEOSERVER, describeReprojectFailure(srFrom, srTo), ex);
            return Optional.empty();
        }
    }


    /**
     * Provides the spatial reference of any available layer extent (originally provided or re-projected).
     */
    protected Optional<ISpatialReference> findFirstAvailableExtentSr()
    {
        // Only the first key is used, and it is the service's own extent, because the map keeps
        // insertion order.
        return getExtents().keySet().stream().findFirst();
    }


    /**
     * Returns or re-projects the layer extent in the requested spatial reference, if possible.
     *
     * @param spatialReference the spatial reference, for which the extent shall be returned
     * @return the extent in the requested spatial reference or <tt>null</tt>, if not available
     */
    @Override
    public EnvelopeSyn getExtent(ISpatialReference spatialReference)
    {
        // A null reference gives null rather than an exception.
        if (spatialReference == null)
        {
            return null;
        }

        Optional<EnvelopeSyn> extent = findExtent(spatialReference);
        if (!extent.isPresent())
        {
            // Tries reprojection only when no compatible extent is held; on failure nothing is
            // cached, so later calls retry.
            extent = findFirstAvailableExtentSr().flatMap(srFrom -> reprojectExtent(srFrom, spatialReference));
            if (extent.isPresent())
            {
                // store re-projected extent for later use
                getExtents().put(spatialReference, extent.get());
            }
        }

        return extent.orElse(null);
    }


    /**
     * Prepares and returns an error message for layer extent projection failures.
     *
     * @param fromSR spatial reference source of projection
     * @param toSR spatial reference destination of projection
     * @return a human-readable error message
     */
    private String describeReprojectFailure(final ISpatialReference fromSR, final ISpatialReference toSR)
    {
        return String.format("failed to reproject layer extent (layer: %s, fromSR: %s, toSR: %s",
                getName(), fromSR, toSR);
    }


    /**
     * The name of this resource layer.
     */
    @Override
    public String getName()
    {
        return this.name;
    }


    /**
     * Not implemented for REST resource layers.
     */
    @Override
    public String getDescription()
    {
        throw UncheckedException.ni();
    }


    /**
     * The scale range of this resource layer, if any; <code>null</code> for tables.
     */
    @Override
    public ScaleRange<Double> getScaleRange()
    {
        return this.scaleRange;
    }


    /**
     * Queries if map service actions are enabled for this layer.
     */
    @Override
    public boolean isEnabledFor(final BaseLayer.LayerAction layerAction)
    {
        // Only the four listed actions are answered, all with false; any other action falls
        // through to the exception below.
        switch (layerAction)
        {
            case FIND:
            case IDENTIFY:
            case SELECT:
            case SCALESYMBOLS:
                return false;
        }

        throw UncheckedException.ni();
    }


    /**
     * Queries if this resource layer is visible at the given scale denominator.
     */
    @Override
    public boolean isVisible(final double scaleDenominator)
    {
        // No limit and a missing scaleRange, as on plain tables, always count as visible.
        if (this.scaleRange == null || ScaleRange.NO_LIMIT.equals(this.scaleRange))
        {
            return true;
        }
        else
        {
            return this.scaleRange.contains(scaleDenominator);
        }
    }


    /**
     * The default visibility of this resource layer.
     */
    public boolean isDefaultVisibility()
    {
        return this.defaultVisibility;
    }


    @Override
    public String toString()
    {
        // Calls getConfigID, which caches the config ID, so logging a non-root layer before
        // setRootLayer throws.
        return getConfigID();
    }
}
